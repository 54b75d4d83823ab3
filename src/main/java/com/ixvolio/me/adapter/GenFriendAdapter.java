/*
 * Shows at most four friend cards, each with a round avatar, a score and a username, and opens the
 * tapped friend's profile through presenterService. items and context are public fields that the
 * caller assigns directly. context must be set before onCreateViewHolder inflates the layout.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.me.R;

import java.util.List;

public class GenFriendAdapter extends RecyclerView.Adapter<GenFriendAdapter.ViewHolder> {

    public List<UserMatchInfoBean.FriendsBean> items;
    public Context context;
    /**
     * Filled from the "/presenter/service" route by GenFriendAdapter$$ARouter$$Autowired.inject;
     * the row click handler calls it.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    @Override
    public void onBindViewHolder(@NonNull GenFriendAdapter.ViewHolder viewHolder, final int position) {
        if (items == null) {
            return;
        }
        UserMatchInfoBean.FriendsBean bean = items.get(position);
        //header
        MyGlideUtils.loadCircleImage(context, bean.getAvatar_url(), viewHolder.avatar);
        //score
        if (bean.getPlacement() == 0) {
            // Placement 0 shows "定级赛"; otherwise the elo is truncated toward zero by intValue, so
            // 1210.9 shows "1210".
            viewHolder.score.setText("定级赛");
        }else{
            viewHolder.score.setText(String.valueOf(Double.valueOf(bean.getElo()).intValue()));
        }
        //name
        viewHolder.name.setText(bean.getUsername());

        // The item is fetched again by the bound position when tapped, and its domain selects the
        // profile.
        viewHolder.itemView.setOnClickListener(v -> {presenterService.startToUserInfoUI(items.get(position).getDomain());});
    }

    @Override
    public int getItemCount() {
        if (null == items || items.isEmpty()){
            return 0;
        }
        // Caps the grid at four: 7 friends give 4 rows and 3 friends give 3.
        if (items.size() > 4){
            return 4;
        }else {
            return items.size();
        }
    }

    @NonNull
    @Override
    public GenFriendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.me_item_gen_firend, parent, false);
        return new ViewHolder(itemView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView score;
        public TextView name;

        public ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_header);
            score = view.findViewById(R.id.tv_score);
            name = view.findViewById(R.id.tv_name);
        }
    }
}
