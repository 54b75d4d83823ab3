/*
 * Shows up to five player avatars with their tags in a RecyclerView. The owner passes player
 * records through setPlayers. getItemCount caps the row count, so onBindViewHolder only binds the
 * first five records, loading each avatar as a circular image and setting its tag text. Records
 * past the fifth are kept in the list but never displayed.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.match.R;

import java.util.List;

public class MemberHeaderAdapter extends RecyclerView.Adapter<MemberHeaderAdapter.ViewHolder> {
    public Context context;
    public List<CourseDetailBean.ListBean.AnalysisBean.PlayerInfoBean> players;

    public MemberHeaderAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override

    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_member_header, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // A null list already gives zero rows in getItemCount, so this return only guards a bind
        // that should not occur.
        if (players == null) {
            return;
        }
        CourseDetailBean.ListBean.AnalysisBean.PlayerInfoBean playerInfoBean = players.get(position);
        // The avatar URL goes through the shared Glide helper's circular team-header loader.
        MyGlideUtils.loadCircleTeamHeader(context, playerInfoBean.getPlayer_avatar_url(), viewHolder.getAvatarImage());
        viewHolder.getTagText().setText(playerInfoBean.getPlayer_tag());

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if (players == null || players.isEmpty()) {
            return 0;
        }
        // At most five players are shown
        if (players.size() > 5) {
            return 5;
        }
        return players.size();
    }

    public void setPlayers(List<CourseDetailBean.ListBean.AnalysisBean.PlayerInfoBean> players) {
        this.players = players;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView tagText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_header);
            // In the header item layout, the tag text is looked up by the id tv_name.
            tagText = itemView.findViewById(R.id.tv_name);
        }

        public ImageView getAvatarImage() {
            return avatarImage;
        }

        public TextView getTagText() {
            return tagText;
        }
    }
}
