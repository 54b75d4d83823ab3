/*
 * Binds a two-column player comparison list for one chosen match statistic, with one row per index
 * that pairs entry i of a first group with entry i of a second group. A caller picks a statistic
 * through one of the nine setters, which stores that data set and sets the row count to the
 * shorter group's size. For each row, onBindViewHolder runs an independent block for every data
 * set that is non-null and has an entry at that index. Each block fills the names, circular
 * avatars, a label and a two-part percentage bar for both columns. The setters do not notify the
 * RecyclerView, so the caller must refresh the list after calling one.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;

import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyPercentageView;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.UserMatchDetailBean;

/**
 * RecyclerView adapter whose rows each show two players side by side, first group on one side and
 * second group on the other, with no view types and one shared row layout.
 */
public class ContrastContentAdapter extends RecyclerView.Adapter<ContrastContentAdapter.ViewHolder> {


    /**
     * Used both to inflate row layouts and as the context passed to the image loader for avatars.
     */
    public Context context;
    /**
     * Each of these nine data sets carries two lists, group1 and group2, that are paired by index;
     * any of them may be null, and bind skips a null one.
     */
    public UserMatchDetailBean.TeamDataBean.DamageBean damageData;
    public UserMatchDetailBean.TeamDataBean.RwsBean rwsData;
    public UserMatchDetailBean.TeamDataBean.EloBean eloData;
    public UserMatchDetailBean.TeamDataBean.RatingBean ratingData;
    public UserMatchDetailBean.TeamDataBean.JumpBean jumpData;
    public UserMatchDetailBean.TeamDataBean.FlashEnemyBean flashEnemyData;
    public UserMatchDetailBean.TeamDataBean.FirstKillBean firstKillData;
    public UserMatchDetailBean.TeamDataBean.EndCountBean endCountData;
    public UserMatchDetailBean.TeamDataBean.MuchKillBean muchKillData;

    /**
     * Number of rows, written only by the setters as the smaller of the two group sizes of
     * whichever data set was set last; it starts at zero, so the list is empty until a setter
     * runs.
     */
    public int itemCount;

    /**
     * Only stores the context; no data set is set here, so the adapter reports zero rows until a
     * setter is called.
     */
    public ContrastContentAdapter(Context context) {
        Router.inject(this);
        this.context = context;
    }


    /**
     * Returns the stored count rather than reading a list, so it changes only when a setter
     * recomputes it.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }


    @NonNull
    @Override
    public ContrastContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params from the row XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_contrast_content, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Runs every stat block in order, so if more than one data set is non-null for a position, the
     * later block's names, labels and bars overwrite the earlier ones in the same views.
     */
    @Override
    public void onBindViewHolder(@NonNull ContrastContentAdapter.ViewHolder holder, int position) {
        // Reset on every bind because holders are reused across rows, and none of the blocks below
        // sets this value again.
        ViewHolder.getPercentFirst(holder).setmInclination(0);
        ViewHolder.getPercentSecond(holder).setmInclination(0);
        //伤害
        if (damageData != null && position <= damageData.getGroup1().size() - 1 && position <= damageData.getGroup2().size() - 1) {
            UserMatchDetailBean.TeamDataBean.DamageBean.Group1Bean bean = damageData.getGroup1().get(position);
            ViewHolder.getNameFirst(holder).setText(bean.getUsername());
            MyGlideUtils.loadCircleImage(context, bean.getAvatar_url(), ViewHolder.getHeaderFirst(holder));

            UserMatchDetailBean.TeamDataBean.DamageBean.Group2Bean bean2 = damageData.getGroup2().get(position);
            ViewHolder.getNameSecond(holder).setText(bean2.getUsername());
            MyGlideUtils.loadCircleImage(context, bean2.getAvatar_url(), ViewHolder.getHeaderSecond(holder));

            // Converting to int truncates toward zero, so a ratio of 37.8 becomes 37 and is shown
            // as "37%"; negative fractions truncate toward zero too.
            int percent = Double.valueOf(bean.getRatio()).intValue();
            int percent2 = Double.valueOf(bean2.getRatio()).intValue();
            ViewHolder.getRateFirst(holder).setText(percent + "%");
            ViewHolder.getRateSecond(holder).setText(percent2 + "%");

            // This tests the raw double, not the truncated percent, so a ratio of 0.4 takes the
            // else branch with percent 0 and calls setMoreNum(100, 0) instead of the single-part
            // call.
            if (bean.getRatio() == 0) {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentFirst(holder).setMoreNum(100f);

            } else {
                // Two colours with two matching numbers that sum to 100; for percent 30 the first
                // bar gets 70 in me_414c5b and then 30 in library_blue.
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b, R.color.library_blue);
                ViewHolder.getPercentFirst(holder).setMoreNum(100 - percent, percent);
            }
            ViewHolder.getPercentFirst(holder).setVisibility(View.VISIBLE);

            ViewHolder.getPercentSecond(holder).setVisibility(View.VISIBLE);
            if (bean2.getRatio() == 0) {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(100f);
            } else {
                // The second column mirrors the first: the highlighted part comes first, so
                // percent2 30 gives 30 in me_ebc330 and then 70 in me_414c5b.
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_ebc330, R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(percent2, 100 - percent2);
            }
        }

