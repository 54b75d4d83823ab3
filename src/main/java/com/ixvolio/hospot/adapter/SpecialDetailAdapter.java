/*
 * Lists ContentBean entries in one row layout that holds two alternative containers. Items whose
 * model is "1" get a large card, and every other model value gets a compact row. onBindViewHolder
 * toggles the visibility of the two containers and fills only the visible one. A tap passes the
 * item's redirect URL, model and alias to MyIntentUtils.startToDetailUI, which picks the
 * destination. setBeans only replaces the list reference.
 */
package com.ixvolio.hospot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.hospotBean.ContentBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.hospot.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialDetailAdapter extends RecyclerView.Adapter<SpecialDetailAdapter.SpecialDetailViewHolder> {

    public List<ContentBean> beans;
    public Context context;

    public SpecialDetailAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<ContentBean> beans) {
        this.beans = beans;
    }


    @Override
    public void onBindViewHolder(@NonNull SpecialDetailViewHolder holder, int position) {
        // There is no null check. The code relies on getItemCount returning 0 for a null list.
        ContentBean bean = beans.get(position);
        // "1".equals is null-safe, so a null model falls into the small layout. Model "1" gives
        // the large card, while "2", "" or null give the small one.
        if ("1".equals(bean.getModel())) {
            // Both visibilities are set on every bind because holders are recycled. A holder last
            // used for a large item would otherwise keep showing the large container.
            holder.largeLayout.setVisibility(View.VISIBLE);
            holder.smallLayout.setVisibility(View.GONE);
            //大布局
            holder.largeTitle.setText(bean.getTitle());
            holder.largeTime.setText(bean.getTime());
            holder.largeComments.setText(bean.getComments());
            holder.largeHits.setText(bean.getHits());
            holder.time.setText(bean.getTime());
            // getUser_data must be non-null for large items. The label joins name and time with "
            // · ", for example "name · 12:00".
            holder.videoName.setText(bean.getUser_data().getUsername() + " · " + bean.getTime());
            //大图
            MyGlideUtils.loadBackground(context, bean.getImage(), 6, holder.imageLayout);
        } else {
            holder.largeLayout.setVisibility(View.GONE);
            holder.smallLayout.setVisibility(View.VISIBLE);
            //小
            MyGlideUtils.loadCornerImage(context, bean.getImage(), 6, holder.smallImage);
            holder.smallTitle.setText(bean.getTitle());
            holder.smallTime.setText(bean.getTime());
            holder.smallComments.setText(bean.getComments());
            holder.smallHits.setText(bean.getHits());
        }
        // The listener is set for both layouts, so either card opens the detail UI.
        holder.itemView.setOnClickListener(v -> {
            //点击事件 跳转到详情页
            Map<String, String> maps = new HashMap<>();
            maps.put("alias", beans.get(position).getAlias());
            // The model passed along is the same value that chose the layout above.
            MyIntentUtils.startToDetailUI(context, beans.get(position).getRedirect_url(), beans.get(position).getModel(), maps);
        });
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @NonNull
    @Override
    public SpecialDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_special_detail, parent, false);
        return new SpecialDetailViewHolder(view);
    }

    public class SpecialDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView time;
        private TextView videoName;
        private ImageView smallImage;
        private TextView smallTitle;
        private TextView smallTime;
        private TextView smallComments;
        private TextView smallHits;
        private TextView largeTitle;
        private TextView largeTime;
        private TextView largeComments;
        private TextView largeHits;
        private RelativeLayout imageLayout;
        private RelativeLayout smallLayout;
        private RelativeLayout largeLayout;

        /**
         * Views of both containers are found up front, so a recycled row can switch between large
         * and small without reinflation.
         */
        public SpecialDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            largeLayout = itemView.findViewById(R.id.rl_large);
            smallLayout = itemView.findViewById(R.id.rl_small);
            smallImage = itemView.findViewById(R.id.iv_small);
            smallTitle = itemView.findViewById(R.id.tv_title_small);
            smallTime = itemView.findViewById(R.id.tv_time_small);
            smallComments = itemView.findViewById(R.id.tv_comment_num_small);
            smallHits = itemView.findViewById(R.id.tv_play_num_small);
            largeTime = itemView.findViewById(R.id.tv_time_large);
            largeHits = itemView.findViewById(R.id.tv_play_num_large);
            largeComments = itemView.findViewById(R.id.tv_comment_num_large);
            largeTitle = itemView.findViewById(R.id.tv_title_large);
            time = itemView.findViewById(R.id.tv_time);
            videoName = itemView.findViewById(R.id.tv_name_video);
            imageLayout = itemView.findViewById(R.id.rl_image);
        }
    }
}
