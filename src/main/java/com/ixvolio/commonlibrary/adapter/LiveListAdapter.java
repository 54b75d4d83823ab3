/*
 * Lists live entries by name in single-text rows and passes each tap to an ItemClickListener with
 * the row position and its LiveBeanX. Unlike the other list adapters, it keeps no selection and
 * applies no highlight. setLiveList only stores the list, so the caller must notify the adapter
 * afterwards.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ViewHolder> {

    public Context context;
    public ItemClickListener listener;
    /**
     * May be null, in which case the adapter shows no rows.
     */
    public List<CourseDetailBean.LiveBeanX> liveList;

    public LiveListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_item_list_string, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Unreachable in practice, since a null list gives a count of zero.
        if (liveList == null) return;

        getTextView(holder).setText(liveList.get(position).getName());
        // The bean is fetched again from liveList at click time using the bind-time position, so
        // the list must not change without a rebind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, liveList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (liveList == null) return 0;
        return liveList.size();
    }

    public void setOnRVItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private TextView getTextView(ViewHolder holder) {
        return holder.textView;
    }

    /**
     * Stores the reference only and triggers no refresh.
     */
    public void setLiveList(List<CourseDetailBean.LiveBeanX> liveList) {
        this.liveList = liveList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }
}