        // The rws rows label each side with the raw value rather than a percentage, while the bar
        // is still driven by the ratio.
        if (rwsData != null && position <= rwsData.getGroup1().size() - 1 && position <= rwsData.getGroup2().size() - 1) {
            UserMatchDetailBean.TeamDataBean.RwsBean.Group1BeanX bean = rwsData.getGroup1().get(position);
            ViewHolder.getNameFirst(holder).setText(bean.getUsername());
            MyGlideUtils.loadCircleImage(context, bean.getAvatar_url(), ViewHolder.getHeaderFirst(holder));

            UserMatchDetailBean.TeamDataBean.RwsBean.Group2BeanX bean2 = rwsData.getGroup2().get(position);
            ViewHolder.getNameSecond(holder).setText(bean2.getUsername());
            MyGlideUtils.loadCircleImage(context, bean2.getAvatar_url(), ViewHolder.getHeaderSecond(holder));

            int percent = Double.valueOf(bean.getRatio()).intValue();
            int percent2 = Double.valueOf(bean2.getRatio()).intValue();
            ViewHolder.getRateFirst(holder).setText(String.valueOf(bean.getValue()));
            ViewHolder.getRateSecond(holder).setText(String.valueOf(bean2.getValue()));

            // Unlike the damage block, the zero test here uses the truncated percent, so a ratio
            // of 0.4 counts as zero and draws the single-colour full bar.
            if (percent == 0) {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentFirst(holder).setMoreNum(100f);

            } else {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b, R.color.library_blue);
                ViewHolder.getPercentFirst(holder).setMoreNum(100 - percent, percent);
            }
            ViewHolder.getPercentFirst(holder).setVisibility(View.VISIBLE);
            ViewHolder.getPercentSecond(holder).setVisibility(View.VISIBLE);
            if (percent2 == 0) {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(100f);
            } else {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_ebc330, R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(percent2, 100 - percent2);
            }
        }

        // The elo block shows a placement-dependent label per side, and the bar handling matches
        // the rws block, testing the truncated percent.
        if (eloData != null && position <= eloData.getGroup1().size() - 1 && position <= eloData.getGroup2().size() - 1) {
            UserMatchDetailBean.TeamDataBean.EloBean.Group1BeanXX bean = eloData.getGroup1().get(position);
            ViewHolder.getNameFirst(holder).setText(bean.getUsername());
            MyGlideUtils.loadCircleImage(context, bean.getAvatar_url(), ViewHolder.getHeaderFirst(holder));

            UserMatchDetailBean.TeamDataBean.EloBean.Group2BeanXX bean2 = eloData.getGroup2().get(position);
            ViewHolder.getNameSecond(holder).setText(bean2.getUsername());
            MyGlideUtils.loadCircleImage(context, bean2.getAvatar_url(), ViewHolder.getHeaderSecond(holder));

            int percent = Double.valueOf(bean.getRatio()).intValue();
            int percent2 = Double.valueOf(bean2.getRatio()).intValue();
            // When placement is the string "0", a fixed text label replaces the number; placement
            // must be non-null here, since equals is called on it.
            if (bean.getPlacement().equals("0")) {
                ViewHolder.getRateFirst(holder).setText("定级赛");
            } else {
                // The value goes through Double.valueOf and is then truncated, so 1523.9 is shown
                // as "1523" with no decimal part.
                ViewHolder.getRateFirst(holder).setText(String.valueOf(Double.valueOf(bean.getValue()).intValue()));

            }
            if (percent == 0) {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentFirst(holder).setMoreNum(100f);

            } else {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b, R.color.library_blue);
                ViewHolder.getPercentFirst(holder).setMoreNum(100 - percent, percent);
            }
            //第二组
            if (bean2.getPlacement().equals("0")) {
                ViewHolder.getRateSecond(holder).setText("定级赛");
            } else {
                ViewHolder.getRateSecond(holder).setText(String.valueOf(Double.valueOf(bean2.getValue()).intValue()));
            }

            if (percent2 == 0) {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(100f);
            } else {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_ebc330, R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(percent2, 100 - percent2);
            }
            // Here visibility is set after the bars are configured rather than before, and the
            // final state is the same.
            ViewHolder.getPercentFirst(holder).setVisibility(View.VISIBLE);
            ViewHolder.getPercentSecond(holder).setVisibility(View.VISIBLE);
        }

        // The rating rows follow the rws pattern: the raw value is shown as the label and the
        // truncated ratio is the zero test for the bars.
        if (ratingData != null && position <= ratingData.getGroup1().size() - 1 && position <= ratingData.getGroup2().size() - 1) {
            UserMatchDetailBean.TeamDataBean.RatingBean.Group1BeanXXX bean = ratingData.getGroup1().get(position);
            ViewHolder.getNameFirst(holder).setText(bean.getUsername());
            MyGlideUtils.loadCircleImage(context, bean.getAvatar_url(), ViewHolder.getHeaderFirst(holder));

            UserMatchDetailBean.TeamDataBean.RatingBean.Group2BeanXXX bean2 = ratingData.getGroup2().get(position);
            ViewHolder.getNameSecond(holder).setText(bean2.getUsername());
            MyGlideUtils.loadCircleImage(context, bean2.getAvatar_url(), ViewHolder.getHeaderSecond(holder));

            int percent = Double.valueOf(bean.getRatio()).intValue();
            int percent2 = Double.valueOf(bean2.getRatio()).intValue();
            // String.valueOf prints the value as its getter returns it, with no rounding or
            // percent sign added.
            ViewHolder.getRateFirst(holder).setText(String.valueOf(bean.getValue()));
            ViewHolder.getRateSecond(holder).setText(String.valueOf(bean2.getValue()));

            if (percent == 0) {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentFirst(holder).setMoreNum(100f);

            } else {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b, R.color.library_blue);
                ViewHolder.getPercentFirst(holder).setMoreNum(100 - percent, percent);
            }
            ViewHolder.getPercentFirst(holder).setVisibility(View.VISIBLE);

            ViewHolder.getPercentSecond(holder).setVisibility(View.VISIBLE);
            if (percent2 == 0) {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(100f);
            } else {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_ebc330, R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(percent2, 100 - percent2);
            }
        }

        // The jump rows use the same pattern as damage: a percentage label, the raw ratio for the
        // zero test, and the truncated percent for the bar split.
        if (jumpData != null && position <= jumpData.getGroup1().size() - 1 && position <= jumpData.getGroup2().size() - 1) {
            UserMatchDetailBean.TeamDataBean.JumpBean.Group1BeanXXXX bean = jumpData.getGroup1().get(position);
            ViewHolder.getNameFirst(holder).setText(bean.getUsername());
            MyGlideUtils.loadCircleImage(context, bean.getAvatar_url(), ViewHolder.getHeaderFirst(holder));

            UserMatchDetailBean.TeamDataBean.JumpBean.Group2BeanXXXX bean2 = jumpData.getGroup2().get(position);
            ViewHolder.getNameSecond(holder).setText(bean2.getUsername());
            MyGlideUtils.loadCircleImage(context, bean2.getAvatar_url(), ViewHolder.getHeaderSecond(holder));

            int percent = Double.valueOf(bean.getRatio()).intValue();
            int percent2 = Double.valueOf(bean2.getRatio()).intValue();
            ViewHolder.getRateFirst(holder).setText(percent + "%");
            ViewHolder.getRateSecond(holder).setText(percent2 + "%");

            // Zero test on the raw double: only an exact 0 gives the single-part 100 bar.
            if (bean.getRatio() == 0) {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentFirst(holder).setMoreNum(100f);

            } else {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b, R.color.library_blue);
                ViewHolder.getPercentFirst(holder).setMoreNum(100 - percent, percent);
            }

            if (bean2.getRatio() == 0) {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(100f);
            } else {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_ebc330, R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(percent2, 100 - percent2);
            }
            ViewHolder.getPercentFirst(holder).setVisibility(View.VISIBLE);
            ViewHolder.getPercentSecond(holder).setVisibility(View.VISIBLE);
        }

        // The flash-enemy rows repeat the damage pattern, with the label made from the truncated
        // ratio followed by a percent sign.
        if (flashEnemyData != null && position <= flashEnemyData.getGroup1().size() - 1 && position <= flashEnemyData.getGroup2().size() - 1) {
            UserMatchDetailBean.TeamDataBean.FlashEnemyBean.Group1BeanXXXXX bean = flashEnemyData.getGroup1().get(position);
            ViewHolder.getNameFirst(holder).setText(bean.getUsername());
            MyGlideUtils.loadCircleImage(context, bean.getAvatar_url(), ViewHolder.getHeaderFirst(holder));

            UserMatchDetailBean.TeamDataBean.FlashEnemyBean.Group2BeanXXXXX bean2 = flashEnemyData.getGroup2().get(position);
            ViewHolder.getNameSecond(holder).setText(bean2.getUsername());
            MyGlideUtils.loadCircleImage(context, bean2.getAvatar_url(), ViewHolder.getHeaderSecond(holder));

            int percent = Double.valueOf(bean.getRatio()).intValue();
            int percent2 = Double.valueOf(bean2.getRatio()).intValue();
            ViewHolder.getRateFirst(holder).setText(percent + "%");
            ViewHolder.getRateSecond(holder).setText(percent2 + "%");

            // For a ratio of exactly 0 the first bar gets one colour at 100 rather than a 100 and
            // 0 split.
            if (bean.getRatio() == 0) {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentFirst(holder).setMoreNum(100f);

            } else {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b, R.color.library_blue);
                ViewHolder.getPercentFirst(holder).setMoreNum(100 - percent, percent);
            }

            if (bean2.getRatio() == 0) {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(100f);
            } else {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_ebc330, R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(percent2, 100 - percent2);
            }
            ViewHolder.getPercentFirst(holder).setVisibility(View.VISIBLE);
            ViewHolder.getPercentSecond(holder).setVisibility(View.VISIBLE);
        }

        // The first-kill rows use the same percentage label and mirrored two-part bars as damage.
        if (firstKillData != null && position <= firstKillData.getGroup1().size() - 1 && position <= firstKillData.getGroup2().size() - 1) {
            UserMatchDetailBean.TeamDataBean.FirstKillBean.Group1BeanXXXXXX bean = firstKillData.getGroup1().get(position);
            ViewHolder.getNameFirst(holder).setText(bean.getUsername());
            MyGlideUtils.loadCircleImage(context, bean.getAvatar_url(), ViewHolder.getHeaderFirst(holder));

            UserMatchDetailBean.TeamDataBean.FirstKillBean.Group2BeanXXXXXX bean2 = firstKillData.getGroup2().get(position);
            ViewHolder.getNameSecond(holder).setText(bean2.getUsername());
            MyGlideUtils.loadCircleImage(context, bean2.getAvatar_url(), ViewHolder.getHeaderSecond(holder));

            int percent = Double.valueOf(bean.getRatio()).intValue();
            int percent2 = Double.valueOf(bean2.getRatio()).intValue();
            ViewHolder.getRateFirst(holder).setText(percent + "%");
            ViewHolder.getRateSecond(holder).setText(percent2 + "%");

            // A nonzero raw ratio always takes the two-part branch, even when its truncated
            // percent is 0.
            if (bean.getRatio() == 0) {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentFirst(holder).setMoreNum(100f);

            } else {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b, R.color.library_blue);
                ViewHolder.getPercentFirst(holder).setMoreNum(100 - percent, percent);
            }

            if (bean2.getRatio() == 0) {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(100f);
            } else {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_ebc330, R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(percent2, 100 - percent2);
            }
            ViewHolder.getPercentFirst(holder).setVisibility(View.VISIBLE);
            ViewHolder.getPercentSecond(holder).setVisibility(View.VISIBLE);
        }

        // The end-count rows follow the damage pattern, with both sides checked against the same
        // position.
        if (endCountData != null && position <= endCountData.getGroup1().size() - 1 && position <= endCountData.getGroup2().size() - 1) {
            UserMatchDetailBean.TeamDataBean.EndCountBean.Group1BeanXXXXXXX bean = endCountData.getGroup1().get(position);
            ViewHolder.getNameFirst(holder).setText(bean.getUsername());
            MyGlideUtils.loadCircleImage(context, bean.getAvatar_url(), ViewHolder.getHeaderFirst(holder));

            UserMatchDetailBean.TeamDataBean.EndCountBean.Group2BeanXXXXXXX bean2 = endCountData.getGroup2().get(position);
            ViewHolder.getNameSecond(holder).setText(bean2.getUsername());
            MyGlideUtils.loadCircleImage(context, bean2.getAvatar_url(), ViewHolder.getHeaderSecond(holder));

            int percent = Double.valueOf(bean.getRatio()).intValue();
            int percent2 = Double.valueOf(bean2.getRatio()).intValue();
            ViewHolder.getRateFirst(holder).setText(percent + "%");
            ViewHolder.getRateSecond(holder).setText(percent2 + "%");

            // As in the other percentage blocks, the full single-colour bar appears only when the
            // raw ratio equals exactly zero.
            if (bean.getRatio() == 0) {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentFirst(holder).setMoreNum(100f);

            } else {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b, R.color.library_blue);
                ViewHolder.getPercentFirst(holder).setMoreNum(100 - percent, percent);
            }

            if (bean2.getRatio() == 0) {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(100f);
            } else {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_ebc330, R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(percent2, 100 - percent2);
            }
            ViewHolder.getPercentFirst(holder).setVisibility(View.VISIBLE);
            ViewHolder.getPercentSecond(holder).setVisibility(View.VISIBLE);
        }

        // The much-kill rows are the last block, so if this data set is also set, its values win
        // over every block above for rows it covers.
        if (muchKillData != null && position <= muchKillData.getGroup1().size() - 1 && position <= muchKillData.getGroup2().size() - 1) {
            UserMatchDetailBean.TeamDataBean.MuchKillBean.Group1BeanXXXXXXXX bean = muchKillData.getGroup1().get(position);
            ViewHolder.getNameFirst(holder).setText(bean.getUsername());
            MyGlideUtils.loadCircleImage(context, bean.getAvatar_url(), ViewHolder.getHeaderFirst(holder));

            UserMatchDetailBean.TeamDataBean.MuchKillBean.Group2BeanXXXXXXXX bean2 = muchKillData.getGroup2().get(position);
            ViewHolder.getNameSecond(holder).setText(bean2.getUsername());
            MyGlideUtils.loadCircleImage(context, bean2.getAvatar_url(), ViewHolder.getHeaderSecond(holder));

            int percent = Double.valueOf(bean.getRatio()).intValue();
            int percent2 = Double.valueOf(bean2.getRatio()).intValue();
            ViewHolder.getRateFirst(holder).setText(percent + "%");
            ViewHolder.getRateSecond(holder).setText(percent2 + "%");


            // A ratio above 100 would make 100 - percent negative in the else branch; nothing in
            // this adapter clamps the value.
            if (bean.getRatio() == 0) {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentFirst(holder).setMoreNum(100f);

            } else {
                ViewHolder.getPercentFirst(holder).setMoreColor(R.color.me_414c5b, R.color.library_blue);
                ViewHolder.getPercentFirst(holder).setMoreNum(100 - percent, percent);
            }

            if (bean2.getRatio() == 0) {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(100f);
            } else {
                ViewHolder.getPercentSecond(holder).setMoreColor(R.color.me_ebc330, R.color.me_414c5b);
                ViewHolder.getPercentSecond(holder).setMoreNum(percent2, 100 - percent2);
            }
            // Both bars are made visible in every block that runs; if no block matches a position,
            // the bars keep whatever visibility the reused holder already had.
            ViewHolder.getPercentFirst(holder).setVisibility(View.VISIBLE);

            ViewHolder.getPercentSecond(holder).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holds direct references to the eight child views of one row, which are looked up once when
     * the row is created so binding does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView headerFirst;
        public ImageView headerSecond;
        public TextView nameFirst;
        public TextView nameSecond;
        public MyPercentageView percentFirst;
        public MyPercentageView percentSecond;
        public TextView rateFirst;
        public TextView rateSecond;


        /**
         * Every id must exist in me_item_contrast_content; findViewById returns null for a missing
         * id, and binding would then fail on the first call to that view.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headerFirst = itemView.findViewById(R.id.iv_header_first);
            headerSecond = itemView.findViewById(R.id.iv_header_second);
            nameFirst = itemView.findViewById(R.id.tv_name_first);
            nameSecond = itemView.findViewById(R.id.tv_name_second);
            percentFirst = itemView.findViewById(R.id.mpv_first);
            percentSecond = itemView.findViewById(R.id.mpv_second);
            rateFirst = itemView.findViewById(R.id.tv_rate_first);
            rateSecond = itemView.findViewById(R.id.tv_rate_second);
        }

        /**
         * These static accessors take the holder as an argument and just return its fields;
         * onBindViewHolder reaches the views through them.
         */
        public static MyPercentageView getPercentFirst(ViewHolder holder) {
            return holder.percentFirst;
        }

        public static MyPercentageView getPercentSecond(ViewHolder holder) {
            return holder.percentSecond;
        }

        public static TextView getNameFirst(ViewHolder holder) {
            return holder.nameFirst;
        }

        public static ImageView getHeaderFirst(ViewHolder holder) {
            return holder.headerFirst;
        }

        public static TextView getNameSecond(ViewHolder holder) {
            return holder.nameSecond;
        }

        public static ImageView getHeaderSecond(ViewHolder holder) {
            return holder.headerSecond;
        }

        public static TextView getRateFirst(ViewHolder holder) {
            return holder.rateFirst;
        }

        public static TextView getRateSecond(ViewHolder holder) {
            return holder.rateSecond;
        }
    }

    /**
     * Stores the damage data and sets the row count to the shorter group, so for group sizes 5 and
     * 4 there are 4 rows and the extra entry is never shown; null gives 0 rows.
     */
    public void setDamageData(UserMatchDetailBean.TeamDataBean.DamageBean damageData) {
        this.damageData = damageData;

        // A null argument clears only the row count and this field, and other data sets that were
        // set earlier stay in place and are still checked during bind.
        if (damageData == null) {
            itemCount = 0;
        } else {
            itemCount = Math.min(damageData.getGroup1().size(), damageData.getGroup2().size());
        }

    }

    /**
     * Same rule as setDamageData: the row count follows the shorter of the two groups, and it is
     * replaced rather than combined with any count from an earlier setter.
     */
    public void setRwsData(UserMatchDetailBean.TeamDataBean.RwsBean rwsData) {
        this.rwsData = rwsData;

        if (rwsData == null) {
            itemCount = 0;
        } else {
            itemCount = Math.min(rwsData.getGroup1().size(), rwsData.getGroup2().size());
        }
    }

    /**
     * Sets the elo data and recomputes the row count from its two groups; the groups must be
     * non-null lists when the bean itself is non-null.
     */
    public void setEloData(UserMatchDetailBean.TeamDataBean.EloBean eloData) {
        this.eloData = eloData;

        if (eloData == null) {
            itemCount = 0;
        } else {
            itemCount = Math.min(eloData.getGroup1().size(), eloData.getGroup2().size());
        }
    }

    /**
     * Sets the rating data and its row count; like every setter, it does not refresh the list by
     * itself.
     */
    public void setRatingData(UserMatchDetailBean.TeamDataBean.RatingBean ratingData) {
        this.ratingData = ratingData;

        if (ratingData == null) {
            itemCount = 0;
        } else {
            itemCount = Math.min(ratingData.getGroup1().size(), ratingData.getGroup2().size());
        }
    }

    /**
     * Sets the jump data; whichever setter runs last decides itemCount for every block in bind.
     */
    public void setJumpData(UserMatchDetailBean.TeamDataBean.JumpBean jumpData) {
        this.jumpData = jumpData;

        if (jumpData == null) {
            itemCount = 0;
        } else {
            itemCount = Math.min(jumpData.getGroup1().size(), jumpData.getGroup2().size());
        }
    }

    /**
     * Sets the flash-enemy data and takes the shorter group size as the row count, so 3 and 3
     * gives 3 rows.
     */
    public void setFlashEnemyData(UserMatchDetailBean.TeamDataBean.FlashEnemyBean flashEnemyData) {
        this.flashEnemyData = flashEnemyData;

        if (flashEnemyData == null) {
            itemCount = 0;
        } else {
            itemCount = Math.min(flashEnemyData.getGroup1().size(), flashEnemyData.getGroup2().size());
        }
    }

    /**
     * Sets the first-kill data; a null argument leaves the list with zero rows even when other
     * data sets are present.
     */
    public void setFirstKillData(UserMatchDetailBean.TeamDataBean.FirstKillBean firstKillData) {
        this.firstKillData = firstKillData;

        if (firstKillData == null) {
            itemCount = 0;
        } else {
            itemCount = Math.min(firstKillData.getGroup1().size(), firstKillData.getGroup2().size());
        }
    }

    /**
     * Sets the end-count data and its row count in the same way as the other setters.
     */
    public void setEndCountData(UserMatchDetailBean.TeamDataBean.EndCountBean endCountData) {
        this.endCountData = endCountData;

        if (endCountData == null) {
            itemCount = 0;
        } else {
            itemCount = Math.min(endCountData.getGroup1().size(), endCountData.getGroup2().size());
        }
    }

    /**
     * Sets the much-kill data; as the last block in bind, its values overwrite the others for the
     * rows it covers.
     */
    public void setMuchKillData(UserMatchDetailBean.TeamDataBean.MuchKillBean muchKillData) {
        this.muchKillData = muchKillData;

        if (muchKillData == null) {
            itemCount = 0;
        } else {
            itemCount = Math.min(muchKillData.getGroup1().size(), muchKillData.getGroup2().size());
        }
    }
}
