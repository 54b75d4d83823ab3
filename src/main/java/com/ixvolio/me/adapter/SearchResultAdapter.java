/*
 * Lists user search results in a RecyclerView, one row per entry. Each row shows a circular avatar
 * and a username. The constructor has Router inject presenterService, and the caller sets the
 * results with setResultList. Clicking a row asks presenterService to open that user's info screen
 * by domain.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.SearchBean;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder>
{
    public Context context;
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    public List<SearchBean.ListBean> resultList;

    public SearchResultAdapter(Context context)
    {
        // Injection comes first, so presenterService is available by the time rows are bound and
        // can be clicked.
        Router.inject(this);
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_search_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // With no list set, the row is left unbound; getItemCount reports 0 in that case anyway.
        if (resultList == null)
            return;
        SearchBean.ListBean listBean = resultList.get(position);
        // The avatar URL is passed on as it is, with no empty check, and is drawn cropped to a
        // circle.
        MyGlideUtils.loadCircleImage(context, listBean.getAvatar_url(), ViewHolder.getAvatarView(holder));
        ViewHolder.getNameView(holder).setText(listBean.getUsername());
        // The lambda looks up resultList at click time with the position captured at bind time.
        holder.itemView.setOnClickListener(v -> presenterService.startToUserInfoUI(resultList.get(position).getDomain()));
    }

    @Override
    public int getItemCount()
    {
        if (resultList == null)
            return 0;
        return resultList.size();
    }

    /**
     * This only replaces the reference. The caller must notify the adapter so the rows are
     * redrawn.
     */
    public void setResultList(List<SearchBean.ListBean> resultList)
    {
        this.resultList = resultList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView avatarView;
        public TextView nameView;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_header);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        public static ImageView getAvatarView(ViewHolder holder)
        {
            return holder.avatarView;
        }

        public static TextView getNameView(ViewHolder holder)
        {
            return holder.nameView;
        }
    }
}
