/*
 * A reply composer shown as a dialog fragment and reachable through a route path. initData puts
 * the header image URL, title, photo flag and three ids into the arguments, and initView binds the
 * views, reads those arguments back and wires the listeners. Posting needs non-empty trimmed text
 * and shows a loading dialog. With images selected it rejects any GIF, uploads the paths through
 * presenterService.uploadPicture and calls addReply with the returned paths only on result code 0;
 * without images it calls addReply directly. A successful reply shows a toast and notifies
 * onPublishListener.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.listener.OnPublishListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.SelectImagesAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.BaseDialogFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.utils.MyPictureUtils;
import com.ixvolio.commonlibrary.utils.PictureFileUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyCombatTeamDialog;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.album.MyAlbumUtils;
import com.ixvolio.commonlibrary.view.emoji.MyEmojiView;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/library/view/dialog/community/reply")
public class MyCommunityReplyDialog extends BaseDialogFragment {
    public MyEmojiView emojiView;
    public EditText etReplyContent;
    public ImageView ivEmoji;
    public ImageView ivHeader;
    public TextView tvTitle;
    public TextView tvSetTeam;
    public LinearLayout llShowTeamLogo;
    public RecyclerView rvSelectPhone;
    public ImageView ivCombatTeamLogo;
    public ImageView ivSelectPhoto;
    public TextView tvPosting;
    /**
     * Built lazily from MyLoadingDialog by showLoading or hideLoading, and dismissed and released
     * in onDestroy.
     */
    public Dialog dialogLoading;

    /**
     * initData writes the header URL, title and photo flag under these same fields, and initView
     * reads them under the same fields, so changing a value here keeps both sides in step; the
     * three id keys are literals repeated in both methods.
     */
    public String mBundleKeyOfHeaderUrl = "headerUrl";
    public String mBundleKeyOfTitle = "title";
    public String mBundleKeyOfPhotoImage = "photoImage";
    public OnPublishListener onPublishListener;

    /**
     * Set by initData, then overwritten in initView from the arguments, where the current value is
     * the fallback if a key is missing or holds null.
     */
    public String mTid = "";
    public String mPid = "";
    public String mRid = "";
    /**
     * The current image selection. The album result replaces this reference, which is why mAdapter
     * is handed the list again after each change.
     */
    public ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    public SelectImagesAdapter mAdapter;
    /**
     * Paths collected for one upload. They are cleared at the start of each post with images and
     * when a GIF is found, so no attempt reuses paths from an earlier one.
     */
    public ArrayList<String> uploadImages = new ArrayList<>();
    @Override
    public int getLayoutId() {
        Router.inject(this);
        return R.layout.library_dialog_reply;
    }
    /**
     * Both post branches call this directly, so it must be filled before the post button is
     * tapped.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * Call this before showing. initView reads getArguments() without a null check. The header
     * URL, title, photo flag and the three ids go into the arguments.
     */
    public MyCommunityReplyDialog initData(String headerUrl, String title, String tid, String pid, String rid,boolean photoImage) {
        Bundle bundle = new Bundle();
        bundle.putString(mBundleKeyOfHeaderUrl, headerUrl);
        bundle.putString(mBundleKeyOfTitle, title);
        bundle.putBoolean(mBundleKeyOfPhotoImage, photoImage);
        bundle.putString("tid", tid);
        bundle.putString("pid", pid);
        bundle.putString("rid", rid);
        setArguments(bundle);
        this.mTid = tid;
        this.mPid = pid;
        this.mRid = rid;
        return this;
    }

    /**
     * Views are bound first because initShowCombatTeamView and the adapter setup below read them.
     * The adapter starts with the same albumFiles list that the picker later replaces.
     */
    @Override
    public void initView(View view) {
        emojiView =  view.findViewById(R.id.emojiView);
        etReplyContent =  view.findViewById(R.id.et_reply_content);
        ivEmoji = view.findViewById(R.id.iv_change_emoji);
        ivHeader =  view.findViewById(R.id.iv_header);
        tvTitle =  view.findViewById(R.id.tv_title);
        tvSetTeam =  view.findViewById(R.id.tv_set_team);
        llShowTeamLogo =  view.findViewById(R.id.ll_show_team);
        rvSelectPhone =  view.findViewById(R.id.rv_select_phone);
        ivCombatTeamLogo =  view.findViewById(R.id.iv_team_logo);
        ivSelectPhoto =  view.findViewById(R.id.iv_select_photo);
        tvPosting =  view.findViewById(R.id.tv_posting);
        emojiView.init(getContext(), getChildFragmentManager(), etReplyContent, ivEmoji);
        initShowCombatTeamView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectPhone.setLayoutManager(linearLayoutManager);
        mAdapter = new SelectImagesAdapter(getContext());
        mAdapter.setAlbumFiles(albumFiles);
        rvSelectPhone.setAdapter(mAdapter);

        // Bundle.getBoolean yields false when the flag is missing, so the photo picker stays
        // hidden unless initData passed true.
        if (getArguments().getBoolean(mBundleKeyOfPhotoImage)){
            ivSelectPhoto.setVisibility(View.VISIBLE);
        }else {
            ivSelectPhoto.setVisibility(View.GONE);
        }

        MyGlideUtils.loadCircleImage(getContext(), getArguments().getString(mBundleKeyOfHeaderUrl), ivHeader);
        tvTitle.setText(getArguments().getString(mBundleKeyOfTitle));
        mTid = getArguments().getString("tid", mTid);
        mPid = getArguments().getString("pid", mPid);
        mRid = getArguments().getString("rid", mRid);
        initListener();
    }

    /**
     * Chooses between the set-team prompt and the stored team logo by whether the stored favourite
     * team id is empty. Each branch makes one view visible and hides the other, so exactly one
     * shows.
     */
    private void initShowCombatTeamView() {
        if (SPUtils.getInstance().getString("favorateCombatTeamId").isEmpty()) {
            tvSetTeam.setVisibility(View.VISIBLE);
            llShowTeamLogo.setVisibility(View.GONE);
        } else {
            tvSetTeam.setVisibility(View.GONE);
            llShowTeamLogo.setVisibility(View.VISIBLE);
            String favorateCombatTeamLogo = SPUtils.getInstance().getString("favorateCombatTeamLogo");
            MyGlideUtils.loadNormalImage(getContext(), favorateCombatTeamLogo, ivCombatTeamLogo);
        }
    }

    private void initListener() {

        // The prompt and the logo row open the same team picker. Its click callback re-runs
        // initShowCombatTeamView, so this area re-reads the stored team values.
        tvSetTeam.setOnClickListener(v -> {
            MyCombatTeamDialog myCombatTeamDialog = new MyCombatTeamDialog();
            myCombatTeamDialog.setOnClick(() -> initShowCombatTeamView());
            myCombatTeamDialog.initDialog(getContext()).show();
        });

        llShowTeamLogo.setOnClickListener(v -> {
            MyCombatTeamDialog myCombatTeamDialog = new MyCombatTeamDialog();
            myCombatTeamDialog.setOnClick(() -> initShowCombatTeamView());
            myCombatTeamDialog.initDialog(getContext()).show();
        });

        // The picker starts from the current selection. Its result replaces albumFiles, then the
        // adapter gets the new list and redraws the row.
        ivSelectPhoto.setOnClickListener(v -> {
            ImageMultipleWrapper albumSelector = MyAlbumUtils.selectImages(getContext(), albumFiles);
            albumSelector.onResult(result -> {
                // 拿到结果
                albumFiles = result;
                mAdapter.setAlbumFiles(albumFiles);
                mAdapter.notifyDataSetChanged();
            });
            albumSelector.start();
        });


        etReplyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!etReplyContent.getText().toString().trim().isEmpty()) {
                    tvPosting.setBackgroundResource(R.drawable.library_shape_7c8aff_4);
                } else {
                    tvPosting.setBackgroundResource(R.drawable.library_shape_c0c3e1_4);
                }
            }
        });

        tvPosting.setOnClickListener(v -> {
            // For example, "   " trims to empty, so an error toast is shown and nothing is loaded
            // or sent.
            if (etReplyContent.getText().toString().trim().isEmpty()) {
                MyToastUtils.showError("请输入评论内容");
                return;
            }
            // Loading is shown before branching, and each exit after this hides it: the GIF
            // return, a failed upload and both addReply callbacks.
            showLoading();
            if (!albumFiles.isEmpty()) {
                if (!uploadImages.isEmpty()) {
                    uploadImages.clear();
                }
                // Stops at the first GIF. With [a.jpg, b.gif, c.png], a.jpg is added, b.gif
                // triggers the error, the list is cleared and nothing is uploaded.
                for (AlbumFile albumFile : albumFiles) {
                    if (MyPictureUtils.isGif(albumFile.getPath())){
                        MyToastUtils.showError("暂不支持上传动图");
                        uploadImages.clear();
                        hideLoading();
                        return;
                    } else {
                        uploadImages.add(albumFile.getPath());
                    }
                }
                // The reply goes out only after the upload returns result code 0. A nonzero code
                // shows the returned message and ends the post.
                presenterService.uploadPicture(uploadImages, (ResultCallback<ResultBean>) resultBean -> {
                    if (resultBean.getResultCode() != 0) {
                        MyToastUtils.showError(resultBean.getMsg());
                        hideLoading();
                    } else {
                        // The text is read again here, when the upload callback runs, so edits
                        // made during the upload are what gets sent. The uploaded data becomes the
                        // image argument through PictureFileUtils.getAllImagePath.
                        presenterService.addReply(mTid, mPid, mRid, etReplyContent.getText().toString().trim(), PictureFileUtils.getAllImagePath((List) resultBean.getData()), new ResultCallback<ResultBean>() {
                            @Override
                            public void callBack(ResultBean resultBean) {
                                hideLoading();
                                if (resultBean.getResultCode() == 0) {
                                    MyToastUtils.showSuccess("评论成功");
                                    // Only this image branch clears the selection after success;
                                    // in both branches the reply text stays in the box.
                                    albumFiles.clear();
                                    mAdapter.setAlbumFiles(albumFiles);
                                    mAdapter.notifyDataSetChanged();
                                    callBackContent();
                                } else {
                                    MyToastUtils.showError(resultBean.getMsg());
                                }
                            }
                        });
                    }
                });
            } else {
                // Without images the reply is sent at once, with an empty string as the image
                // argument.
                presenterService.addReply(mTid, mPid, mRid, etReplyContent.getText().toString().trim(), "", new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean resultBean) {
                        hideLoading();
                        if (resultBean.getResultCode() == 0) {
                            MyToastUtils.showSuccess("评论成功");
                            callBackContent();
                        } else {
                            MyToastUtils.showError(resultBean.getMsg());
                        }
                    }
                });
            }

        });
    }

    /**
     * Called only after a successful addReply, and does nothing when no listener was set.
     */
    final void callBackContent() {
        if (onPublishListener != null) {
            onPublishListener.onPublish();
        }
    }

    /**
     * The post flow never calls this, so the typed text stays until something else clears it.
     */
    public void clearContent() {
        etReplyContent.setText("");
    }


    public MyCommunityReplyDialog setOnPublishListener(OnPublishListener onPublishListener) {
        this.onPublishListener = onPublishListener;
        return this;
    }


    /**
     * The no-argument Handler binds to the calling thread's looper, so show must be called on a
     * thread that has one, such as the main thread.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        // The 300 ms delay lets the dialog window come up before KeyboardUtils.showSoftInput is applied to the
        // reply box.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etReplyContent);
            }
        }, 300L);
    }

    @Override
    public void onDestroy() {
        // Closes and drops the loading dialog, which was built on an activity.
        if (dialogLoading != null) {
            dialogLoading.dismiss();
        }
        // With the field cleared, a later showLoading builds a fresh dialog instead of reusing
        // this one.
        dialogLoading = null;
        super.onDestroy();
    }

    /**
     * Built at most once per fragment, from the activity ActivityUtils.getTopActivity() returns,
     * then reused for each post.
     */
    public void showLoading() {
        if (dialogLoading == null) {
            dialogLoading = MyLoadingDialog.getDialog(ActivityUtils.getTopActivity());
        }
        dialogLoading.show();
    }

    /**
     * When no dialog exists yet, one is built first so that dismiss has a target.
     */
    public void hideLoading() {
        if (dialogLoading == null) {
            dialogLoading = MyLoadingDialog.getDialog(ActivityUtils.getTopActivity());
        }
        dialogLoading.dismiss();
    }

}
