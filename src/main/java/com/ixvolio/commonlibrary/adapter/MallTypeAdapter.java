/*
 * Draws goods categories as chips and keeps the selection entirely inside the adapter. A tap
 * stores that category's id in selectedId and redraws every row, so the selected chip gets the
 * filled background and white text while the others get the light style. There is no click
 * listener, so callers read the current choice through getSelectedId.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.meBean.ExChangeMallBean;

import java.util.List;

public class MallTypeAdapter extends RecyclerView.Adapter<MallTypeAdapter.ViewHolder> {

    public Context context;
    public List<ExChangeMallBean.GoodsCtgBean> goodsCategories;
    /**
     * Starts as "0", so a category whose id is "0" appears selected before any tap.
     */
    public String selectedId = "0";

    public MallTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (goodsCategories == null) return 0;
        return goodsCategories.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_item_mall_type, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Unreachable in practice, since a null list gives a count of zero.
        if (goodsCategories == null) return;
        ExChangeMallBean.GoodsCtgBean goodsCtgBean = goodsCategories.get(position);
        getTextView(holder).setText(goodsCtgBean.getName());
        // equals is called on selectedId, so a category with a null id never matches.
        if (selectedId.equals(goodsCtgBean.getId())) {
            getTextView(holder).setBackgroundResource(R.drawable.library_shape_7c8aff_4);
            getTextView(holder).setTextColor(context.getResources().getColor(R.color.library_white));
        } else {
            getTextView(holder).setBackgroundResource(R.drawable.library_shape_f7f7f7_4);
            getTextView(holder).setTextColor(context.getResources().getColor(R.color.library_a1a0b5));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time using the bind-time position; notifyDataSetChanged
                // then rebinds all rows, which is what moves the highlight off the previously
                // selected chip.
                selectedId = goodsCategories.get(position).getId();
                notifyDataSetChanged();
            }
        });
    }

    private TextView getTextView(ViewHolder holder) {
        return holder.textView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Stores the reference only; the caller must notify for the chips to redraw.
     */
    public void setGoodsCategories(List<ExChangeMallBean.GoodsCtgBean> goodsCategories) {
        this.goodsCategories = goodsCategories;
    }

    /**
     * Reflects the last tapped category, or "0" if no chip has been tapped yet.
     */
    public String getSelectedId() {
        return selectedId;
    }
}
