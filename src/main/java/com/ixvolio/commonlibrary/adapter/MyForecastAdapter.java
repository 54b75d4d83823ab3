/*
 * Lists the user's own forecast cards, each with a nested ForecastItemAdapter for its options, as
 * in the main forecast list but without reward, result, share or detail navigation.
 * onBindViewHolder fills the title, participant count and deadline, maps the button status to the
 * inner mode, and hands over the forecast. context and forecasts are public fields with no setter
 * here, so both must be assigned directly before the list binds; context is used to inflate rows
 * and to build the inner adapters.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.blankj.utilcode.util.StringUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import java.util.List;

public class MyForecastAdapter extends RecyclerView.Adapter<MyForecastAdapter.ViewHolder> {

    public Context context;
    /**
     * While this is null the list shows zero rows. Changes made by assigning it need a notify call
     * from the caller.
     */
    public List<ForecastBean> forecasts;

    @Override
    public int getItemCount() {
        return forecasts==null?0:forecasts.size();
    }





    public class ViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView optionsList;
        public TextView title;
        public TextView participantNum;
        public TextView endTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            optionsList=itemView.findViewById(R.id.rv);
            title=itemView.findViewById(R.id.tv_title);
            participantNum=itemView.findViewById(R.id.tv_num);
            endTime=itemView.findViewById(R.id.tv_time);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if(forecasts==null) return;

        ForecastBean forecast=forecasts.get(position);
        List<ForecastBean.OptionsBean> options=forecast.getOptions();

        ForecastItemAdapter itemAdapter=null;


        // One inner adapter is created per item view and reused on rebind, so its mode carries
        // over unless the status switch below sets it again.
        if(holder.optionsList.getAdapter()==null){
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.optionsList.setLayoutManager(manager);
            itemAdapter=new ForecastItemAdapter(context);
            holder.optionsList.setAdapter(itemAdapter);
            itemAdapter.setOnRVItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    // A submit tap from the inner list only shows a success toast; the chosen ids
                    // are not sent anywhere from here.
                    MyToastUtils.showSuccess("11111");
                }
            });
        }else {
            //复用的条目沿用已有的选项适配器
            itemAdapter=(ForecastItemAdapter) holder.optionsList.getAdapter();
        }

        holder.title.setText(forecast.getTitle());
        holder.participantNum.setText(forecast.getParticipate_num()+"人参与");

        // Same deadline rules as the main forecast list: the fixed value 2000000000 reads "进行中", a
        // time reached (in seconds) reads "已截止", and otherwise the time left is shown.
        if(forecast.getEnd_time() ==2000000000){
            holder.endTime.setText("进行中");
        }else {
            if(System.currentTimeMillis()/1000>=forecast.getEnd_time()){
                holder.endTime.setText("已截止");
            }else {
                holder.endTime.setText("还有"
                        +MyTimeUtils.getVoteEndTime(""+forecast.getEnd_time()
                )+"截止");
            }
        }

        // Statuses "2" and "3" override the deadline text to closed. An empty or unknown status
        // leaves the inner mode as it was.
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


        // Resets the inner selection from the server's chosen-id string. A notify follows because
        // setForecast does not refresh the nested list.
        itemAdapter.setForecast(forecast);

        itemAdapter.notifyDataSetChanged();


    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.library_item_my_forecast,parent,false));
    }
}
