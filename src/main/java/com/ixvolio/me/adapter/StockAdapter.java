/*
 * Lists inventory items in a RecyclerView, one row per item. Each row shows an image, name, price,
 * colour strip and an exterior label. The caller sets the rows with setItems. onBindViewHolder
 * derives the colour from the item's name_color and maps the exterior code to a fixed label, and
 * the rows have no click handling.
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

import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.StockListBean;

import java.util.List;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.ViewHolder>
{
    public Context context;
    public List<StockListBean.InventoryListBean> items;
    public StockAdapter(Context context)
    {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_stock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int position)
    {
        // With no list set, the row is left unbound; getItemCount reports 0 in that case anyway.
        if (items == null)
            return;
        StockListBean.InventoryListBean inventoryListBean = items.get(position);

        // The image URL is passed on without a check, using the loader variant that takes no
        // placeholder.
        MyGlideUtils.loadNormalImageNullPlace(context, inventoryListBean.getImage_url(), ViewHolder.getImageView(holder));
        ViewHolder.getNameView(holder).setText(inventoryListBean.getName());
        // The price is shown in its string form after a fixed Unicode prefix character.
        ViewHolder.getPriceView(holder).setText("\uffe5"+inventoryListBean.getPrice());

        // name_color is expected without a leading '#', so one is added before parsing: "ff8000"
        // becomes "#ff8000". parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on other text. The same colour fills the strip view and tints
        // the name.
        int parseColor = Color.parseColor("#" + inventoryListBean.getName_color());
        ViewHolder.getColorView(holder).setBackgroundColor(parseColor);
        ViewHolder.getNameView(holder).setTextColor(parseColor);

        // Exterior codes "0" to "5" each select a fixed label, and any other code gets the final
        // fallback label. equals is called on exterior itself, so a null exterior throws
        // NullPointerException.
        String exterior = inventoryListBean.getExterior();
        if (exterior.equals("0")) ViewHolder.getDescView(holder).setText("\u65e0\u6d82\u88c5");
        else if (exterior.equals("1")) ViewHolder.getDescView(holder).setText("\u5d2d\u65b0\u51fa\u5382");
        else if (exterior.equals("2")) ViewHolder.getDescView(holder).setText("\u7565\u6709\u78e8\u635f");
        else if (exterior.equals("3")) ViewHolder.getDescView(holder).setText("\u4e45\u7ecf\u6c99\u573a");
        else if (exterior.equals("4")) ViewHolder.getDescView(holder).setText("\u7834\u635f\u4e0d\u582a");
        else if (exterior.equals("5")) ViewHolder.getDescView(holder).setText("\u6218\u75d5\u7d2f\u7d2f");
        else ViewHolder.getDescView(holder).setText("\u672a\u77e5");
    }

    @Override
    public int getItemCount()
    {
        if (items == null)
            return 0;
        return items.size();
    }

    /**
     * This only replaces the reference. The caller must notify the adapter so the rows are
     * redrawn.
     */
    public void setItems(List<StockListBean.InventoryListBean> items)
    {
        this.items = items;
    }

    /**
     * Looks up the row views of me_item_stock once per inflated row. colorView is a plain View
     * because only its background colour is set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public TextView nameView;
        public TextView descView;
        public View colorView;
        public TextView priceView;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv);
            nameView = itemView.findViewById(R.id.tv_name);
            descView = itemView.findViewById(R.id.tv_desc);
            colorView = itemView.findViewById(R.id.v_color);
            priceView = itemView.findViewById(R.id.tv_price);
        }

        public static ImageView getImageView(ViewHolder holder)
        {
            return holder.imageView;
        }

        public static TextView getNameView(ViewHolder holder)
        {
            return holder.nameView;
        }

        public static TextView getPriceView(ViewHolder holder)
        {
            return holder.priceView;
        }

        public static View getColorView(ViewHolder holder)
        {
            return holder.colorView;
        }

        public static TextView getDescView(ViewHolder holder)
        {
            return holder.descView;
        }
    }
}
