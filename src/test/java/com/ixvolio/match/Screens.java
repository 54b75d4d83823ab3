package com.ixvolio.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/** What the match screens show, read from their views, for the tests. */
public final class Screens {

    private Screens() {
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The title views of a MagicIndicator's navigator, in order. */
    public static List<View> tabs(View indicator) {
        List<View> out = new ArrayList<>();
        collectTabs(indicator, out);
        return out;
    }

    private static void collectTabs(View view, List<View> out) {
        if (view instanceof IPagerTitleView) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTabs(group.getChildAt(i), out);
            }
        }
    }

    /** Lays the list out tall enough to bind every row, and gives the texts of all its rows. */
    public static List<String> rows(RecyclerView list) {
        int height = Math.max(1, list.getAdapter().getItemCount()) * 400;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return texts(list);
    }

    /** The view of the row at that position (after {@link #rows}). */
    public static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
