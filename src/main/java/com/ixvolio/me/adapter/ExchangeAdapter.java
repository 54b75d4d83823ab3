/*
 * Shows exchangeable goods as cards. Each card's rarity color string is parsed into an RGB color
 * that tints a gradient title area and a top line. The card also shows the item's image, name and
 * price, plus an exterior label when one exists. Tapping a card opens ExchangeDialog on the top
 * activity with that item and the stored click listener. setGoods and setOnClick only store their
 * values.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.componentBean.meBean.ExChangeMallBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.dialog.ExchangeDialog;
import com.ixvolio.me.R;

import java.util.List;

public class ExchangeAdapter extends RecyclerView.Adapter<ExchangeAdapter.ViewHolder> {
    public Context context;
    public List<ExChangeMallBean.GoodsListBean> goods;
    public ItemClickListener clickListener;

    public ExchangeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (goods == null) {
            return;
        }

        ExChangeMallBean.GoodsListBean goodsBean = goods.get(position);

        // Expects text of the form "(r, g, b)": "rgb(75, 105, 255)" gives "75", " 105" and " 255",
        // which trim to Color.rgb(75, 105, 255). A missing parenthesis or comma throws
        // StringIndexOutOfBoundsException, non-numeric parts throw NumberFormatException, and a
        // null string throws NullPointerException.
        String colorString = goodsBean.getRarity_color();
        String one = colorString.substring(colorString.indexOf("(") + 1, colorString.indexOf(","));
        String two = colorString.substring(colorString.indexOf(",") + 1, colorString.lastIndexOf(","));
        String three = colorString.substring(colorString.lastIndexOf(",") + 1, colorString.indexOf(")"));
        int finalColor = Color.rgb(Integer.valueOf(one.trim()), Integer.valueOf(two.trim()), Integer.valueOf(three.trim()));
        int[] colors = new int[2];
        colors[0] = finalColor;
        // The gradient runs from the rarity color to black.
        colors[1] = Color.rgb(0, 0, 0);
        //创建GradientDrawable对象
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);      //设置矩形
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); 		  //线性渐变
        // With BOTTOM_TOP, colors[0] starts at the bottom, so the rarity color sits at the bottom
        // and fades to black at the top.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);   //设置方向
        gradientDrawable.setColors(colors);     //设置颜色
        // The radii are x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the top two corners are rounded, by 8 pixels.
        gradientDrawable.setCornerRadii(new float[]{8, 8, 8, 8, 0, 0, 0, 0});
        holder.getTitleLayout().setBackground(gradientDrawable);

        GradientDrawable gradientLine = new GradientDrawable();
        gradientLine.setShape(GradientDrawable.RECTANGLE);
        gradientLine.setColor(finalColor);
        // Only the top-left corner is rounded; the line is a solid fill of the rarity color.
        gradientLine.setCornerRadii(new float[]{8, 8, 0, 0, 0, 0, 0, 0});
        holder.getLineView().setBackground(gradientLine);

        MyGlideUtils.loadNormalImage(context, goodsBean.getVirtual_image(), holder.getGoodsImage());
        holder.getNameView().setText(goodsBean.getVirtual_name());
        // Appending "" turns the price into a String, so setText always receives text whatever
        // type the getter returns.
        holder.getPriceView().setText(goodsBean.getSell_price() + "");
        // The label is hidden when the exterior name is null or empty.
        if (goodsBean.getExterior_name() != null && !goodsBean.getExterior_name().isEmpty()) {
            holder.getAbrView().setVisibility(View.VISIBLE);
            holder.getAbrView().setText(goodsBean.getExterior_name());
        } else {
            holder.getAbrView().setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // The dialog is shown on ActivityUtils' top activity, not on the stored context, and
            // is handed the listener from setOnClick.
            ExchangeDialog.show(ActivityUtils.getTopActivity(), this.goods.get(position), clickListener);
        });
    }

    @Override
    public int getItemCount() {
        if (goods == null) {
            return 0;
        } else {
            return goods.size();
        }
    }

    public void setOnClick(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_exchange, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * Looks up each card's subviews once when the card is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout titleLayout;
        public View lineView;
        public ImageView goodsImage;
        public TextView nameView;
        public TextView priceView;
        public TextView abrView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.rl_title);
            lineView = itemView.findViewById(R.id.v_line);
            goodsImage = itemView.findViewById(R.id.iv_goods);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_price);
            abrView = itemView.findViewById(R.id.tv_abr);
        }

        public RelativeLayout getTitleLayout() {
            return titleLayout;
        }

        public View getLineView() {
            return lineView;
        }

        public ImageView getGoodsImage() {
            return goodsImage;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getAbrView() {
            return abrView;
        }
    }

    public void setGoods(List<ExChangeMallBean.GoodsListBean> goods) {
        this.goods = goods;
    }
}
