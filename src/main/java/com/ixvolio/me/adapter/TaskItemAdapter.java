/*
 * Binds each task of one period into a row with an icon, a reward text, a name, a progress count
 * and bar, and a status area. setData and setPriorityEnabled only store values that are read
 * during binding, and neither notifies the RecyclerView, so both should be called before the list
 * is laid out. isPriority decides the status area. Without it, a fixed icon is shown and a tap
 * only shows an error toast. With it, the mission status picks the text and background, and only
 * status 2 reaches the ItemClickListener set through setOnClick.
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

import com.ixvolio.common.listener.ItemClickListener;

import com.ixvolio.commonlibrary.componentBean.meBean.TaskListBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyPercentageView;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.R;

import java.util.List;

public class TaskItemAdapter extends RecyclerView.Adapter<TaskItemAdapter.ViewHolder> {
    public Context context;
    public List<TaskListBean.ListBean.DayBean> dayBeans;
    public ItemClickListener clickListener;
    /**
     * Read on every bind and on every tap of the status area. It is false until setPriorityEnabled
     * is called.
     */
    public boolean isPriority = false;

    public TaskItemAdapter(Context context) {
        this.context = context;
    }

    public void setOnClick(ItemClickListener adapterOnClick) {
        this.clickListener = adapterOnClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.me_item_item_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (dayBeans == null) {
            return;
        }
        TaskListBean.ListBean.DayBean data = dayBeans.get(position);
        MyGlideUtils.loadCircleImage(context, data.getMission_icon_url(), holder.getIcon(holder));
        holder.getTicketNum(holder).setText(data.getAward_data());
        holder.getTaskName(holder).setText(data.getMission_name());
        // user_value and mission_target are numeric strings parsed with Integer.valueOf, which
        // throws NumberFormatException on text that is not a number. The count shown is capped at
        // the target: user 10 of target 8 shows (8/8), and user 5 of 8 shows (5/8).
        if (Integer.valueOf(data.getUser_value()) > Integer.valueOf(data.getMission_target())) {
            holder.getTaskNum(holder).setText("(" + data.getMission_target() + "/" + data.getMission_target() + ")");
        } else {
            holder.getTaskNum(holder).setText("(" + data.getUser_value() + "/" + data.getMission_target() + ")");
        }
        holder.getProgress(holder).setIsCorner(true);
        holder.getProgress(holder).setmInclination(0);
        // A value of "0" or an empty finish_count draws a full grey bar. A value equal to or above
        // the target draws a full purple bar. Otherwise the bar is split, e.g. 3 of 8 gives a purple
        // part of 3 and a grey part of 5.
        if (!data.getUser_value().equals("0") && !data.getFinish_count().isEmpty()) {
            if (Integer.valueOf(data.getUser_value()) >= Integer.valueOf(data.getMission_target())) {
                holder.getProgress(holder).setMoreColor(R.color.library_7c8aff);
                holder.getProgress(holder).setMoreNum(1.0F);
            } else {
                holder.getProgress(holder).setMoreColor(R.color.library_7c8aff, R.color.library_efeef1);
                holder.getProgress(holder).setMoreNum(Integer.valueOf(data.getUser_value()), Integer.valueOf(data.getMission_target()) - Integer.valueOf(data.getUser_value()));
            }
        } else {
            holder.getProgress(holder).setMoreColor(R.color.library_efeef1);
            holder.getProgress(holder).setMoreNum(1.0F);
        }
        // Each branch sets the visibility of both the status text and the status icon, so a
        // recycled row never keeps the views of the other mode.
        if (isPriority) {
            holder.getStatusIcon(holder).setVisibility(View.GONE);
            holder.getStatus(holder).setVisibility(View.VISIBLE);
            int mission_status = data.getMission_status();
            // Status 2 is the claimable state with a purple background, 0 is not yet finished and
            // 1 is finished, each with its own background.
            if (mission_status == 2) {
                holder.getStatusLayout(holder).setBackgroundResource(R.drawable.library_shape_7c8aff_3);
                holder.getStatus(holder).setText("领取");
            }
            if (mission_status == 0) {
                holder.getStatusLayout(holder).setBackgroundResource(R.drawable.library_shape_c0c2e1_3);
                holder.getStatus(holder).setText("未完成");
            }
            if (mission_status == 1) {
                holder.getStatusLayout(holder).setBackgroundResource(R.drawable.library_shape_efeef2_3);
                holder.getStatus(holder).setText("已完成");
            }
        } else {
            holder.getStatusLayout(holder).setBackgroundResource(R.drawable.library_shape_efeef1_3);
            holder.getStatusIcon(holder).setVisibility(View.VISIBLE);
            holder.getStatus(holder).setVisibility(View.GONE);
        }
        /*开通优先账户点击*/
        holder.getStatusLayout(holder).setOnClickListener(v -> {
            // The item is read again from dayBeans at the position captured when the row was
            // bound.
            TaskListBean.ListBean.DayBean bean = dayBeans.get(position);
            // The toast for users without priority comes before the status check, so it shows
            // whatever the task's status is.
            if (!isPriority) {
                //开通优先账户
                MyToastUtils.showError("您需要开通优先账户后才可领取任务");
                return;
            }
            // Only claimable tasks reach the listener, which gets the bound position and the task.
            if (bean.getMission_status() != 2) {
                return;
            }
            if (clickListener != null) {
                clickListener.onItemClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the rows of the current period list, or none before setData.
        return dayBeans == null ? 0 : dayBeans.size();
    }


    /**
     * Keeps the caller's list reference, and binding and taps read it later; the caller has to
     * refresh the adapter itself for a new list to show.
     */
    public void setData(List<TaskListBean.ListBean.DayBean> dayBeans) {
        this.dayBeans = dayBeans;
    }

    /**
     * Changes only how later binds draw the status area and how taps on it behave.
     */
    public void setPriorityEnabled(boolean isPriority) {
        this.isPriority = isPriority;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /*任务图标*/
        public ImageView icon;
        /*优惠卷数量*/
        public TextView ticketNum;
        /*百分比【进度条】*/
        public MyPercentageView progress;
        /*任务状态*/
        public TextView status;
        /*任务状态背景*/
        public RelativeLayout statusLayout;
        /*任务状态图标*/
        public ImageView statusIcon;
        /*任务*/
        public TextView taskName;
        /*任务完成【8/8】*/
        public TextView taskNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_task);
            ticketNum = itemView.findViewById(R.id.tv_ticket_num);
            progress = itemView.findViewById(R.id.mpv_task);
            status = itemView.findViewById(R.id.tv_status);
            statusLayout = itemView.findViewById(R.id.rl_status);
            statusIcon = itemView.findViewById(R.id.iv_status);
            taskName = itemView.findViewById(R.id.tv_task);
            taskNum = itemView.findViewById(R.id.tv_task_num);
        }

        /**
         * Each static accessor takes the holder as an argument and returns one of its fields.
         */
        public static ImageView getIcon(ViewHolder holder) {
            return holder.icon;

        }

        public static TextView getTicketNum(ViewHolder holder) {
            return holder.ticketNum;

        }

        public static TextView getTaskName(ViewHolder holder) {
            return holder.taskName;

        }

        public static TextView getTaskNum(ViewHolder holder) {
            return holder.taskNum;

        }

        public static MyPercentageView getProgress(ViewHolder holder) {
            return holder.progress;

        }

        public static ImageView getStatusIcon(ViewHolder holder) {
            return holder.statusIcon;

        }

        public static TextView getStatus(ViewHolder holder) {
            return holder.status;

        }

        public static RelativeLayout getStatusLayout(ViewHolder holder) {
            return holder.statusLayout;

        }

    }
}
