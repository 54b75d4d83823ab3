/*
 * Shows a reply-writing dialog. initView binds the views, shows the header image and the title
 * from headerUrl and titleContent, opens the keyboard, attaches the emoji panel and then installs
 * the click listeners. Images chosen in the album picker replace selectedImages, which the
 * horizontal list displays. The post button uploads the selected images' paths through
 * presenterService. The team area switches between a set-team prompt and the stored team logo, and
 * it is re-checked after the team dialog reports a click.
 */
package com.ixvolio.community.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.album.api.ImageMultipleWrapper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.adapter.SelectImagesAdapter;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.BaseDialogFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyCombatTeamDialog;
import com.ixvolio.commonlibrary.view.album.MyAlbumUtils;
import com.ixvolio.commonlibrary.view.emoji.MyEmojiView;
import com.ixvolio.community.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class ReplyDialog extends BaseDialogFragment {

    public MyEmojiView emojiView;
    public ImageView emojiToggle;
    public ImageView headerImage;
    public TextView titleText;
    public TextView setTeamText;
    public LinearLayout teamLayout;
    public RecyclerView imagesList;
    public ImageView teamLogo;
    public ImageView selectPhotoButton;
    public TextView postingText;

    /**
     * initView reads headerUrl and titleContent once, so they must be assigned before the view is
     * created; later changes are not shown.
     */
    public String headerUrl;
    public String titleContent;

    /**
     * Passed to the picker as the current selection, then replaced with the picker's result list
     * rather than edited in place.
     */
    public ArrayList<AlbumFile> selectedImages = new ArrayList<>();

    public SelectImagesAdapter imagesAdapter;
    public EditText contentEdit;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    @Override
    public int getLayoutId() {
        // Injection runs here, so presenterService is set once the layout id has been requested;
        // the post button's click needs it.
        Router.inject(this);
        return R.layout.library_dialog_reply;
    }

    @Override
    public void initView(View view) {
        contentEdit = view.findViewById(R.id.et_reply_content);
        emojiView = view.findViewById(R.id.emojiView);
        emojiToggle = view.findViewById(R.id.iv_change_emoji);
        headerImage = view.findViewById(R.id.iv_header);
        titleText = view.findViewById(R.id.tv_title);
        setTeamText = view.findViewById(R.id.tv_set_team);
        teamLayout = view.findViewById(R.id.ll_show_team);
        imagesList = view.findViewById(R.id.rv_select_phone);
        teamLogo = view.findViewById(R.id.iv_team_logo);
        selectPhotoButton = view.findViewById(R.id.iv_select_photo);
        postingText = view.findViewById(R.id.tv_posting);

        // Sets which team view is visible before the listeners are installed, so the first frame
        // already matches the stored preferences.
        initShowCombatTeamView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesList.setLayoutManager(layoutManager);
        imagesAdapter = new SelectImagesAdapter(getContext());
        // The adapter starts with the same list object the dialog holds, which is empty until the
        // picker returns.
        imagesAdapter.setAlbumFiles(selectedImages);
        imagesList.setAdapter(imagesAdapter);

        MyGlideUtils.loadCircleImage(getContext(), headerUrl, headerImage);

        titleText.setText(titleContent);

        // Opens the keyboard on contentEdit as soon as the dialog is built, so the user can type
        // straight away.
        KeyboardUtils.showSoftInput(contentEdit);

        // Ties the emoji panel to contentEdit and to the toggle icon; the team listeners call
        // exit() on it.
        emojiView.init(getContext(), getChildFragmentManager(), contentEdit, emojiToggle);

        initListener();
    }

    public final void initListener(){
        setTeamText.setOnClickListener((View v) ->{
            // Closes the emoji panel first so it does not stay open under the team dialog.
            emojiView.exit();
            MyCombatTeamDialog myCombatTeamDialog = new MyCombatTeamDialog();
            // When the team dialog reports a click, initShowCombatTeamView re-reads the stored
            // team and swaps the visible view.
            myCombatTeamDialog.setOnClick(this::initShowCombatTeamView);
            myCombatTeamDialog.initDialog(getContext()).show();
        });
        teamLayout.setOnClickListener((View v) -> {
            emojiView.exit();
            MyCombatTeamDialog myCombatTeamDialog = new MyCombatTeamDialog();
            myCombatTeamDialog.setOnClick(this::initShowCombatTeamView);
            myCombatTeamDialog.initDialog(getContext()).show();
        });
        selectPhotoButton.setOnClickListener((View v) -> {
            ImageMultipleWrapper selector = MyAlbumUtils.selectImages(getContext(), selectedImages);
            selector.onResult((Action<ArrayList<AlbumFile>>) result -> {
                // Both the field and the adapter take the new list, and notifyDataSetChanged
                // redraws the image row.
                selectedImages = result;
                imagesAdapter.setAlbumFiles(result);
                imagesAdapter.notifyDataSetChanged();
            });
            ((ImageMultipleWrapper) selector).start();
        });
        postingText.setOnClickListener((View v) ->{
            List<String> sources = new ArrayList<>();
            // Paths are collected in selection order; with no images the upload is called with an
            // empty list.
            for(int i = 0; i < selectedImages.size(); i++){
                sources.add(selectedImages.get(i).getPath());
            }
            // A result code of 0 counts as success and any other code as failure; either way the
            // outcome is only logged.
            presenterService.uploadPicture(sources, (ResultCallback<ResultBean>) resultBean -> {
                if(resultBean.getResultCode() != 0){
                    LogUtils.d("上传失败");
                } else {
                    LogUtils.d("上传成功");
                }
            });
        });
    }

    public final void initShowCombatTeamView(){
        // An empty stored team id shows the set-team prompt. Otherwise the team layout is shown
        // and the logo is loaded from the "favorateCombatTeamLogo" preference.
        if(SPUtils.getInstance().getString("favorateCombatTeamId").isEmpty()) {
            setTeamText.setVisibility(View.VISIBLE);
            teamLayout.setVisibility(View.GONE);
        } else {
            setTeamText.setVisibility(View.GONE);
            teamLayout.setVisibility(View.VISIBLE);
            MyGlideUtils.loadNormalImage(getContext(), SPUtils.getInstance().getString("favorateCombatTeamLogo"), teamLogo);
        }
    }
}
