/*
 * Lists maps by display name in single-text rows for a dialog, coloring blue the row whose map
 * value equals the one given to setSelectedMap and black otherwise. A tap is passed to an
 * ItemClickListener with the position and its MapBean, and the adapter itself never changes the
 * selection. The setters only store values, so the caller must notify the adapter to redraw.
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
import com.ixvolio.commonlibrary.componentBean.meBean.MapBean;

import java.util.List;

public class MapListDialogAdapter extends RecyclerView.Adapter<MapListDialogAdapter.ViewHolder> {

    public Context context;
    public ItemClickListener listener;
    public List<MapBean> mapList;
    /**
     * The empty default matches no map, so no row is highlighted until setSelectedMap is called.
     */
    public String selectedMap = "";

    public MapListDialogAdapter(Context context) {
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
        if (mapList == null) return;

        getTextView(holder).setText(mapList.get(position).getName());
        // The highlight is compared against getMap(), not the getName() text shown in the row. A
        // null selectedMap would throw here.
        if (selectedMap.equals(mapList.get(position).getMap())) {
            getTextView(holder).setTextColor(context.getResources().getColor(R.color.library_blue));
        } else {
            getTextView(holder).setTextColor(context.getResources().getColor(R.color.library_black));
        }
        // The bean is fetched again at click time using the bind-time position.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, mapList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mapList == null) return 0;
        return mapList.size();
    }

    public void setOnRVItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private TextView getTextView(ViewHolder holder) {
        return holder.textView;
    }

    public void setMapList(List<MapBean> mapList) {
        this.mapList = mapList;
    }

    /**
     * Does not redraw the rows; the caller must notify the adapter.
     */
    public void setSelectedMap(String selectedMap) {
        this.selectedMap = selectedMap;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }
}
