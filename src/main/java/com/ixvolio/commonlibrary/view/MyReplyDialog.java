/*
 * Collects reply text and optional images and shows the user's saved team, then posts the reply
 * through the comment service method picked by the from-type. Callers configure it with initData
 * and, optionally, setPhotoImage before showing it. Both write into the arguments bundle, which
 * initView reads back to fill the header, the title, the photo-button visibility and the ids.
 * Pressing the post button first uploads any selected images through the picture service and calls
 * sendComment from that callback, or calls sendComment directly when none are selected. Each send
 * callback shows a toast and notifies the OnPublishListener on success, or on error code 9 offers
 * to bind a mobile number and dismisses the dialog.
 */
package com.ixvolio.commonlibrary.view;

import android.content.DialogInterface;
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
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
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
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/library/view/dialog/reply")
public class MyReplyDialog extends BaseDialogFragment {
    @Autowired(name = "/picture/service")
    public PictureService mPictureService;
    @Autowired(name = "/comment/service")
    public CommentService mCommentService;
    @Autowired(name = "/login/service")
    public LoginService mLoginService;

    /**
     * View references are looked up in initView and stay null before it runs, so clearContent and
     * the keyboard request in show depend on initView having run first.
     */
    public MyEmojiView emojiView;
    public EditText etReplyContent;
    public ImageView ivEmoji, ivHeader,ivCombatTeamLogo,ivSelectPhoto;
    public TextView tvTitle, tvSetTeam, tvPosting,tvChangeTeam;
    public LinearLayout llShowTeamLogo;
    public RecyclerView rvSelectPhone;


    /**
     * These keys cover the header, the title and the photo flag. The three ids and domain use the
     * literal keys "commentId", "fromType", "fromId" and "domain", in both initData overloads and
     * in initView.
     */
    public String mBundleKeyOfHeaderUrl = "headerUrl";
    public String mBundleKeyOfTitle = "title";
    public String mBundleKeyOfPhotoImage="photoImage";
    /**
     * These start as empty strings so the equals checks in sendComment never see null before
     * initData. A null passed to initData is stored as null, though.
     */
    public String mFromType="",mFromId="",mCommentId="";

    /**
     * albumFiles holds the picker's current selection and is shared with the adapter. The picker
     * callback replaces the list object, so the new list is handed to the adapter each time.
     * uploadImages is rebuilt from albumFiles on every post.
     */
    public ArrayList<AlbumFile> albumFiles=new ArrayList<>();
    public ArrayList<String> uploadImages=new ArrayList<>();

    public SelectImagesAdapter mAdapter;

    public OnPublishListener onPublishListener;

    /**
     * Adds the photo flag to the existing arguments bundle, so it works together with initData in
     * either call order.
     */
    public void setPhotoImage(boolean fromPhotoImage){
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putBoolean(mBundleKeyOfPhotoImage, fromPhotoImage);
        setArguments(bundle);
    }

    @Override
    public int getLayoutId() {
        // Injection is requested while the layout id is being fetched. The service fields it fills
        // are read only by handlers set up in initListener and by the sendComment callbacks.
        Router.inject(this);

        return R.layout.library_dialog_reply;
    }

    /*****
     *
     * @param hearderUrl    用户头像地址
     * @param title         标题
     * @param commentId     评论id(回复时用到)
     * @param fromType      评论的类型
     * @param fromId        信息id（评论贴id）
     * @return
     */
    public MyReplyDialog initData(String hearderUrl, String title,String commentId,String fromType,String fromId) {
        // The ids go into the arguments bundle too, so a fragment the system recreates keeps them.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putString(mBundleKeyOfHeaderUrl, hearderUrl);
        bundle.putString(mBundleKeyOfTitle, title);
        bundle.putString("commentId", commentId);
        bundle.putString("fromType", fromType);
        bundle.putString("fromId", fromId);
        setArguments(bundle);
        // The fields are also set directly. initView later re-reads the same values from the
        // bundle, so both paths agree.
        mFromType=fromType;
        mFromId=fromId;
        mCommentId=commentId;
        return this;
    }

    /**
     * domain is sent only with type "5" comments through addRecordComment. It stays empty unless
     * the six-argument initData set it or the bundle already holds a domain key.
     */
    public String domain="";

