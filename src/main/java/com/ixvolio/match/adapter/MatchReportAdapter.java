/*
 * Displays match report entries as cards in a RecyclerView. The owner passes a context to the
 * constructor and supplies entries through setContentList. Each row's view holder caches its child
 * views, and onBindViewHolder fills them from the entry at that position. Tapping a card collects
 * the entry's alias, redirect URL and model and passes them to MyIntentUtils.startToDetailUI to
 * open its detail page. Until a list is set, getItemCount reports zero rows, so nothing is bound.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchReportAdapter extends RecyclerView.Adapter<MatchReportAdapter.MatchReportViewHolder> {

    public Context context;
    /**
     * Only the reference is stored. setContentList does not notify the RecyclerView, so the caller
     * has to trigger a refresh after setting or changing it.
     */
    public List<MatchDetailBean.ContentListBean.ContentBean> contentList;

    public MatchReportAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override

    public MatchReportViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_match_report, viewGroup, false);
        return new MatchReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchReportViewHolder matchReportViewHolder, int position) {
        MatchDetailBean.ContentListBean.ContentBean contentBean = contentList.get(position);
        // The container is set visible on every bind, so a row shows whatever visibility the
        // container has in the inflated layout.
        matchReportViewHolder.getLayout().setVisibility(View.VISIBLE);
        // Loads the entry's image URL into the cover through the shared Glide helper, passing a
        // corner value of 6.
        MyGlideUtils.loadCornerImage(context, contentBean.getImage(), 6, matchReportViewHolder.getCover());
        matchReportViewHolder.getTitle().setText(contentBean.getTitle());
        matchReportViewHolder.getTime().setText(contentBean.getTime());
        matchReportViewHolder.getComments().setText(contentBean.getComments());
        matchReportViewHolder.getHits().setText(contentBean.getHits());
        // The lambda captures the bound position and looks the entry up in contentList at click
        // time. The alias travels as the only entry of the extra-parameter map, next to the URL
        // and model.
        matchReportViewHolder.itemView.setOnClickListener(view -> {
            Map<String, String> map = new HashMap<>();
            map.put("alias", contentList.get(position).getAlias());
            //跳转页面
            MyIntentUtils.startToDetailUI(context, contentList.get(position).getRedirect_url(), contentList.get(position).getModel(), map);
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder, which has no null check of its own,
        // is not called before setContentList.
        return contentList == null ? 0 : contentList.size();
    }

    public void setContentList(List<MatchDetailBean.ContentListBean.ContentBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * Looks up the card's six child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class MatchReportViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public ImageView cover;
        public TextView title;
        public TextView time;
        public TextView comments;
        public TextView hits;

        public MatchReportViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.rl_small);
            cover = itemView.findViewById(R.id.iv_small);
            title = itemView.findViewById(R.id.tv_title_small);
            time = itemView.findViewById(R.id.tv_time_small);
            comments = itemView.findViewById(R.id.tv_comment_num_small);
            hits = itemView.findViewById(R.id.tv_play_num_small);
        }

        public RelativeLayout getLayout() {
            return layout;
        }

        public ImageView getCover() {
            return cover;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getTime() {
            return time;
        }

        public TextView getComments() {
            return comments;
        }

        public TextView getHits() {
            return hits;
        }
    }
}
