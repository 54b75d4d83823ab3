/*
 * Shows a list of FansBean rows in a RecyclerView. Each row gets a round avatar, the username, an
 * identity badge chosen from advanced_identity_status, and a follow button whose label depends on
 * both filterType and the fan's follow_status. Callers hand in the list with setItems and the mode
 * with setFilterType, and binding reads both fields at bind time. A row tap opens the user's
 * profile and a button tap sends a follow or unfollow request, both through the injected
 * presenterService.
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
import com.ixvolio.me.callback.AddFollowCallback;
import com.ixvolio.me.callback.CancelFollowCallback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.meBean.FansBean;
import com.ixvolio.commonlibrary.utils.glide.MyImageUtils;
import com.ixvolio.me.R;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder> {
    public Context context;
    public List<FansBean> items;
    /**
     * Selects the follow-label rule in onBindViewHolder: "0" treats follow_status == -1 as not
     * followed, while any other value, null included, treats follow_status != 2 as not followed.
     */
    public String filterType;
    /**
     * Set from the "/presenter/service" route by FansAdapter$$ARouter$$Autowired.inject; every
     * click handler calls it with no null check, so it must be filled before rows are tapped.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public FansAdapter(Context context) {
        Router.inject(this);
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until setItems supplies one.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder mainHolder, final int position) {
        if (items == null) {
            return;
        }
        FansBean item = items.get(position);
        MyImageUtils.loadCircleImage(context, item.getAvatar_url(), mainHolder.avatar);
        //昵称
        mainHolder.name.setText(item.getUsername());

        //标签
        String advanced_identity_status = item.getAdvanced_identity_status();
        // advanced_identity_status must be non-null because equals is called on it; "0" and "1"
        // hide both badge views, "2" shows the blue anchor icon, and every other value falls to
        // the red star branch.
        if (advanced_identity_status.equals("0")) {
            mainHolder.identityText.setVisibility(View.GONE);
            mainHolder.identityIcon.setVisibility(View.GONE);
        } else if (advanced_identity_status.equals("1")) {
            mainHolder.identityText.setVisibility(View.GONE);
            mainHolder.identityIcon.setVisibility(View.GONE);
            // For status "1" the slogan is still written into the hidden text view, and only when
            // the description object exists.
            if (item.getAdvanced_identity_desc() != null) {
                mainHolder.identityText.setText(item.getAdvanced_identity_desc().getSlogan());
            }
        } else if (advanced_identity_status.equals("2")) {//主播
            mainHolder.identityText.setVisibility(View.VISIBLE);
            mainHolder.identityIcon.setVisibility(View.VISIBLE);
            mainHolder.identityIcon.setImageResource(R.drawable.library_icon_anchor_blue);//icon
            if (item.getAdvanced_identity_desc() != null) {
                mainHolder.identityText.setText(item.getAdvanced_identity_desc().getSlogan());
            }
        } else {//红人
            mainHolder.identityText.setVisibility(View.VISIBLE);
            mainHolder.identityIcon.setVisibility(View.VISIBLE);
            mainHolder.identityIcon.setImageResource(R.drawable.library_icon_star_red);
            if (item.getAdvanced_identity_desc() != null) {
                mainHolder.identityText.setText(item.getAdvanced_identity_desc().getSlogan());
            }

        }

        // Worked example: with filterType "0" a fan with follow_status 1 shows "已关注", while with
        // filterType "1" the same fan shows "+ 关注", because there only status 2 counts as
        // followed.
        if ("0".equals(filterType)){
            if (item.getFollow_status() == -1){
                mainHolder.followButton.setTextColor(context.getResources().getColor(R.color.library_blue));
                mainHolder.followButton.setText("+ 关注");
                mainHolder.followButton.setBackgroundResource(R.drawable.library_frame_blue_tran_circle_14);
            }else {
                mainHolder.followButton.setTextColor(context.getResources().getColor(R.color.library_white));
                mainHolder.followButton.setText("已关注");
                mainHolder.followButton.setBackgroundResource(R.drawable.library_shape_d7d7d7_14);
            }
        }else {
            //关注
            if ((item.getFollow_status() != 2)) {
                mainHolder.followButton.setTextColor(context.getResources().getColor(R.color.library_blue));
                mainHolder.followButton.setText("+ 关注");
                mainHolder.followButton.setBackgroundResource(R.drawable.library_frame_blue_tran_circle_14);
            } else {
                mainHolder.followButton.setTextColor(context.getResources().getColor(R.color.library_white));
                mainHolder.followButton.setText("已关注");
                mainHolder.followButton.setBackgroundResource(R.drawable.library_shape_d7d7d7_14);
            }
        }


        //Item点击
        mainHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenterService.startToUserInfoUI(items.get(position).getDomain());
            }
        });

        //关注点击
        mainHolder.followButton.setOnClickListener(v -> {
            // The click chooses as the label does: it follows when the button shows "+ 关注" and
            // unfollows otherwise.
            if ("0".equals(filterType) ? items.get(position).getFollow_status() == -1 : items.get(position).getFollow_status() != 2) {//关注
                // Both requests are keyed by the fan's domain, and each callback is given this
                // adapter and the bound position.
                presenterService.addFollow(items.get(position).getDomain(), new AddFollowCallback(this, position));
            } else {//取消关注
                presenterService.cancelFollow(items.get(position).getDomain(), new CancelFollowCallback(this, position));
            }
        });
    }


    @NonNull
    @Override
    public FansAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row; the parent is
        // still passed so the layout's own layout params are applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.me_item_fans, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Only the reference is stored; nothing here notifies the RecyclerView, so the new list shows
     * only after a notify call.
     */
    public void setItems(List<FansBean> items) {
        this.items = items;
    }

    /**
     * Affects rows bound after this call; rows already on screen keep their labels until they are
     * rebound.
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /**
     * Looks up the five views of me_item_fans once by ID so each bind reuses them instead of
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public ImageView identityIcon;
        public TextView identityText;
        public TextView followButton;

        public ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_header);
            name = view.findViewById(R.id.tv_name);
            identityIcon = view.findViewById(R.id.iv_identity);
            identityText = view.findViewById(R.id.tv_identity);
            followButton = view.findViewById(R.id.tv_follow);
        }
    }
}
