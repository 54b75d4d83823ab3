/*
 * Draws vote options as PercentRectangleView bars styled by mode. Mode 0 shows plain option text
 * for voting. Mode 1 shows each option's share and highlights the caller's own choices. Mode 2
 * shows shares and highlights the option with the most votes. setVoteBeans stores the list and
 * immediately writes each option's fraction and percentage text back into the beans, so the list
 * must be set through it before binding. selectedIds holds row positions as decimal strings and is
 * matched against the bound index.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.hospotBean.VoteBean;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.view.PercentRectangleView;

import java.util.ArrayList;
import java.util.List;

public class VotePercentAdapter extends RecyclerView.Adapter<VotePercentAdapter.ViewHolder> {

    public List<VoteBean> voteBeans;
    public Context context;
    /**
     * Read in onBindViewHolder's switch. It defaults to 0, and values other than 0, 1 and 2 match
     * no case, so the bar keeps whatever configuration it last had.
     */
    public int mode;
    public ItemClickListener onItemClickListener;
    /**
     * Holds positions as strings, for example "2" for the third row. It only grows, through
     * addSelectedIds.
     */
    public List<String> selectedIds = new ArrayList<>();

    public VotePercentAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.library_item_vote, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (voteBeans == null) {

            return;
        }

        VoteBean voteBean = voteBeans.get(position);
        // All colours are resolved from resources on every bind, and each mode uses only some of
        // them.
        int strokeColor = context.getResources().getColor(R.color.library_d4d3e2);
        int tongjiStrokeColor = context.getResources().getColor(R.color.library_ccb7ff);
        int topStrokeColor = context.getResources().getColor(R.color.library_abd7c6);
        int textColor = context.getResources().getColor(R.color.library_a1a0b5);
        int tongjiTextColor = context.getResources().getColor(R.color.library_987dd9);
        int totalTextColor = context.getResources().getColor(R.color.library_white);
        int usedColor = context.getResources().getColor(R.color.library_ebebf1);
        int tongjiUsedColor = context.getResources().getColor(R.color.library_e3dafb);
        int topTextColor = context.getResources().getColor(R.color.library_5ab391);
        int topTextColor1 = context.getResources().getColor(R.color.library_d6f0e5);
        int userdColor1 = Color.WHITE;

        switch (mode) {

            // Voting: plain option without percentage
            case 0:

                // Mode 0 passes percent 0 and gives the option text through setTips, with no
                // percentage text.
                holder.rectangleView
                        .setPercent(0)
                        .setStroke(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(3))
                        .setStrokeColor(strokeColor)
                        .setTotalTextColor(tongjiTextColor)
                        .setTotalColor(userdColor1)
                        .setTestSizePercent(0.5f)
                        .setTips(voteBean.getText())
                        .update();

                break;

            // Statistics: own votes are highlighted
            case 1:

                // Compares "" + position, so the ids must be row indexes as strings, not bean ids;
                // position 1 matches "1".
                if (selectedIds.contains("" + position)) {

                    // The highlighted branch uses the tongji colours and appends the own-vote
                    // marker to the option text. The percent and percentage come from
                    // calculatePercentages.
                    holder.rectangleView.setPercent(voteBean.getPercent())
                            .setStroke(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(3))
                            .setStrokeColor(tongjiStrokeColor)
                            .setTestSizePercent(0.4f)
                            .setTotalColor(userdColor1)
                            .setUsedColor(tongjiUsedColor)
                            .setUsedTextColor(tongjiTextColor)
                            .setTips(null)
                            .setTipArray(voteBean.getText() + "(我的投票)", voteBean.getPercentage())
                            .setSurplusTextColor(tongjiTextColor)
                            .update();

                }else {

                    // The plain branch shows the same share with the default stroke and grey text
                    // colours.
                    holder.rectangleView.setPercent(voteBean.getPercent())
                            .setStroke(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(3))
                            .setStrokeColor(strokeColor)
                            .setTestSizePercent(0.4f)
                            .setTotalColor(userdColor1)
                            .setUsedColor(usedColor)
                            .setUsedTextColor(textColor)
                            .setTips(null)
                            .setTipArray(voteBean.getText(), voteBean.getPercentage())
                            .setSurplusTextColor(textColor)
                            .update();
                }

                break;

            // Statistics detail: the option with the most votes is highlighted
            case 2:

                // An option is top unless some other option has strictly more votes, so ties are
                // all top. Counts 3, 3, 1 mark the first two rows, and all-equal counts mark every
                // row.
                boolean isTop = true;

                for (int i = 0; i < voteBeans.size(); i++) {

                    if (position == i) {

                        continue;
                    }

                    // Stops at the first larger count, since one is enough to rule this option
                    // out.
                    if (voteBeans.get(i).getNum() > voteBean.getNum()) {

                        isTop = false;
                        break;
                    }
                }

                // The marker is added in both branches below, so own votes are labelled whether or
                // not they lead.
                String tipString = voteBean.getText();

                if (isTop) {

                    if (selectedIds.contains("" + position)) {

                        tipString += "(我的投票)";
                    }

                    // The top bar swaps in the green stroke, fill and text colours; the rest of
                    // the configuration matches the other branch.
                    holder.rectangleView
                            .setPercent(voteBean.getPercent())
                            .setStroke(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(3))
                            .setStrokeColor(topStrokeColor)
                            .setTestSizePercent(0.4f)
                            .setTotalColor(topTextColor1)
                            .setUsedColor(topTextColor)
                            .setUsedTextColor(totalTextColor)
                            .setTips(null)
                            .setTipArray(tipString, voteBean.getPercentage())
                            .setSurplusTextColor(topTextColor)
                            .update();

                }else {

                    if (selectedIds.contains("" + position)) {

                        tipString += "(我的投票)";
                    }

                    holder.rectangleView.setPercent(voteBean.getPercent())
                            .setStroke(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(3))
                            .setStrokeColor(strokeColor)
                            .setTestSizePercent(0.4f)
                            .setTotalColor(userdColor1)
                            .setUsedColor(usedColor)
                            .setUsedTextColor(textColor)
                            .setTips(null)
                            .setTipArray(tipString, voteBean.getPercentage())
                            .setSurplusTextColor(textColor)
                            .update();
                }
                break;
        }

        // Reports the bound position and the bean at that index in the current list.
        holder.itemView.setOnClickListener(v -> {

            if (onItemClickListener != null) {

                onItemClickListener.onItemClick(position, voteBeans.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {

        return voteBeans == null ? 0 : voteBeans.size();
    }

    /**
     * Percentages are computed only here. If counts change later, calculatePercentages must run
     * again before rebinding.
     */
    public void setVoteBeans(List<VoteBean> voteBeans) {
        this.voteBeans = voteBeans;

        calculatePercentages();
    }

    /*百分数占比计算*/
    public void calculatePercentages() {

        //计算总票数
        float calculateNumber = 0f;

        // Works in two passes: it first sums every count into a float total, then divides each
        // count by that total. It needs voteBeans to be set.
        for (int i = 0; i < voteBeans.size(); i++) {

            VoteBean voteBean = voteBeans.get(i);
            calculateNumber += voteBean.getNum();
        }

        //计算各个选项百分比
        for (int i = 0; i < voteBeans.size(); i++) {

            VoteBean voteBean = voteBeans.get(i);

            // Float division: counts 1 and 3 give a total of 4 and percents 0.25 and 0.75. With
            // all counts zero, every option gets a percent of 0.
            float percent = calculateNumber == 0f ? 0f : Float.valueOf(voteBean.getNum()) / calculateNumber;

            // Scales the fraction to 0–100 before formatting, so 0.25 becomes 25 and then gains a
            // "%" suffix. The exact digits depend on MyStringUtils.getDoubleSingle.
            String percentage = MyStringUtils.getDoubleSingle(100 * percent) + "%";
            // Stores both values on the bean: the bar reads getPercent and the label reads
            // getPercentage.
            voteBean.setPercentage(percentage);
            voteBean.setPercent(percent);
        }
    }

    public void setOnRVItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private PercentRectangleView rectangleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rectangleView = itemView.findViewById(R.id.pv);
        }
    }

    public List<VoteBean> getVoteBeans() {
        // Returns the same list, now carrying the computed percents.
        return voteBeans;
    }

    public void setMode(int mode) {
        // Takes effect on the next bind; it does not refresh the view itself.
        this.mode = mode;
    }

    public void addSelectedIds(List<String> ids) {

        // Appends without clearing or dropping duplicates, so repeated calls add to the ids
        // already held.
        this.selectedIds.addAll(ids);
    }

    public List<String> getSelectedIds() {
        // Returns the live list, so changes made through it alter which rows are highlighted.
        return selectedIds;
    }
}
