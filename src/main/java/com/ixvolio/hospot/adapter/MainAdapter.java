/*
 * Feeds a RecyclerView a feed built from four lists: a header row with a banner carousel and two
 * match cards, an optional horizontal row of specials, and content rows that are either articles
 * or ads. getItemCount, getItemViewType and getRealPosition all work out the row layout from which
 * lists are non-empty, so the three must stay in step. The setters only store references and never
 * call a notify method, so the caller must notify the adapter after changing data. Taps go to
 * presenterService, MyIntentUtils, ActivityUtils or EventManager. Four score fields keep the
 * highest live scores across binds, so a score icon flashes only when its score passes the stored
 * maximum.
 */
package com.ixvolio.hospot.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.event.bus.EventManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.ContentBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.MyClickUtils;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyMapNameUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.bean.GameBean;
import com.ixvolio.hospot.bean.SpecialBean;
import com.ixvolio.hospot.bean.TeamBean;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Setters replace this reference without copying, so changes the caller later makes to the
     * same list object show up at the next bind.
     */
    private List<ContentBean> bannerList = new ArrayList<>();
    private List<GameBean> gameList = new ArrayList<>();
    private List<ContentBean> contentList = new ArrayList<>();
    private List<SpecialBean> specialList = new ArrayList<>();
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; each code maps to one
     * layout and one holder class.
     */
    private int TYPE_HEADER = 0;
    private int TYPE_NORMAL = 1;
    private int TYPE_SPECIAL = 2;
    private int TYPE_AD = 3;
    /**
     * Highest live score seen so far for each side of the first and second match cards. Each
     * starts at 0 and is only raised, never reset here. So a score of 0 never flashes, and a new
     * match flashes only once it passes the old maximum.
     */
    private int maxLeftScoreFirst = 0;
    private int maxRightScoreFirst = 0;
    private int maxLeftScoreSecond = 0;
    private int maxRightScoreSecond = 0;
    /**
     * MainAdapter$$ARouter$$Autowired assigns this field directly, which is why it is not private;
     * banner taps and match-card taps call it.
     */
    @Autowired(name = "/presenter/service")
    PresenterService presenterService;

    /**
     * Runs after an ad row has been removed by its close icon; when it is null, nothing runs after
     * the removal.
     */
    private View.OnClickListener closeAdListener;


    /**
     * Router.inject is called with this before anything else; presenterService must be set by the
     * time a banner or match card is tapped. context is used later for inflation, resources, image
     * loading and navigation.
     */
    public MainAdapter(Context context) {
        Router.inject(this);
        this.context = context;
    }

    /**
     * Replaces any earlier callback; passing null turns the callback off, because the close
     * handler checks for null before calling it.
     */
    public void setOnClickCloaeAd(View.OnClickListener onClickCloaeAd) {
        this.closeAdListener = onClickCloaeAd;
    }

    /**
     * Counts contentList rows, plus one header row when banners exist or, failing that, when games
     * exist, plus one special row when specials exist. Example: 10 content items, 3 banners, 2
     * games and a non-empty special list give 10 + 1 + 1 = 12. contentList itself must not be
     * null, since size is called on it without a check.
     */
    @Override
    public int getItemCount() {
        int count = contentList.size();
        if (!(bannerList == null || bannerList.isEmpty())) {
            count += 1;
        } else if (!(gameList == null || gameList.isEmpty())) {
            count += 1;
        }
        if (!(specialList == null || specialList.isEmpty())) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whenever banners or games exist. When specials exist, the special
        // row sits at fixed position 4, and getRealPosition relies on that
        // layout. isEmpty is called here without a null check, so the lists should be set empty
        // rather than null.
        if ((!bannerList.isEmpty() || !gameList.isEmpty()) && position == 0) {
            return TYPE_HEADER;
        } else if (position == 4 && !specialList.isEmpty()) {
            return TYPE_SPECIAL;
        } else {
            // Every other position, including those after the special row, is a content row whose
            // index comes from getRealPosition.
            return TYPE_NORMAL;
        }
    }

    /**
     * Chooses the bind method by the holder class that onCreateViewHolder made. Only normal rows
     * need an index, which getRealPosition turns into a contentList index. Header and special rows
     * rebuild from the whole lists on each bind. A holder of any other class is left as it was
     * inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHeaderHolder) {
            bindHeader((ViewHeaderHolder) holder);
        } else if (holder instanceof ViewNormalHolder) {
            bindNormal((ViewNormalHolder) holder, getRealPosition(position));
        } else if (holder instanceof ViewSpecialHolder) {
            bindSpecial((ViewSpecialHolder) holder);
        }

    }

    /**
     * Inflates the layout for the view type with attachToRoot false, because RecyclerView adds the
     * view to its parent itself. Each holder looks up its child views once, in its constructor.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (TYPE_HEADER == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_main_header, parent, false);
            ViewHeaderHolder viewHeaderHolder = new ViewHeaderHolder(view);
            return viewHeaderHolder;
        } else if (TYPE_NORMAL == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_main_normal, parent, false);
            ViewNormalHolder viewNormalHolder = new ViewNormalHolder(view);
            return viewNormalHolder;
        } else if (TYPE_SPECIAL == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_main_special, parent, false);
            ViewSpecialHolder viewSpecialHolder = new ViewSpecialHolder(view);
            return viewSpecialHolder;
        } else if (TYPE_AD == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_main_ad, parent, false);
            ViewADlHolder viewADlHolder = new ViewADlHolder(view);
            return viewADlHolder;
        }


        return null;
    }

    /**
     * Rebuilds the whole header on every bind: a new banner adapter over bannerList, then two
     * match cards if gameList is non-empty, then the click listeners. Each card shows a date for
     * status 0, live or map scores for status 1, and final scores with winner colouring for status
     * 2. Any other status leaves the card's text and visibility as an earlier bind left them.
     */
    private void bindHeader(ViewHeaderHolder holder) {
        // A new banner adapter on each bind means the carousel always reflects the current
        // bannerList reference.
        MyBannerAdapter myBannerAdapter = new MyBannerAdapter(bannerList, context);
        holder.getBanner().setAdapter(myBannerAdapter);
        holder.getBanner().setIndicator(new RectangleIndicator(context));
        holder.getBanner().setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        holder.getBanner().setIndicatorSelectedColor(context.getResources().getColor(R.color.hospot_blue));
        // Margins are left, top, right, bottom in pixels: the indicator sits 25dp from the right
        // edge and 6dp from the bottom.
        holder.getBanner().setIndicatorMargins(new IndicatorConfig.Margins(0, 0, (int) BannerUtils.dp2px(25), (int) BannerUtils.dp2px(6)));

        holder.getBanner().setBannerGalleryEffect(SizeUtils.dp2px(3), SizeUtils.dp2px(1), 1);

        if (!(gameList == null || gameList.isEmpty())) {
            GameBean firstGame = gameList.get(0);
            // Index 1 is read without a size check, so a non-empty gameList needs at least two
            // entries or this throws IndexOutOfBoundsException.
            GameBean secondGame = gameList.get(1);

            holder.getFirstMatchTitle().setText(firstGame.getEvent_name());
            holder.getSecondMatchTitle().setText(secondGame.getEvent_name());

            // Logo and name are filled only when the team info exists; otherwise the views keep
            // what a recycled holder last showed.
            TeamBean team1 = firstGame.getTeam1_info();
            if (team1 != null) {
                MyGlideUtils.loadNormalImage(context, team1.getTeam_logo(), holder.getLeftFirstLogo());
                holder.getLeftFirstName().setText(team1.getTeam_name());
            }
            TeamBean team2 = firstGame.getTeam2_info();
            if (team2 != null) {
                MyGlideUtils.loadNormalImage(context, team2.getTeam_logo(), holder.getRightFirstLogo());
                holder.getRightFirstName().setText(team2.getTeam_name());
            }

            TeamBean team1_second = secondGame.getTeam1_info();
            if (team1_second != null) {
                MyGlideUtils.loadNormalImage(context, team1_second.getTeam_logo(), holder.getLeftSecondLogo());
                holder.getLeftSecondName().setText(team1_second.getTeam_name());
            }
            TeamBean team2_second = secondGame.getTeam2_info();
            if (team2_second != null) {
                MyGlideUtils.loadNormalImage(context, team2_second.getTeam_logo(), holder.getRightSecondLogo());
                holder.getRightSecondName().setText(team2_second.getTeam_name());
            }

            // Status 0 shows the date block and hides the scores with INVISIBLE, which keeps their
            // space so the card does not shift.
            if (firstGame.getSession_status() == 0) {
                //未开始
                holder.getFirstStatus().setText("未开始");
                holder.getFirstDateLayout().setVisibility(View.VISIBLE);
                holder.getFirstMatchDate().setText(MyTimeUtils.getDate(firstGame.getTime()));
                holder.getFirstMatchTime().setText(MyTimeUtils.getHours(firstGame.getTime()));
                holder.getFirstLeftScore().setVisibility(View.INVISIBLE);
                holder.getFirstRightScore().setVisibility(View.INVISIBLE);
            } else if (firstGame.getSession_status() == 1) {
                //进行中
                if (firstGame.getLast_match() != null) {
                    // With a current map, the status line combines the map index with the name
                    // that MyMapNameUtils gives for the map value.
                    int index = firstGame.getLast_match().getMatch_index();
                    holder.getFirstStatus().setText("图" + index + " " + MyMapNameUtils.getNameSwitch(firstGame.getLast_match().getMap()));

                    // The match's left team may not be this card's left team. When team1's id
                    // equals last_match's left team id, the scores go straight across; otherwise
                    // they are swapped so each number sits under its own team. Example: team1 is
                    // the match's right team, left score "5", right score "9": the card shows 9 on
                    // the left and 5 on the right. Team1 info must be non-null on this path, since
                    // it is dereferenced directly.
                    if (firstGame.getTeam1_info().getTeam_id().equals(firstGame.getLast_match().getLeft_team_id())) {
                        holder.getFirstLeftScore().setText(firstGame.getLast_match().getLeft_score());
                        holder.getFirstRightScore().setText(firstGame.getLast_match().getRight_score());
                        // Scores come as strings and are parsed with Integer.valueOf, so a
                        // non-numeric or null score throws. When a parsed score passes the stored
                        // maximum, the maximum is raised and the icon flashes. Example:
                        // maxLeftScoreFirst is 7 and a left score of 8 arrives; the icon flashes
                        // and 8 is stored, and a later rebind still at 8 does not flash.
                        if (Integer.valueOf(firstGame.getLast_match().getLeft_score()) > maxLeftScoreFirst) {
                            maxLeftScoreFirst = Integer.valueOf(firstGame.getLast_match().getLeft_score());
                            flashView(holder.getFirstLeftScoreIcon());
                        }
                        if (Integer.valueOf(firstGame.getLast_match().getRight_score()) > maxRightScoreFirst) {
                            maxRightScoreFirst = Integer.valueOf(firstGame.getLast_match().getRight_score());
                            flashView(holder.getFirstRightScoreIcon());
                        }
                    } else {
                        // Same maximum check as above, but with the match's right score feeding
                        // the card's left maximum and the other way round.
                        holder.getFirstLeftScore().setText(firstGame.getLast_match().getRight_score());
                        holder.getFirstRightScore().setText(firstGame.getLast_match().getLeft_score());
                        if (Integer.valueOf(firstGame.getLast_match().getRight_score()) > maxLeftScoreFirst) {
                            maxLeftScoreFirst = Integer.valueOf(firstGame.getLast_match().getRight_score());
                            flashView(holder.getFirstLeftScoreIcon());
                        }
                        if (Integer.valueOf(firstGame.getLast_match().getLeft_score()) > maxRightScoreFirst) {
                            maxRightScoreFirst = Integer.valueOf(firstGame.getLast_match().getLeft_score());
                            flashView(holder.getFirstRightScoreIcon());
                        }
                    }
                } else {
                    // Without map data the series scores are shown; the + "" turns each value into
                    // a String for setText.
                    holder.getFirstLeftScore().setText(firstGame.getTeam1_score() + "");
                    holder.getFirstRightScore().setText(firstGame.getTeam2_score() + "");
                }

                // Live cards remove the date block with GONE and show both scores.
                holder.getFirstDateLayout().setVisibility(View.GONE);
                holder.getFirstLeftScore().setVisibility(View.VISIBLE);
                holder.getFirstRightScore().setVisibility(View.VISIBLE);
            } else if (firstGame.getSession_status() == 2) {
                //已结束
                holder.getFirstMatchTime().setText(context.getString(R.string.hospot_video_playback));
                holder.getFirstStatus().setText("已结束");
                holder.getFirstDateLayout().setVisibility(View.GONE);
                holder.getFirstLeftScore().setVisibility(View.VISIBLE);
                holder.getFirstRightScore().setVisibility(View.VISIBLE);


                holder.getFirstLeftScore().setText(firstGame.getTeam1_score());
                holder.getFirstRightScore().setText(firstGame.getTeam2_score());

                // The strictly higher score gets library_5ab391 and the other gets library_9f9f9f.
                // On a tie the right side gets library_5ab391: with 2 and 2 the left test fails
                // and the else branch runs. The other branches do not reset these colours, so they
                // stay on the views if the card is later bound with another status.
                if (Integer.valueOf(firstGame.getTeam1_score()) > Integer.valueOf(firstGame.getTeam2_score())) {
                    holder.getFirstLeftScore().setTextColor(context.getResources().getColor(R.color.library_5ab391));
                    holder.getFirstRightScore().setTextColor(context.getResources().getColor(R.color.library_9f9f9f));
                } else {
                    holder.getFirstRightScore().setTextColor(context.getResources().getColor(R.color.library_5ab391));
                    holder.getFirstLeftScore().setTextColor(context.getResources().getColor(R.color.library_9f9f9f));
                }
            }

            // The second card runs the same three status cases on its own views and on
            // maxLeftScoreSecond and maxRightScoreSecond.
            if (secondGame.getSession_status() == 0) {
                //未开始
                holder.getSecondStatus().setText("未开始");
                holder.getSecondMatchTime().setText(MyTimeUtils.getHours(secondGame.getTime()));
                holder.getSecondLeftScore().setVisibility(View.INVISIBLE);
                holder.getSecondRightScore().setVisibility(View.INVISIBLE);
                holder.getSecondDateLayout().setVisibility(View.VISIBLE);
                holder.getSecondMatchDate().setText(MyTimeUtils.getDate(secondGame.getTime()));
                holder.getSecondMatchTime().setText(MyTimeUtils.getHours(secondGame.getTime()));
            } else if (secondGame.getSession_status() == 1) {
                //进行中

                if (secondGame.getLast_match() != null) {
                    int index = secondGame.getLast_match().getMatch_index();
                    holder.getSecondStatus().setText("图" + index + " " + MyMapNameUtils.getNameSwitch(secondGame.getLast_match().getMap()));
                    // Same side matching as for the first card: the scores are swapped when team1
                    // is not the match's left team.
                    if (secondGame.getTeam1_info().getTeam_id().equals(secondGame.getLast_match().getLeft_team_id())) {
                        holder.getSecondLeftScore().setText(secondGame.getLast_match().getLeft_score());
                        holder.getSecondRightScore().setText(secondGame.getLast_match().getRight_score());
                        if (Integer.valueOf(secondGame.getLast_match().getLeft_score()) > maxLeftScoreSecond) {
                            maxLeftScoreSecond = Integer.valueOf(secondGame.getLast_match().getLeft_score());
                            flashView(holder.getSecondLeftScoreIcon());
                        }
                        if (Integer.valueOf(secondGame.getLast_match().getRight_score()) > maxRightScoreSecond) {
                            maxRightScoreSecond = Integer.valueOf(secondGame.getLast_match().getRight_score());
                            flashView(holder.getSecondRightScoreIcon());
                        }
                    } else {
                        holder.getSecondLeftScore().setText(secondGame.getLast_match().getRight_score());
                        holder.getSecondRightScore().setText(secondGame.getLast_match().getLeft_score());
                        if (Integer.valueOf(secondGame.getLast_match().getRight_score()) > maxLeftScoreSecond) {
                            maxLeftScoreSecond = Integer.valueOf(secondGame.getLast_match().getRight_score());
                            flashView(holder.getSecondLeftScoreIcon());
                        }
                        if (Integer.valueOf(secondGame.getLast_match().getLeft_score()) > maxRightScoreSecond) {
                            maxRightScoreSecond = Integer.valueOf(secondGame.getLast_match().getLeft_score());
                            flashView(holder.getSecondRightScoreIcon());
                        }
                    }
                } else {
                    holder.getSecondLeftScore().setText(secondGame.getTeam1_score() + "");
                    holder.getSecondRightScore().setText(secondGame.getTeam2_score() + "");
                }

                holder.getSecondLeftScore().setVisibility(View.VISIBLE);
                holder.getSecondRightScore().setVisibility(View.VISIBLE);
                holder.getSecondDateLayout().setVisibility(View.GONE);

            } else if (secondGame.getSession_status() == 2) {
                //已结束
                holder.getSecondStatus().setText("已结束");
                // The white text colour set here stays on the second card's time view for later
                // binds, because no other branch sets it.
                holder.getSecondMatchTime().setTextColor(context.getResources().getColor(R.color.hospot_white));
                holder.getSecondMatchTime().setText(context.getString(R.string.hospot_video_playback));
                holder.getSecondLeftScore().setVisibility(View.VISIBLE);
                holder.getSecondRightScore().setVisibility(View.VISIBLE);
                holder.getSecondLeftScore().setText(secondGame.getTeam1_score());
                holder.getSecondRightScore().setText(secondGame.getTeam2_score());
                holder.getSecondDateLayout().setVisibility(View.GONE);

                if (Integer.valueOf(secondGame.getTeam1_score()) > Integer.valueOf(secondGame.getTeam2_score())) {
                    holder.getSecondLeftScore().setTextColor(context.getResources().getColor(R.color.library_5ab391));
                    holder.getSecondRightScore().setTextColor(context.getResources().getColor(R.color.library_9f9f9f));
                } else {
                    holder.getSecondRightScore().setTextColor(context.getResources().getColor(R.color.library_5ab391));
                    holder.getSecondLeftScore().setTextColor(context.getResources().getColor(R.color.library_9f9f9f));
                }

            }

            // Four horizontal score strips, two per card. Each gets a new LinearLayoutManager and
            // a TeamBotScoreAdapter given one team's score and that match's format. The two strips
            // of the first card read firstGame, and the two "Right" strips read secondGame.
            LinearLayoutManager team1ScoreManager = new LinearLayoutManager(context);
            team1ScoreManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.getTeam1ScoreList().setLayoutManager(team1ScoreManager);
            TeamBotScoreAdapter team1ScoreAdapter = new TeamBotScoreAdapter(context);
            team1ScoreAdapter.setScore(firstGame.getTeam1_score());
            team1ScoreAdapter.setLevel(firstGame.getFormat());
            holder.getTeam1ScoreList().setAdapter(team1ScoreAdapter);


            LinearLayoutManager team2ScoreManager = new LinearLayoutManager(context);
            team2ScoreManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.getTeam2ScoreList().setLayoutManager(team2ScoreManager);
            TeamBotScoreAdapter team2ScoreAdapter = new TeamBotScoreAdapter(context);
            team2ScoreAdapter.setScore(firstGame.getTeam2_score());
            team2ScoreAdapter.setLevel(firstGame.getFormat());
            holder.getTeam2ScoreList().setAdapter(team2ScoreAdapter);

            LinearLayoutManager team1ScoreRightManager = new LinearLayoutManager(context);
            team1ScoreRightManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.getTeam1ScoreRightList().setLayoutManager(team1ScoreRightManager);
            TeamBotScoreAdapter team1ScoreRightAdapter = new TeamBotScoreAdapter(context);
            team1ScoreRightAdapter.setScore(secondGame.getTeam1_score());
            team1ScoreRightAdapter.setLevel(secondGame.getFormat());
            holder.getTeam1ScoreRightList().setAdapter(team1ScoreRightAdapter);

            LinearLayoutManager team2ScoreRightManager = new LinearLayoutManager(context);
            team2ScoreRightManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.getTeam2ScoreRightList().setLayoutManager(team2ScoreRightManager);
            TeamBotScoreAdapter team2ScoreRightAdapter = new TeamBotScoreAdapter(context);
            team2ScoreRightAdapter.setScore(secondGame.getTeam2_score());
            team2ScoreRightAdapter.setLevel(secondGame.getFormat());
            holder.getTeam2ScoreRightList().setAdapter(team2ScoreRightAdapter);

        }


        // A banner tap first asks presenterService for the current user, and navigation happens
        // inside the callback. Result code 0 means data holds a UserBean, whose domain goes to the
        // detail screen. Any other code passes an empty string as the domain. Both cases put the
        // banner's alias into the extra map.
        holder.getBanner().setOnBannerListener(new OnBannerListener<ContentBean>() {
            @Override
            public void OnBannerClick(ContentBean data, int position) {
                presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean result) {
                        Map<String, String> map = new HashMap<>();
                        if (result.getResultCode() != 0) {
                            map.put("alias", data.getAlias());
                            MyIntentUtils.startToDetailUI(context, data.getRedirect_url(), data.getIs_user_param(), "",
                                    data.getModel(), map);
                        } else {
                            UserBean bean = (UserBean) result.getData();
                            map.put("alias", data.getAlias());
                            MyIntentUtils.startToDetailUI(context, data.getRedirect_url(), data.getIs_user_param(), bean.getDomain(),
                                    data.getModel(), map);
                        }
                    }
                });
            }
        });

        // gameList is read at click time, so a list replaced through setGameList after binding is
        // the one used. A tap does nothing while the list lacks that entry.
        holder.getLeftLayout().setOnClickListener(v -> {
            if (gameList != null && gameList.size() > 0) {
                presenterService.startToCourseDetailUI(gameList.get(0).getSession_id());
            }
        });
        holder.getRightLayout().setOnClickListener(v -> {
            if (gameList != null && gameList.size() > 1) {
                presenterService.startToCourseDetailUI(gameList.get(1).getSession_id());
            }
        });
    }


    /**
     * Stores the reference only. Call a notify method afterwards so the header row count and the
     * bound match cards update.
     */
    public void setGameList(List<GameBean> gameList) {
        this.gameList = gameList;
    }

    /**
     * A null or empty list drops the special row from getItemCount. getItemViewType and
     * getRealPosition call isEmpty on it, so they need a non-null list.
     */
    public void setSpecialList(List<SpecialBean> specialList) {
        this.specialList = specialList;
    }

    /**
     * Makes the view visible and animates its alpha through 0, 1, 0, 1, 0 linearly over 2000 ms.
     * That gives four 500 ms steps, two blinks, and an end state that is fully transparent but
     * still VISIBLE.
     */
    private void flashView(View flashImage) {
        flashImage.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(flashImage, "alpha", 0f, 1f, 0f, 1f, 0f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(2000).start();
    }

    /**
     * Finds every view of the header layout once; bindHeader reaches them through the getters on
     * each bind.
     */
    class ViewHeaderHolder extends RecyclerView.ViewHolder {

        private Banner banner;
        private ImageView leftFirstLogo;
        private ImageView rightFirstLogo;
        private ImageView leftSecondLogo;
        private ImageView rightSecondLogo;
        private TextView leftFirstName;
        private TextView rightFirstName;
        private TextView leftSecondName;
        private TextView rightSecondName;
        private TextView firstMatchTitle;
        private TextView firstMatchTime;
        private TextView secondMatchTitle;
        private TextView secondMatchTime;
        private LinearLayout leftLayout;
        private LinearLayout rightLayout;
        private RecyclerView team1ScoreList;
        private RecyclerView team2ScoreList;
        private RecyclerView team1ScoreRightList;
        private RecyclerView team2ScoreRightList;
        private RelativeLayout firstDateLayout;
        private TextView firstMatchDate;
        private TextView firstStatus;
        private TextView firstLeftScore;
        private TextView firstRightScore;
        private ImageView firstLeftScoreIcon;
        private ImageView firstRightScoreIcon;
        private TextView secondStatus;
        private TextView secondLeftScore;
        private TextView secondRightScore;
        private RelativeLayout secondDateLayout;
        private TextView secondMatchDate;
        private ImageView secondLeftScoreIcon;
        private ImageView secondRightScoreIcon;


        public ViewHeaderHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            leftFirstLogo = itemView.findViewById(R.id.iv_team_logo_left_first);
            rightFirstLogo = itemView.findViewById(R.id.iv_team_logo_right_first);
            leftSecondLogo = itemView.findViewById(R.id.iv_team_logo_left_second);
            rightSecondLogo = itemView.findViewById(R.id.iv_team_logo_right_second);
            leftFirstName = itemView.findViewById(R.id.tv_team_name_left_first);
            rightFirstName = itemView.findViewById(R.id.tv_team_name_right_first);
            leftSecondName = itemView.findViewById(R.id.tv_team_name_left_second);
            rightSecondName = itemView.findViewById(R.id.tv_team_name_right_second);
            firstMatchTitle = itemView.findViewById(R.id.tv_match_title_first);
            firstMatchTime = itemView.findViewById(R.id.tv_match_time_first);
            secondMatchTitle = itemView.findViewById(R.id.tv_match_title_second);
            secondMatchTime = itemView.findViewById(R.id.tv_match_time_second);
            leftLayout = itemView.findViewById(R.id.rl_left);
            rightLayout = itemView.findViewById(R.id.rl_right);
            team1ScoreList = itemView.findViewById(R.id.rv_team1_score);
            team2ScoreList = itemView.findViewById(R.id.rv_team2_score);
            team1ScoreRightList = itemView.findViewById(R.id.rv_team1_score_right);
            team2ScoreRightList = itemView.findViewById(R.id.rv_team2_score_right);
            firstMatchDate = itemView.findViewById(R.id.tv_match_date_first);
            firstDateLayout = itemView.findViewById(R.id.rl_date_first);
            firstStatus = itemView.findViewById(R.id.tv_status_first);
            firstLeftScore = itemView.findViewById(R.id.tv_team1_score_first);
            firstLeftScoreIcon = itemView.findViewById(R.id.iv_team1_score_first);
            firstRightScore = itemView.findViewById(R.id.tv_team2_score_first);
            firstRightScoreIcon = itemView.findViewById(R.id.iv_team2_score_first);
            secondStatus = itemView.findViewById(R.id.tv_status_second);
            secondLeftScore = itemView.findViewById(R.id.tv_team1_score_second);
            secondLeftScoreIcon = itemView.findViewById(R.id.iv_team1_score_second);
            secondRightScore = itemView.findViewById(R.id.tv_team2_score_second);
            secondRightScoreIcon = itemView.findViewById(R.id.iv_team2_score_second);
            secondDateLayout = itemView.findViewById(R.id.rl_date_second);
            secondMatchDate = itemView.findViewById(R.id.tv_match_date_second);
        }

        public Banner getBanner() {
            return banner;
        }

        public ImageView getLeftFirstLogo() {
            return leftFirstLogo;
        }

        public ImageView getRightFirstLogo() {
            return rightFirstLogo;
        }

        public ImageView getLeftSecondLogo() {
            return leftSecondLogo;
        }

        public ImageView getRightSecondLogo() {
            return rightSecondLogo;
        }

        public TextView getLeftFirstName() {
            return leftFirstName;
        }

        public TextView getRightFirstName() {
            return rightFirstName;
        }

        public TextView getLeftSecondName() {
            return leftSecondName;
        }

        public TextView getRightSecondName() {
            return rightSecondName;
        }

        public TextView getFirstMatchTitle() {
            return firstMatchTitle;
        }

        public TextView getFirstMatchTime() {
            return firstMatchTime;
        }

        public TextView getSecondMatchTitle() {
            return secondMatchTitle;
        }

        public TextView getSecondMatchTime() {
            return secondMatchTime;
        }

        public LinearLayout getLeftLayout() {
            return leftLayout;
        }

        public LinearLayout getRightLayout() {
            return rightLayout;
        }

        public RecyclerView getTeam1ScoreList() {
            return team1ScoreList;
        }

        public RecyclerView getTeam2ScoreList() {
            return team2ScoreList;
        }

        public RecyclerView getTeam1ScoreRightList() {
            return team1ScoreRightList;
        }

        public RecyclerView getTeam2ScoreRightList() {
            return team2ScoreRightList;
        }

        public TextView getFirstMatchDate() {
            return firstMatchDate;
        }

        public RelativeLayout getFirstDateLayout() {
            return firstDateLayout;
        }

        public TextView getFirstStatus() {
            return firstStatus;
        }

        public TextView getFirstLeftScore() {
            return firstLeftScore;
        }

        public TextView getFirstRightScore() {
            return firstRightScore;
        }

        public TextView getSecondStatus() {
            return secondStatus;
        }

        public TextView getSecondLeftScore() {
            return secondLeftScore;
        }

        public TextView getSecondRightScore() {
            return secondRightScore;
        }

        public RelativeLayout getSecondDateLayout() {
            return secondDateLayout;
        }

        public TextView getSecondMatchDate() {
            return secondMatchDate;
        }

        public ImageView getFirstLeftScoreIcon() {
            return firstLeftScoreIcon;
        }

        public ImageView getFirstRightScoreIcon() {
            return firstRightScoreIcon;
        }

        public ImageView getSecondLeftScoreIcon() {
            return secondLeftScoreIcon;
        }

        public ImageView getSecondRightScoreIcon() {
            return secondRightScoreIcon;
        }
    }

    /**
     * Holds the large article layout, the small article layout and the ad layout of one inflated
     * row; bindNormal shows one of the three and hides the others.
     */
    class ViewNormalHolder extends RecyclerView.ViewHolder {

        private LinearLayout largeLayout;
        private RelativeLayout smallLayout;
        private ImageView smallImage;
        private TextView smallTitle;
        private TextView smallTime;
        private TextView smallComment;
        private TextView smallPlay;
        private TextView largeTitle;
        private TextView largeTime;
        private TextView largeComment;
        private TextView largePlay;
        private ImageView largeImage;
        private View line;
        private TextView adTitle;
        private ImageView adImage;
        private TextView adLabel;
        private ImageView adClose;
        private LinearLayout adLayout;

        public ViewNormalHolder(@NonNull View itemView) {
            super(itemView);
            largeLayout = itemView.findViewById(R.id.ll_large);
            smallLayout = itemView.findViewById(R.id.rl_small);
            smallImage = itemView.findViewById(R.id.iv_small);
            smallTitle = itemView.findViewById(R.id.tv_title_small);
            smallTime = itemView.findViewById(R.id.tv_time_small);
            smallComment = itemView.findViewById(R.id.tv_comment_num_small);
            smallPlay = itemView.findViewById(R.id.tv_play_num_small);
            largeTitle = itemView.findViewById(R.id.tv_title_large);
            largeTime = itemView.findViewById(R.id.tv_time_large);
            largeComment = itemView.findViewById(R.id.tv_comment_num_large);
            largePlay = itemView.findViewById(R.id.tv_play_num_large);
            largeImage = itemView.findViewById(R.id.iv_large);
            line = itemView.findViewById(R.id.v_line);

            // The ad views come from the same normal layout, so ad entries in contentList reuse
            // this holder rather than a separate view type.
            adTitle = itemView.findViewById(R.id.tv_title);
            adImage = itemView.findViewById(R.id.iv_ad);
            adClose = itemView.findViewById(R.id.iv_close);
            adLabel = itemView.findViewById(R.id.tv_ad);
            adLayout = itemView.findViewById(R.id.ll_ad);


        }

        public LinearLayout getLargeLayout() {
            return largeLayout;
        }

        public RelativeLayout getSmallLayout() {
            return smallLayout;
        }

        public ImageView getSmallImage() {
            return smallImage;
        }

        public TextView getSmallTitle() {
            return smallTitle;
        }

        public TextView getSmallTime() {
            return smallTime;
        }

        public TextView getSmallComment() {
            return smallComment;
        }

        public TextView getSmallPlay() {
            return smallPlay;
        }

        public TextView getLargeTitle() {
            return largeTitle;
        }

        public TextView getLargeTime() {
            return largeTime;
        }

        public TextView getLargeComment() {
            return largeComment;
        }

        public TextView getLargePlay() {
            return largePlay;
        }

        public ImageView getLargeImage() {
            return largeImage;
        }

        public View getLine() {
            return line;
        }

        public TextView getAdTitle() {
            return adTitle;
        }

        public ImageView getAdImage() {
            return adImage;
        }

        public TextView getAdLabel() {
            return adLabel;
        }

        public LinearLayout getAdLayout() {
            return adLayout;
        }

        public ImageView getAdClose() {
            return adClose;
        }
    }

    /**
     * Holds the horizontal list of specials and the "more" area whose tap bindSpecial wires to an
     * event.
     */
    class ViewSpecialHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private LinearLayout moreLayout;

        public ViewSpecialHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recyclerview);
            moreLayout = itemView.findViewById(R.id.ll_more);
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public LinearLayout getMoreLayout() {
            return moreLayout;
        }
    }

    /**
     * Holder for hospot_item_main_ad, created for TYPE_AD. Its constructor only looks up the
     * views, and onBindViewHolder binds nothing into it.
     */
    class ViewADlHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView ad_img;
        private ImageView ad_close;
        private TextView ad;

        public ViewADlHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            ad_img = itemView.findViewById(R.id.iv_ad);
            ad_close = itemView.findViewById(R.id.iv_close);
            ad = itemView.findViewById(R.id.tv_ad);

        }
    }

    /**
     * Binds the contentList entry at index position, which onBindViewHolder has already converted
     * with getRealPosition. Ads show the ad layout; other items choose the large or small layout
     * from image_type. Each branch sets the visibility of every layout, so a recycled holder never
     * keeps the previous row's layout.
     */
    private void bindNormal(ViewNormalHolder holder, int position) {

        ContentBean contentBean = contentList.get(position);
        if (contentBean.isAd()) {
            holder.getAdLayout().setVisibility(View.VISIBLE);
            holder.getLargeLayout().setVisibility(View.GONE);
            holder.getSmallLayout().setVisibility(View.GONE);
            holder.getLine().setVisibility(View.GONE);
            holder.getAdTitle().setText(contentBean.getDesc());
            MyGlideUtils.loadCornerImage(context, contentBean.getImages(), SizeUtils.dp2px(3), holder.getAdImage());
            // These flags are strings: only exactly "1" shows the label or the close icon, and
            // null counts as off.
            if (contentBean.getIs_ad_label() != null && contentBean.getIs_ad_label().equals("1")) {
                holder.getAdLabel().setVisibility(View.VISIBLE);
            } else {
                holder.getAdLabel().setVisibility(View.GONE);
            }
            if (contentBean.getIs_skip() != null && contentBean.getIs_skip().equals("1")) {
                holder.getAdClose().setVisibility(View.VISIBLE);
            } else {
                holder.getAdClose().setVisibility(View.GONE);
            }
            //拓展关闭图标的点击位置的范围
            MyClickUtils.expandClickArea(holder.getAdClose(), SizeUtils.dp2px(10));
        } else {
            holder.getAdLayout().setVisibility(View.GONE);
            // Calling equals on the "1" literal tolerates null: a null or any other image_type
            // falls to the small layout.
            if ("1".equals(contentBean.getImage_type())) {
                holder.getLargeLayout().setVisibility(View.VISIBLE);
                holder.getSmallLayout().setVisibility(View.GONE);
                holder.getLargeTitle().setText(contentBean.getTitle());
                holder.getLargeTime().setText(contentBean.getTime());
                holder.getLargeComment().setText(contentBean.getComments());
                holder.getLargePlay().setText(contentBean.getHits());
                MyGlideUtils.loadCornerImage(context, contentBean.getImage(), 6, holder.getLargeImage());
            } else {
                holder.getLargeLayout().setVisibility(View.GONE);
                holder.getSmallLayout().setVisibility(View.VISIBLE);
                MyGlideUtils.loadCornerImageSmall(context, contentBean.getImage(), 6, holder.getSmallImage());
                holder.getSmallTitle().setText(contentBean.getTitle());
                holder.getSmallTime().setText(contentBean.getTime());
                holder.getSmallComment().setText(contentBean.getComments());
                holder.getSmallPlay().setText(contentBean.getHits());
            }
            // contentList index 2 hides its divider with INVISIBLE, which keeps the row height;
            // every other article row shows it.
            if (position == 2) {
                holder.getLine().setVisibility(View.INVISIBLE);
            } else {
                holder.getLine().setVisibility(View.VISIBLE);
            }
        }

        // The close listener is set on every normal row. Only the icon's visibility decides
        // whether it can be tapped. The holder's current position is read at tap time.
        holder.getAdClose().setOnClickListener(v -> {
            // NO_POSITION (-1) is returned while the holder is detached or its removal is still
            // pending; returning early avoids using a negative index.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The live adapter position is converted to a contentList index before removal.
            // Example: a header and specials exist and the ad is at position 6: index 4 is
            // removed, then the range from 6 to the new getItemCount()-1 is refreshed. The refresh
            // makes later rows rebind with their shifted indices.
            contentList.remove(getRealPosition(adapterPosition));
            notifyItemRemoved(adapterPosition);//刷新被删除的地方
            notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition); //刷新被删除数据，以及其后面的数据
            if (closeAdListener != null) {
                closeAdListener.onClick(v);
            }
        });

        // Unlike the close handler, this reads the index captured at bind time, so it stays right
        // only because rows rebind after each removal. Ads open their jump link as a URI intent
        // through ActivityUtils; articles open the detail screen with the alias in the extras.
        holder.itemView.setOnClickListener(v -> {
            if (contentList.get(position).isAd()) {
                Intent intent = MyIntentUtils.createUriIntent(contentList.get(position).getJump_link());
                ActivityUtils.startActivity(intent);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("alias", contentList.get(position).getAlias());
                MyIntentUtils.startToDetailUI(context, contentList.get(position).getRedirect_url(),
                        contentList.get(position).getModel(), params);
            }
        });
    }

    /**
     * Builds a new horizontal list and MainSpecialAdapter over specialList on every bind. Tapping
     * "more" posts the key "1004" with this adapter as the payload through EventManager, for
     * whatever subscriber listens on that key.
     */
    private void bindSpecial(ViewSpecialHolder holder) {
        LinearLayoutManager specialManager = new LinearLayoutManager(context);
        specialManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.getRecyclerView().setLayoutManager(specialManager);
        MainSpecialAdapter specialAdapter = new MainSpecialAdapter(context);
        specialAdapter.setBeans(specialList);
        holder.getRecyclerView().setAdapter(specialAdapter);

        holder.getMoreLayout().setOnClickListener(v -> {
            EventManager.getInstance().post("1004", this);
        });
    }

    /**
     * Converts an adapter position to a contentList index. It subtracts 1 when a header sits at 0,
     * and 1 more past position 4 when the special row exists. Example: with both, 5 gives 3 and 9
     * gives 7.
     */
    private int getRealPosition(int position) {
        int realPosition = position;
        if (!bannerList.isEmpty() || !gameList.isEmpty()) {
            realPosition -= 1;
        }
        // The test is > 4 rather than >= 4 because position 4 itself is the special row, which
        // never reaches this method as a normal row.
        if (position > 4 && !specialList.isEmpty()) {
            realPosition -= 1;
        }
        return realPosition;
    }

    /**
     * Banners alone are enough to produce the header row; bindHeader then leaves the match cards
     * unbound when gameList is empty.
     */
    public void setBannerList(List<ContentBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Returns the stored list object itself, so changes to it affect the next count and bind.
     */
    public List<GameBean> getGameList() {
        return gameList;
    }

    /**
     * Content rows index straight into this list through getRealPosition. The ad close handler
     * removes entries from it in place, so a caller holding the same list sees it shrink.
     */
    public void setContentList(List<ContentBean> contentList) {
        this.contentList = contentList;
    }


}
