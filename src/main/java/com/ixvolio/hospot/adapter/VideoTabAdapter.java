/*
 * Shows a list of RelateListBean items in RecyclerView cells, all built from the
 * hospot_item_video_children_two layout, and opens the tapped item on click. The caller supplies
 * the list with setRelateList; getItemCount and onBindViewHolder read it by position, and the
 * holder's getters expose the views that binding fills.
 */
package com.ixvolio.hospot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public class VideoTabAdapter extends RecyclerView.Adapter<VideoTabAdapter.TabViewHolder> {

    public Context context;
    /**
     * Set only through setRelateList, which does not notify the RecyclerView, so the caller must
     * refresh after setting it.
     */
    public List<RelateListBean> relateList;

    public VideoTabAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell uses the same layout and holder.
        View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_video_children_two, parent, false);
        return new TabViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        // A null list returns before touching the holder; since getItemCount reports 0 for null,
        // binding is not expected in that case.
        if (relateList == null) return;
        RelateListBean bean = relateList.get(position);

        // Uses loadBackgroundPlace like bindOneItem in VideoChildrenAdapter, but passes 8 where
        // that adapter passes 6.
        MyGlideUtils.loadBackgroundPlace(context, bean.getImage(), 8, holder.getBackground());
        holder.getHits().setText(bean.getHits());
        holder.getTitle().setText(bean.getTitle());
        // getUser_data() is dereferenced directly, so each item needs user data.
        holder.getUsername().setText(bean.getUser_data().getUsername());
        holder.getTime().setText(bean.getTime());
        holder.getComments().setText(bean.getComments());

        // Same redirect rule as VideoChildrenAdapter: the item is re-read by the captured position
        // at click time, so the list must stay in step with what is shown.
        holder.itemView.setOnClickListener(v -> {
            // Without a redirect url the item is opened through the app scheme by its alias
            if (relateList.get(position).getRedirect_url().isEmpty()) {
                Map<String, String> params = new HashMap<>();
                params.put("alias", relateList.get(position).getAlias());
                ActivityUtils.startActivity(MyIntentUtils.createSchemeIntent(context, "1",
                        params));
            } else {
                ActivityUtils.startActivity(MyIntentUtils.createUriIntent(relateList.get(position).getRedirect_url()));

            }

        });
    }

    @Override
    public int getItemCount() {
        return relateList == null ? 0 : relateList.size();
    }


    public void setRelateList(List<RelateListBean> relateList) {
        this.relateList = relateList;
    }

    /**
     * Finds the six views once per cell; the fields are public and the getters return the same
     * references.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout background;
        public TextView hits;
        public TextView title;
        public TextView username;
        public TextView time;
        public TextView comments;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.rl_bg);
            hits = itemView.findViewById(R.id.tv_hits);
            title = itemView.findViewById(R.id.tv_title);
            username = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            comments = itemView.findViewById(R.id.tv_comment_num);
        }


        public RelativeLayout getBackground() {
            return background;
        }

        public TextView getHits() {
            return hits;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getUsername() {
            return username;
        }

        public TextView getTime() {
            return time;
        }

        public TextView getComments() {
            return comments;
        }
    }
}
