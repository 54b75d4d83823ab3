/*
 * Shows communities with cover and name for choosing where to post, with at most one selected at a
 * time. selectedPosition holds the chosen index, or -1 for none. Each tap toggles it, redraws the
 * whole list so the previous row loses its highlight, and reports the new selection to the
 * registered ItemClickListener.
 */
package com.ixvolio.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.community.R;
import com.ixvolio.community.bean.CommunityBean;

import java.util.List;

public class ZoneOfPostingAdapter extends RecyclerView.Adapter<ZoneOfPostingAdapter.ViewHolder> {
    private Context ctx;
    private List<CommunityBean> communities;
    private ItemClickListener itemClickListener;

    /**
     * -1 means nothing is selected; any other value is an index into communities.
     */
    private int selectedPosition = -1;

    public ZoneOfPostingAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (null == communities) {
            return;
        }
        CommunityBean communityBean = communities.get(i);
        MyGlideUtils.loadNormalImage(ctx, communityBean.getGroup_cover(), viewHolder.coverImage);
        viewHolder.nameText.setText(communityBean.getName());

        // The selected row gets the blue frame, the check icon and a blue name. Every other row
        // gets the gray frame and gray name, which also resets recycled views.
        if (selectedPosition == i) {
            viewHolder.frameLayout.setBackgroundResource(R.drawable.community_shape_frame_circle_6_blue_tran);
            viewHolder.selectImage.setVisibility(View.VISIBLE);
            viewHolder.nameText.setTextColor(ctx.getResources().getColor(R.color.community_blue));
        } else {
            viewHolder.frameLayout.setBackgroundResource(R.drawable.community_shape_frame_circle_6_gray_tran);
            viewHolder.selectImage.setVisibility(View.GONE);
            viewHolder.nameText.setTextColor(ctx.getResources().getColor(R.color.community_999999));
        }

        viewHolder.itemView.setOnClickListener(v -> {
            // Tapping the selected row clears the selection, and tapping another row moves it
            // there. With row 2 selected, tapping 2 gives -1 and tapping 4 gives 4.
            if (selectedPosition == i) {
                selectedPosition = -1;
            } else {
                selectedPosition = i;
            }
            // A full refresh is needed because the previously selected row must be rebound to drop
            // its highlight.
            notifyDataSetChanged();
            if (null != itemClickListener) {
                // The listener gets the new selectedPosition, so -1 signals a deselection, along
                // with the tapped community in either case.
                itemClickListener.onItemClick(selectedPosition, communities.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setCommunities is called, counts as empty.
        return null == communities ? 0 : communities.size();
    }

    public void setOnRVItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.community_item_post_zone, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setCommunities(List<CommunityBean> communities) {
        this.communities = communities;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private TextView nameText;
        private LinearLayout frameLayout;
        private ImageView selectImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_tab);
            nameText = itemView.findViewById(R.id.tv_tab);
            frameLayout = itemView.findViewById(R.id.ll_frame);
            selectImage = itemView.findViewById(R.id.iv_select);
        }
    }
}
