/*
 * Binds a list of video content beans to cards showing a background image, hit count, title,
 * uploader name, time and comment count, and opens the item's detail screen on tap. The list comes
 * from setVideos, which only stores it. getItemCount and onBindViewHolder both treat a null list
 * as empty.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赛事视频列表适配器
 *
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {


    public Context context;
    public List<MatchDetailBean.ContentListBean.ContentBean> videos;


    public VideoListAdapter(Context context){
        this.context = context;
    }
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        if(videos==null){
           return;
        }
        MatchDetailBean.ContentListBean.ContentBean bean = videos.get(position);
        // Loads the image as the layout's background, passing 8 as the corner radius argument.
        MyGlideUtils.loadBackground(context, bean.getImage(), 8, holder.getRlBg());
        holder.getHitsView().setText(bean.getHits());
        holder.getTitleView().setText(bean.getTitle());
        // The name is cleared when user_data is missing, so a recycled card does not keep the
        // previous uploader.
        if(bean.getUser_data()!=null){
            holder.getNameView().setText(bean.getUser_data().getUsername());
        } else {
            holder.getNameView().setText("");
        }
        holder.getTimeView().setText(bean.getTime());
        holder.getCommentNumView().setText(bean.getComments());

        // The detail screen is chosen by redirect_url and model, with the item's alias passed in a
        // one-entry map. All three values are read from the current list at tap time using the
        // bound position.
        holder.itemView.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("alias", videos.get(position).getAlias());
            MyIntentUtils.startToDetailUI(context, videos.get(position).getRedirect_url(), videos.get(position).getModel(), map);
        });
    }

    @Override
    public int getItemCount() {
        return videos==null?0:videos.size();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_video_list, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Stores the reference only. Callers must notify the adapter afterwards for the change to
     * show.
     */
    public void setVideos(List<MatchDetailBean.ContentListBean.ContentBean> videos) {
        this.videos = videos;
    }

    public  class VideoViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlBg;
        private TextView hitsView;
        private TextView titleView;
        private TextView nameView;
        private TextView timeView;
        private TextView commentNumView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            rlBg = itemView.findViewById(R.id.rl_bg);
            hitsView = itemView.findViewById(R.id.tv_hits);
            titleView = itemView.findViewById(R.id.tv_title);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            commentNumView = itemView.findViewById(R.id.tv_comment_num);
        }

        public RelativeLayout getRlBg() {
            return rlBg;
        }

        public TextView getHitsView() {
            return hitsView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getCommentNumView() {
            return commentNumView;
        }
    }
}
