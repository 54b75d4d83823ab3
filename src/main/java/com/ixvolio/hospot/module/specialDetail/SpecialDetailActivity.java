/*
 * Shows a topic detail screen. The alias and header image come from the intent, and Glide loads
 * the image. Whether the load succeeds or fails, the enter transition resumes and the presenter is
 * asked for the detail 200 ms later. The presenter's result returns through showDetail, which
 * fills the header texts and related list and keeps the bean in detailBean. The share icon and
 * triggerShare read share_data from that stored bean, so a tap before the detail arrives does
 * nothing. An app bar offset listener shows the toolbar title only while the bar is fully
 * collapsed.
 */
package com.ixvolio.hospot.module.specialDetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.adapter.SpecialDetailAdapter;
import com.ixvolio.hospot.bean.SpecialDetailBean;
import com.google.android.material.appbar.AppBarLayout;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

@Route(path = "/hospot/special/activity")
public class SpecialDetailActivity extends BaseMvpActivity<SpecialDetailPresenter> implements BaseView, View.OnClickListener {

    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public AppBarLayout appBar;
    public TextView titleText;
    public TextView descText;
    public TextView numText;
    public ImageView bgImage;
    public TextView toolbarTitle;
    public ImageView shareIcon;
    public CardView cardView;

    public SpecialDetailAdapter adapter;
    /**
     * Last app bar state seen by the offset listener: 1 fully expanded, 2 fully collapsed, 3 in
     * between. It starts at 0, so the first callback always applies a visibility. Later callbacks
     * touch the title only when the state actually changes.
     */
    public int offsetState;

    /**
     * Read from the intent extras in initView and passed unchanged to requestDetail after the
     * header image settles.
     */
    public String alias;
    public String image;

    //分享相关
    public WbShareHandler shareHandler;
    /**
     * Set by showDetail, possibly to null; onClick checks it and its share_data before opening the
     * share dialog.
     */
    public SpecialDetailBean detailBean;
    @Override
    public int getContentView() {
        return R.layout.hospot_activity_special_detail;
    }

    @Override
    public void initView() {
        mPresenter = new SpecialDetailPresenter(this);
        recyclerView = findViewById(R.id.recyclerview);
        toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.app_bar);
        titleText = findViewById(R.id.tv_title);
        descText = findViewById(R.id.tv_desc);
        numText = findViewById(R.id.tv_num);
        bgImage = findViewById(R.id.iv_bg);
        toolbarTitle = findViewById(R.id.tv_title_toolbar);
        shareIcon = findViewById(R.id.iv_share);
        cardView = findViewById(R.id.cardView);

        // Both extras must be read here, before the Glide request starts, because the load
        // callbacks lead to triggerLoadDetail, which sends alias.
        alias = getIntent().getStringExtra("alias");
        image = getIntent().getStringExtra("image");
        appBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {

            if (verticalOffset == 0) {
                if (offsetState != 1) {
                    offsetState = 1;
                    toolbarTitle.setVisibility(View.GONE);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (offsetState != 2) {
                    offsetState = 2;
                    toolbarTitle.setVisibility(View.VISIBLE);
                }
            } else {
                if (offsetState != 3) {
                    offsetState = 3;
                    toolbarTitle.setVisibility(View.GONE);
                }
            }
        });
        RequestBuilder<Drawable> drawable = Glide
                .with(this)
                .load(image);
        // Both callbacks return true, which tells Glide the event is handled, so it does not set
        // the drawable on the target itself; that is why onResourceReady sets bgImage explicitly.
        drawable.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed image still resumes the transition and requests the detail, so the
                // screen never waits on the header image.
                supportStartPostponedEnterTransition();
                triggerLoadDetail();
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                bgImage.setImageDrawable(resource);
                supportStartPostponedEnterTransition();
                triggerLoadDetail();
                return true;
            }
        });
        // Starts the request; the listener above decides what happens when it finishes.
        drawable.into(bgImage);

        initToolbarListeners();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpecialDetailAdapter(this);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Runs on the thread that calls it, which here is Glide's callback. It posts the detail
     * request 200 ms later, and each image outcome triggers it once.
     */
    public final void triggerLoadDetail() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.requestDetail(alias);
            }
        }, 200);
    }

    public final void initToolbarListeners() {
        toolbar.setNavigationOnClickListener(view -> finish());
        // The share icon is debounced to one click per 500 ms and routed to this activity's
        // onClick.
        ClickUtils.applyGlobalDebouncing(new View[]{shareIcon}, 500, this);
    }

    /**
     * Blocking image loading happens on a new worker thread, because submit().get() waits for
     * Glide to deliver the bitmap. Any exception there, including a missing share image or URL, is
     * caught and only printed.
     */
    public final void triggerShare() {

        if (shareHandler == null) {
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
        }

        new Thread() {

            @Override
            public void run() {
                try {
                    RequestBuilder<Bitmap> bitmapBuilder = Glide.with(SpecialDetailActivity.this).asBitmap();
                    bitmapBuilder.load(detailBean.getShare_data().getShare_image());
                    // Asks Glide for the share image at 100 by 100 and blocks until it is decoded.
                    Bitmap bitmap = bitmapBuilder.submit(100, 100).get();

                    // Thumbnail is taken from the full width and height of the loaded bitmap.
                    Bitmap thumbBitmap = Bitmap
                            .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

                    WebpageObject mediaObject = new WebpageObject();
                    // A fresh identifier is generated for every share message.
                    mediaObject.identify = Utility.generateGUID();
                    mediaObject.title = detailBean.getShare_data().getShare_title();
                    mediaObject.description = detailBean.getShare_data().getShare_text();
                    mediaObject.setThumbImage(thumbBitmap);
                    mediaObject.actionUrl = MyStringUtils.spendHttp(detailBean.getShare_data().getShare_url());
                    mediaObject.defaultText = detailBean.getShare_data().getShare_text();
                    weiboMultiMessage.mediaObject = mediaObject;

                    // The message is sent from the worker thread once all fields are filled.
                    shareHandler.shareMessage(weiboMultiMessage, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * A null bean hides the card and leaves the other views as they were. Otherwise both title
     * views, the intro, the article count and the related list are filled, and the adapter is
     * fully refreshed.
     */
    public void showDetail(SpecialDetailBean detailBean){
        this.detailBean = detailBean;
        if (detailBean!=null){
            cardView.setVisibility(View.VISIBLE);
            titleText.setText(detailBean.getTitle());
            toolbarTitle.setText(detailBean.getTitle());
            descText.setText(detailBean.getIntro_text());
            // The count text is built by concatenating the total into a fixed Chinese sentence.
            numText.setText("共"+detailBean.getTotal()+"篇文章");
            adapter.setBeans(detailBean.getRelate_list());
            adapter.notifyDataSetChanged();
        }else {
            cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the share icon is registered with this listener. A tap is ignored until showDetail
        // has stored a bean that carries share_data.
        if (view.getId() == R.id.iv_share) {
            if (detailBean == null || detailBean.getShare_data() == null){
                return;
            }
            // The dialog receives the share URL, title, text and image. Its click listener is what
            // starts triggerShare.
            ShareDialog.show(this, "0",
                    detailBean.getShare_data().getShare_url(),
                            detailBean.getShare_data().getShare_title(),
                    detailBean.getShare_data().getShare_text(),
                    detailBean.getShare_data().getShare_image(),
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            triggerShare();
                        }
                    });
        }
    }


}
