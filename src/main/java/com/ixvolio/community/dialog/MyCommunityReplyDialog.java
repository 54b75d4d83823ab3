/*
 * Shows a reply composer for a community post. withArguments stores the avatar URL, title, photo
 * flag and the tid/pid/rid ids in the fragment arguments; initView binds the views and reads those
 * arguments back; initListener wires the team, photo and post buttons. When images are selected,
 * posting checks the text, rejects GIFs, uploads the paths through the injected PresenterService
 * and then sends the reply with the returned image paths; without images it sends the reply
 * directly. A shared loading dialog covers the request, and a post the server accepts calls the
 * OnPublishListener.
 */
package com.ixvolio.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.Action;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.SelectImagesAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.BaseDialogFragment;
import com.ixvolio.commonlibrary.listener.OnPublishListener;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.utils.MyPictureUtils;
import com.ixvolio.commonlibrary.utils.PictureFileUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyCombatTeamDialog;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.album.MyAlbumUtils;
import com.ixvolio.commonlibrary.view.dialog.MyLoadingDialog;
import com.ixvolio.commonlibrary.view.emoji.MyEmojiView;
import com.ixvolio.community.http.CommunityApiClient;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yanzhenjie.album.AlbumFile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/community/view/dialog/community/reply")
public class MyCommunityReplyDialog extends BaseDialogFragment{

    /**
     * Keys for the arguments bundle. withArguments writes with these same instance fields and
     * initView reads with them, so changing one value changes both sides.
     */
    public  String headerUrlKey="headerUrl";
    public  String titleKey="title";
    public  String photoImageKey="photoImage";

    public MyEmojiView emojiView;
    public EditText contentEdit;
    public ImageView emojiIcon;
    public ImageView headerImage;
    public TextView titleText;
    public TextView setTeamText;
    public LinearLayout showTeamLayout;
    public RecyclerView selectPhoneList;
    public ImageView teamLogo;
    public ImageView selectPhotoIcon;
    public TextView postingText;

    /**
     * Shows selectedAlbumFiles in the horizontal list and is handed the list again whenever the
     * selection changes.
     */
    public SelectImagesAdapter imagesAdapter;

    /**
     * Called through notifyPublishListener once the server accepts a reply; it may be null, and
     * then nothing is notified.
     */
    public OnPublishListener publishListener;

    /**
     * Set by withArguments, which also puts them in the arguments bundle; they stay empty strings
     * otherwise.
     */
    public String tid="";
    public String pid="";
    public String rid="";

    /**
     * Created lazily by showLoading or hideLoading and reused across posts, then dismissed and
     * cleared in onDestroy.
     */
    public Dialog loadingDialog;

    /**
     * Filled by Router.inject in getLayoutId; the image branch of posting calls it, so it has to
     * be set before the post button is used.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * Gives outside code the reply field, which is null until initView has run.
     */
    public static EditText getContentEdit(MyCommunityReplyDialog myCommunityReplyDialog) {
        return myCommunityReplyDialog.contentEdit;
    }




    @Override
    public int getLayoutId() {
        // fills the @Autowired fields
        Router.inject(this);
        return R.layout.library_dialog_reply;
    }

    /**
     * Returns this, so it can be chained with withArguments before show.
     */
    public MyCommunityReplyDialog setOnPublishListener(OnPublishListener circleCallBack){
        publishListener=circleCallBack;
        return this;
    }

