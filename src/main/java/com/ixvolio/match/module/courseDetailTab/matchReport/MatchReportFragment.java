/*
 * Shows the match report article for a session, or an empty state when there is none. initView
 * asks MatchReportPresenter for the course detail of the "sessionId" argument. showReportState
 * then checks the detail's report field and, if it is present, has the presenter fetch that
 * article. The article data arrives in showHospotContent, which fills the header, counts, like
 * icon and HTML body. The two loads must run in that order, because the article id comes from the
 * first response.
 */
package com.ixvolio.match.module.courseDetailTab.matchReport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.hospotBean.HospotContentDetailBean;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.webview.MyWebview;
import com.ixvolio.match.R;

public class MatchReportFragment extends BaseMvpFragment<MatchReportPresenter> implements BaseView {


    public TextView       titleView;
    public TextView       timeView;
    public ImageView      avatarView;
    public TextView       nameView;
    public TextView       commentNumView;
    public TextView       praiseNumView;
    public ImageView      praiseIcon;
    public MyWebview      webView;
    public LinearLayout   emptyLayout;
    public NestedScrollView scrollView;

    /**
     * A report counts only if the list, the report and a non-empty string are all present.
     * Otherwise the empty layout replaces the scroll view and no second request is made.
     */
    public void showReportState(CourseDetailBean courseDetail) {
        if (courseDetail.getList() != null && courseDetail.getList()
                                                          .getReport() != null && !courseDetail.getList()
                                                                                               .getReport()
                                                                                               .isEmpty()) {
            emptyLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // The report string serves as the article id for the second request.
            mPersenter.loadNewsDetail(courseDetail.getList()
                                                  .getReport());
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_match_report;
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initView(View v) {
        mPersenter = new MatchReportPresenter(this);
        titleView = v.findViewById(R.id.tv_content_title);
        timeView = v.findViewById(R.id.tv_time);
        avatarView = v.findViewById(R.id.iv_header);
        nameView = v.findViewById(R.id.tv_name);
        commentNumView = v.findViewById(R.id.tv_comment_num);
        praiseNumView = v.findViewById(R.id.tv_praise_num);
        praiseIcon = v.findViewById(R.id.iv_praise);
        webView = v.findViewById(R.id.webView);
        emptyLayout = v.findViewById(R.id.ll_empty);
        scrollView = v.findViewById(R.id.scrollView);

        // The "sessionId" argument is used as the course detail id.
        String sessionId = getArguments().getString("sessionId");
        mPersenter.loadCourseDetail(sessionId);
    }

    public void showHospotContent(HospotContentDetailBean data) {
        titleView.setText(data.getTitle());
        timeView.setText(data.getTime());
        commentNumView.setText(data.getComments());
        praiseNumView.setText(data.getLikes());
        // An is_likes of 0 shows the gray icon; any other value shows the blue one.
        if (data.getIs_likes() == 0) {
            praiseIcon.setImageResource(R.drawable.library_icon_praise_gray);
        } else {
            praiseIcon.setImageResource(R.drawable.library_icon_praise_blue);
        }

        MyGlideUtils.loadCircleImage(getContext(), data.getUser_data()
                                                       .getAvatar_url(), avatarView);
        nameView.setText(data.getUser_data()
                             .getUsername());

        // The article body is HTML text rendered directly as UTF-8, not a URL to fetch.
        webView.loadDataWithBaseURL("", data.getContent(), "text/html", "UTF-8","");
    }
}
