/*
 * A reply dialog, registered as a route, posts a video comment with optional images. initData
 * stores the header URL, title, comment id, fromType and fromId in the fragment arguments.
 * initView binds the views, reads those values back and wires the listeners. Posting uploads any
 * selected images through the picture service first and sends the text only after that upload
 * succeeds; with no images it sends the text at once. sendComment picks the comment service call
 * by fromType. On success it notifies the OnPublishListener, and on error code 9 it offers the
 * login service's mobile-binding screen.
 */
package com.ixvolio.commonlibrary.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.listener.OnPublishListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.SelectImagesAdapter;
import com.ixvolio.commonlibrary.arounter.interf.CommentService;
import com.ixvolio.commonlibrary.arounter.interf.LoginService;
import com.ixvolio.commonlibrary.arounter.interf.PictureService;
import com.ixvolio.commonlibrary.base.BaseDialogFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.album.MyAlbumUtils;
import com.ixvolio.commonlibrary.view.emoji.MyEmojiView;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

@Route(path = "/library/view/dialog/replyVideo")
public class MyReplyVideoDialog extends BaseDialogFragment {
    @Autowired(name = "/login/service")
    public LoginService mLoginService;
    @Autowired(name = "/comment/service")
    public CommentService mCommentService;
    @Autowired(name = "/picture/service")
    public PictureService mPictureService;
    public OnPublishListener onPublishListener;
    public TextView tvTitle;
    public ImageView ivHeader;
    public EditText etReplyContent;
    public MyEmojiView emojiView;
    public ImageView ivEmoji;
    public TextView tvSetTeam;
    public LinearLayout llShowTeamLogo;
    public RecyclerView rvSelectPhone;
    public SelectImagesAdapter mAdapter;
    public ImageView ivCombatTeamLogo;
    public ImageView ivSelectPhoto;
    public TextView tvPosting;
    /**
     * Argument keys shared by initData, setPhotoImage and initView; commentId, fromType and fromId
     * use literal keys instead.
     */
    public String mBundleKeyOfHeaderUrl = "headerUrl";
    public String mBundleKeyOfTitle = "title";
    public String mBundleKeyOfPhotoImage = "photoImage";

    /**
     * Defaults to "5", so sendComment uses addVideoComment unless initData or the arguments supply
     * another type.
     */
    public String mFromType = "5";
    public String mFromId = "";
    public String mCommentId = "";

