/*
 * Shows at most three related items in a RecyclerView, each with a rounded image, title, hit count
 * and comment count. setDatas stores the list, and getItemCount caps the visible rows at three.
 * onBindViewHolder fills each row and attaches a click handler. A tap with an empty redirect_url
 * builds a scheme intent from the string "0" and a map holding the item's alias; otherwise it
 * opens an intent built from the redirect URL.
 */
package com.ixvolio.hospot.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.componentBean.hospotBean.RelateListBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.hospot.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelateAdapter extends RecyclerView.Adapter<RelateAdapter.RelateViewHolder> {

    public List<RelateListBean> beans;
    public Context context;

    public RelateAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<RelateListBean> beans) {
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull RelateViewHolder holder, int i) {
        // Guards a bind before setDatas, matching getItemCount's zero for a null list.
        if (beans == null)
            return;

        RelateListBean bean = beans.get(i);
        MyGlideUtils.loadCornerImageSmall(context, bean.getImage(), 8, holder.image);
        //给每张图片赋予一个独一无二的transitionName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The image URL serves as the transition name, so rows get distinct names as long as
            // no two items share an image. Transition names exist only from API 21 (LOLLIPOP),
            // hence the version check.
            holder.image.setTransitionName(bean.getImage());
        }

        holder.title.setText(bean.getTitle());
        holder.hits.setText(bean.getHits());
        holder.comments.setText(bean.getComments());
        // Index i is fixed when the row is bound, while beans is reread at click time.
        holder.itemView.setOnClickListener(v -> {
            if (beans.get(i).getRedirect_url().isEmpty()) {
                Map<String, String> maps = new HashMap<>();
                maps.put("alias", beans.get(i).getAlias());
                // The scheme intent is built with the adapter's context, but the top activity
                // launches it.
                ActivityUtils.getTopActivity().startActivity(MyIntentUtils.createSchemeIntent(context, "0", maps));
            } else {
                //根据特定的跳转链接跳转
                ActivityUtils.getTopActivity().startActivity(MyIntentUtils.createUriIntent(beans.get(i).getRedirect_url()));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (beans == null)
            return 0;

        // Caps the row count. A list of 5 gives 3 rows and a list of 2 gives 2, so items past
        // index 2 are never bound.
        return beans.size() > 3 ? 3 : beans.size();
    }

    @NonNull
    @Override
    public RelateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_relate, parent, false);
        return new RelateViewHolder(view);
    }

    public class RelateViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title, hits, comments;

        public RelateViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
            TextView desc = itemView.findViewById(R.id.tv_desc);
            hits = itemView.findViewById(R.id.tv_hits);
            comments = itemView.findViewById(R.id.tv_comment_num);
        }
    }
}
