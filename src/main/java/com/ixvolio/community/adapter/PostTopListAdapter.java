/*
 * Lists top posts as title-and-time rows inside the feed header. Each row's tap asks
 * presenterService for the login status, then either opens the post by its tid through a scheme
 * intent or shows the no-login dialog. setTopBeans swaps the list without notifying, so it is
 * called before the adapter is attached, as bindHeader in PostListAdapter does.
 */
package com.ixvolio.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.community.R;
import com.ixvolio.community.bean.TopBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostTopListAdapter extends RecyclerView.Adapter<PostTopListAdapter.ViewHolder> {
    private Context ctx;
    /**
     * Starts empty, so getItemCount returns 0 before setTopBeans is called.
     */
    private List<TopBean> topBeans = new ArrayList<>();

    @Autowired(name = "/presenter/service")
    PresenterService presenterService;

    public PostTopListAdapter(Context ctx) {
        this.ctx = ctx;
        // Router.inject fills the @Autowired presenterService that the click listener calls.
        Router.inject(this);
    }

    public void setTopBeans(List<TopBean> topBeans) {
        this.topBeans = topBeans;
    }

    @Override
    public int getItemCount() {
        return topBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (null == topBeans) {
            return;
        }
        viewHolder.titleText.setText(topBeans.get(i).getTitle());
        viewHolder.timeText.setText(topBeans.get(i).getTime());
        // Every row except the last shows the spacer and hides the line; only the last row shows
        // the line. With 3 items, rows 0 and 1 get the spacer and row 2 gets the line.
        if (i != topBeans.size() - 1) {
            viewHolder.lineView.setVisibility(View.GONE);
            viewHolder.spaceView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
            viewHolder.spaceView.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(v -> {
            // Open the post only for a logged-in user
            presenterService.getLoginStatus((ResultCallback<ResultBean>) result -> {
                int resultCode = result.getResultCode();
                // Codes 0 and 30002 go on to open the post with its tid as "alias"; every other
                // code shows the no-login dialog. The index i is captured at bind time and read
                // from topBeans again when the callback runs.
                if (resultCode == 0 || resultCode == 30002) {
                    Map<String, String> params = new HashMap<>();
                    params.put("alias", topBeans.get(i).getTid());
                    Intent intent = MyIntentUtils.createSchemeIntent(ctx, "2", params);
                    ActivityUtils.startActivity(intent);
                } else {
                    NoLoginDialog.show(ctx);
                }
            });
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.community_item_post_top_list, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView timeText;
        private View lineView;
        private View spaceView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_top_title);
            timeText = itemView.findViewById(R.id.tv_top_time);
            lineView = itemView.findViewById(R.id.view);
            spaceView = itemView.findViewById(R.id.v_space);
        }
    }
}