    /**
     * This overload matches the five-argument initData and also stores a domain key. Because the
     * same bundle is reused, a later five-argument call leaves the earlier domain in place.
     */
    public MyReplyDialog initData(String hearderUrl, String title, String commentId, String fromType, String fromId, String domain) {
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        bundle.putString(mBundleKeyOfHeaderUrl, hearderUrl);
        bundle.putString(mBundleKeyOfTitle, title);
        bundle.putString("commentId", commentId);
        bundle.putString("fromType", fromType);
        bundle.putString("fromId", fromId);
        bundle.putString("domain", domain);
        setArguments(bundle);
        mFromType=fromType;
        mFromId=fromId;
        mCommentId=commentId;
        this.domain=domain;
        return this;
    }

    @Override
    public void initView(View v) {
        emojiView = v.findViewById(R.id.emojiView);
        etReplyContent = v.findViewById(R.id.et_reply_content);
        ivEmoji = v.findViewById(R.id.iv_change_emoji);
        ivHeader = v.findViewById(R.id.iv_header);
        tvTitle = v.findViewById(R.id.tv_title);
        tvSetTeam = v.findViewById(R.id.tv_set_team);
        llShowTeamLogo=v.findViewById(R.id.ll_show_team);
        rvSelectPhone=v.findViewById(R.id.rv_select_phone);
        ivCombatTeamLogo=v.findViewById(R.id.iv_team_logo);
        ivSelectPhoto=v.findViewById(R.id.iv_select_photo);
        tvPosting=v.findViewById(R.id.tv_posting);
        tvChangeTeam=v.findViewById(R.id.tv_change_team);

        // Links the emoji panel to the reply field and its toggle icon, passing this dialog's
        // child fragment manager.
        emojiView.init(getContext(), getChildFragmentManager(), etReplyContent, ivEmoji);

        // Chooses between the set-team prompt and the saved team's logo and name, from values read
        // through SPUtils.
        initShowCombatTeamView();

        //已选图片列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Selected images are shown as a single horizontal strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectPhone.setLayoutManager(layoutManager);
        mAdapter = new SelectImagesAdapter(getContext());
        // The adapter gets the list object albumFiles refers to at this moment. Later replacements
        // reach it only through setAlbumFiles in the picker callback.
        mAdapter.setAlbumFiles(albumFiles);
        rvSelectPhone.setAdapter(mAdapter);

        // Requires a prior setPhotoImage or initData call, because getArguments() is null
        // otherwise. A bundle built by initData alone has no photo key, so the flag reads false and the
        // photo button is hidden.
        if (getArguments().getBoolean(mBundleKeyOfPhotoImage)) {
            ivSelectPhoto.setVisibility(View.VISIBLE);
        }else {
            ivSelectPhoto.setVisibility(View.GONE);
        }

        // The header is loaded as a circle from the URL stored under the header key. A missing key
        // gives null, which is passed straight to MyGlideUtils.
        MyGlideUtils.loadCircleImage(getContext(), getArguments().getString(mBundleKeyOfHeaderUrl), ivHeader);
        tvTitle.setText(getArguments().getString(mBundleKeyOfTitle));
        // getString with a default keeps the field's current value when the key is absent or null.
        // For example, domain stays "" when only the five-argument initData ran.
        mCommentId = getArguments().getString("commentId", mCommentId);
        mFromType = getArguments().getString("fromType", mFromType);
        mFromId = getArguments().getString("fromId", mFromId);
        domain = getArguments().getString("domain", domain);

        initListener();
    }

