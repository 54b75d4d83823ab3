/*
 * Shows news messages in a RecyclerView, each row with a formatted time, title, rounded image and
 * text. setNewsList supplies the data, and tapping a row opens a detail screen through
 * MyIntentUtils keyed by the item's alias and model type.
 */
package com.ixvolio.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.componentBean.messagebean.NewsMessageBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.message.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Null until setNewsList is called, which makes getItemCount report 0.
     */
    public List<NewsMessageBean> newsList;
    public Context context;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_news,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (newsList == null) return;
        NewsMessageBean bean = newsList.get(position);

        // getDateline's raw value is formatted by MyTimeUtils before display.
        holder.timeText.setText(MyTimeUtils.getTime(bean.getDateline()));

        holder.titleText.setText(bean.getTitle());

        // The corner radius is 3dp, converted to pixels for the current screen density before
        // Glide rounds the image.
        MyGlideUtils.loadCornerImage(context, bean.getImages(), SizeUtils.dp2px(3.0F), holder.contentImage);

        holder.descText.setText(bean.getContent());

        // The click reads newsList again at click time using the bound position rather than the
        // bean captured above.
        holder.itemView.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            // The detail screen gets the alias in a parameter map and the model type separately;
            // the first argument is passed as an empty string.
            map.put("alias", newsList.get(position).getAlias());
            MyIntentUtils.startToDetailUI(context, "", newsList.get(position).getModel_type(), map);
        });
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    /**
     * Replaces the reference only; a notify call is still needed before the RecyclerView shows the
     * new items.
     */
    public void setNewsList(List<NewsMessageBean> newsList) {
        this.newsList = newsList;
    }

    /**
     * Keeps the row's views after one lookup so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, titleText, descText;
        public ImageView contentImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            titleText = itemView.findViewById(R.id.tv_title);
            contentImage = itemView.findViewById(R.id.iv_content);
            descText = itemView.findViewById(R.id.tv_desc);
        }
    }
}
