/*
 * Binds weapon statistics to list rows: name, kills, per-kill value, headshot rate and average
 * damage as text, a rounded image, and a two-segment MyPercentageView. Until setExpanded(true),
 * only the first five weapons are shown. setWeapons and setExpanded only store their values, so
 * the caller must notify the adapter after calling either. The numeric fields arrive as strings
 * and are parsed with Double.valueOf, which throws NumberFormatException on text that is not a
 * number.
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

import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.componentBean.meBean.WeaponsBean;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyPercentageView;
import com.ixvolio.me.R;

import java.util.List;

public class ArmsAdapter extends RecyclerView.Adapter<ArmsAdapter.ViewHolder> {
    public Context context;
    public List<WeaponsBean> weapons;
    /**
     * When false, getItemCount caps the list at five rows.
     */
    public boolean expanded = false;

    public ArmsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (weapons == null) {
            return;
        }

        WeaponsBean weapon = weapons.get(position);

        holder.getArmsName().setText(weapon.getWeapon_name());
        holder.getKill().setText(weapon.getKill());
        holder.getPerKill().setText(MyStringUtils.getDoubleSingle(Double.valueOf(weapon.getPer_kill())));
        // Turns the headshot fraction into a whole percentage; intValue truncates, so "0.347"
        // becomes 34.7 and is shown as "34%".
        Double avePerkill = Double.valueOf(weapon.getPer_headshot()) * 100;
        holder.getHeaderRate().setText(avePerkill.intValue() + "%");
        Double avgHarm = Double.valueOf(weapon.getAvg_harm());
        // Average damage is truncated toward zero, so "152.9" is shown as "152".
        holder.getPerDamage().setText(avgHarm.intValue() + "");
        MyGlideUtils.loadCornerImage(context, weapon.getWeapons_url(), SizeUtils.dp2px(2), holder.getArmsImage());

        // The ave_per_kill fraction is scaled to a percentage and drives the grade view.
        Double numDouble = Double.valueOf(weapon.getAve_per_kill()) * 100;
        if (numDouble == 0) {
            // A zero value draws a single segment at 100 in one color instead of a zero-width
            // segment.
            holder.getGrade().setmInclination(0);
            holder.getGrade().setMoreColor(R.color.library_5ab391);
            holder.getGrade().setMoreNum(100);
        } else {
            holder.getGrade().setmInclination(0);
            holder.getGrade().setMoreColor(R.color.library_5ab391, R.color.library_dcdce3);
            // Two segments that sum to 100, filled and remaining; 0.625 gives 62.5 and 37.5. The
            // values pass through String to become Floats.
            holder.getGrade().setMoreNum(Float.valueOf(String.valueOf(numDouble)), Float.valueOf(String.valueOf(100 - numDouble)));
        }
    }

    @Override
    public int getItemCount() {
        if (weapons == null) {
            return 0;
        } else {
            if (expanded) {
                return weapons.size();
            } else {
                // The row count is min(size, 5): 3 weapons give 3 rows, 12 weapons give 5.
                if (weapons.size() < 5) {
                    return weapons.size();
                } else {
                    return 5;
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_arms, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * Looks up each row's subviews once when the row is inflated, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public MyPercentageView gradeView;
        public TextView armsNameView;
        public TextView killView;
        public TextView perKillView;
        public TextView headerRateView;
        public TextView perDamageView;
        public ImageView armsImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gradeView = itemView.findViewById(R.id.mpv_grade);
            armsNameView = itemView.findViewById(R.id.tv_arms_name);
            killView = itemView.findViewById(R.id.tv_kill);
            perKillView = itemView.findViewById(R.id.tv_per_kill);
            headerRateView = itemView.findViewById(R.id.tv_header_rate);
            perDamageView = itemView.findViewById(R.id.tv_per_damage);
            armsImageView = itemView.findViewById(R.id.iv_arms);
        }

        public MyPercentageView getGrade() {
            return gradeView;
        }

        public TextView getArmsName() {
            return armsNameView;
        }

        public TextView getKill() {
            return killView;
        }

        public TextView getPerKill() {
            return perKillView;
        }

        public TextView getHeaderRate() {
            return headerRateView;
        }

        public TextView getPerDamage() {
            return perDamageView;
        }

        public ImageView getArmsImage() {
            return armsImageView;
        }
    }

    public void setWeapons(List<WeaponsBean> weapons) {
        this.weapons = weapons;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
