/*
 * Compound view that shows one forecast at a time from a list. It pairs previous and next buttons
 * with a RecyclerView of vote options backed by ForecastItemAdapter, plus participant count,
 * deadline text, a result badge, a reward entry and a share icon. The shared index field drives
 * everything: the pager moves it, initData renders mData at that index, and initTV greys whichever
 * button is at an end. Vote taps are reported with index instead of the adapter row. setData must
 * run before the pager, share or reward controls are used, since their handlers read mData
 * directly.
 */
package com.ixvolio.commonlibrary.view.forecast;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.ForecastItemAdapter;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.view.MTextView;
import com.ixvolio.commonlibrary.view.dialog.ForecastRewardDialog;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;

import java.util.List;

public class Forecast2View extends LinearLayout {
    public UserBean userBean;
    public List<ForecastBean> mData;
    /**
     * Position of the displayed forecast in mData; the pager and setData keep it between 0 and
     * size-1.
     */
    public int index=0;
    public RecyclerView recyclerView;
    public TextView tvFirst,tvSecond,tvNum,tvTime,tvReward;
    public LinearLayout llNext;
    public ItemClickListener onRVItemClickListener;
    public ForecastItemAdapter adapter;
    public ImageView ivShare,ivResult;
    public MTextView tvTitle;
    public Context mContext;
    public RelativeLayout rlReward;

    public Forecast2View(Context context) {
        this(context, null);
    }