    private void initListener(){
        // Opens the team dialog. Its click callback re-runs initShowCombatTeamView, so the prompt
        // or logo row reflects whatever team values SPUtils now holds.
        tvSetTeam.setOnClickListener(v->{
            MyCombatTeamDialog dialog=new MyCombatTeamDialog();
            dialog.setOnClick(()->{
                initShowCombatTeamView();
            });
            dialog.initDialog(getContext()).show();


        });

        // The logo row opens the same team dialog as the prompt, so a saved team can be changed.
        llShowTeamLogo.setOnClickListener(v->{
            MyCombatTeamDialog dialog=new MyCombatTeamDialog();
            dialog.setOnClick(()->{
                initShowCombatTeamView();
            });
            dialog.initDialog(getContext()).show();
        });


        //选择图片
        ivSelectPhoto.setOnClickListener(v->{
            // The picker opens with the current albumFiles preselected, so the user edits the
            // selection instead of starting over.
            ImageMultipleWrapper albumSelector = MyAlbumUtils.selectImages(getContext(), albumFiles);
            albumSelector.onResult(result -> {
                // The picker's result list replaces albumFiles. notifyDataSetChanged redraws the
                // whole strip because no per-item change is tracked.
                albumFiles = (ArrayList<AlbumFile>) result;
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
                // Whitespace-only text counts as empty. For example, "  " trims to "" and selects
                // the c0c3e1 shape. Only the background changes here.
                if (!etReplyContent.getText().toString().trim().isEmpty()){
                    tvPosting.setBackgroundResource(R.drawable.library_shape_7c8aff_4);
                }else {
                    tvPosting.setBackgroundResource(R.drawable.library_shape_c0c3e1_4);
                }
            }
        });

        tvPosting.setOnClickListener(v->{
              // With any image selected, the upload starts first and the comment is sent from
              // its callback.
              if (!albumFiles.isEmpty()){
                // Clearing first means a second press after a failed upload sends each path once
                // rather than twice. For example, two selected images always give exactly two
                // entries.
                if (!uploadImages.isEmpty()){
                    uploadImages.clear();
                }
                for (AlbumFile file:albumFiles){
                    uploadImages.add(file.getPath());
                }

                // A result code of 0 is treated as success. Any other code shows the result
                // message, and no comment is sent.
                mPictureService.uploadPicture(uploadImages, new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean result) {
                        if (result.getResultCode() == 0) {
                            sendComment();
                        } else {
                            MyToastUtils.showError(result.getMsg());
                        }
                    }
                });
            }else {
                sendComment();
            }
        });
    }

    /**
     * Sends the text as a comment of the type given to initData.
     */
    private void sendComment() {
                // Types "0" to "3" and "7" to "9" go to addComment. "5" goes to addRecordComment,
                // "11" to addVideoComment and "12" to addUpLoadVideoComment. Any other type, such
                // as "4" or "10", sends nothing and shows no message.
                if (mFromType.equals("0")||mFromType.equals("1")||mFromType.equals("2")||mFromType.equals("3")
                        ||mFromType.equals("7")||mFromType.equals("8")||mFromType.equals("9")
                        ){
                    //普通评论

                    mCommentService.addComment(mCommentId,mFromType, mFromId, etReplyContent.getText().toString().trim(), new ResultCallback<BaseResultModel>() {
                        @Override
                        public void callBack(BaseResultModel result) {
                            // A dialog dismissed while the request ran is detached and has no
                            // context, so its result is dropped.
                            if (!isAdded()) {
                                return;
                            }
                            // A null result gets the generic operation-error toast, since there is
                            // no server message to show.
                            if (result == null) {
                                MyToastUtils.showError(getString(R.string.library_opera_error));
                                return;
                            }

                            // On success the dialog is not dismissed and the text is kept.
                            // onCommentSuccess only notifies the listener.
                            if (result.isSuccess()) {
                                MyToastUtils.showSuccess(getString(R.string.library_toast_add_comment_success));

                                onCommentSuccess();
                            } else {
                                // Error code 9 opens a non-cancelable prompt titled for a missing
                                // mobile number, using the server's message. Yes starts the
                                // bind-mobile screen through the login service, and both buttons
                                // close the prompt.
                                if (result.getErrcode() == 9) {
                                    new AlertDialog.Builder(getContext())
                                            .setTitle(getString(R.string.library_dialog_title_no_mobile))
                                            .setCancelable(false)
                                            .setMessage(result.getMessage())
                                            .setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mLoginService.startToBindMobileUI();
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton(getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();

                                    // This runs right after the prompt is shown, not after a
                                    // button press. The prompt was built on the host context, so
                                    // it stays on screen while the reply dialog closes.
                                    dismiss();
                                } else {
                                    // Any other error code shows the server's message, and the
                                    // dialog stays open with its text so the user can retry.
                                    MyToastUtils.showError(result.getMessage());
                                }
                            }
                        }
                    });
                }else if (mFromType.equals("5")){
                    // Record comments send the comment id, the text and domain. fromType and
                    // fromId are not passed on this path.
                    mCommentService.addRecordComment(mCommentId, etReplyContent.getText().toString().trim(), domain, new ResultCallback<BaseResultModel>() {
                        @Override
                        public void callBack(BaseResultModel result) {
                            if (!isAdded()) {
                                return;
                            }
                            if (result == null) {
                                MyToastUtils.showError(getString(R.string.library_opera_error));
                                return;
                            }

                            if (result.isSuccess()) {
                                MyToastUtils.showSuccess(getString(R.string.library_toast_add_comment_success));

                                onCommentSuccess();
                            } else {
                                if (result.getErrcode() == 9) {
                                    new AlertDialog.Builder(getContext())
                                            .setTitle(getString(R.string.library_dialog_title_no_mobile))
                                            .setCancelable(false)
                                            .setMessage(result.getMessage())
                                            .setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mLoginService.startToBindMobileUI();
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton(getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();

                                    dismiss();
                                } else {
                                    MyToastUtils.showError(result.getMessage());
                                }
                            }
                        }
                    });
                }else if (mFromType.equals("11")){
                    //视频评论
                    mCommentService.addVideoComment(mCommentId,mFromType, mFromId, etReplyContent.getText().toString().trim(), new ResultCallback<BaseResultModel>() {
                        @Override
                        public void callBack(BaseResultModel result) {
                            if (!isAdded()) {
                                return;
                            }
                            if (result == null) {
                                MyToastUtils.showError(getString(R.string.library_opera_error));
                                return;
                            }

                            if (result.isSuccess()) {
                                MyToastUtils.showSuccess(getString(R.string.library_toast_add_comment_success));

                                onCommentSuccess();
                            } else {
                                if (result.getErrcode() == 9) {
                                    new AlertDialog.Builder(getContext())
                                            .setTitle(getString(R.string.library_dialog_title_no_mobile))
                                            .setCancelable(false)
                                            .setMessage(result.getMessage())
                                            .setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mLoginService.startToBindMobileUI();
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton(getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();

                                    dismiss();
                                } else {
                                    MyToastUtils.showError(result.getMessage());
                                }
                            }
                        }
                    });
                }else if (mFromType.equals("12")){
                    //上传视频评论
                    mCommentService.addUpLoadVideoComment(mCommentId,mFromType, mFromId, etReplyContent.getText().toString().trim(), new ResultCallback<BaseResultModel>() {
                        @Override
                        public void callBack(BaseResultModel result) {
                            if (!isAdded()) {
                                return;
                            }
                            if (result == null) {
                                MyToastUtils.showError(getString(R.string.library_opera_error));
                                return;
                            }

                            if (result.isSuccess()) {
                                MyToastUtils.showSuccess(getString(R.string.library_toast_add_comment_success));

                                onCommentSuccess();
                            } else {
                                if (result.getErrcode() == 9) {
                                    new AlertDialog.Builder(getContext())
                                            .setTitle(getString(R.string.library_dialog_title_no_mobile))
                                            .setCancelable(false)
                                            .setMessage(result.getMessage())
                                            .setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mLoginService.startToBindMobileUI();
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton(getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();

                                    dismiss();
                                } else {
                                    MyToastUtils.showError(result.getMessage());
                                }
                            }
                        }
                    });
                }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);

        // The Handler binds to the calling thread's Looper, so show must be called from a thread
        // that has one. super.show only commits a transaction, and the 300 ms delay lets initView
        // set etReplyContent before the keyboard is requested for it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etReplyContent);
            }
        }, 300);
    }

    private  void onCommentSuccess(){
        // The listener is optional. When none is set, success shows only the toast.
        if (onPublishListener!=null){
            onPublishListener.onPublish();
        }
    }

    /**
     * Returns this so the call can be chained with initData, for example new
     * MyReplyDialog().initData(...).setOnPublishListener(l).
     */
    public MyReplyDialog setOnPublishListener(OnPublishListener onPublishListener) {
        this.onPublishListener = onPublishListener;
        return this;
    }

    private void initShowCombatTeamView(){
        // SPUtils reads an absent key as an empty string, so a user who never saved a team sees
        // the set-team prompt.
        if (SPUtils.getInstance().getString("favorateCombatTeamId").isEmpty()){
            tvSetTeam.setVisibility(View.VISIBLE);
            llShowTeamLogo.setVisibility(View.GONE);
        }else {
            tvSetTeam.setVisibility(View.GONE);
            llShowTeamLogo.setVisibility(View.VISIBLE);

            // The logo URL and the team name come from the same preferences as the id checked
            // above, so all three must be saved together for the row to be complete.
            MyGlideUtils.loadNormalImage(getContext(),SPUtils.getInstance().getString("favorateCombatTeamLogo"),ivCombatTeamLogo);
            tvChangeTeam.setText(SPUtils.getInstance().getString("favorateCombatTeamName"));
        }
    }

    public void clearContent(){
        // This needs initView to have run. The text watcher then switches the post button back to
        // the c0c3e1 background.
        etReplyContent.setText("");
    }

}
