/*
 * A compound LinearLayout that inflates a comment section with a hot-comment list, an all-comment
 * list, a sort toggle and a load-more container. The constructor looks up the views and then wires
 * the lists; only the all-comment list gets an adapter. Callers push data through
 * setAllCommentData and register the sort, load-more and reply listeners. Sort direction lives in
 * sortDescending, which is flipped on each tap before the sort listener is called, so the listener
 * sees the new direction.
 */
package com.ixvolio.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.CommentParentAdapter;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.app.common.listener.OnChangeSortListener;
import com.ixvolio.commonlibrary.listener.CommentItemClickListener;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class MyCommunityCommentView extends LinearLayout {

    public RecyclerView hotCommentRecycler;
    public RecyclerView allCommentRecycler;
    public ImageView sortIcon;
    public LinearLayout sortLayout;
    public TextView allCommentNumText;
    public CommentParentAdapter commentAdapter;
    public LinearLayout allCommentLayout;
    public OnChangeSortListener sortListener;
    /**
     * Starts true and changes only when the sort row is tapped while a sort listener is set.
     */
    public boolean sortDescending = true;
    public SmartRefreshLayout refreshLayout;
    /**
     * Kept so the listener can be applied to the adapter; setupRecyclerViews reads it before any
     * setter has run.
     */
    public CommentItemClickListener replyListener;

    public MyCommunityCommentView(Context context) {
        this(context, null);
    }

    public MyCommunityCommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCommunityCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.library_view_my_comment, this, true);
        LinearLayout hotCommentLayout = findViewById(R.id.ll_hospot_comment);
        allCommentLayout = findViewById(R.id.ll_all_comment);
        sortLayout = findViewById(R.id.ll_sort);
        hotCommentRecycler = findViewById(R.id.rv_hospot_comment);
        allCommentRecycler = findViewById(R.id.rv_all_comment);
        allCommentNumText = findViewById(R.id.tv_all_comment_num);
        refreshLayout = findViewById(R.id.refresh);
        sortIcon = findViewById(R.id.iv_sort);

        // This must run after the findViewById calls, because it dereferences the recyclers and
        // refreshLayout. Any of those views missing from the layout would throw here.
        setupRecyclerViews();
        sortLayout.setOnClickListener(v -> {
            // Until setChangeSortListener is called, taps are ignored: the direction and the arrow
            // icon stay as they are.
            if (sortListener != null) {
                sortDescending = !sortDescending;
                // The arrow is rotated to match the new direction before the listener is called,
                // so the icon and sortDescending agree when the listener reloads.
                RotateUtils.rotateArrow(sortIcon, sortDescending, 50);
                sortListener.onChangeSort();
            }
        });
    }

    /**
     * It is declared final because the constructor calls it, so a subclass cannot override it and
     * run before its own fields are set.
     */
    public final void setupRecyclerViews() {
        LinearLayoutManager managerHot = new LinearLayoutManager(getContext());
        managerHot.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager managerAll = new LinearLayoutManager(getContext());
        managerAll.setOrientation(RecyclerView.VERTICAL);

        hotCommentRecycler.setLayoutManager(managerHot);
        allCommentRecycler.setLayoutManager(managerAll);

        // Only the all-comment list receives an adapter; the hot-comment recycler gets a layout
        // manager but no adapter.
        commentAdapter = new CommentParentAdapter(getContext());
        allCommentRecycler.setAdapter(commentAdapter);

        // At construction replyListener is still null, so this attaches nothing;
        // setOnReplyItemListener re-applies the real listener later.
        commentAdapter.setOnItemClick(replyListener);

        // Pull-to-refresh is off and only load-more is on, so further pages arrive through the
        // listener passed to setLoadMoreListener.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
    }

    public void setAllCommentData(CommentDataBean allCommentData) {
        // The count shows the server's total, not the size of the list given to the adapter. For
        // example, a total of 120 with a 20-item page displays "120".
        allCommentNumText.setText(String.valueOf(allCommentData.getTotal()));
        // Whatever list this bean holds is handed to the adapter, and the whole list is redrawn by
        // notifyDataSetChanged.
        commentAdapter.setComments(allCommentData.getList());
        commentAdapter.notifyDataSetChanged();
        // The all-comment section becomes visible only after the first call to this method.
        allCommentLayout.setVisibility(VISIBLE);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    public void setChangeSortListener(OnChangeSortListener changeSortListener) {
        sortListener = changeSortListener;
    }

    public void setOnReplyItemListener(CommentItemClickListener replyListener) {
        this.replyListener = replyListener;
        // The adapter already exists from the constructor, so the listener is applied right away
        // as well as stored in the field.
        commentAdapter.setOnItemClick(replyListener);
    }
}
