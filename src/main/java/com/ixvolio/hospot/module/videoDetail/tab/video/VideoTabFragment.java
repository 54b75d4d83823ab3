/*
 * Shows the detail of one video item: author avatar and name, title, play count, time, like state
 * and count, vip and identity badges, and a two-column grid of related items. initView binds the
 * views and asks VideoTabPresenter for the detail by the alias argument. showDetail then fills the
 * views and keeps the bean in detail, which the click handler and updateLikeState read afterwards.
 * A like tap first checks login through presenterService and then asks the presenter to send the
 * like; a successful like comes back to updateLikeState.
 */
package com.ixvolio.hospot.module.videoDetail.tab.video;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.componentBean.hospotBean.HospotContentDetailBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.RelateListBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.adapter.VideoTabAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class VideoTabFragment extends BaseMvpFragment<VideoTabPresenter> implements BaseView, View.OnClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ImageView avatarView;
    public TextView nameView;
    public TextView titleView;
    public TextView hitsView;
    public ImageView praiseIcon;
    public TextView praiseNumView;
    public TextView timeView;
    public TextView relateView;
    public VideoTabAdapter adapter;
    /**
     * Set only by showDetail, so it is null until the detail request succeeds, yet onClick and
     * updateLikeState read it.
     */
    public HospotContentDetailBean detail;
    public AlertDialog.Builder noLoginDialog;
    public RelativeLayout userLayout;
    public ImageView identityIcon;
    public ImageView vipIcon;//vip标识

    @Autowired(name = "/presenter/service" )
    public PresenterService presenterService;

    @Override
    public int getLayoutId() {
        return R.layout.hospot_fragment_video_tab;
    }

    public final void initListener() {
        // Global debouncing drops a click on either view that comes within 500 ms of the previous
        // one. Both views route to onClick below.
        ClickUtils.applyGlobalDebouncing(new View[] {praiseIcon, userLayout}, 500, this);
    }

    @Override
    public void initView(View view) {
        // Must run before any click, since the click handler and the login dialog call
        // presenterService.
        Router.inject(this);
        mPersenter = new VideoTabPresenter(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refresh);
        avatarView = view.findViewById(R.id.iv_header);
        nameView = view.findViewById(R.id.tv_name);
        titleView = view.findViewById(R.id.tv_title);
        hitsView = view.findViewById(R.id.tv_hits);
        praiseIcon = view.findViewById(R.id.iv_praise);
        praiseNumView = view.findViewById(R.id.tv_praise_num);
        timeView = view.findViewById(R.id.tv_time_detail);
        relateView = view.findViewById(R.id.tv_relate);
        userLayout = view.findViewById(R.id.rl_user);
        identityIcon = view.findViewById(R.id.iv_identity);
        vipIcon = view.findViewById(R.id.iv_vip);


        // Pull-to-refresh and load-more are both off, so the grid fills once from the related list
        // in the detail.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new VideoTabAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // The arguments must carry "alias"; it is the only key used to request the detail.
        String alias = getArguments().getString("alias");
        mPersenter.loadDetail(alias);

        initListener();
    }

    public void showDetail(HospotContentDetailBean detail) {
        this.detail = detail;
        // Without user data, the avatar and name keep whatever they showed before.
        if (detail.getUser_data() != null) {
            MyGlideUtils.loadCircleImage(getContext(), detail.getUser_data().getAvatar_url(), avatarView);
            nameView.setText(detail.getUser_data().getUsername());
        }
        titleView.setText(detail.getTitle());
        hitsView.setText(detail.getHits() + "次播放");
        timeView.setText(detail.getTime());

        // 0 means not liked and shows the gray icon; any other value shows the blue one.
        if (detail.getIs_likes() == 0) {
            praiseIcon.setImageResource(R.drawable.library_icon_praise_gray);
        }else {
            praiseIcon.setImageResource(R.drawable.library_icon_praise_blue);
        }
        praiseNumView.setText(detail.getLikes());

        List<RelateListBean> relate_list = detail.getRelate_list();
        // The related-items title hides for a null or empty list, but the adapter still receives
        // the list as it is.
        if (relate_list == null || relate_list.isEmpty()) {
            relateView.setVisibility(View.GONE);
        }else {
            relateView.setVisibility(View.VISIBLE);
        }
        adapter.setRelateList(relate_list);
        adapter.notifyDataSetChanged();
        if(detail.getUser_data() != null){
            // String.valueOf turns the level into text for comparison with "0" to "6". Levels 1 to
            // 3 share one icon, 4, 5 and 6 each have their own, and a value outside 0 to 6 leaves
            // the badge as it was.
            String vip_label_status = String.valueOf(detail.getUser_data().getVip_level());
            if (vip_label_status.equals("0")) {
                vipIcon.setVisibility(View.GONE);
            } else if (vip_label_status.equals("1")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_me_icon_vip_out);
            } else if (vip_label_status.equals("2")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_me_icon_vip_out);
            } else if (vip_label_status.equals("3")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_me_icon_vip_out);
            } else if (vip_label_status.equals("4")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_me_icon_vip_exper);
            } else if (vip_label_status.equals("5")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_me_icon_vip);
            } else if (vip_label_status.equals("6")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_me_icon_vip_year);
            }

            String advanced_identity_status = detail.getUser_data().getAdvanced_identity_status();
            // "0" and "1" hide the badge, "2" shows the anchor icon, and any other value shows the
            // star icon.
            if (advanced_identity_status.equals("0")) {
                identityIcon.setVisibility(View.GONE);
            } else if (advanced_identity_status.equals("1")) {
                identityIcon.setVisibility(View.GONE);
            } else if (advanced_identity_status.equals("2")) {
                identityIcon.setVisibility(View.VISIBLE);
                identityIcon.setImageResource(R.drawable.library_icon_anchor_blue);
            } else {
                identityIcon.setVisibility(View.VISIBLE);
                identityIcon.setImageResource(R.drawable.library_icon_star_red);
            }
        }else {
            identityIcon.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
        }
    }

    public final void showNoLoginDialog() { //显示没登陆，提示弹窗
        // Unlike the comment tab's dialog, this one is cancelable, so the user can close it
        // without choosing a button.
        noLoginDialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.library_dialog_title_no_login))
                .setCancelable(true)
                .setMessage(getString(R.string.library_dialog_desc_no_login))
                .setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenterService.startToLoginUI();
                    }
                })
                .setNegativeButton(getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_praise) {
            //点赞
            presenterService.getLoginStatus(bean -> {
                int resultCode = bean.getResultCode();
                // Codes -1 and 30001 ask the user to log in, 30002 shows the server message, and
                // any other code sends the like for the content id in detail.
                switch (resultCode) {
                    case -1:
                    case 30001:
                        // The builder is made once and reused for every later prompt.
                        if (noLoginDialog == null){
                            showNoLoginDialog();
                        }
                        noLoginDialog.create().show();
                        break;
                    case 30002:
                        MyToastUtils.showError(bean.getMsg());
                        break;
                    default:
                        //点赞
                        mPersenter.praise(detail.getContent_id());
                        break;
                }
            });
        } else if (id == R.id.rl_user) {
            //个人详情页
            if (detail.getUser_data() != null) {
                // Nothing happens when the detail has no user data.
                presenterService.startToUserInfoUI(detail.getUser_data().getDomain());
            }
        }
    }

    //点赞成功后，更新UI
    public void updateLikeState() {
        // The shown count is the loaded likes plus one, so "12" becomes "13". detail itself is not
        // changed, so the base stays the loaded value.
        praiseIcon.setImageResource(R.drawable.library_icon_praise_blue);
        praiseNumView.setText(String.valueOf(Integer.valueOf(detail.getLikes()) + 1));
    }

}