    public Forecast2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Forecast2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        LayoutInflater.from(context).inflate(R.layout.library_view_forecast2, this, true);
        recyclerView=findViewById(R.id.rv_vote);
        tvFirst=findViewById(R.id.tv_first);
        tvSecond=findViewById(R.id.tv_second);
        tvTitle=findViewById(R.id.tv_title);
        tvNum=findViewById(R.id.tv_num);
        tvTime=findViewById(R.id.tv_time);
        ivShare=findViewById(R.id.iv_share);
        rlReward=findViewById(R.id.rl_reward);
        tvReward=findViewById(R.id.tv_reward);
        llNext=findViewById(R.id.ll_next);
        ivResult=findViewById(R.id.iv_result);


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ForecastItemAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // One debounced listener serves both pager buttons; taps within 500 ms of the last
        // accepted tap are dropped, so a quick double tap moves only one step.
        ClickUtils.applyGlobalDebouncing(new View[]{tvFirst, tvSecond}, 500L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId()==R.id.tv_first){
                    // Steps back only when not on the first item; for example, with three
                    // forecasts index goes from 2 to 1. Selection animation is turned off so the
                    // newly shown forecast does not animate.
                    if (index>0&&index<=mData.size()-1){
                        index--;
                        adapter.setShowSelect(false);
                        initData();
                        initTV();
                    }

                }else if (v.getId()==R.id.tv_second){
                    // Steps forward until the last item; with three forecasts, index stops at 2.
                    if (index<mData.size()-1){
                        index++;
                        adapter.setShowSelect(false);
                        initData();
                        initTV();
                    }

                }

            }
        });

        ivShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user the name is empty, so the share text begins with the fixed
                // phrase.
                String username="";
                if(userBean!=null)
                    username=userBean.getUsername();
                // The share link is taken from the forecast currently shown.
                ShareDialog.show(ActivityUtils.getTopActivity(),"0",mData.get(index).getShare_data().getShare_url(), username +"分享了一道趣味预测，快来试试你能否预测正确！", "完成趣味预测，赢取丰厚预测奖励", "https://static.appcdn.example/images/new_share_app.png",null,null);
            }
        });
        rlReward.setOnClickListener(v -> {
            ForecastBean data = mData.get(index);
            // The flag is true only when is_correct is exactly "1"; TextUtils.equals returns false
            // for null instead of throwing.
            boolean isSuccess = TextUtils.equals(data.getIs_correct(), "1");
            ForecastRewardDialog dialog = new ForecastRewardDialog(mContext, data.getChest_info(),isSuccess);
            dialog.show();
        });
    }

    private void initData(){
        // A null or empty list leaves every view as it was.
        if (mData==null||mData.isEmpty())
            return;
        ForecastBean forecastBean = mData.get(index);
        adapter.setForecast(forecastBean);
        // The user's earlier votes are set as the chosen ids so they appear selected;
        // notifyDataSetChanged redraws every row.
        adapter.setChosenIds(forecastBean.getMyVoteList());
        adapter.notifyDataSetChanged();
        tvTitle.setMText(forecastBean.getTitle());
        tvNum.setText(forecastBean.getParticipate_num()+"人参与");
        // End times are in seconds, matching currentTimeMillis divided by 1000. The value
        // 2000000000 gets the in-progress text instead of a countdown. For example, with now at
        // 1700000000 and an end time of 1700003600, the remaining-time text comes from
        // MyTimeUtils.
        if (forecastBean.getEnd_time()==2000000000L){
            tvTime.setText("进行中");
        }else{
            if (System.currentTimeMillis()/1000>=forecastBean.getEnd_time()){
                tvTime.setText("已截止");
            }else{
                tvTime.setText("还有"+ MyTimeUtils.getVoteEndTime(forecastBean.getEnd_time()+"")+"截止");
            }
        }
        // Status "0" gives mode 0, "1" gives mode 1, "2" gives mode 1 plus the closed text, and
        // "3" gives mode 2 plus the closed text, overriding the deadline text set above. An empty
        // or other status leaves the adapter in whatever mode the previous forecast set.
        String button_status = forecastBean.getButton_status();
        if (!StringUtils.isEmpty(button_status)){
            if (button_status.equals("0")) {
                adapter.setMode(0);
            }else if (button_status.equals("1")){
                adapter.setMode(1);
            }else if (button_status.equals("2")){
                adapter.setMode(1);
                tvTime.setText("已截止");
            }else if (button_status.equals("3")){
                adapter.setMode(2);
                tvTime.setText("已截止");
            }
        }
        //是否有奖励item显示
        if (forecastBean.getChest_info()==null||forecastBean.getChest_info().isEmpty()){
            rlReward.setVisibility(View.GONE);
        }else{
            rlReward.setVisibility(View.VISIBLE);
        }
        //按钮文本设置
        String settlement_status = forecastBean.getSettlement_status();
        // The claim label is used only when settlement_status is "0" and is_correct is "1"; every
        // other combination shows the view-rewards label.
        if (settlement_status.equals("0")){
            if (forecastBean.getIs_correct()!=null && forecastBean.getIs_correct().equals("1")){
                tvReward.setText("立即领取");
            }else{
                tvReward.setText("查看奖励");
            }
        }else{
            tvReward.setText("查看奖励");
        }
        // Badge: "1" shows the win icon, "-1" shows the fail icon, and null or any other value
        // hides it.
        if (forecastBean.getIs_correct()!=null){
            if (forecastBean.getIs_correct().equals("1")){
                ivResult.setVisibility(View.VISIBLE);
                ivResult.setImageResource(R.drawable.library_icon_forecast_win);
            }else if (forecastBean.getIs_correct().equals("-1")) {
                ivResult.setVisibility(View.VISIBLE);
                ivResult.setImageResource(R.drawable.library_icon_forecast_fail);
            }else{
                ivResult.setVisibility(View.GONE);
            }
        }else{
            ivResult.setVisibility(View.GONE);
        }
    }
    private void initTV(){
        if(mData==null) return;
        // Only the look changes here. The first button is greyed at index 0 and the second at the
        // last index, while onClick's bounds checks still block the move. With a single forecast,
        // both are greyed.
        if(index==0)
        {
            tvFirst.setTextColor(getResources().getColor(R.color.library_cccccc));
            tvFirst.setBackgroundResource(R.drawable.library_shape_eeeeee_3);

        }
        else
        {
            tvFirst.setTextColor(getResources().getColor(R.color.library_white));
            tvFirst.setBackgroundResource(R.drawable.library_shape_7c8aff_3);

        }
        if(index>=mData.size()-1)
        {
            tvSecond.setTextColor(getResources().getColor(R.color.library_cccccc));
            tvSecond.setBackgroundResource(R.drawable.library_shape_eeeeee_3);

        }
        else
        {
            tvSecond.setTextColor(getResources().getColor(R.color.library_white));
            tvSecond.setBackgroundResource(R.drawable.library_shape_7c8aff_3);

        }
    }
    public void setOnRVItemClickListener(ItemClickListener clickListener){
        onRVItemClickListener = clickListener;
        // The adapter's row position is replaced by the current forecast index, so the listener
        // receives which forecast was voted on along with the adapter's data. A null listener
        // makes taps do nothing.
        adapter.setOnRVItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                if (clickListener!=null)
                clickListener.onItemClick(index, data);
            }
        });
    }

    /**
     * The pager buttons show only for two or more forecasts. index is kept when new data arrives,
     * unless it falls beyond the new list, where it moves to the last forecast.
     */
    public void setData(List<ForecastBean> data) {
        this.mData = data;
        // If the new list is shorter, index is clamped to it; for example, index 4 with three
        // items becomes 2, and an empty list gives 0.
        if (mData!=null&&index>mData.size()-1)
            index=Math.max(0,mData.size()-1);
        // The pager row shows only for two or more forecasts, and is hidden for a null list.
        if (mData!=null&&mData.size()>=2)
            llNext.setVisibility(View.VISIBLE);
        else
            llNext.setVisibility(View.GONE);
        initData();
        initTV();
    }

    public void setAnimator(boolean b) {
        // When true, the adapter animates the selection; ForecastDialog turns this on just before
        // re-rendering after an accepted vote.
        adapter.setShowSelect(b);
    }

    public void clearMyVote() {
        // Empties the adapter's chosen ids and redraws, so a rejected vote no longer appears
        // selected.
        adapter.getChosenIds().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setUserData(UserBean user) {
        // The stored user is read only when building share text.
        userBean=user;
    }
}
