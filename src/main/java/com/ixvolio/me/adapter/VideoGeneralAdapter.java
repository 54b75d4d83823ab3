/*
 * Lists highlight videos in a RecyclerView, optionally preceded by one tab row that shows how many
 * more can be generated and opens the /me/light page. When hasHeader is set, getItemCount,
 * getItemViewType and onBindViewHolder all shift by one, so adapter position 0 is the tab and
 * position p binds list index p-1. Item rows show state icons from each video's status string and
 * a label built from its match type and type. Tapping a row plays a finished video or asks
 * presenterService to generate again, and CreateLightCallback reports back through refreshClick.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.utils.glide.MyImageUtils;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.HighlightVideoListBean;

import java.util.List;

/**
 * 全部视频
 */
public class VideoGeneralAdapter extends RecyclerView.Adapter{
    public Context context;
    /**
     * These ids are returned by getItemViewType and tested in onCreateViewHolder; they must stay
     * distinct or every row would inflate as the tab.
     */
    public int tabViewType=0,normalViewType=1;
    /**
     * Compared against the literal "0"; when it is null, bindTab leaves the tab's earlier text and
     * colours untouched.
     */
    public String generateCount;
    public boolean hasHeader;
    public List<HighlightVideoListBean> highlightVideos;



    public String domain;
    public VideoGeneralAdapter(Context context) {
        this.context=context;
        // Fills the @Autowired presenterService field, which generateLightVideo dereferences.
        Router.inject(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==tabViewType){
            View view = LayoutInflater.from(context).inflate(R.layout.me_item_video_general_tab, parent, false);
            return new TabViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.me_item_video_general, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder){
            bindTab((TabViewHolder)holder);
        }else{
            // Example: with the header on and three videos, getItemCount is 4 and adapter position
            // 2 binds highlightVideos.get(1).
            if (hasHeader){
                bindItem((ViewHolder)holder,position-1);
            }else{
                bindItem((ViewHolder)holder,position);
            }
        }
    }

    public final void bindTab(TabViewHolder holder){
        if (generateCount!=null){
            if (generateCount.equals("0")){
                holder.numText.setText("生成高光");
                holder.numText.setTextColor(context.getResources().getColor(R.color.library_999999));
                holder.numText.setBackgroundResource(R.drawable.library_shape_e3e3e3_0_0_4_4);
            }else{
                holder.numText.setText("可生成"+generateCount+"条");
                holder.numText.setTextColor(context.getResources().getColor(R.color.library_white));
                holder.numText.setBackgroundResource(R.drawable.library_shape_blue_0_0_4_4);
            }
        }

    }

