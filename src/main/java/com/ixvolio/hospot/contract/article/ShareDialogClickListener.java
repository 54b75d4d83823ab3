package com.ixvolio.hospot.contract.article;

import android.view.View;

import com.ixvolio.hospot.module.articleDetail.ArticleDetailActivity;

/**
 * The share dialog's extra (Weibo) button on the article detail: shares the article to Weibo.
 */
public class ShareDialogClickListener implements View.OnClickListener {

    private final ArticleDetailActivity activity;

    public ShareDialogClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareToWeibo();
    }
}
