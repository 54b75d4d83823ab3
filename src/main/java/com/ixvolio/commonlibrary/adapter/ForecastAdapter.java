/*
 * Lists forecast cards. Each card holds its own nested RecyclerView of options, driven by a
 * ForecastItemAdapter. onBindViewHolder fills the title, participant count, deadline text, reward
 * row and win/lose icon, maps the forecast's button status to the inner adapter's mode, and then
 * hands the forecast to that adapter. Submit clicks from the inner list go out through
 * itemClickListener, share taps go through shareListener, and tapping the card opens the
 * "/forecast/detail" route. The list is supplied by setForecastList, which does not refresh the
 * view, so the caller must call a notify method afterwards.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;

import com.blankj.utilcode.util.StringUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.view.MTextView;
import com.ixvolio.commonlibrary.view.dialog.ForecastRewardDialog;

import java.util.List;

public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ViewHolder> {

    public Context context;
    /**
     * Kept by reference and replaced wholesale by setForecastList; while it is null the adapter
     * shows zero rows.
     */
    public List<ForecastBean> forecasts;

    /**
     * Gets submit clicks forwarded from every card's inner adapter. The position passed is the
     * inner submit row's index, not the card's, and the data is the inner adapter's chosen-id
     * list. It is read at click time, so it can be set after binding.
     */
    public ItemClickListener itemClickListener;

    public ForecastAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return forecasts==null?0:forecasts.size();
    }


    public void setOnRVItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    /**
     * Called with the card position and its ForecastBean when the share icon is tapped; a null
     * value means taps do nothing.
     */
    public ItemClickListener shareListener;

    public void setOnShareClick(ItemClickListener shareListener){
        this.shareListener=shareListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView optionsList;
        public MTextView titleView;
        public TextView participantNum;
        public TextView endTime;
        public RelativeLayout rewardLayout;
        public View divider;

        public TextView rewardText;
        public ImageView resultIcon;

        public ImageView shareIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            optionsList=itemView.findViewById(R.id.rv);
            titleView=itemView.findViewById(R.id.tv_title);
            participantNum=itemView.findViewById(R.id.tv_num);
            endTime=itemView.findViewById(R.id.tv_time);

            rewardLayout=itemView.findViewById(R.id.rl_reward);
            divider=itemView.findViewById(R.id.v_line);
            rewardText=itemView.findViewById(R.id.tv_reward);
            resultIcon=itemView.findViewById(R.id.iv_result);

            shareIcon=itemView.findViewById(R.id.iv_share);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if(forecasts==null) return;
        ForecastBean forecast=forecasts.get(position);
        List<ForecastBean.OptionsBean> options=forecast.getOptions();

        ForecastItemAdapter itemAdapter=null;
        // A recycled holder already owns an inner adapter, so one is created only on first bind. A
        // reused adapter keeps the mode from the previous forecast unless the status switch below
        // overwrites it.
        if(holder.optionsList.getAdapter()==null){
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.optionsList.setLayoutManager(manager);
            itemAdapter=new ForecastItemAdapter(context);
            holder.optionsList.setAdapter(itemAdapter);

            itemAdapter.setOnRVItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    // The outer field is read on each click rather than captured once, so a
                    // listener set later still receives clicks from inner adapters created
                    // earlier.
                    if(itemClickListener!=null) itemClickListener.onItemClick(position,data);
                }
            });
        }else {
            //复用的条目沿用已有的选项适配器
            itemAdapter=(ForecastItemAdapter) holder.optionsList.getAdapter();
        }

        holder.titleView.setMText(forecast.getTitle());
        holder.participantNum.setText(forecast.getParticipate_num()+"人参与");

        // An end time of exactly 2000000000 is shown as "进行中" (in progress) without comparing it
        // to the clock.
        if(forecast.getEnd_time() ==2000000000){
            holder.endTime.setText("进行中");
        }else {
            // The end time is compared in seconds, because currentTimeMillis is divided by 1000;
            // at or past it the card shows "已截止" (closed).
            if(System.currentTimeMillis()/1000>=forecast.getEnd_time()){
                holder.endTime.setText("已截止");
            }else {
                holder.endTime.setText("还有"
                        +MyTimeUtils.getVoteEndTime(""+forecast.getEnd_time()
                )+"截止");
            }
        }

        // Status 2 and 3 also force the closed text, overriding the time check above. An empty or
        // unlisted status leaves the mode unchanged: 0 on a new adapter, otherwise whatever was
        // set for the last forecast bound to this view.
        String btnStatus=forecast.getButton_status();
        //0:操作 1:已操作 2已结束 3已结算
        if(!StringUtils.isEmpty(btnStatus)){
            if(btnStatus.equals("0")){
                itemAdapter.setMode(0);
            }else if(btnStatus.equals("1")){
                itemAdapter.setMode(1);
            }else if(btnStatus.equals("2")){
                itemAdapter.setMode(1);
                holder.endTime.setText("已截止");
            }else if(btnStatus.equals("3")){
                itemAdapter.setMode(2);
                holder.endTime.setText("已截止");
            }
        }

        // setForecast rebuilds the chosen ids from the server's my_chosen_option_ids string, so
        // any choice the user made in this card but has not submitted is dropped on every rebind.
        itemAdapter.setForecast(forecast);

        // Needed because neither setMode nor setForecast refreshes the inner list on its own.
        itemAdapter.notifyDataSetChanged();


        // A null box id and "0" both hide the reward row and its divider; any other value shows
        // them.
        if(forecast.getBox_id()!=null){
            //0：不存在礼包,其它：有礼包
            if(forecast.getBox_id().equals("0")){
                holder.rewardLayout.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }else {
                holder.rewardLayout.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            }
        }else {
            holder.rewardLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }


        // "1" shows the win icon and "-1" the fail icon; null or any other value hides the icon,
        // so a recycled view never keeps the last card's icon.
        if(forecast.getIs_correct()!=null){
            if(forecast.getIs_correct().equals("1")){
                holder.resultIcon.setVisibility(View.VISIBLE);
                holder.resultIcon.setImageResource(R.drawable.library_icon_forecast_win);
            }else if(forecast.getIs_correct().equals("-1")){
                holder.resultIcon.setVisibility(View.VISIBLE);
                holder.resultIcon.setImageResource(R.drawable.library_icon_forecast_fail);
            }else {
                holder.resultIcon.setVisibility(View.GONE);
            }
        }else {
            holder.resultIcon.setVisibility(View.GONE);
        }


        holder.rewardText.setOnClickListener(v -> {
            // The chest list is read when the tap happens, at the position bound here, and passed
            // to a new ForecastRewardDialog each time.
            List<ForecastBean.ChestInfoBean> beans=forecasts.get(position).getChest_info();
            new ForecastRewardDialog(context,beans,false).show();
        });


        holder.shareIcon.setOnClickListener(v -> {
            if(shareListener!=null) shareListener.onItemClick(position,forecasts.get(position));
        });

        // Opens the detail route with this forecast's id as "forecastId".
        holder.itemView.setOnClickListener(v -> {
            //跳转详情
            Router.build("/forecast/detail")
                    .withString("forecastId",forecasts.get(position).getId())
                    .navigation();

        });


    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.library_item_forecast,parent,false));
    }

    /**
     * Does not notify, so the caller must call notifyDataSetChanged afterwards for the new list to
     * show.
     */
    public void setForecastList(List<ForecastBean> forecasts) {
        this.forecasts = forecasts;
    }

}
