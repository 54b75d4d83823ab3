/*
 * Shows a list of events in which date header rows and event rows share one list: an entry whose
 * item_type is "1" becomes a header, and every other entry an event card. Headers show the date
 * and weekday of the entry's event_start_time. Event cards show a status badge and, per status, a
 * countdown, the next session time or the results, plus location, date range, bonus and nested
 * horizontal lists of teams and results. getItemViewType picks the holder, and onBindViewHolder
 * dispatches on its class. Tapping a card opens the match detail route.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;

import com.ixvolio.commonlibrary.utils.MyFlagUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchBean;
import com.ixvolio.match.utils.MatchStringUtils;
import com.ixvolio.match.utils.MatchTimeUtils;

import java.util.List;

/**
 * 赛事列表适配器，按日期分组显示
 *
 */
public class TitleMatchAdapter extends RecyclerView.Adapter {

    /**
     * These are the view type codes returned by getItemViewType. onCreateViewHolder tests the
     * literal 1, which matches timeViewType only while that field keeps its initial value.
     */
    public int timeViewType = 1;
    public int matchViewType = 2;

    public Context context;
    /**
     * Headers and events in display order. This is null until setDatas is called.
     */
    public List<MatchBean> beans;

    public TitleMatchAdapter(Context context){
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards against binding before data is set; getItemCount already reports 0 then.
        if(beans==null){
            return;
        }
        // Dispatches by holder class, which onCreateViewHolder chose from the view type.
        if(holder instanceof TimeViewHolder){
            bindTimeViewHolder((TimeViewHolder) holder, position);
        }else{
            bindMatchViewHolder((MatchViewHolder) holder, position);
        }

    }

    /**
     * 绑定日期holder
     */
    public final void bindTimeViewHolder(TimeViewHolder holder, int position) {
        // Both texts come from the same event_start_time. The B variant of the date formatter is
        // used here, unlike in getDateWeekText.
        holder.getDateView().setText(MatchStringUtils.getDateOfTitleMatchB(beans.get(position).getEvent_start_time()));
        holder.getWeekView().setText(MatchStringUtils.getWeekOfTitleMatch(beans.get(position).getEvent_start_time()));
    }

    /**
     * 判断是否是新的日期
     */
    public boolean isNewDate(int position) {
        // The first entry always starts a new date, and a position past the end never does.
        // Otherwise an entry starts a new date when its event_start_time differs from the previous
        // one by exact string equality; for example, times A, A, B give true, false, true.
        if(position==0){
            return true;
        }
        if (position >= beans.size()) {
            return false;
        } else if (!beans.get(position - 1).getEvent_start_time().equals(beans.get(position).getEvent_start_time())) {
            return true;
        } else {
            return false;
        }
    }

