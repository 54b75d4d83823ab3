/*
 * RecyclerView adapter that shows a fixed set of eight share entries, each an icon with a text
 * label, and forwards a tap on an entry to one of eight optional View.OnClickListener fields.
 * onCreateViewHolder inflates library_item_share_video, the ViewHolder looks up iv and tv once,
 * and onBindViewHolder picks the icon, label and listener from the adapter position alone.
 * Listeners are read when a click happens, not when a row is bound, so they can be assigned
 * through the setters or the public fields before or after the list is shown.
 */
package com.ixvolio.commonlibrary.utils.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.R;

//分享列表的适配器类
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    /**
     * Read in onCreateViewHolder to obtain the LayoutInflater for each row.
     */
    public Context mContext;

    /**
     * Holds the row's icon and label views so binding does not repeat findViewById for every row
     * shown.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    public ShareAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ShareAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row layout's parameters while leaving
        // the attaching to RecyclerView.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.library_item_share_video, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Fixed at 8 to match cases 0 to 7 in onBindViewHolder; a larger count would bind rows
        // with no icon, label or click action.
        return 8;
    }

    /*
    item点击回调事件
     */

    public View.OnClickListener onClickListenerWx;

    /**
     * Each listener receives the clicked row view; a listener left null makes that row's tap do
     * nothing.
     */
    public View.OnClickListener onClickListenerQQ;

    public View.OnClickListener onClickListenerWxs;

    public View.OnClickListener onClickListenerWb;

    public View.OnClickListener onClickListenerDownLoad;

    public View.OnClickListener onClickListenerOther;

    public View.OnClickListener onClickListenerDouyin;

    public View.OnClickListener onClickListenerKuaiShou;

    /**
     * The setters only store the listener; rows already bound pick it up on their next click
     * because the click lambda reads the field then.
     */
    public void setOnClickListenerDouyin(View.OnClickListener onClickListenerDouyin) {
        this.onClickListenerDouyin = onClickListenerDouyin;
    }

    public void setOnClickListenerDownLoad(View.OnClickListener onClickListenerDownLoad) {
        this.onClickListenerDownLoad = onClickListenerDownLoad;
    }

    public void setOnClickListenerKuaiShou(View.OnClickListener onClickListenerKuaiShou) {
        this.onClickListenerKuaiShou = onClickListenerKuaiShou;
    }

    public void setOnClickListenerOther(View.OnClickListener onClickListenerOther) {
        this.onClickListenerOther = onClickListenerOther;
    }

    public void setOnClickListenerQQ(View.OnClickListener onClickListenerQQ) {
        this.onClickListenerQQ = onClickListenerQQ;
    }

    public void setOnClickListenerWb(View.OnClickListener onClickListenerWb) {
        this.onClickListenerWb = onClickListenerWb;
    }

    public void setOnClickListenerWx(View.OnClickListener onClickListenerWx) {
        this.onClickListenerWx = onClickListenerWx;
    }

    public void setOnClickListenerWxs(View.OnClickListener onClickListenerWxs) {
        this.onClickListenerWxs = onClickListenerWxs;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each position maps to one fixed icon and label; position 6 is the download-video entry
        // and 7 the copy-link entry.
        switch (position) {
            case 0:
                holder.iv.setImageResource(R.drawable.library_icon_share_wx);
                holder.tv.setText("微信好友");
                break;
            case 1:
                holder.iv.setImageResource(R.drawable.library_icon_share_wxs);
                holder.tv.setText("朋友圈");
                break;
            case 2:
                holder.iv.setImageResource(R.drawable.library_icon_share_qq);
                holder.tv.setText("QQ");
                break;
            case 3:
                holder.iv.setImageResource(R.drawable.library_icon_share_wb);
                holder.tv.setText("微博");
                break;

            case 4:
                holder.iv.setImageResource(R.drawable.library_icon_douyin_logo);
                holder.tv.setText("抖音");
                break;
            case 5:
                holder.iv.setImageResource(R.drawable.library_icon_share_kuaishou);
                holder.tv.setText("快手");
                break;
            case 6:
                holder.iv.setImageResource(R.drawable.library_icon_share_download);
                holder.tv.setText("下载视频");
                break;

            case 7:
                holder.iv.setImageResource(R.drawable.library_icon_share_link);
                holder.tv.setText("复制链接");
                break;
        }

        //item点击事件
        holder.itemView.setOnClickListener(v -> {
            // The position captured at bind time selects the listener, and the mapping does not
            // follow the field order: 6 goes to onClickListenerDownLoad and 7, labelled copy link,
            // to onClickListenerOther.
            switch (position) {
                case 0:
                    // The null check lets a screen leave any share option without a handler.
                    if (onClickListenerWx != null)
                        onClickListenerWx.onClick(v);
                    break;
                case 1:
                    if (onClickListenerWxs != null)
                        onClickListenerWxs.onClick(v);
                    break;
                case 2:
                    if (onClickListenerQQ != null)
                        onClickListenerQQ.onClick(v);
                    break;
                case 3:
                    if (onClickListenerWb != null)
                        onClickListenerWb.onClick(v);
                    break;

                case 4:
                    if (onClickListenerDouyin != null)
                        onClickListenerDouyin.onClick(v);
                    break;
                case 5:
                    if (onClickListenerKuaiShou != null)
                        onClickListenerKuaiShou.onClick(v);
                    break;

                case 6:
                    if (onClickListenerDownLoad != null)
                        onClickListenerDownLoad.onClick(v);
                    break;

                case 7:
                    if (onClickListenerOther != null)
                        onClickListenerOther.onClick(v);
                    break;
            }
        });
    }
}
