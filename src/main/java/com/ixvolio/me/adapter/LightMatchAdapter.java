/*
 * Lists match records as rows, each with a score, a win/draw/lose colour and icon, an end time, a
 * mode label, a map name, and a horizontal strip of rounds. The row also shows either a rank icon
 * or an elo value with its change. onBindViewHolder maps adapter positions to list indices,
 * skipping an optional title slot at titlePosition. A row click first asks presenterService for
 * the login status, then either prompts for login, shows an error, or routes to the detail page
 * with domain and the match code. Touches on the nested round strip are forwarded to the row so
 * the row still reacts to presses there.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.utils.MyMapNameUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.utils.glide.MyImageUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.MyLightMatchBean;

import java.util.List;

/**
 * 比赛列表
 */
public class LightMatchAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MyLightMatchBean> matchList;
    private String domain;
    /**
     * Public so the router's generated injector can assign it. It is used only when a row is
     * clicked.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    /**
     * -1 means there is no title row. Otherwise it is the adapter position of the title, and later
     * positions are shifted back by one to reach the data.
     */
    private int titlePosition = -1;
    /**
     * The view type reported for match rows. onCreateViewHolder compares against it to choose
     * between the match layout and the title layout.
     */
    private int itemViewType = 1;

    public LightMatchAdapter(Context context) {
        // Runs first so the injected presenterService is present before any row can be clicked.
        Router.inject(this);

        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Counts only the match list; no extra slot is added for a title row.
        return matchList == null ? 0 : matchList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so each row is created with the match-item layout.
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (matchList == null) {
            return;
        }
        if (holder instanceof TitleViewHolder) {
            bindTitle(((TitleViewHolder) holder), position);
        } else {
            if (titlePosition == -1) {
                bindItem(((ViewHolder) holder), position);
            } else {
                if (position > titlePosition) {
                    // Worked example: with titlePosition 2, adapter position 5 reads list index 4,
                    // while position 1 reads index 1 directly.
                    bindItem(((ViewHolder) holder), position - 1);
                } else {
                    bindItem(((ViewHolder) holder), position);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.me_item_light_match, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.me_item_light_match_title, parent, false);
            return new TitleViewHolder(view);
        }
    }

    public void setMatchList(List<MyLightMatchBean> matchList) {
        this.matchList = matchList;
    }

    private void bindTitle(TitleViewHolder holder, int position) {
        // The divider is hidden only when the title is the very first row.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    private void bindItem(ViewHolder holder, int position) {
        MyLightMatchBean bean = matchList.get(position);

        // Holders are recycled, so the horizontal layout manager is created only on a holder's
        // first bind and reused afterwards.
        if (holder.recyclerView.getLayoutManager() == null) {
            // 初始化回合列表
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(layoutManager);
        }
        // A fresh round adapter is built on every bind, so the strip always shows this match's own
        // round list.
        LightRoundAdapter lightRoundAdapter = new LightRoundAdapter(context);
        lightRoundAdapter.setRounds(bean.getList());
        holder.recyclerView.setAdapter(lightRoundAdapter);

        String oneScore = bean.getGroup1_all_score();
        String twoScore = bean.getGroup2_all_score();

        holder.scoreText.setText(oneScore + ":" + twoScore);

        // is_win must be non-null. Any value other than "1" is then split into draw or loss by
        // comparing the two score strings. For example, "16" and "16" gives a draw, and "16" and
        // "14" gives a loss.
        if (bean.getIs_win().equals("1")) {
            holder.resultView.setBackgroundResource(R.color.library_96d3a0);
            holder.resultIcon.setImageResource(R.drawable.library_icon_win);
        } else {
            if (oneScore.equals(twoScore)) {
                holder.resultView.setBackgroundResource(R.color.library_c4ccce);
                holder.resultIcon.setImageResource(R.drawable.library_icon_ping);
            } else {
                holder.resultView.setBackgroundResource(R.color.library_f39a94);
                holder.resultIcon.setImageResource(R.drawable.library_icon_lose);
            }
        }
        holder.timeText.setText(MyTimeUtils.getTime(bean.getEnd_time()));

        // A null mode and any unlisted code both fall back to the plain-match label. Codes "8" and
        // "9" are green and show the mode icon. Each branch resets the colour and icon visibility
        // because a recycled row keeps what the previous match set.
        String matchType = bean.getMatch_type();
        if (matchType == null) {
            holder.matchModelIcon.setVisibility(View.GONE);
            holder.matchModelText.setTextColor(context.getResources().getColor(R.color.library_black));
            holder.matchModelText.setText("普通匹配");
        } else if (matchType.equals("9")) {
            holder.matchModelText.setText("优先匹配");
            holder.matchModelText.setTextColor(context.getResources().getColor(R.color.library_13a92d));
            holder.matchModelIcon.setVisibility(View.VISIBLE);
        } else if (matchType.equals("8")) {
            holder.matchModelText.setText("优先单排");
            holder.matchModelText.setTextColor(context.getResources().getColor(R.color.library_13a92d));
            holder.matchModelIcon.setVisibility(View.VISIBLE);
        } else {
            holder.matchModelIcon.setVisibility(View.GONE);
            holder.matchModelText.setTextColor(context.getResources().getColor(R.color.library_black));
            if (matchType.equals("5")) {
                holder.matchModelText.setText("十人约战");
            } else if (matchType.equals("1")) {
                holder.matchModelText.setText("天梯匹配");
            } else if (matchType.equals("2")) {
                holder.matchModelText.setText("自助比赛");
            } else if (matchType.equals("3")) {
                holder.matchModelText.setText("锦标赛");
            } else if (matchType.equals("4")) {
                holder.matchModelText.setText("5EPL");
            } else if (matchType.equals("6")) {
                holder.matchModelText.setText("5EPL-C");
            } else {
                holder.matchModelText.setText("普通匹配");
            }
        }
        holder.mapText.setText(MyMapNameUtils.getName(bean.getMap()));

        // Modes "8" and "9" show a rank image loaded from level_url and hide both elo texts. Every
        // other mode shows the elo instead.
        if ("8".equals(matchType) || "9".equals(matchType)) {
            holder.eloText.setVisibility(View.GONE);
            holder.changeText.setVisibility(View.GONE);
            holder.gradeIcon.setVisibility(View.VISIBLE);

            MyImageUtils.loadNormalImage(context, bean.getLevel_url(), holder.gradeIcon);
        } else {
            holder.gradeIcon.setVisibility(View.GONE);
            holder.eloText.setVisibility(View.VISIBLE);

            // placement "0" replaces the elo number with the placement label and hides the change
            // text. placement must be non-null.
            if (bean.getPlacement().equals("0")) {
                holder.eloText.setText("定级赛");
                holder.changeText.setVisibility(View.GONE);
            } else {
                holder.changeText.setVisibility(View.VISIBLE);
                // origin_elo is parsed as a double and truncated toward zero, so "1523.7" shows as
                // 1523. A non-numeric string throws NumberFormatException.
                holder.eloText.setText(String.valueOf(Double.valueOf(bean.getOrigin_elo()).intValue()));
            }
            String changeElo = bean.getChange_elo();
            // A string containing "-" is shown unchanged in red. Anything else gets a "+" prefix
            // in green, so "12" shows as "+12". change_elo must be non-null.
            if (changeElo.contains("-")) {
                holder.changeText.setText(changeElo);
                holder.changeText.setTextColor(context.getResources().getColor(R.color.library_red));
            } else {
                holder.changeText.setText("+" + changeElo);
                holder.changeText.setTextColor(context.getResources().getColor(R.color.library_green));
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs on each click, and navigation happens inside the callback.
                presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean result) {
                        // Codes -1 and 30001 open the not-logged-in dialog. 30002 shows the
                        // result's message. Every other code opens the detail page.
                        switch (result.getResultCode()) {
                            case -1:
                            case 30001:
                                NoLoginDialog.show(context);
                                break;
                            case 30002:
                                MyToastUtils.showError(result.getMsg());
                                break;
                            default:
                                // position is the already-shifted list index captured at bind
                                // time. The list and domain are read when the click happens.
                                Router.build("/me/record/detail")
                                        .withString("domain", domain)
                                        .withString("matchCode", matchList.get(position).getMatch_code())
                                        .navigation();
                                break;
                        }
                    }
                });
            }
        });
        // Forwards the strip's touches to the row so a press on the rounds still triggers the
        // row's click. Returning false lets the strip also receive the event and scroll.
        holder.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Once the strip starts scrolling, the row's press is cancelled and the strip keeps the gesture.
                if (holder.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    // A copy is changed to ACTION_CANCEL so the original event reaching the strip
                    // stays intact. The copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    holder.itemView.onTouchEvent(cancel);
                    cancel.recycle();
                } else {
                    holder.itemView.onTouchEvent(event);
                }
                return false;
            }
        });
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        private View divider;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private View resultView;
        private ImageView resultIcon;
        private TextView timeText, scoreText, matchModelText, mapText, eloText, changeText;
        private ImageView matchModelIcon, gradeIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv);
            resultView = itemView.findViewById(R.id.v_result);
            resultIcon = itemView.findViewById(R.id.iv_result);
            timeText = itemView.findViewById(R.id.tv_time);
            scoreText = itemView.findViewById(R.id.tv_score);
            matchModelText = itemView.findViewById(R.id.tv_match_model);
            matchModelIcon = itemView.findViewById(R.id.iv_match_model);
            mapText = itemView.findViewById(R.id.tv_map);
            eloText = itemView.findViewById(R.id.tv_elo);
            changeText = itemView.findViewById(R.id.tv_change);
            gradeIcon = itemView.findViewById(R.id.iv_grade);
        }
    }

    /**
     * Read only when a row is clicked, so a domain set after binding still reaches the detail
     * page.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }
}