    public String getDateWeekText(int position) {
        // Date and weekday, both formatted from event_start_time and joined by a single space.
        return MatchStringUtils.getDateOfTitleMatch(beans.get(position).getEvent_start_time()) + " " + MatchStringUtils.getWeekOfTitleMatch(beans.get(position).getEvent_start_time());
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        MatchBean bean = beans.get(position);
        // A null item_type counts as an event row; only the exact string "1" yields a header.
        if(beans.get(position).getItem_type()!=null&&beans.get(position).getItem_type().equals("1")){
            return timeViewType;
        }
        return matchViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 1){
            View view = LayoutInflater.from(context).inflate(R.layout.match_item_new_type_course_time, parent, false);
            return new TimeViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.match_item_title_match, parent, false);
            return new MatchViewHolder(view);
        }

    }

    /**
     * Stores the reference only. Callers must notify the adapter for the change to show.
     */
    public void setDatas(List<MatchBean> result) {
        this.beans = result;
    }

    /**
     * 绑定赛事holder
     */
    public final void bindMatchViewHolder(MatchViewHolder holder, int position) {
        MatchBean bean = beans.get(position);

        MyGlideUtils.loadNormalImage(context,
                bean.getEvent_logo_url(), holder.getIvLogoView());

        String event_status = bean.getEvent_status();
        // Reset first, because the finished-with-results branch hides this view and holders are
        // recycled.
        holder.getNextTimeView().setVisibility(View.VISIBLE);
        // Statuses "0" and "1" differ only in their badge text. Both count down to
        // event_start_time, which must parse as a long for Long.valueOf.
        if (event_status.equals("0")) {
            holder.getStatusView().setBackgroundResource(R.drawable.match_shape_blue_circel_6_0_6_0);
            holder.getStatusView().setTextColor(context.getResources().getColor(R.color.library_white));
            holder.getStatusView().setText(context.getString(R.string.match_match_status_sign_up));
            holder.getBottomLayout().setVisibility(View.VISIBLE);
            holder.getResultList().setVisibility(View.GONE);
            holder.getDescView().setText("距离开赛：");
            holder.getNextTimeView().setText(MatchTimeUtils.getNextTime(Long.valueOf(bean.getEvent_start_time())));
            holder.getNextTimeView().setTextColor(context.getResources().getColor(R.color.library_black));
        } else if (event_status.equals("1")) {
            holder.getStatusView().setBackgroundResource(R.drawable.match_shape_blue_circel_6_0_6_0);
            holder.getStatusView().setTextColor(context.getResources().getColor(R.color.library_white));
            holder.getStatusView().setText(context.getString(R.string.match_match_status_before));
            holder.getBottomLayout().setVisibility(View.VISIBLE);
            holder.getResultList().setVisibility(View.GONE);
            holder.getDescView().setText("距离开赛：");
            holder.getNextTimeView().setText(MatchTimeUtils.getNextTime(Long.valueOf(bean.getEvent_start_time())));
            holder.getNextTimeView().setTextColor(context.getResources().getColor(R.color.library_black));
        } else if (event_status.equals("2")) {
            holder.getStatusView().setBackgroundResource(R.drawable.match_shape_f75949_circel_6_0_6_0);
            holder.getStatusView().setTextColor(context.getResources().getColor(R.color.library_white));
            holder.getStatusView().setText(context.getString(R.string.match_match_status_matching));
            // A value of -1 for next_session_start_time hides the whole bottom area. Otherwise a
            // red countdown is shown, and getNextTime2 takes the long directly.
            if (bean.getNext_session_start_time() == -1) {
                holder.getBottomLayout().setVisibility(View.GONE);
            } else {
                holder.getBottomLayout().setVisibility(View.VISIBLE);
                holder.getResultList().setVisibility(View.GONE);
                holder.getDescView().setText("距离下一次比赛：");
                holder.getNextTimeView().setText(MatchTimeUtils.getNextTime2(bean.getNext_session_start_time()));
                holder.getNextTimeView().setTextColor(context.getResources().getColor(R.color.library_f75949));
            }


        } else {
            // Any other status is treated as finished. The bottom area appears only when
            // event_result is non-empty, and then the result list replaces the countdown.
            holder.getStatusView().setBackgroundResource(R.drawable.match_shape_f7f7f7_circel_6_0_6_0);
            holder.getStatusView().setTextColor(context.getResources().getColor(R.color.library_999999));
            holder.getStatusView().setText(context.getString(R.string.match_match_status_after));
            if (bean.getEvent_result() == null || bean.getEvent_result().isEmpty()) {
                holder.getBottomLayout().setVisibility(View.GONE);
            } else {
                holder.getBottomLayout().setVisibility(View.VISIBLE);
                holder.getNextTimeView().setVisibility(View.GONE);
                holder.getResultList().setVisibility(View.VISIBLE);
                // display_form "0" labels the result as champion; any other value labels it as
                // winner.
                if (bean.getDisplay_form().equals("0")) {
                    holder.getDescView().setText("冠军：");
                } else {
                    holder.getDescView().setText("胜出：");
                }
            }
        }
        holder.getNameView().setText(bean.getEvent_name());

        // event_type "0" shows fixed online text and a cloud icon. Otherwise the card shows the
        // address and the flag for event_country_id. getIvLogo returns the flag view, not the
        // event logo loaded above.
        if(bean.getEvent_type().equals("0")){
            holder.getAddrView().setText(context.getString(R.string.match_match_type_online));
            holder.getIvLogo().setImageResource(R.drawable.library_icon_cloud_black);
        }else{
            holder.getAddrView().setText(bean.getEvent_addr());
            holder.getIvLogo().setImageResource(MyFlagUtils.getFlag(bean.getEvent_country_id()));
        }

        // The date range is start and end, each formatted with the X variant and joined by a
        // hyphen.
        holder.getTimeView().setText(MatchStringUtils.getDateOfTitleMatchX(bean.getEvent_start_time()) + "-" + MatchStringUtils.getDateOfTitleMatchX(bean.getEvent_end_time()));

        holder.getBonusView().setText(bean.getEvent_bonus());

        // The event id is read from the current list at tap time using the bound position, and
        // passed as alias.
        holder.itemView.setOnClickListener(v -> Router.build("/match/detail").withString("alias", beans.get(position).getEvent_id()).navigation());

        // The layout manager is attached once per holder. Each bind then creates a new
        // ImageListAdapter with this event's teams.
        if (holder.getTeamsList().getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.getTeamsList().setLayoutManager(layoutManager);
        }

        ImageListAdapter adapter = new ImageListAdapter(context);
        adapter.setItems(bean.getEvent_teams());
        holder.getTeamsList().setAdapter(adapter);

        // The count comes from event_team_num, not the list size, and is blank when the team list
        // is null or empty; a count of 8 shows "8支>".
        if (bean.getEvent_teams() == null || bean.getEvent_teams().isEmpty()) {
            holder.getTeamNumView().setText("");
        } else {
            holder.getTeamNumView().setText(bean.getEvent_team_num() + "支>");
        }


        // The result list gets the same one-time setup. Its adapter is replaced on every bind,
        // even when the result list is hidden.
        if (holder.getResultList().getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.getResultList().setLayoutManager(layoutManager);
        }

        EventResultListAdapter resultAdapter = new EventResultListAdapter(context, bean.getEvent_result());
        holder.getResultList().setAdapter(resultAdapter);

    }

    /**
     * Holds an event card's views, looked up once. flagView is exposed through getIvLogo and
     * ivLogo through getIvLogoView.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivLogo;
        private TextView statusView;
        private TextView nameView;
        private TextView addrView;
        private TextView timeView;
        private TextView bonusView;
        private ImageView flagView;
        private LinearLayout bottomLayout;
        private TextView descView;
        private TextView nextTimeView;
        private RecyclerView teamsList;
        private TextView teamNumView;
        private RecyclerView resultList;
        public MatchViewHolder(@NonNull View itemView) {
            super(itemView);

            this.ivLogo = itemView.findViewById(R.id.iv_logo);
            this.statusView = itemView.findViewById(R.id.tv_match_status);
            this.nameView = itemView.findViewById(R.id.tv_match_name);
            this.addrView = itemView.findViewById(R.id.tv_addr);
            this.timeView = itemView.findViewById(R.id.tv_time);
            this.bonusView = itemView.findViewById(R.id.tv_bonus);
            this.flagView = itemView.findViewById(R.id.iv_flag);
            this.bottomLayout = itemView.findViewById(R.id.ll_bottom);
            this.descView = itemView.findViewById(R.id.tv_desc);
            this.nextTimeView = itemView.findViewById(R.id.tv_next_time);
            this.teamsList = itemView.findViewById(R.id.rv);
            this.teamNumView = itemView.findViewById(R.id.tv_team_num);
            this.resultList = itemView.findViewById(R.id.rv_result);
        }

        public ImageView getIvLogoView() {
            return ivLogo;
        }

        public TextView getStatusView() {
            return statusView;
        }

        public LinearLayout getBottomLayout() {
            return bottomLayout;
        }

        public RecyclerView getResultList() {
            return resultList;
        }

        public TextView getDescView() {
            return descView;
        }

        public TextView getNextTimeView() {
            return nextTimeView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getAddrView() {
            return addrView;
        }

        public ImageView getIvLogo() {
            return flagView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getBonusView() {
            return bonusView;
        }

        public RecyclerView getTeamsList() {
            return teamsList;
        }

        public TextView getTeamNumView() {
            return teamNumView;
        }
    }

    /**
     * Holds the date and weekday views of a header row.
     */
    public class TimeViewHolder extends RecyclerView.ViewHolder{

        private TextView dateView;
        private TextView weekView;
        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.dateView = itemView.findViewById(R.id.tv_date);
            this.weekView = itemView.findViewById(R.id.tv_week);

        }

        public TextView getDateView() {
            return dateView;
        }

        public TextView getWeekView() {
            return weekView;
        }
    }
}