    /**
     * The current image selection. The adapter shows it, and it is passed back to the album picker
     * as the preselection; the picker callback replaces it as a whole.
     */
    public ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    /**
     * Paths taken from albumFiles; the list is rebuilt on each post tap.
     */
    public ArrayList<String> uploadImages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // Injection is requested here, before initView installs the listeners that call the
        // @Autowired services.
        Router.inject(this);
        return R.layout.library_dialog_reply;
    }

    /**
     * The header URL, title, commentId, fromType and fromID go into the arguments, which are
     * restored when the fragment is recreated. Call this before the dialog is shown, because setArguments throws once
     * the fragment's state is saved.
     */
    public MyReplyVideoDialog initData(String headerUrl, String title,String commentId,String fromType,String fromID) {
        // Existing arguments are reused so that a flag set earlier by setPhotoImage is kept
        // alongside these values.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        bundle.putString(mBundleKeyOfHeaderUrl, headerUrl);
        bundle.putString(mBundleKeyOfTitle, title);
        bundle.putString("commentId", commentId);
        bundle.putString("fromType", fromType);
        bundle.putString("fromId", fromID);
        setArguments(bundle);
        // The fields are set too, so sendComment has values even before initView runs; initView
        // later reads them back from the arguments.
        mFromType  = fromType;
        mFromId = fromID;
        mCommentId = commentId;
        return this;
    }

    @Override
    public void initView(View view) {
        emojiView = view.findViewById(R.id.emojiView);
        etReplyContent = view.findViewById(R.id.et_reply_content);
        ivEmoji = view.findViewById(R.id.iv_change_emoji);
        ivHeader = view.findViewById(R.id.iv_header);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSetTeam = view.findViewById(R.id.tv_set_team);
        llShowTeamLogo = view.findViewById(R.id.ll_show_team);
        rvSelectPhone = view.findViewById(R.id.rv_select_phone);
        ivCombatTeamLogo = view.findViewById(R.id.iv_team_logo);
        ivSelectPhoto = view.findViewById(R.id.iv_select_photo);
        tvPosting = view.findViewById(R.id.tv_posting);

        // The emoji panel receives the edit text and the toggle icon, so emoji input goes straight
        // into the reply field.
        emojiView.init(getContext(), getChildFragmentManager(), etReplyContent, ivEmoji);
        initShowCombatTeamView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectPhone.setLayoutManager(layoutManager);
        mAdapter = new SelectImagesAdapter(getContext());
        // The adapter gets the same list instance. Because the picker callback replaces
        // albumFiles, it also calls setAlbumFiles again.
        mAdapter.setAlbumFiles(albumFiles);
        rvSelectPhone.setAdapter(mAdapter);

        // The photo button is shown only if setPhotoImage(true) was called; an absent key reads as
        // false and hides it.
        if (getArguments().getBoolean(mBundleKeyOfPhotoImage)) {
            ivSelectPhoto.setVisibility(View.VISIBLE);
        } else {
            ivSelectPhoto.setVisibility(View.GONE);
        }
        MyGlideUtils.loadCircleImage(getContext(), getArguments().getString(mBundleKeyOfHeaderUrl), ivHeader);
        tvTitle.setText(getArguments().getString(mBundleKeyOfTitle));
        // Each value falls back to the current field when its key is absent from the arguments.
        mCommentId = getArguments().getString("commentId", mCommentId);
        mFromType = getArguments().getString("fromType", mFromType);
        mFromId = getArguments().getString("fromId", mFromId);
        initListener();
    }

    private void initListener() {
        // The hint text and the logo row open the same team picker. Its callback rereads the
        // stored favourite team so this dialog shows the new choice.
        tvSetTeam.setOnClickListener(v -> {
            MyCombatTeamDialog dialog = new MyCombatTeamDialog();
            dialog.setOnClick(() -> initShowCombatTeamView());
            dialog.initDialog(getContext()).show();
        });
        llShowTeamLogo.setOnClickListener(v -> {
            MyCombatTeamDialog dialog = new MyCombatTeamDialog();
            dialog.setOnClick(() -> initShowCombatTeamView());
            dialog.initDialog(getContext()).show();
        });
        ivSelectPhoto.setOnClickListener(v -> {
            // The picker starts from the current selection, and its result replaces albumFiles and
            // refreshes the strip.
            MyAlbumUtils.selectImages(getContext(), albumFiles).onResult(albumFiles1 -> {
                albumFiles = albumFiles1;
                mAdapter.setAlbumFiles(albumFiles1);
                mAdapter.notifyDataSetChanged();
            }).start();
        });
        tvPosting.setOnClickListener(v -> {
            // With images selected, the upload runs first and the comment text is sent from its
            // callback.
            if (!albumFiles.isEmpty()){
                // Clearing first stops repeated taps from piling up duplicate paths.
                if (!uploadImages.isEmpty()){
                    uploadImages.clear();
                }
                for (AlbumFile albumFile : albumFiles){
                    uploadImages.add(albumFile.getPath());
                }
                // Only result code 0 goes on to send the comment; any other code shows the service
                // message, and no comment is sent.
                mPictureService.uploadPicture(uploadImages, (ResultCallback<ResultBean>) o -> {
                    if (o.getResultCode() == 0) {
                        sendComment();
                    } else {
                        MyToastUtils.showError(o.getMsg());
                    }
                });
            }else {
                sendComment();
            }
        });
    }

    /**
     * Sends the text as a video comment of the type given to initData.
     */
    private void sendComment() {
                // A fromType of "5" goes to addVideoComment, and every other value goes to
                // addUpLoadVideoComment. Both send the trimmed text and handle the result the same
                // way.
                if (mFromType.equals("5")){
                    mCommentService.addVideoComment(mCommentId, mFromType, mFromId, etReplyContent.getText().toString().trim(), (ResultCallback<BaseResultModel>) result -> {
                            // A dialog dismissed while the request ran is detached and has no
                            // context, so its result is dropped.
                            if (!isAdded()) {
                                return;
                            }
                            // A null result shows a generic failure toast.
                            if (result == null) {
                                MyToastUtils.showError(getString(R.string.library_opera_error));
                            } else if (result.isSuccess()) {
                                MyToastUtils.showSuccess(getString(R.string.library_toast_add_comment_success));
                                onCommentSuccess();
                            } else if (result.getErrcode() == 9) {
                               /*
                                * 未绑定手机号
                                * */
                                new AlertDialog.Builder(getContext()).setTitle(getString(R.string.library_dialog_title_no_mobile)).setCancelable(false).setMessage(result.getMessage())
                                        .setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // "Yes" opens the mobile-binding screen through the
                                                // login service.
                                                mLoginService.startToBindMobileUI();
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton(getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                                // The reply dialog closes while the binding prompt stays on
                                // screen, so the user continues from the prompt.
                                dismiss();
                            } else {
                                // Any other failure shows the server's message, and the dialog
                                // stays open for another try.
                                MyToastUtils.showError(result.getMessage());
                            }
                    });
                }else {
                    // Same handling as the branch above, for non-"5" source types.
                    mCommentService.addUpLoadVideoComment(mCommentId, mFromType, mFromId, etReplyContent.getText().toString().trim(), (ResultCallback<BaseResultModel>) result -> {
                            // A dialog dismissed while the request ran is detached and has no
                            // context, so its result is dropped.
                            if (!isAdded()) {
                                return;
                            }
                            if (result == null) {
                                MyToastUtils.showError(getString(R.string.library_opera_error));
                            } else if (result.isSuccess()) {
                                MyToastUtils.showSuccess(getString(R.string.library_toast_add_comment_success));
                                onCommentSuccess();
                            } else if (result.getErrcode() == 9) {
                                /*
                                 * 未绑定手机号
                                 * */
                                new AlertDialog.Builder(getContext()).setTitle(getString(R.string.library_dialog_title_no_mobile)).setCancelable(false).setMessage(result.getMessage())
                                        .setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                mLoginService.startToBindMobileUI();
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton(getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                                dismiss();
                            } else {
                                MyToastUtils.showError(result.getMessage());
                            }
                    });
                }

    }

    private void initShowCombatTeamView() {
        // SPUtils returns an empty string for a missing key. With no favourite team stored, the
        // "set team" prompt shows; otherwise the stored team logo shows.
        if (SPUtils.getInstance().getString("favorateCombatTeamId").isEmpty()) {
            tvSetTeam.setVisibility(View.VISIBLE);
            llShowTeamLogo.setVisibility(View.GONE);
        } else {
            tvSetTeam.setVisibility(View.GONE);
            llShowTeamLogo.setVisibility(View.VISIBLE);
            MyGlideUtils.loadNormalImage(getContext(), SPUtils.getInstance().getString("favorateCombatTeamLogo"), ivCombatTeamLogo);
        }
    }

    /**
     * 评论成功后
     */
    private void onCommentSuccess() {
        // The listener is optional; without one, success only shows the toast.
        if (onPublishListener != null) {
            onPublishListener.onPublish();
        }
    }

    /**
     * Only the text is cleared; the selected images stay.
     */
    public void clearContent() {
        etReplyContent.setText("");
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        // The 300 ms delay lets the dialog's view be created, and initView assign etReplyContent,
        // before the keyboard request runs on this thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //此处执行弹出键盘的操作
                KeyboardUtils.showSoftInput(etReplyContent);
            }
        }, 300);
    }

    public MyReplyVideoDialog setOnPublishListener(OnPublishListener onPublishListener) {
        this.onPublishListener = onPublishListener;
        return this;
    }

    /**
     * The flag lives in the arguments and is read only in initView, so it must be set before the
     * view is created.
     */
    public void setPhotoImage(boolean showImage) {
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        bundle.putBoolean(mBundleKeyOfPhotoImage, showImage);
        setArguments(bundle);
    }
}