    @Override
    public void initView(View view) {
        emojiView=view.findViewById(R.id.emojiView);
        contentEdit=view.findViewById(R.id.et_reply_content);
        emojiIcon=view.findViewById(R.id.iv_change_emoji);
        headerImage=view.findViewById(R.id.iv_header);
        titleText=view.findViewById(R.id.tv_title);
        setTeamText=view.findViewById(R.id.tv_set_team);
        showTeamLayout=view.findViewById(R.id.ll_show_team);
        selectPhoneList=view.findViewById(R.id.rv_select_phone);
        teamLogo=view.findViewById(R.id.iv_team_logo);
        selectPhotoIcon=view.findViewById(R.id.iv_select_photo);
        postingText=view.findViewById(R.id.tv_posting);
        emojiView.init(getContext(),getChildFragmentManager(),contentEdit,emojiIcon);
        initShowCombatTeamView();
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectPhoneList.setLayoutManager(layoutManager);
        // The adapter gets the same list object that the album result later replaces, which is why
        // the result handler passes the new list in again.
        imagesAdapter=new SelectImagesAdapter(getContext());
        imagesAdapter.setAlbumFiles(selectedAlbumFiles);
        selectPhoneList.setAdapter(imagesAdapter);

        // Arguments are read without a null check, so withArguments must be called before the
        // dialog is shown; a missing photo flag reads as false and hides the photo button.
        if (getArguments().getBoolean(photoImageKey)){
            selectPhotoIcon.setVisibility(View.VISIBLE);
        }else {
            selectPhotoIcon.setVisibility(View.GONE);
        }
        MyGlideUtils.loadCircleImage(getContext(),getArguments().getString(headerUrlKey),headerImage);
        titleText.setText(getArguments().getString(titleKey));
        // Each id falls back to the field's current value when the bundle lacks the key, so ids
        // set by withArguments survive; after the fragment is recreated the fields start empty and
        // the saved arguments restore them.
        tid=getArguments().getString("tid",tid);
        pid=getArguments().getString("pid",pid);
        rid=getArguments().getString("rid",rid);
        initListener();
    }

    /**
     * Chooses between the set-team prompt and the saved team's logo from the SPUtils values. It
     * runs at start and again on each team-dialog click, so the view follows a new choice.
     */
    public final void initShowCombatTeamView(){
        if (SPUtils.getInstance().getString("favorateCombatTeamId").isEmpty()){
            setTeamText.setVisibility(View.VISIBLE);
            showTeamLayout.setVisibility(View.GONE);
        }else{
            setTeamText.setVisibility(View.GONE);
            showTeamLayout.setVisibility(View.VISIBLE);
            MyGlideUtils.loadNormalImage(getContext(),SPUtils.getInstance().getString("favorateCombatTeamLogo"),teamLogo);
        }
    }

    /**
     * Fills the arguments bundle and sets the id fields at once, so the ids can be used before
     * initView reads them back.
     */
    public MyCommunityReplyDialog withArguments(String headerUrl,String title,String tid,String pid,String rid,boolean showPhoto){
        Bundle bundle=new Bundle();
        bundle.putString(headerUrlKey,headerUrl);
        bundle.putString(titleKey,title);
        bundle.putBoolean(photoImageKey,showPhoto);
        bundle.putString("tid",tid);
        bundle.putString("pid",pid);
        bundle.putString("rid",rid);
        setArguments(bundle);
        this.tid=tid;
        this.pid=pid;
        this.rid=rid;
        return this;
    }



    public void clearContent(){
        contentEdit.setText("");
    }


