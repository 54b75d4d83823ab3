/*
 * Shows team logos from a match's event results, one image per row, capped at six rows. The
 * constructor's list feeds both getItemCount and onBindViewHolder.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchBean;

import java.util.List;

public class EventResultListAdapter extends RecyclerView.Adapter<EventResultListAdapter.ViewHolder> {
    public Context context;
    public List<MatchBean.EventResultBean> eventResults;
    public EventResultListAdapter(Context context, List<MatchBean.EventResultBean> eventResults) {
        this.context=context;
        // The list is held by reference; a null list gives zero rows.
        this.eventResults=eventResults;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is the single-image team-logo layout, attached later by RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_team_logo,  parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (eventResults==null){
            return;
        }

        MatchBean.EventResultBean eventResultBean = eventResults.get(position);
        // Loads the logo URL of this position into the row's image view through MyGlideUtils.
        MyGlideUtils.loadNormalImage(context,eventResultBean.getTeam_logo(),ViewHolder.getLogoView(holder));
    }

    @Override
    public int getItemCount() {
        if (eventResults==null){
            return 0;
        }
        // Caps the count at six; e.g. ten results give positions 0 to 5, so only the first six
        // logos are ever bound.
        return eventResults.size()>=6?6:eventResults.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView logoView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout's single image view, looked up once per inflated row.
            logoView=itemView.findViewById(R.id.iv);

        }
        public static ImageView getLogoView(ViewHolder viewHolder){return viewHolder.logoView;}

    }
}
