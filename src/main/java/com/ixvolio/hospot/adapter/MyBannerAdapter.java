/*
 * Binds ContentBean items to the pages of a youth.banner carousel, each page showing a
 * corner-rounded image and a title. The constructor hands the data list to the BannerAdapter
 * superclass, which supplies each page's item to onBindView. onCreateHolder builds the page view
 * from the hospot_banner_image_title layout and wraps it in a BannerViewHolder.
 */
package com.ixvolio.hospot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.componentBean.hospotBean.ContentBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.hospot.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<ContentBean, MyBannerAdapter.BannerViewHolder> {

    public Context context;

    public MyBannerAdapter(List<ContentBean> mDatas,Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(BannerUtils.getView(parent, R.layout.hospot_banner_image_title));
    }

    @Override
    public void onBindView(BannerViewHolder holder, ContentBean data, int position, int size) {
        // The radius is 4dp converted to pixels by SizeUtils.dp2px, so it scales with screen
        // density; on a 3x-density screen that is 12 px.
        MyGlideUtils.loadCornerImage(context, data.getImage(), SizeUtils.dp2px(4), holder.image);
        holder.title.setText(data.getTitle());
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        /**
         * The image and title views are looked up once per holder, so each bind only sets content.
         */
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.bannerTitle);
        }
    }


}
