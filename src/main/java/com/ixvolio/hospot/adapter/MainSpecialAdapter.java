/*
 * Feeds a RecyclerView with SpecialBean items, each row showing a corner-rounded image and a
 * title. setBeans stores the list, and getItemCount and onBindViewHolder both read it. A tap opens
 * SpecialDetailActivity with the item's image and alias when its redirect_url is empty; otherwise
 * it starts an intent built from that URL. setBeans only swaps the reference, so the caller has to
 * notify the adapter itself before new data shows.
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
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.bean.SpecialBean;
import com.ixvolio.hospot.module.specialDetail.SpecialDetailActivity;

import java.util.List;

/**
 * @Description 首页专题的adapter
 */
public class MainSpecialAdapter extends RecyclerView.Adapter<MainSpecialAdapter.ViewHolder> {

    /**
     * Null until setBeans is called; while it is null getItemCount reports zero rows.
     */
    public List<SpecialBean> beans;
    public Context context;

    public MainSpecialAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<SpecialBean> beans) {
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Matches the null case in getItemCount, so no row is bound before data arrives.
        if (beans == null)
            return;

        SpecialBean bean = beans.get(position);
        MyGlideUtils.loadCornerImageSmall(context, bean.getImage(), 8, holder.image);
        holder.title.setText(bean.getTitle());
        // The listener captures position at bind time and rereads beans when clicked. If the list
        // is replaced without a rebind, the tap acts on whatever item now sits at that index.
        holder.itemView.setOnClickListener(v -> {
            //没有跳转其余的地方
            if (beans.get(position).getRedirect_url().isEmpty()) {
                // The intent is built from the current top activity rather than from the adapter's
                // context field, and that same activity starts it.
                Intent intent = new Intent(ActivityUtils.getTopActivity(), SpecialDetailActivity.class);
                intent.putExtra("image", beans.get(position).getImage());
                intent.putExtra("alias", beans.get(position).getAlias());
                ActivityUtils.getTopActivity().startActivity(intent);
            } else {
                //根据特定的跳转链接跳转
                ActivityUtils.startActivity(MyIntentUtils.createUriIntent(beans.get(position).getRedirect_url()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes the parent's layout params while RecyclerView
        // does the adding itself.
        View view = LayoutInflater.from(context).inflate(R.layout.hospot_child_item_main_special, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            TextView num = itemView.findViewById(R.id.tv_num);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
