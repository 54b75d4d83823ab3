/*
 * Binds one row per player into a RecyclerView list inflated from match_item_picture_live_right,
 * mirroring the left-side adapter for the opposing layout. A living player gets a health bar and
 * number, a weapon image, armour and kit icons, while a dead player gets a death icon and a dimmed
 * name with those views hidden. The caller sets the list with setPlayers and the team flag with
 * setCtSide and then refreshes the adapter, since onBindViewHolder reads both on each bind. The
 * inner ViewHolder finds the row's views once so later binds only update them.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionPictureLiveBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.PLProgressBar;
import com.ixvolio.match.R;

import java.util.List;

public class PictureLiveRightAdapter extends RecyclerView.Adapter<PictureLiveRightAdapter.ViewHolder> {
    public Context context;
    /**
     * Picks the health bar colours and whether the defuse kit icon may appear, for all rows of
     * this adapter.
     */
    public boolean ctSide;
    /**
     * Stored by reference, so edits to the list reach the screen only after the adapter is
     * notified.
     */
    public List<MqttSessionPictureLiveBean.DataBean.PlayerBean> players;

    public PictureLiveRightAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // getItemCount already returns 0 for an empty list, so this guard only matters if the list
        // was swapped without a notify.
        if (null == players || players.isEmpty()) {
            return;
        }
        MqttSessionPictureLiveBean.DataBean.PlayerBean player = players.get(i);
        // Each view changed in one branch is set again in the other, because a recycled holder
        // keeps its previous player's state.
        if (player.isAlive()) {//dead or alive
            viewHolder.progressBar.setVisibility(View.VISIBLE);

            if (ctSide) {
                int[] colors = {Color.parseColor("#80269CE9"), Color.parseColor("#80A6DCFF")};
                viewHolder.progressBar.setColors(colors);
            } else {
                int[] colors = {Color.parseColor("#80E3D99A"), Color.parseColor("#80EDBA1C")};
                viewHolder.progressBar.setColors(colors);
            }
            // The bar fills against a fixed maximum of 100: an hp of 80 fills about 80 percent.
            viewHolder.progressBar.setMaxCount((float) 100);
            // Passing true is the only bar setting that differs from the left-side adapter.
            viewHolder.progressBar.isFromRight(true);

            viewHolder.progressBar.setCurrentCount(player.getHp());
            viewHolder.progressBar.showStroke(false);
            viewHolder.deathIcon.setVisibility(View.INVISIBLE);
            viewHolder.hpText.setVisibility(View.VISIBLE);
            // An hp of 80 shows as the text "80".
            viewHolder.hpText.setText(player.getHp() + "");
            // Restores the name colour that the dead branch dims, for rows recycled from a dead
            // player.
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.library_white));
            viewHolder.gunIcon.setVisibility(View.VISIBLE);
            // The image address is built from getPrimaryWeapon(), so that value must name an image
            // on the server for the icon to show.
            String url = "https://cdn.example/images/weapons/white/" + player.getPrimaryWeapon() + ".png";
            MyGlideUtils.loadNormalImage(context, url, viewHolder.gunIcon);
            // A scaleX of -1 flips the weapon image horizontally, so it faces the other way from
            // the left-side row. It is only set in the living branch, but since it is always -1
            // the flip persists on recycled holders.
            viewHolder.gunIcon.setScaleX(-1);
            // Kevlar plus helmet shows the full armour icon, and kevlar alone the half icon. A
            // helmet alone hides the icon.
            if (player.isKevlar() && player.isHelmet()) {
                viewHolder.acIcon.setVisibility(View.VISIBLE);
                viewHolder.acIcon.setImageResource(R.drawable.library_icon_ac);
            } else if (player.isKevlar()) {
                viewHolder.acIcon.setVisibility(View.VISIBLE);
                viewHolder.acIcon.setImageResource(R.drawable.library_icon_ac_half);
            } else {
                viewHolder.acIcon.setVisibility(View.INVISIBLE);
            }
            // The defuse kit icon is shown only for the CT side.
            if (ctSide) {//队伍
                if (player.isHasDefusekit()) {
                    viewHolder.bombIcon.setVisibility(View.VISIBLE);
                    viewHolder.bombIcon.setImageResource(R.drawable.library_icon_bomb_tool);
                } else {
                    viewHolder.bombIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.bombIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // Hides every per-life view so nothing from a living player bound earlier stays on
            // this recycled row.
            viewHolder.hpText.setVisibility(View.INVISIBLE);
            viewHolder.deathIcon.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.INVISIBLE);
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.library_a1a0b5));
            viewHolder.gunIcon.setVisibility(View.INVISIBLE);
            viewHolder.acIcon.setVisibility(View.INVISIBLE);
            viewHolder.bombIcon.setVisibility(View.INVISIBLE);

        }
        // These three fields apply to living and dead players alike, so they are set after both
        // branches.
        viewHolder.nameText.setText(player.getName());
        viewHolder.moneyText.setText("$" + player.getMoney());
        // Score 5, deaths 12 and assists 4 show as "5 / 12 / 4".
        viewHolder.recordText.setText(player.getScore() + " / " + player.getDeaths() + " / " + player.getAssists());


    }

    @Override
    public int getItemCount() {
        // Returns 0 while players is null, so no bind happens before data arrives.
        return players == null ? 0 : players.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // inflate is called with false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_picture_live_right, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The caller must notify the adapter after this for rows to redraw.
     */
    public void setPlayers(List<MqttSessionPictureLiveBean.DataBean.PlayerBean> players) {
        this.players = players;

    }

    /**
     * Takes effect only for rows bound after the next notify.
     */
    public void setCtSide(boolean ctSide) {
        this.ctSide = ctSide;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public PLProgressBar progressBar;
        public ImageView deathIcon;
        public TextView hpText;
        public TextView nameText;
        public ImageView gunIcon;
        public ImageView acIcon;
        public ImageView bombIcon;
        public TextView moneyText;
        public TextView recordText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pb);
            deathIcon = itemView.findViewById(R.id.iv_death);
            hpText=itemView.findViewById(R.id.tv_hp);
            nameText = itemView.findViewById(R.id.tv_name);
            gunIcon = itemView.findViewById(R.id.iv_gun);
            moneyText = itemView.findViewById(R.id.tv_money);
            acIcon = itemView.findViewById(R.id.iv_ac);
            bombIcon = itemView.findViewById(R.id.iv_bomb);
            recordText = itemView.findViewById(R.id.tv_record);

        }
    }
}
