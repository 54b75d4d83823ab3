/*
 * Shows highlight videos, one row per HighlightVideoListBean, and drives their generation through
 * presenterService. A row's status string picks which of four overlays is visible, and its round
 * and type make up the caption. Tapping the not-yet-generated text checks the remaining build
 * count for domain, then opens a confirmation dialog that stores its choice in lightToken and
 * calls createLightVideo. The error icon calls createLightVideo straight away, and the player icon
 * opens the player route. Each createLightVideo reply shows one of three dialogs and then notifies
 * refreshListener with the row position.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import app.common.base.listener.DateSelectListener;
import com.ixvolio.common.listener.ItemClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.utils.glide.MyImageUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.CreateLightError1Dialog;
import com.ixvolio.commonlibrary.view.dialog.CreateLightErrorDialog;
import com.ixvolio.commonlibrary.view.dialog.CreateLightSuccessDialog;
import com.ixvolio.commonlibrary.view.dialog.CreateStepFirstDialog;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.CreateLightVideoBean;
import com.ixvolio.me.bean.HighlightVideoListBean;

import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter<VideoDetailAdapter.ViewHolder> {
    public Context context;
    public List<HighlightVideoListBean> videoList;
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    /**
     * Sent with queryLightNum; it stays null until setDomain is called.
     */
    public String domain;
    /**
     * Shared by all rows: it holds the value chosen in the latest confirmation dialog and goes
     * with every createLightVideo call, including retries from the error icon.
     */
    public String lightToken;
    public ItemClickListener<Object> refreshListener;

    public VideoDetailAdapter(Context context) {
        // Injection is requested before anything else, because the click handlers call
        // presenterService without a null check.
        Router.inject(this);
        this.context = context;
    }

    public void setRefreshClick(ItemClickListener<Object> refreshListener) {
        this.refreshListener = refreshListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_video_detaill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (videoList == null) {
            return;
        }
        HighlightVideoListBean bean = videoList.get(position);
        // Each branch sets all four overlays, so a recycled row shows only the overlay for its
        // current status. Any string other than "0", "1" or "2", such as "3", shows the error
        // icon.
        if (bean.getStatus().equals("0")) {
            //待生成
            holder.getLoadingText(holder).setVisibility(View.GONE);
            holder.getErrorIcon(holder).setVisibility(View.GONE);
            holder.getPlayerIcon(holder).setVisibility(View.GONE);
            holder.getBeforeGenerateText(holder).setVisibility(View.VISIBLE);
        } else if (bean.getStatus().equals("1")) {
            //生成中
            holder.getLoadingText(holder).setVisibility(View.VISIBLE);
            holder.getErrorIcon(holder).setVisibility(View.GONE);
            holder.getPlayerIcon(holder).setVisibility(View.GONE);
            holder.getBeforeGenerateText(holder).setVisibility(View.GONE);
        } else if (bean.getStatus().equals("2")) {
            //已生成
            holder.getLoadingText(holder).setVisibility(View.GONE);
            holder.getErrorIcon(holder).setVisibility(View.GONE);
            holder.getPlayerIcon(holder).setVisibility(View.VISIBLE);
            holder.getBeforeGenerateText(holder).setVisibility(View.GONE);
        } else {
            holder.getLoadingText(holder).setVisibility(View.GONE);
            holder.getErrorIcon(holder).setVisibility(View.VISIBLE);
            holder.getPlayerIcon(holder).setVisibility(View.GONE);
            holder.getBeforeGenerateText(holder).setVisibility(View.GONE);
        }
        // Only the four listed types, in either letter case, add a tag after seven spaces. For
        // example, round 3 with type "4k" gives "Round 3       4杀", and an unlisted type gives
        // just "Round 3".
        String str = "";
        String js = bean.getType();
        if (js.equals("1V4") || js.equals("1v4")) {
            str = str + "       " + "1V4";
        } else if (js.equals("1V5") || js.equals("1v5")) {
            str = str + "       " + "1V5";
        } else if (js.equals("4K") || js.equals("4k")) {
            str = str + "       " + "4杀";
        } else if (js.equals("5K") || js.equals("5k")) {
            str = str + "       " + "5杀";
        }
        holder.getDescText(holder).setText("Round " + bean.getRound() + str);
        // The map image goes onto the generate layout, with 3 dp converted to pixels for the
        // screen's density.
        MyImageUtils.loadBackgroundPlace(context, bean.getMap_url(), SizeUtils.dp2px(3), holder.getGenerateLayout(holder));
        holder.getBeforeGenerateText(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查询生成次数，弹出弹框
                presenterService.queryLightNum(domain, new ResultCallback<BaseResultModel<CreateLightVideoBean>>() {
                    @Override
                    public void callBack(BaseResultModel<CreateLightVideoBean> model) {
                        if (model != null && model.isSuccess()) {
                            if (model.getData() != null && model.getData().getHighlight_build_times() != 0) {
                                // The dialog gets the remaining count as text. Its onSelect stores
                                // the chosen name as lightToken and then starts generation for
                                // this row's position.
                                new CreateStepFirstDialog(ActivityUtils.getTopActivity(), String.valueOf(model.getData().getHighlight_build_times()), new DateSelectListener() {
                                    @Override
                                    public void onSelect(String selectName, String selectId) {
                                        lightToken = selectName;
                                        createLightVideo(position);
                                    }
                                }).show();
                            } else {
                                MyToastUtils.showError("暂无生成次数");
                            }
                        } else if (model != null) {
                            MyToastUtils.showError(model.getMessage());
                        }
                    }
                });
            }
        });
        holder.getErrorIcon(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reuses whatever lightToken is currently stored; no new dialog is shown.
                createLightVideo(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.getPlayerIcon(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match code and highlight id are read from videoList at the bound position,
                // so the list must still hold that index at tap time; page is always 1.
                Router.build("/me/videoPlayer")
                        .withString("matchCode", videoList.get(position).getMatch_code())
                        .withInt("page", 1)
                        .withString("videoId", videoList.get(position).getHighlight_id())
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    /**
     * Keeps the caller's list reference; the caller has to refresh the adapter for changes to
     * show.
     */
    public void setVideoList(List<HighlightVideoListBean> videoList) {
        this.videoList = videoList;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setTags(List<String> tags) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /*未生成的文字*/
        public TextView beforeGenerateText;
        public RelativeLayout generateLayout;
        /*生成中*/
        public TextView loadingText;
        /*生成完成*/
        public ImageView playerIcon;
        /*生成失败*/
        public ImageView errorIcon;
        public TextView descText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            beforeGenerateText = itemView.findViewById(R.id.tv_before_generate);
            generateLayout = itemView.findViewById(R.id.rl_generate);
            loadingText = itemView.findViewById(R.id.tv_loading);
            playerIcon = itemView.findViewById(R.id.iv_player);
            errorIcon = itemView.findViewById(R.id.iv_error);
            descText = itemView.findViewById(R.id.tv_desc);
        }

        public static TextView getLoadingText(ViewHolder holder) {
            return holder.loadingText;
        }

        public static ImageView getErrorIcon(ViewHolder holder) {
            return holder.errorIcon;
        }

        public static ImageView getPlayerIcon(ViewHolder holder) {
            return holder.playerIcon;
        }

        public static TextView getBeforeGenerateText(ViewHolder holder) {
            return holder.beforeGenerateText;

        }

        public static TextView getDescText(ViewHolder holder) {
            return holder.descText;

        }

        public static RelativeLayout getGenerateLayout(ViewHolder holder) {
            return holder.generateLayout;

        }
    }


    /**
     * Sends the highlight id and match code of the given position together with lightToken. Status
     * 1 shows the in-progress dialog. Status -1 shows a dialog whose button calls this method
     * again for the same position. Any other reply, including a null or failed model, shows the
     * generic error dialog. Whatever the outcome, refreshListener then gets the position with a
     * null item, so the caller can reload the list.
     */
    public void createLightVideo(int position) {
        presenterService.createLighVideo(videoList.get(position).getHighlight_id(), videoList.get(position).getMatch_code(), lightToken, new ResultCallback<BaseResultModel<CreateLightVideoBean>>() {
            @Override
            public void callBack(BaseResultModel<CreateLightVideoBean> model) {
                if (model != null && model.isSuccess() && model.getData() != null && model.getData().getStatus() == 1) {
                    new CreateLightSuccessDialog(ActivityUtils.getTopActivity()).show();//创建中弹出弹框
                } else if (model != null && model.isSuccess() && model.getData() != null && model.getData().getStatus() == -1) {
                    new CreateLightError1Dialog(ActivityUtils.getTopActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createLightVideo(position);//重新生成弹出弹框
                        }
                    }).show();
                } else {
                    new CreateLightErrorDialog(ActivityUtils.getTopActivity()).show();
                }
                if (refreshListener != null) {
                    refreshListener.onItemClick(position, null);
                }
            }
        });
    }
}
