/*
 * Lists plain strings in the same text-row layout that the screen type list uses. A tap is
 * reported to the click listener as the row position plus its string. The list is read again on
 * each bind, so changes show only after the adapter is notified.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.ixvolio.commonlibrary.R;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.ViewHolder> {

    public List<String> stringList;
    public ItemClickListener onItemClickListener;
    public Context context;

    public StringListAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public StringListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.library_item_list_string, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (stringList == null) {

            return;
        }

        // Each element is shown exactly as stored, with no formatting.
        holder.textView.setText(stringList.get(position));

        // The position is captured at bind time, so the listener gets the index the row had when
        // it was last bound.
        holder.itemView.setOnClickListener(v -> {

            if (onItemClickListener != null) {

                onItemClickListener.onItemClick(position, stringList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list reports zero rows, so binding never indexes into it.
        return stringList == null ? 0 : stringList.size();
    }

    public void setStringList(List<String> stringList) {
        // Stores the reference and triggers no refresh.
        this.stringList = stringList;
    }

    public void setOnRVItemClickListener(ItemClickListener onItemClickListener) {
        // A null listener is allowed; the click handler checks for it.
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }
}
