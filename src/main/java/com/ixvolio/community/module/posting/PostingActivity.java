/*
 * Screen for writing a new post: the user picks a zone from a horizontal list, enters a title and
 * content, may add emoji and images, and submits. Zones arrive from PostingPresenter.loadZones
 * through showZones. submitPost checks the input, uploads any images through presenterService,
 * then calls PostingPresenter.publish with the uploaded paths. On success the presenter calls
 * publishAndFinish, which posts the group id on RxBus tag "1003" so the matching TabFragment
 * reloads, and closes the screen.
 */
package com.ixvolio.community.module.posting;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.adapter.SelectImagesAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.utils.MyPictureUtils;
import com.ixvolio.commonlibrary.utils.PictureFileUtils;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyExpandLayout;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.album.MyAlbumUtils;
import com.ixvolio.commonlibrary.view.dialog.MyLoadingDialog;
import com.ixvolio.commonlibrary.view.emoji.MyEmojiView;
import com.ixvolio.community.R;
import com.ixvolio.community.adapter.ZoneOfPostingAdapter;
import com.ixvolio.community.bean.CommunityBean;
import com.hwangjr.rxbus.RxBus;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class PostingActivity extends BaseMvpActivity<PostingPresenter> implements BaseView, View.OnClickListener {

    //对接 presenterservice
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public RecyclerView zoneRecyclerView;
    public ZoneOfPostingAdapter zoneAdapter;
    public RecyclerView imageRecyclerView;
    /**
     * Images chosen in the album picker; each pick replaces the whole list, and it is passed back
     * as the preselection next time.
     */
    public ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    public SelectImagesAdapter imagesAdapter;
    public LinearLayout selectTabLayout;
    public MyExpandLayout expandLayout;
    public ImageView arrowView;
    public EditText titleEdit;
    public EditText contentEdit;
    public ImageView emojiButton;
    public ImageView photoButton;
    public ImageView tabIcon;
    public TextView tabText;
    /**
     * Group id of the chosen zone; the empty string means none is chosen, which submitPost and
     * publish both refuse.
     */
    public String selectedGid = "";
    public TextView postButton;
    /**
     * Built on the first showLoading or hideLoading and reused after that.
     */
    public Dialog loadingDialog;
    public ImageView returnButton;
    public TextView titleView;
    public ImageView titleLogo;
    public MyEmojiView emojiView;


    @Override
    public void initView() {
        // The @Autowired presenterService that submitPost needs for uploads is expected to be
        // filled by this injection, so it runs first.
        Router.inject(this);
        mPresenter = new PostingPresenter(this);

        zoneRecyclerView = findViewById(R.id.rv_zone);
        imageRecyclerView = findViewById(R.id.rv_images);
        selectTabLayout = findViewById(R.id.ll_select_tab);
        expandLayout = findViewById(R.id.expandLayout);
        arrowView = findViewById(R.id.iv_arrow);
        LinearLayout llExpandContent = findViewById(R.id.ll_expand_content);
        LinearLayout llSoftView = findViewById(R.id.ll_soft_view);
        // 内容输入
        contentEdit = findViewById(R.id.et_content);
        /* 标题输入 */
        titleEdit = findViewById(R.id.et_posting_title);
        // 表情图标
        emojiButton = findViewById(R.id.iv_emoji);
        // 相册图标
        photoButton = findViewById(R.id.iv_photo);
        tabIcon = findViewById(R.id.iv_tab);
        tabText = findViewById(R.id.tv_tab);
        //发帖按钮
        postButton = findViewById(R.id.tv_posting);
        returnButton = findViewById(R.id.iv_return);
        titleView = findViewById(R.id.tv_title);
        emojiView = findViewById(R.id.myEmojiView);
        //标题图标
        titleLogo = findViewById(R.id.iv_title_logo);
        titleView.setText(getString(R.string.communitu_title_posting));
        titleView.setVisibility(View.VISIBLE);
        titleLogo.setVisibility(View.GONE);

        // Quick repeat taps on these four views are debounced before reaching onClick, so a double
        // tap on the post button does not submit twice.
        ClickUtils.applyGlobalDebouncing(new View[]{selectTabLayout, postButton, returnButton, photoButton}, this);

        //表情
        emojiView.init(
                PostingActivity.this,
                getSupportFragmentManager(),
                //edittext
                contentEdit,
                emojiButton);

        //发帖选择的区
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        zoneRecyclerView.setLayoutManager(layoutManager);
        zoneAdapter = new ZoneOfPostingAdapter(this);
        zoneRecyclerView.setAdapter(zoneAdapter);
        // Position -1 clears the choice: icon hidden, prompt text shown and selectedGid emptied;
        // any other position takes cover, name and gid from the clicked CommunityBean.
        zoneAdapter.setOnRVItemClickListener((pos, obj) -> {
            if (pos == -1) {
                tabIcon.setVisibility(View.GONE);
                tabText.setText(getString(R.string.community_select_zone));
                selectedGid = "";
            } else {
                CommunityBean communityBean = (CommunityBean) obj;
                tabIcon.setVisibility(View.VISIBLE);
                MyGlideUtils.loadNormalImage(
                        this,
                        communityBean.getGroup_cover(),
                        tabIcon);
                tabText.setText(communityBean.getName());
                selectedGid = communityBean.getGid();
            }
        });

        //显示选择的图片
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecyclerView.setLayoutManager(layoutManager1);
        imagesAdapter = new SelectImagesAdapter(this);
        imageRecyclerView.setAdapter(imagesAdapter);
        mPresenter.loadZones();


    }

    //发帖成功后通知刷新并关闭页面
    public void publishAndFinish() {
        // Tag "1003" with this gid reaches TabFragment.receiveRxbus1003, which reloads only the
        // tab whose gid matches.
        RxBus.get().post("1003", selectedGid);
        finish();
    }

    //出现加载ui
    @Override
    public void showLoading() {
        // The dialog is built lazily and kept, so show and dismiss act on one instance.
        if (loadingDialog == null) {
            loadingDialog = MyLoadingDialog.getDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Also built here so hideLoading works even if showLoading never ran.
        if (loadingDialog == null) {
            loadingDialog = MyLoadingDialog.getDialog(this);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public int getContentView() {
        return R.layout.community_activity_posting;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Toggles the zone panel, then turns the arrow to match the expanded state read after the
        // toggle.
        if (id == R.id.ll_select_tab) {
            if (expandLayout.isExpand()) {
                expandLayout.collapse();
            } else {
                expandLayout.expand();
            }
            RotateUtils.rotateArrow(arrowView, expandLayout.isExpand());
        }
        if (id == R.id.tv_posting) {
            submitPost();
        }
        if (id == R.id.iv_return) {
            ActivityUtils.finishActivity(this);
        }
        if (id == R.id.iv_photo) {
            pickImages();
        }

    }

    //点击发帖操作
    public final void submitPost() {
        // Checks run in order zone, title, content; the first failure shows its message and
        // returns before the loading dialog appears.
        if (selectedGid.isEmpty()) {
            MyToastUtils.showError(getString(R.string.community_select_zone));
            return;
        }
        if (titleEdit.getText().toString().trim().isEmpty()) {
            MyToastUtils.showError(getString(R.string.community_please_import_title));
            return;
        }
        // Blank content passes only when at least one image is chosen.
        if (contentEdit.getText().toString().trim().isEmpty() && albumFiles.isEmpty()) {
            MyToastUtils.showError(getString(R.string.community_please_import_content));
            return;
        }
        showLoading();
        //没有选择图片只提交数据
        if (albumFiles.isEmpty()) {
            // Without images the post is sent at once, with newlines turned into <br/> tags and an
            // empty string for the image paths.
            mPresenter.publish(selectedGid,
                    titleEdit.getText().toString(),
                    contentEdit.getText().toString().replace("\n", "<br/>"),
                    "");
        } else {
            //先上传图片，再提交数据
            List pictureFiles = new ArrayList<>();
            //封装图片到pictureFiles里
            for (int i = 0; i < albumFiles.size(); i++) {
                // Any GIF among the chosen images stops the whole submission before upload and
                // closes the loading dialog.
                if (MyPictureUtils.isGif(albumFiles.get(i).getPath())) {
                    MyToastUtils.showError("暂不支持上传动图");
                    hideLoading();
                    return;
                }
                pictureFiles.add(albumFiles.get(i).getPath());
            }
            // Upload is asynchronous; a result code other than 0 shows its message and ends
            // loading, otherwise PictureFileUtils joins the returned data into one path string
            // sent with the post. Title and content are read when the callback runs, so edits made
            // during the upload are what get published.
            presenterService.uploadPicture(pictureFiles, (ResultCallback<ResultBean>) resultBeanBaseResultModel -> {
                if (resultBeanBaseResultModel.getResultCode() != 0) {
                    MyToastUtils.showError(resultBeanBaseResultModel.getMsg());
                    hideLoading();
                    return;
                }
                String picturePath = PictureFileUtils.
                        getAllImagePath((List) resultBeanBaseResultModel.getData());
                //提交
                mPresenter.publish(
                        selectedGid,
                        titleEdit.getText().toString(),
                        contentEdit.getText().toString().replace("\n", "<br/>"),
                        picturePath);
            });
        }
    }

    //选择本地图片
    public final void pickImages() {
        // The current selection is passed in so the picker opens with it; a result replaces
        // albumFiles and redraws the image list, and cancel changes nothing.
        MyAlbumUtils.selectImages(this, albumFiles)
                .onResult((Action<ArrayList<AlbumFile>>) result -> {
                    albumFiles = result;
                    imagesAdapter.setAlbumFiles(result);
                    //只刷新列表
                    imagesAdapter.notifyDataSetChanged();
                }).onCancel(message -> {
        }).start();
    }

    //填充板块，由Presenter转发而来
    public void showZones(List<CommunityBean> communityBeans) {
        // Called by PostingPresenter.loadZones on success; replaces the adapter's zones and
        // redraws.
        zoneAdapter.setCommunities(communityBeans);
        zoneAdapter.notifyDataSetChanged();
    }
}
