/*
 * Shows a list of ContentBean items as RecyclerView cells and opens the tapped item on click. The
 * caller hands in the list with setContentList, and getItemCount, binding and the click handler
 * all read that same list by position. getItemViewType picks the view type, onCreateViewHolder
 * turns it into one of two holders, and onBindViewHolder fills the matching holder with
 * bindOneItem or bindTwoItem. The type reported is oneItemType (1 unless reassigned), which
 * VideoSpanLookup maps to two grid spans.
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
import com.ixvolio.commonlibrary.componentBean.hospotBean.ContentBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.hospot.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoChildrenAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ContentBean> contentList;
    /**
     * Returned for every position and compared in onCreateViewHolder, so the two uses must agree;
     * the field is public, so any reassignment has to happen before holders are created.
     */
    public int oneItemType = 1;

    public VideoChildrenAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setContentList is
        // called.
        return contentList == null ? 0 : contentList.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, whatever the item's content.
        return oneItemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChildOneViewHolder) {
            bindOneItem((ChildOneViewHolder) holder, position);
        } else {
            bindTwoItem((ChildTwoViewHolder) holder, position);
        }
        // The listener captures the bind-time position and looks the item up again on click, so
        // the list must not change without a rebind.
        holder.itemView.setOnClickListener(v -> {
            // Without a redirect url the item is opened through the app scheme by its alias
            if (contentList.get(position).getRedirect_url().isEmpty()) {
                Map<String, String> params = new HashMap<>();
                params.put("alias", contentList.get(position).getAlias());
                ActivityUtils.startActivity(MyIntentUtils.createSchemeIntent(context, "1",
                        params));
            } else {
                ActivityUtils.startActivity(MyIntentUtils.createUriIntent(contentList.get(position).getRedirect_url()));
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only a viewType equal to oneItemType gets the first layout; any other value falls
        // through to the second.
        if (viewType == oneItemType) {
            View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_video_children_one, parent, false);
            return new ChildOneViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_video_children_two, parent, false);
            return new ChildTwoViewHolder(view);
        }

    }

    /**
     * Fills a first-type holder from the item at position; it differs from bindTwoItem only in
     * using loadBackgroundPlace for the image instead of loadBackgroundSmall.
     */
    public final void bindOneItem(ChildOneViewHolder holder, int position) {
        ContentBean contentBean = contentList.get(position);
        MyGlideUtils.loadBackgroundPlace(context, contentBean.getImage(), 6, holder.background);
        holder.hits.setText(contentBean.getHits());
        holder.title.setText(contentBean.getTitle());
        // getUser_data() is dereferenced directly, so every item needs user data.
        holder.username.setText(contentBean.getUser_data().getUsername());
        holder.comments.setText(contentBean.getComments());
        holder.time.setText(contentBean.getTime());
    }

    public final void bindTwoItem(ChildTwoViewHolder holder, int position) {
        ContentBean contentBean = contentList.get(position);
        MyGlideUtils.loadBackgroundSmall(context, contentBean.getImage(), 6, holder.background);
        holder.hits.setText(contentBean.getHits());
        holder.title.setText(contentBean.getTitle());
        holder.username.setText(contentBean.getUser_data().getUsername());
        holder.comments.setText(contentBean.getComments());
        holder.time.setText(contentBean.getTime());
    }

    /**
     * Only stores the reference; it does not notify the RecyclerView, so the caller must trigger a
     * refresh after setting or changing the list.
     */
    public void setContentList(List<ContentBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * Looks up the six views once per inflated cell so binding does not repeat findViewById.
     */
    public class ChildOneViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout background;
        public TextView hits;
        public TextView title;
        public TextView username;
        public TextView comments;
        public TextView time;
        public ChildOneViewHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.rl_bg);
            hits = itemView.findViewById(R.id.tv_hits);
            title = itemView.findViewById(R.id.tv_title);
            username = itemView.findViewById(R.id.tv_name);
            comments = itemView.findViewById(R.id.tv_comment_num);
            time = itemView.findViewById(R.id.tv_time);
        }
    }


    /**
     * Uses the same view ids as ChildOneViewHolder, so both layouts must define rl_bg, tv_hits,
     * tv_title, tv_name, tv_comment_num and tv_time.
     */
    public class ChildTwoViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout background;
        public TextView hits;
        public TextView title;
        public TextView username;
        public TextView comments;
        public TextView time;
        public ChildTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.rl_bg);
            hits = itemView.findViewById(R.id.tv_hits);
            title = itemView.findViewById(R.id.tv_title);
            username = itemView.findViewById(R.id.tv_name);
            comments = itemView.findViewById(R.id.tv_comment_num);
            time = itemView.findViewById(R.id.tv_time);
        }
    }

}
