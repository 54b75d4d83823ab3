/*
 * Lists search-history strings in a RecyclerView, one text row each. The caller sets the list with
 * setHistory and a click callback with setOnClick. Each bound row shows its string and, when
 * clicked, passes the row's position and string to the listener.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.ixvolio.me.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>
{
    public Context context;
    public List<String> history;
    public ItemClickListener listener;

    public SearchHistoryAdapter(Context context)
    {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_search_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // With no list set, the row is left unbound; getItemCount also reports 0 in that case, so
        // no rows are laid out.
        if (history == null)
            return;
        String s = history.get(position);

        ViewHolder.getTextView(holder).setText(s);
        // The listener is read at click time, not at bind time. Setting it after rows are bound
        // still takes effect, and a null listener makes clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(position, history.get(position));
        });
    }

    @Override
    public int getItemCount()
    {
        if (history == null)
            return 0;
        return history.size();
    }

    /**
     * This only replaces the reference. The caller must notify the adapter so the rows are
     * redrawn.
     */
    public void setHistory(List<String> history)
    {
        this.history = history;
    }

    public void setOnClick(ItemClickListener listener)
    {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }

        public static TextView getTextView(ViewHolder holder)
        {
            return holder.textView;
        }
    }
}
