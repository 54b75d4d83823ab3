/*
 * Shows a match's teammate highlights above a tabbed set of team comparison pages, and lets the
 * user share a screenshot of the scrolling content. initView binds the views, reads "domain" and
 * "matchCode" from the arguments and asks DataContrastPresenter to load the match. The presenter
 * calls back into showMatchDetail, onError and hideLoading on the main thread. showMatchDetail
 * fills the three highlight rows, gives the tag list to the title strip and builds one
 * ContrastFragment per tag for the pager, so titles and pages share indexes. Share events arriving
 * over RxBus under tag "1009" act only while the fragment is marked visible.
 */
package com.ixvolio.me.module.recordDetail.tab.dataContrast;

import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.annotation.Subscribe;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.adapter.MySimpleViewpagerAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.RxBean.RxShareBean;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.MyViewPager;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.ContrastTitleAdapter;
import com.ixvolio.me.bean.UserMatchDetailBean;
import com.ixvolio.me.module.recordDetail.tab.dataContrast.fragments.ContrastFragment;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

public class DataContrastFragment extends BaseMvpFragment<DataContrastPresenter> implements BaseView {
    public TextView tvFriendlyName;
    public TextView tvFriendlyAssist;
    public TextView tvFriendlyDamage;
    public TextView tvFaceName;
    public TextView tvFaceKill;
    public TextView tvFaceFlash;
    public TextView tvHateName;
    public TextView tvHateDamage;
    public TextView tvHateKill;
    public RecyclerView rvTitle;
    public MyViewPager viewpager;
    /**
     * Title strip adapter; its positions match the viewpager's pages one to one because both are
     * built from the same tag list in showMatchDetail.
     */
    public ContrastTitleAdapter titleAdapter;
    public LinearLayout llData;
    public MyErrorUI errorUi;
    /**
     * Both start empty and are overwritten from the fragment arguments in initView; the retry
     * button reuses them unchanged, so a retry requests the same match.
     */
    public String matchCode = "";
    public String domain = "";
    /**
     * Holds the last value passed to setUserVisibleHint; it stays false until the host calls that
     * with true, so share events are ignored before then.
     */
    public boolean isVisibleToUser;
    public NestedScrollView scrollView;
    /**
     * Created on the first screenshot share and reused for later shares.
     */
    public WbShareHandler mWbShareHandler;


    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_data_contrast;
    }

    @Override
    public void initView(View content) {
        mPersenter = new DataContrastPresenter(this);
        // Paired with RxBus.get().unregister(this) in onDestroy; keep the two together.
        RxBus.get().register(this);
        tvFriendlyName = (TextView) content.findViewById(R.id.tv_friendly_name);
        tvFriendlyAssist = (TextView) content.findViewById(R.id.tv_friendly_assist);
        tvFriendlyDamage = (TextView) content.findViewById(R.id.tv_friendly_damage);
        tvFaceName = (TextView) content.findViewById(R.id.tv_face_name);
        tvFaceKill = (TextView) content.findViewById(R.id.tv_face_kill);
        tvFaceFlash = (TextView) content.findViewById(R.id.tv_face_flash);
        tvHateName = (TextView) content.findViewById(R.id.tv_hate_name);
        tvHateDamage = (TextView) content.findViewById(R.id.tv_hate_damage);
        tvHateKill = (TextView) content.findViewById(R.id.tv_hate_kill);
        rvTitle = (RecyclerView) content.findViewById(R.id.rv_title);
        viewpager = (MyViewPager) content.findViewById(R.id.viewpager);
        llData = content.findViewById(R.id.ll_data);
        errorUi = content.findViewById(R.id.error_ui);
        scrollView = content.findViewById(R.id.scrollView);
        // Order matters: initListener attaches a click handler to titleAdapter, which is null
        // until initTitleList creates it.
        initTitleList();
        initListener();
        // The fragment must be created with arguments; a missing key makes getString return null,
        // which replaces the empty default and is sent to the request as is.
        domain = getArguments().getString("domain");
        matchCode = getArguments().getString("matchCode");

        // The data area is swapped for the loading view before the request starts; the presenter's
        // completion callback later calls hideLoading.
        showLoading();
        mPersenter.loadMatchDetail(matchCode, domain);
    }

    public final void initListener() {
        // Tapping a title only moves the pager; the page-change listener below then updates the
        // highlighted title, so selection always flows through the pager whether the user taps or
        // swipes.
        titleAdapter.setOnClick(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                viewpager.setCurrentItem(position);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Scrolls the strip so the selected page's title is on screen before marking it
                // selected.
                rvTitle.scrollToPosition(position);

                titleAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Retry repeats the first load with the same matchCode and domain, showing the loading
        // view first.
        errorUi.setOnRefreshClick(view -> {
            showLoading();
            mPersenter.loadMatchDetail(matchCode, domain);
        });
    }

    public final void initTitleList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvTitle.setLayoutManager(linearLayoutManager);
        titleAdapter = new ContrastTitleAdapter(getContext());
        rvTitle.setAdapter(titleAdapter);
    }

    /**
     * The presenter passes the throwable on a failed request and null when the server answers
     * unsuccessfully; the argument is unused here, so both cases show the same error view.
     */
    @Override
    public void onError(Throwable error) {
        llData.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    /**
     * Hides the data area while errorUi shows its loading state; hideLoading touches only errorUi,
     * leaving visibility as showMatchDetail or onError set it.
     */
    @Override
    public void showLoading() {
        llData.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        errorUi.hideLoading();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * A null result shows the empty state; otherwise the data area replaces errorUi and is filled
     * from the result.
     */
    public void showMatchDetail(UserMatchDetailBean result) {
        if (result == null) {
            llData.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        } else {
            llData.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);
            // Each of the three highlight rows takes a username and two figures from one
            // sub-object of the teammate data.
            UserMatchDetailBean.TeammateDataBean teammate_data = result.getTeammate_data();
            tvFriendlyName.setText(teammate_data.getBast_assist().getUsername());
            tvFriendlyAssist.setText(teammate_data.getBast_assist().getAssist());
            // intValue truncates toward zero, so 123.9 displays as 123; appending "" turns the int
            // into text, because setText with a bare int would treat it as a string resource id.
            tvFriendlyDamage.setText(Double.valueOf(teammate_data.getBast_assist().getTotal_damage()).intValue() + "");

            tvFaceName.setText(teammate_data.getFlash_team().getUsername());
            tvFaceKill.setText(teammate_data.getFlash_team().getTeam_kill());
            tvFaceFlash.setText(teammate_data.getFlash_team().getFlash_team());

            tvHateName.setText(teammate_data.getOpponent_kill_array().getUsername());
            tvHateDamage.setText(Double.valueOf(teammate_data.getOpponent_kill_array().getTotal_damage()).intValue() + "");
            tvHateKill.setText(teammate_data.getOpponent_kill_array().getKill());

            List<UserMatchDetailBean.TagBean> tags = result.getTag();
            // The same tags list feeds the title strip and the pages below, keeping index i of one
            // matched to index i of the other.
            titleAdapter.setTags(tags);
            titleAdapter.notifyDataSetChanged();

            List<Fragment> fragments = new ArrayList<>();
            // Every page gets its own tag key plus the whole team_data object; ContrastFragment
            // picks out the section that matches its tag.
            for (UserMatchDetailBean.TagBean tagBean : tags) {
                ContrastFragment contrastFragment = new ContrastFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag", tagBean.getTag());
                bundle.putParcelable("teamData", result.getTeam_data());
                contrastFragment.setArguments(bundle);
                fragments.add(contrastFragment);
            }
            // A new adapter is set on each successful load, so a retry replaces the previous pages
            // instead of adding to them.
            viewpager.setAdapter(new MySimpleViewpagerAdapter(getChildFragmentManager(), fragments));
        }
    }


    /**
     * 处理当前fragment是否可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

    }

    /**
     * 二次分享
     *
     * @param bean
     */
    @Subscribe(tags = {@Tag("1009")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1009(RxShareBean bean) {
        // Runs on the main thread through RxBus; a tag other than "2" falls through the switch and
        // does nothing.
        if (isVisibleToUser) {
            switch (bean.getTag()) {
                case "2":// 二次分享 截屏分享
                    // Storage permission is requested first; only when it is granted does the
                    // share dialog open over scrollView, and its click callback takes the
                    // screenshot. Denial shows an error toast and nothing is shared.
                    PermissionUtils.permission(new String[]{PermissionConstants.STORAGE}).callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            ShareDialog.show(getActivity(), "1", "", "", "", "", scrollView, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareScreenshot();
                                }
                            });
                        }

                        @Override
                        public void onDenied() {
                            MyToastUtils.showError("请打开权限");

                        }
                    }).request();

                    break;
            }
        }

    }

    /**
     * 二次分享（不经事件总线调用）
     *
     * @param bean
     */
    public void onShareEvent(RxShareBean bean) {
        // Uses the same visibility check, tag switch and permission-then-dialog steps as
        // receiveRxbus1009.
        if (isVisibleToUser) {
            switch (bean.getTag()) {
                case "2":// 二次分享 截屏分享
                    PermissionUtils.permission(new String[]{PermissionConstants.STORAGE}).callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            ShareDialog.show(getActivity(), "1", "", "", "", "", scrollView, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareScreenshot();
                                }
                            });
                        }

                        @Override
                        public void onDenied() {
                            MyToastUtils.showError("请打开权限");

                        }
                    }).request();

                    break;
            }
        }

    }

    public final void shareScreenshot() {
        // registerApp runs only when the handler is first created, not on every share.
        if (mWbShareHandler == null) {
            mWbShareHandler = new WbShareHandler(getActivity());
            mWbShareHandler.registerApp();
        }
        // The bitmap is rendered from scrollView when the dialog is clicked, so it shows whatever
        // data is displayed at that moment, and it becomes the message's only image.
        Bitmap bitmap = ShareUtils.viewToBitmap(scrollView);
        // 分享传递的图片
        WeiboMultiMessage message = new WeiboMultiMessage(); // 初始化微博分享消息
        
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        message.imageObject = imageObject;
        // 调用分享
        mWbShareHandler.shareMessage(message, false);
    }
}
