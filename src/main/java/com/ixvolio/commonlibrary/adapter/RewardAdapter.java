/*
 * Shows the chests in a forecast's reward, each as an image loaded through MyGlideUtils plus its
 * name. The list comes from setChests, which does not notify, so the caller must refresh the
 * adapter after setting or replacing it.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {

    public Context context;
    public List<ForecastBean.ChestInfoBean> chests;

    public RewardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return chests==null?0:chests.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView chestImage;
        public TextView chestName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chestImage=itemView.findViewById(R.id.iv);
            chestName=itemView.findViewById(R.id.tv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // While chests is null, getItemCount returns 0, so this guard matters only if the list is
        // set to null between counting and binding.
        if(chests==null) return;

        ForecastBean.ChestInfoBean chest=chests.get(position);

        // The image loads into a view that may be recycled, so each bind loads a new URL into the
        // same ImageView.
        MyGlideUtils.loadNormalImage(context,chest.getChest_image(),holder.chestImage);
        holder.chestName.setText(chest.getChest_name());

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.library_item_reward,parent,false));
    }

    /**
     * Kept by reference without a refresh; call notifyDataSetChanged after setting it.
     */
    public void setChests(List<ForecastBean.ChestInfoBean> chests) {
        this.chests = chests;
    }
}