    public final void bindItem(ViewHolder holder, int position){
        if (highlightVideos==null)return;
        HighlightVideoListBean video = highlightVideos.get(position);

        // Status "0" hides all three overlays, "1" shows the loading text and "2" the play icon;
        // every other value, including "-1" and "-2", shows the error icon.
        if (video.getStatus().equals("0")){
            holder.loadingText.setVisibility( View.GONE);
            holder.errorIcon.setVisibility( View.GONE);
            holder.playerIcon.setVisibility( View.GONE);
        }else if (video.getStatus().equals("1")){
            holder.loadingText.setVisibility( View.VISIBLE);
            holder.errorIcon.setVisibility( View.GONE);
            holder.playerIcon.setVisibility( View.GONE);
        }else if (video.getStatus().equals("2")){
            holder.loadingText.setVisibility( View.GONE);
            holder.errorIcon.setVisibility( View.GONE);
            holder.playerIcon.setVisibility( View.VISIBLE);
        }else {
            holder.loadingText.setVisibility( View.GONE);
            holder.errorIcon.setVisibility( View.VISIBLE);
            holder.playerIcon.setVisibility( View.GONE);
        }

        String matchType=video.getMatch_type();
        // Starts at the same label as match type "1", so an unlisted match type keeps that label.
        String desc="天梯匹配";
        if (matchType.equals("9")){
            desc="优先匹配";
        }else if (matchType.equals("8")){
            desc="优先单排";
        }else if (matchType.equals("5")){
            desc="十人约战";
        }else if (matchType.equals("1")){
            desc="天梯匹配";
        }else if (matchType.equals("2")){
            desc="自助比赛";
        }else if (matchType.equals("3")){
            desc="锦标赛";
        }else if (matchType.equals("4")){
            desc="5EPL";
        }else if (matchType.equals("6")){
            desc="5EPL-C";
        }
        String type=video.getType();
        // Both spellings are listed to accept either case; other types add no suffix, and a suffix
        // follows four spaces after the match label.
        if (type.equals("1V4")||type.equals("1v4")){
            desc=desc+"    1V4";
        }else if (type.equals("1V5")||type.equals("1v5")){
            desc=desc+"    1V5";
        }else if (type.equals("4K")||type.equals("4k")){
            desc=desc+"    4杀";
        }else if (type.equals("5K")||type.equals("5k")){
            desc=desc+"    5杀";
        }
        holder.descText.setText(desc);
        MyImageUtils.loadBackgroundPlace(context,video.getMap_url(), SizeUtils.dp2px(3),holder.generateLayout);

        // The listener captures the list index and rereads status at click time; only "2" plays,
        // only "-1" and "-2" retry, and other statuses ignore the tap.
        holder.itemView.setOnClickListener(v -> {
            if (video.getStatus().equals("2")){
                Router.build("/me/videoPlayer").withInt("page",1).withString("videoId",highlightVideos.get(position).getHighlight_id()).navigation();
            }else if (video.getStatus().equals("-1")||video.getStatus().equals("-2")){
                generateLightVideo(position);
            }
        });

    }

    /**
     * Sends the video's highlight id and match code; the callback keeps this adapter and the list
     * index so a retry or refresh can reuse them.
     */
    public void generateLightVideo(int position){
        presenterService.createLighVideo(highlightVideos.get(position).getHighlight_id(), highlightVideos.get(position).getMatch_code(), new CreateLightCallback(this,position));
    }

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    @Override
    public int getItemViewType(int position) {
        if (hasHeader&&position==0){
            return tabViewType;
        }
        return normalViewType;
    }

    public ItemClickListener refreshClick;

    /**
     * CreateLightCallback calls this listener after every generation reply, passing the list index
     * and a null view.
     */
    public void setRefreshClick(ItemClickListener itemClickListener){
        this.refreshClick=itemClickListener;
    }
    @Override
    public int getItemCount() {
        if (hasHeader){
            // With the header on, a null list still yields one row, the tab; without it a null
            // list yields none, and bindItem also returns early on null.
            return highlightVideos!=null?highlightVideos.size()+1:1;
        }else{
            return highlightVideos==null?0:highlightVideos.size();
        }
    }


    public void setGenerateCount(String generateCount) {
        this.generateCount = generateCount;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }



    public class ViewHolder extends RecyclerView.ViewHolder{

        //生成区域
        public RelativeLayout generateLayout;
        public TextView loadingText;
        public ImageView playerIcon,errorIcon;
        public TextView descText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            generateLayout=itemView.findViewById(R.id.rl_generate);
            loadingText=itemView.findViewById(R.id.tv_loading);
            playerIcon=itemView.findViewById(R.id.iv_player);
            errorIcon=itemView.findViewById(R.id.iv_error);
            descText=itemView.findViewById(R.id.tv_desc);

        }
    }

    public class TabViewHolder extends RecyclerView.ViewHolder{

        public TextView numText;
        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            numText=itemView.findViewById(R.id.tv_num);

            // Reads domain when tapped, so a setDomain call after the holder exists still reaches
            // the navigation.
            itemView.setOnClickListener(v -> {
                Router.build("/me/light").withString("domain",domain).navigation();
            });
        }
    }

    /**
     * Stores the reference without copying or notifying; the same list backs counts, binding and
     * click handlers until replaced, so callers must notify the adapter to redraw.
     */
    public void setHighlightVideos(List<HighlightVideoListBean> highlightVideos) {
        this.highlightVideos = highlightVideos;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setStringList(List<String> stringList) {
    }

}
