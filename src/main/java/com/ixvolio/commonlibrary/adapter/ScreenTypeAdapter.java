/*
 * Shows a list of ScreenTypeBean entries as text rows, colours the row whose name equals
 * selectedName blue and every other row black, and passes a tapped row's position and bean to the
 * click listener. Callers supply the list, the listener and the selected name through the setters.
 * None of the setters refreshes the view, so the caller must notify the adapter afterwards.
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
import com.ixvolio.commonlibrary.componentBean.meBean.ScreenTypeBean;

import java.util.List;

public class ScreenTypeAdapter extends RecyclerView.Adapter<ScreenTypeAdapter.ViewHolder> {

    public List<ScreenTypeBean> screenTypes;
    public ItemClickListener onItemClickListener;
    public Context context;
    public String selectedName = "";

    public ScreenTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.library_item_list_string, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (screenTypes == null) {

            return;
        }

        // The row shows getDesc, but the selection test below compares getName, so selectedName
        // must hold a name, not a description.
        holder.textView.setText(screenTypes.get(position).getDesc());

        // Highlight the currently selected screen type
        if (selectedName.equals(screenTypes.get(position).getName())) {

            // Both branches set a colour because rows are recycled; without the else, a reused row
            // could keep the blue of an item that was selected earlier.
            holder.textView.setTextColor(context.getResources().getColor(R.color.library_blue));

        } else {

            holder.textView.setTextColor(context.getResources().getColor(R.color.library_black));
        }

        // The lambda captures the position at bind time, and the listener receives that index
        // together with the bean at it.
        holder.itemView.setOnClickListener(v -> {

            if (onItemClickListener != null) {

                onItemClickListener.onItemClick(position, screenTypes.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {

        // A list that was never set counts as empty, so onBindViewHolder's null check is normally
        // not reached.
        return screenTypes == null ? 0 : screenTypes.size();
    }

    public void setScreenTypes(List<ScreenTypeBean> screenTypes) {
        this.screenTypes = screenTypes;
    }

    public void setOnRVItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }
}
