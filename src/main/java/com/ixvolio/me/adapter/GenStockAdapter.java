/*
 * Shows inventory items with an image, a name and a price, and tints both the name text and a
 * colour strip with the item's name_color. items and context are assigned directly by the caller.
 * context must be set before rows are inflated.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.me.R;

import java.util.List;

public class GenStockAdapter extends RecyclerView.Adapter<GenStockAdapter.ViewHolder> {

    public List<UserMatchInfoBean.SteamInventoryDataBean.StockBean> items;
    public Context context;

    @Override
    public void onBindViewHolder(@NonNull GenStockAdapter.ViewHolder viewHolder, int position) {
        if (items == null) {
            return;
        }
        // The price is shown as "￥" followed by the string form of getPrice, so 12.5 becomes
        // "￥12.5".
        UserMatchInfoBean.SteamInventoryDataBean.StockBean bean = items.get(position);
        //icon
        MyGlideUtils.loadNormalImage(context, bean.getImage_url(), viewHolder.icon);
        //name
        viewHolder.name.setText(bean.getName());

        //money
        viewHolder.price.setText("￥" + bean.getPrice());

        // name_color must be bare hex digits without "#", six or eight of them; "1a2b3c" becomes
        // "#1a2b3c", and any other form makes parseColor throw IllegalArgumentException.
        int color = Color.parseColor("#" + bean.getName_color());
        viewHolder.colorView.setBackgroundColor(color);
        viewHolder.name.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, and unlike GenFriendAdapter there is no cap on the count.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public GenStockAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.me_item_gen_stock, parent, false);
        return new ViewHolder(itemView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView price;
        public View colorView;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv);
            name = view.findViewById(R.id.tv_name);
            price = view.findViewById(R.id.tv_money);
            colorView = view.findViewById(R.id.v_color);
        }
    }
}
