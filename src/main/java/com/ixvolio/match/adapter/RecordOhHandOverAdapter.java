/*
 * Shows a RecyclerView list of past matches between two teams, one row per record with start time,
 * event name, both logos and names, and the score with the winner highlighted. The constructor
 * calls Router.inject so that presenterService, the field the ARouter injector in this package
 * fills, is available to each row's click. The caller sets data through setRecords and refreshes
 * the adapter. Tapping a row opens the course detail screen for that record's session id.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.match.R;
import com.ixvolio.match.utils.MatchStringUtils;

import java.util.List;

public class RecordOhHandOverAdapter extends RecyclerView.Adapter<RecordOhHandOverAdapter.ViewHolder> {
    /**
     * Must stay public and keep this route name, because the ARouter injector in this package
     * assigns it directly from "/presenter/service".
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    public Context context;
    public List<CourseDetailBean.ListBean.AnalysisBean.PkRecordBean.ListXBean> records;

    public RecordOhHandOverAdapter(Context context) {
        this.context = context;
        // Runs before any row is bound, so presenterService is in place by the time a row can be
        // clicked.
        Router.inject(this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null list makes getItemCount return 0, so this only guards a list cleared without a
        // notify.
        if (null == records) {
            return;
        }
        CourseDetailBean.ListBean.AnalysisBean.PkRecordBean.ListXBean list = records.get(i);
        viewHolder.timeText.setText(MatchStringUtils.getDateOfTitleMatchC(list.getSession_start_time()));
        viewHolder.nameText.setText(list.getEvent_name());
        // Both getTeam1_info() and getTeam2_info() are dereferenced directly, so each record must
        // carry both team objects.
        MyGlideUtils.loadNormalImage(context, list.getTeam1_info().getTeam_logo(), viewHolder.leftLogo);
        MyGlideUtils.loadNormalImage(context, list.getTeam2_info().getTeam_logo(), viewHolder.rightLogo);
        viewHolder.firstNameText.setText(list.getTeam1_info().getTeam_name());
        viewHolder.secondNameText.setText(list.getTeam2_info().getTeam_name());

        // Both scores must be decimal integer strings, because Integer.parseInt throws
        // NumberFormatException for anything else, such as an empty score.
        if (Integer.parseInt(list.getTeam1_score()) == Integer.parseInt(list.getTeam2_score())) {
            viewHolder.scoreFirstText.setTextColor(context.getResources().getColor(R.color.library_black));
            viewHolder.scoreSecondText.setTextColor(context.getResources().getColor(R.color.library_black));
            // On a tie both scores stay black and the separator is attached to the first score: 2
            // and 2 show as "2 : " and "2".
            viewHolder.scoreFirstText.setText(list.getTeam1_score() + " : ");
            viewHolder.scoreSecondText.setText(list.getTeam2_score());
        } else if (Integer.valueOf(list.getTeam1_score()) > Integer.valueOf(list.getTeam2_score())) {
            viewHolder.scoreFirstText.setTextColor(context.getResources().getColor(R.color.library_blue));
            viewHolder.scoreSecondText.setTextColor(context.getResources().getColor(R.color.library_black));
            viewHolder.scoreFirstText.setText(list.getTeam1_score());
            viewHolder.scoreSecondText.setText(" : " + list.getTeam2_score());
        } else {
            viewHolder.scoreFirstText.setTextColor(context.getResources().getColor(R.color.library_black));
            viewHolder.scoreSecondText.setTextColor(context.getResources().getColor(R.color.library_blue));
            viewHolder.scoreFirstText.setText(list.getTeam1_score() + " : ");
            viewHolder.scoreSecondText.setText(list.getTeam2_score());
        }
        // The listener is set again on every bind, replacing the one from the holder's previous
        // record.
        viewHolder.itemView.setOnClickListener(v -> presenterService.startToCourseDetailUI(records.get(i).getSession_id()));



    }

    @Override
    public int getItemCount() {
        // Null counts as no rows, so nothing binds before setRecords is called.
        return records == null ? 0 : records.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_record_hand_over, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Only stores the reference; the caller must notify the adapter to redraw.
     */
    public void setRecords(List<CourseDetailBean.ListBean.AnalysisBean.PkRecordBean.ListXBean> records) {
        this.records = records;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView nameText;
        public ImageView leftLogo;
        public ImageView rightLogo;
        public TextView firstNameText;
        public TextView secondNameText;
        public TextView scoreFirstText;
        public TextView scoreSecondText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            nameText = itemView.findViewById(R.id.tv_name);
            scoreFirstText = itemView.findViewById(R.id.tv_score_first);
            scoreSecondText = itemView.findViewById(R.id.tv_score_second);
            leftLogo = itemView.findViewById(R.id.iv_team_logo_left);
            rightLogo = itemView.findViewById(R.id.iv_team_logo_right);
            firstNameText = itemView.findViewById(R.id.tv_name_first);
            secondNameText = itemView.findViewById(R.id.tv_name_second);

        }
    }
}
