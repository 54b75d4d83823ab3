/*
 * Lists the map ban/pick steps of a match, one row per map, taken from the list given to
 * setBpList. Each row shows the map image and name, each team's games played and win percentage on
 * that map, and a ban or pick icon on the side of the team that acted. setCurrentTeamId fixes
 * which team is drawn on the left. Neither setter notifies RecyclerView, so the caller must
 * refresh the list after changing them.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.match.R;

import java.util.List;

public class BPDetailAdapter extends RecyclerView.Adapter<BPDetailAdapter.ViewHolder> {
    public Context context;
    public List<CourseDetailBean.BpSpecialBean> bpList;

    /**
     * Team drawn on the left; compared with team_id values to choose sides and icons.
     */
    public String currentTeamId="";

    public BPDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // With no list set, getItemCount returns zero, so this is not normally reached.
        if (bpList==null){
            return;
        }
        CourseDetailBean.BpSpecialBean bpSpecialBean = bpList.get(position);


        // The map image is loaded with 3dp rounded corners into the row background.
        MyGlideUtils.loadCornerImage(context, bpSpecialBean.getMap_images(), SizeUtils.dp2px(3), ViewHolder.getBackgroundView(holder));
        ViewHolder.getMapNameView(holder).setText(bpSpecialBean.getMap());
        // Statistics are drawn only when there are exactly two entries, one per team; otherwise
        // the number and percentage views keep whatever a recycled row last showed.
        if (bpSpecialBean.getMap_played()!=null &&bpSpecialBean.getMap_played().size()==2){
            //对号入座左右
            if (bpSpecialBean.getMap_played().get(0).getTeam_id().equals(currentTeamId)){
                CourseDetailBean.BpSpecialBean.MapPlayedBean mapPlayedBean = bpSpecialBean.getMap_played().get(0);
                // Games played is win plus lose plus equal; e.g. 3 wins, 1 loss and 0 draws show
                // "4".
                ViewHolder.getLeftNumView(holder).setText(""+(mapPlayedBean.getWin()+mapPlayedBean.getLose()+mapPlayedBean.getEqual()));
                // A zero total shows a placeholder instead of calling intToPercen2 with a zero
                // denominator.
                if ((mapPlayedBean.getWin()+mapPlayedBean.getLose()+mapPlayedBean.getEqual())==0){
                    ViewHolder.getLeftPercentView(holder).setText("- -%");
                }else {
                    // Win share of the total from intToPercen2, plus a percent sign; with the
                    // example above this is intToPercen2(3, 4).
                    ViewHolder.getLeftPercentView(holder).setText(MyStringUtils.intToPercen2(mapPlayedBean.getWin(),(mapPlayedBean.getWin()+mapPlayedBean.getLose()+mapPlayedBean.getEqual()))+"%");
                }
                CourseDetailBean.BpSpecialBean.MapPlayedBean mapPlayedBean2 = bpSpecialBean.getMap_played().get(1);
                ViewHolder.getRightNumView(holder).setText(""+(mapPlayedBean2.getWin()+mapPlayedBean2.getLose()+mapPlayedBean2.getEqual()));
                if ((mapPlayedBean2.getWin()+mapPlayedBean2.getLose()+mapPlayedBean2.getEqual())==0){
                    ViewHolder.getRightPercentView(holder).setText("- -%");
                }else {
                    ViewHolder.getRightPercentView(holder).setText(MyStringUtils.intToPercen2(mapPlayedBean2.getWin(),(mapPlayedBean2.getWin()+mapPlayedBean2.getLose()+mapPlayedBean2.getEqual()))+"%");
                }
            }else {
                // Entry 0 is not the current team here, so entry 1 is drawn on the left; this also
                // happens when neither entry matches currentTeamId.
                CourseDetailBean.BpSpecialBean.MapPlayedBean mapPlayedBean = bpSpecialBean.getMap_played().get(1);
                ViewHolder.getLeftNumView(holder).setText(""+(mapPlayedBean.getWin()+mapPlayedBean.getLose()+mapPlayedBean.getEqual()));
                if ((mapPlayedBean.getWin()+mapPlayedBean.getLose()+mapPlayedBean.getEqual())==0){
                    ViewHolder.getLeftPercentView(holder).setText("- -%");
                }else {
                    ViewHolder.getLeftPercentView(holder).setText(MyStringUtils.intToPercen2(mapPlayedBean.getWin(),(mapPlayedBean.getWin()+mapPlayedBean.getLose()+mapPlayedBean.getEqual()))+"%");
                }
                CourseDetailBean.BpSpecialBean.MapPlayedBean mapPlayedBean2 = bpSpecialBean.getMap_played().get(0);
                ViewHolder.getRightNumView(holder).setText(""+(mapPlayedBean2.getWin()+mapPlayedBean2.getLose()+mapPlayedBean2.getEqual()));
                if ((mapPlayedBean2.getWin()+mapPlayedBean2.getLose()+mapPlayedBean2.getEqual())==0){
                    ViewHolder.getRightPercentView(holder).setText("- -%");
                }else {
                    ViewHolder.getRightPercentView(holder).setText(MyStringUtils.intToPercen2(mapPlayedBean2.getWin(),(mapPlayedBean2.getWin()+mapPlayedBean2.getLose()+mapPlayedBean2.getEqual()))+"%");
                }
            }
        }
        // A null type leaves the ban/pick views as a recycled row last set them.
        if (bpSpecialBean.getType()!=null){
            // "removed" marks a ban: the bp overlay is shown and a ban icon goes on the acting
            // team's side. Every other type is treated as a pick, with the overlay hidden and pick
            // icons shown.
            if (bpSpecialBean.getType().equals("removed")){
                ViewHolder.getBpView(holder).setVisibility(View.VISIBLE);
                // The acting team's id picks the side: if it matches currentTeamId the left icon
                // is shown and the right hidden, otherwise the reverse.
                if (bpSpecialBean.getTeam_id().equals(currentTeamId)){
                    ViewHolder.getLeftBanView(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getRightBanView(holder).setVisibility(View.GONE);
                    ViewHolder.getLeftBanView(holder).setImageResource(R.drawable.library_icon_ban_left);
                }else {
                    ViewHolder.getLeftBanView(holder).setVisibility(View.GONE);
                    ViewHolder.getRightBanView(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getRightBanView(holder).setImageResource(R.drawable.library_icon_ban_right);
                }
            }else {
                ViewHolder.getBpView(holder).setVisibility(View.GONE);
                // Same side choice as for bans, using the pick icons.
                if (bpSpecialBean.getTeam_id().equals(currentTeamId)){
                    ViewHolder.getLeftBanView(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getRightBanView(holder).setVisibility(View.GONE);
                    ViewHolder.getLeftBanView(holder).setImageResource(R.drawable.library_icon_pick_left);
                }else {
                    ViewHolder.getLeftBanView(holder).setVisibility(View.GONE);
                    ViewHolder.getRightBanView(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getRightBanView(holder).setImageResource(R.drawable.library_icon_pick_right);
                }
            }
        }



    }

    @Override
    public int getItemCount() {
        // Zero rows until setBpList supplies a list.
        return bpList == null?0:bpList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_bp_detail, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflation so binding needs no further findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        //        图片禁用
        public ImageView leftBanView;
        public ImageView rightBanView;
        //        地图名字
        public TextView mapNameView;

        //        背景
        public ImageView backgroundView;
        public View bpView;
        public TextView leftPercentView;
        public TextView rightPercentView;
        public TextView leftNumView;
        public TextView rightNumView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            leftBanView=itemView.findViewById(R.id.iv_left_ban);
            rightBanView=itemView.findViewById(R.id.iv_right_ban);
            mapNameView=itemView.findViewById(R.id.tv_map_name);
            RelativeLayout rlBg = itemView.findViewById(R.id.rl_bg);

            bpView=itemView.findViewById(R.id.v_bp);
            leftPercentView=itemView.findViewById(R.id.tv_percent_left);
            rightPercentView=itemView.findViewById(R.id.tv_percent_right);
            leftNumView=itemView.findViewById(R.id.tv_num_left);
            rightNumView=itemView.findViewById(R.id.tv_num_right);
            backgroundView=itemView.findViewById(R.id.iv_bg);


        }

        /**
         * Static accessors that onBindViewHolder uses to reach the cached views.
         */
        public static ImageView getBackgroundView(ViewHolder viewHolder){return viewHolder.backgroundView;}
        public static TextView getMapNameView(ViewHolder viewHolder){return viewHolder.mapNameView;}
        public static TextView getLeftNumView(ViewHolder viewHolder){return viewHolder.leftNumView;}
        public static TextView getLeftPercentView(ViewHolder viewHolder){return viewHolder.leftPercentView;}
        public static TextView getRightNumView(ViewHolder viewHolder){return viewHolder.rightNumView;}
        public static TextView getRightPercentView(ViewHolder viewHolder){return viewHolder.rightPercentView;}
        public static View getBpView(ViewHolder viewHolder){return viewHolder.bpView;}
        public static ImageView getLeftBanView(ViewHolder viewHolder){return viewHolder.leftBanView;}
        public static ImageView getRightBanView(ViewHolder viewHolder){return viewHolder.rightBanView;}
    }

    public void notifyTeamChanged(String teamId){
    }

    //    设置队伍
    public void setCurrentTeamId(String teamId){
        // Takes effect on the next bind; rows already on screen keep their sides until the caller
        // notifies the adapter.
        this.currentTeamId=teamId;
    }

    public void setBpList(List<CourseDetailBean.BpSpecialBean> bpList) {
        // The list reference is kept as is, so later changes to it appear only after the caller
        // notifies the adapter.
        this.bpList = bpList;
    }
}