    /**
     * Current album selection: the picker is given it, its result replaces it, and a successful
     * image post empties it.
     */
    public ArrayList<AlbumFile> selectedAlbumFiles = new ArrayList<>();
    /**
     * Paths to upload, rebuilt from selectedAlbumFiles on each post.
     */
    public ArrayList<String> uploadPaths=new ArrayList<>();
    public final void initListener() {
        // Both team views open the same combat team dialog, and its click callback refreshes which
        // of the two is visible.
        setTeamText.setOnClickListener((view)->{
            MyCombatTeamDialog combatTeamDialog=new MyCombatTeamDialog();
            combatTeamDialog.setOnClick(()->{
                initShowCombatTeamView();
            });
            combatTeamDialog.initDialog(getContext()).show();
        });
        showTeamLayout.setOnClickListener((view)->{
            MyCombatTeamDialog combatTeamDialog=new MyCombatTeamDialog();
            combatTeamDialog.setOnClick(()->{
                initShowCombatTeamView();
            });
            combatTeamDialog.initDialog(getContext()).show();
        });
        selectPhotoIcon.setOnClickListener((view)->{
            // The picker starts from the current selection, and its result replaces the list
            // outright rather than adding to it.
            ImageMultipleWrapper albumRequest = MyAlbumUtils.selectImages(getContext(),selectedAlbumFiles);
            albumRequest.onResult((Action<ArrayList<AlbumFile>>) result -> {
                selectedAlbumFiles = result;
                imagesAdapter.setAlbumFiles(result);
                imagesAdapter.notifyDataSetChanged();

            });
            ((ImageMultipleWrapper) albumRequest).start();
        });

        postingText.setOnClickListener((view)->{
            // Text made only of whitespace counts as empty, so nothing is sent and no loading
            // dialog appears.
            if (contentEdit.getText().toString().trim().isEmpty()){
                MyToastUtils.showError("请输入评论内容");
                return;
            }
            showLoading();
            // Selected images take the upload-then-reply path; an empty selection goes straight to
            // the text-only reply below.
            if (!selectedAlbumFiles.isEmpty()){
                if (!uploadPaths.isEmpty()){
                    uploadPaths.clear();
                }
                // A GIF anywhere in the selection stops the whole post: the path list is cleared
                // and loading hidden before anything is uploaded. For example, with a JPEG
                // followed by a GIF, the JPEG path is added and then cleared when the GIF is
                // reached.
                for (AlbumFile file:selectedAlbumFiles){
                    if (MyPictureUtils.isGif(file.getPath())){
                        MyToastUtils.showError("暂不支持上传动图");
                        uploadPaths.clear();
                        hideLoading();
                        return;
                    }else{
                        uploadPaths.add(file.getPath());
                    }
                }
                // A result code other than 0 marks a failed upload: its message is shown and
                // loading hidden, and no reply is sent.
                presenterService.uploadPicture(uploadPaths,(ResultCallback<ResultBean>) resultBean->{
                    if (resultBean.getResultCode()!=0){
                        MyToastUtils.showError(resultBean.getMsg());
                        hideLoading();
                    }else{
                        // The reply carries the trimmed text and the image paths built from the
                        // upload data. It runs on the IO scheduler, delivers results on the main
                        // thread, and is disposed when the fragment reaches ON_DESTROY.
                        CommunityApiClient.getInstance().addReply(tid,pid,rid,contentEdit.getText().toString().trim(),
                                PictureFileUtils.getAllImagePath((List) resultBean.getData()))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(baseResultModel -> {
                                    // Only this branch clears the selection and refreshes the
                                    // list, so after a server rejection the images stay selected
                                    // for another try.
                                    if (baseResultModel.isSuccess()){
                                        MyToastUtils.showSuccess("成功");
                                        selectedAlbumFiles.clear();
                                        imagesAdapter.setAlbumFiles(selectedAlbumFiles);
                                        imagesAdapter.notifyDataSetChanged();
                                        notifyPublishListener();
                                    }else {
                                        MyToastUtils.showError(baseResultModel.getMessage());
                                    }
                                },throwable -> {
                                    LogUtils.d(throwable.toString());
                                    MyToastUtils.showError("发布失败");
                                    hideLoading();
                                },()->{
                                    // The completion callback hides loading whether the server
                                    // accepted or rejected the reply; the error path hides it
                                    // itself.
                                    hideLoading();
                                });
                    }
                });
            }else {
                // A text-only reply sends an empty image string and otherwise handles success,
                // error and completion as the image branch does, with no selection to clear.
                CommunityApiClient.getInstance().addReply(tid, pid, rid, contentEdit.getText().toString().trim(),"")
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(baseResultModel -> {
                            if (baseResultModel.isSuccess()) {
                                notifyPublishListener();
                            } else {
                                MyToastUtils.showError(baseResultModel.getMessage());
                            }
                        }, throwable -> {
                            LogUtils.d(throwable.toString());
                            MyToastUtils.showError("发布失败");
                            hideLoading();
                        }, () -> {
                            hideLoading();
                        });
            }
        });
    }

    /**
     * Builds the dialog once, on whichever activity is on top at first use, and reuses it for
     * later posts.
     */
    public void showLoading(){
        if (loadingDialog==null){
            loadingDialog= MyLoadingDialog.getDialog(ActivityUtils.getTopActivity());
        }
        loadingDialog.show();
    }

    /**
     * Creates the dialog when none exists, so dismiss always has a target.
     */
    public void hideLoading(){
        if (loadingDialog==null){
            loadingDialog= MyLoadingDialog.getDialog(ActivityUtils.getTopActivity());
        }
        loadingDialog.dismiss();

    }

    public final void notifyPublishListener(){
        if (publishListener!=null){
            publishListener.onPublish();
        }
    }


    @Override
    public void onDestroy() {
        // Dismisses an open loading dialog before dropping the reference, so it does not outlive
        // the fragment.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        loadingDialog =null;
        super.onDestroy();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        // Waits 300 ms before asking for the keyboard, so the view started by super.show has time
        // to be created and contentEdit to be set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(contentEdit);
            }
        },300);
    }
}
