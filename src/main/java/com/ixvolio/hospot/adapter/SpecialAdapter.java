/*
 * Lists topics as ContentBean rows in a RecyclerView. Each row shows the same image twice, once
 * circular and once as a rounded cover, plus the title, intro text and hit count. Tap routing
 * follows MainSpecialAdapter: an empty redirect_url opens SpecialDetailActivity with image and
 * alias extras, and any other value starts an intent built from the URL.
 */
package com.ixvolio.hospot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.componentBean.hospotBean.ContentBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.module.specialDetail.SpecialDetailActivity;

import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.SpecialViewHolder> {

    public List<ContentBean> beans;
    public Context context;

    public SpecialAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<ContentBean> beans) {
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialViewHolder holder, int i) {
        // There is no null check here. Binding relies on getItemCount returning 0 while beans is
        // null, so RecyclerView never requests a row before setDatas.
        ContentBean bean = beans.get(i);
        // Both image views load the same URL, one cropped to a circle and one with a corner
        // argument of 6.
        MyGlideUtils.loadCircleImage(context, bean.getImage(), holder.image);
        MyGlideUtils.loadCornerImage(context, bean.getImage(), 6, holder.cover);
        holder.title.setText(bean.getTitle());
        holder.intro.setText(bean.getIntro_text());
        holder.hits.setText(bean.getHits());
        // Index i is fixed at bind time, and the list is read again when the tap happens.
        holder.itemView.setOnClickListener(v -> {
            //没有跳转其余的地方
            if (beans.get(i).getRedirect_url().isEmpty()) {
                Intent intent = new Intent(ActivityUtils.getTopActivity(), SpecialDetailActivity.class);
                // The extras are keyed "image" and "alias", and the detail screen has to read
                // these exact strings.
                intent.putExtra("image", beans.get(i).getImage());
                intent.putExtra("alias", beans.get(i).getAlias());
                ActivityUtils.getTopActivity().startActivity(intent);
            } else {
                //根据特定的跳转链接跳转
                ActivityUtils.startActivity(MyIntentUtils.createUriIntent(beans.get(i).getRedirect_url()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null counts as an empty list, giving zero rows.
        return beans == null ? 0 : beans.size();
    }

    @NonNull
    @Override
    public SpecialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_special, parent, false);
        return new SpecialViewHolder(view);
    }

    public class SpecialViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, cover;
        public TextView title, hits, intro;

        public SpecialViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            intro = itemView.findViewById(R.id.tv_desc);
            hits = itemView.findViewById(R.id.tv_hits);
            cover = itemView.findViewById(R.id.iv);
        }
    }
}
