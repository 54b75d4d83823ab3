/*
 * A vertical comment panel that shows a hot comments list and an all comments list inside a
 * SmartRefreshLayout that only supports pulling up to load more. The constructor inflates the
 * layout, finds the views, builds one CommentParentAdapter per list in initRV, and wires the sort
 * row. Each setter stores a flag or listener and pushes it into both adapters, redrawing them,
 * while setAllCommentData and refreshOfPosition load comment data. Tapping the sort row flips
 * isAsc and its icon and asks the sort listener to reload, but only when a listener is set.
 */
package com.ixvolio.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.listener.OnChangeSortListener;
import com.ixvolio.commonlibrary.listener.CommentItemClickListener;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.CommentParentAdapter;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 评论
 */
public class MyCommentView extends LinearLayout {

    public RecyclerView rvHospotComment, rvAllComment;//热门评论，全部评论
    public LinearLayout llHospotComment, llAllComment, llSort;//热门评论的ll，全部评论的ll，排序的ll
    public SmartRefreshLayout refresh;
    public TextView tvAllCommentNum, tvHotCommentNum;//全部评论数目,热门评论数目
    public ImageView ivSort;//排序图标
    public CommentParentAdapter hospotCommentAdapter, allCommentAdapter;//热门评论适配器，全部评论的适配器
    /**
     * All flags start true; the constructor and initRV read these defaults, and the setters later
     * change both the field and the adapters.
     */
    public boolean isTrue = true, isPraise = true, isFloor = true, isAsc = true, isTime = true, isRVScroll = true;
    public OnLoadMoreListener onLoadMoreListener;
    public CommentItemClickListener onReplyItemListener;
    public OnChangeSortListener onChangeSortListener;
    public String mFromType;

    public MyCommentView(Context context) {
        this(context, null);
    }

    public MyCommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The views must be found before initRV runs, since it uses both RecyclerViews and the refresh
     * layout.
     */
    public MyCommentView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.library_view_my_comment, this, true);
        llHospotComment = findViewById(R.id.ll_hospot_comment);
        llAllComment = findViewById(R.id.ll_all_comment);
        llSort = findViewById(R.id.ll_sort);
        rvHospotComment = findViewById(R.id.rv_hospot_comment);
        rvAllComment = findViewById(R.id.rv_all_comment);
        tvAllCommentNum = findViewById(R.id.tv_all_comment_num);
        refresh = findViewById(R.id.refresh);
        ivSort = findViewById(R.id.iv_sort);
        tvHotCommentNum = findViewById(R.id.tv_hot_comment_num);
        initRV();
        // isAsc still holds its default of true here, so the view starts with the up icon.
        if (isAsc) {
            ivSort.setImageResource(R.drawable.library_icon_sort_up);
        } else {
            ivSort.setImageResource(R.drawable.library_icon_sort_down);
        }
        rvAllComment.setNestedScrollingEnabled(isRVScroll);
        // With no sort listener a tap changes nothing. With one, for example isAsc true becomes
        // false, the down icon is shown, and then onChangeSort is called.
        llSort.setOnClickListener(v -> {
            if (null != onChangeSortListener) {
                isAsc = !isAsc;
                if (isAsc) {
                    ivSort.setImageResource(R.drawable.library_icon_sort_up);
                } else {
                    ivSort.setImageResource(R.drawable.library_icon_sort_down);
                }
                onChangeSortListener.onChangeSort();
            }
        });
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be attached
     * to only one RecyclerView.
     */
    private void initRV() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(RecyclerView.VERTICAL);

        rvHospotComment.setLayoutManager(layoutManager);
        rvAllComment.setLayoutManager(layoutManager2);
        hospotCommentAdapter = new CommentParentAdapter(getContext());
        hospotCommentAdapter.setLikeVisible(isPraise);
        hospotCommentAdapter.setReplyVisible(isFloor);
        rvHospotComment.setAdapter(hospotCommentAdapter);
        // onReplyItemListener is still null during construction, so the adapters get null here;
        // setOnReplyItemListener passes the real listener later.
        hospotCommentAdapter.setOnItemClick(onReplyItemListener);
        allCommentAdapter = new CommentParentAdapter(getContext());
        allCommentAdapter.setLikeVisible(isPraise);
        allCommentAdapter.setReplyVisible(isFloor);
        rvAllComment.setAdapter(allCommentAdapter);
        allCommentAdapter.setOnItemClick(onReplyItemListener);
        // Pull-to-refresh is turned off and load-more is on; the small footer trigger rate lets
        // load-more fire after a short pull.
        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(false);
        refresh.setFooterTriggerRate(0.1f);

    }

    /**
     * 刷新指定位置的评论数据
     *
     * @param commentDataBean 评论数据
     * @param position        指定位置
     */
    public void refreshOfPosition(CommentDataBean commentDataBean, int position) {
        // The whole list is replaced but only the row at position is redrawn, so the new list
        // should differ from the shown one only at that row.
        tvAllCommentNum.setText(String.valueOf(commentDataBean.getTotal()));
        allCommentAdapter.setComments(commentDataBean.getList());
        allCommentAdapter.notifyItemChanged(position);
        llAllComment.setVisibility(VISIBLE);
    }

    /**
     * 设置全部评论
     *
     * @param allCommentData 全部评论数据
     */
    public void setAllCommentData(CommentDataBean allCommentData) {
        // The hot section is shown only for a hot list that is non-null and non-empty; otherwise
        // it is hidden and its adapter keeps its old data.
        if (null != allCommentData.getHot_list() && !allCommentData.getHot_list().isEmpty()) {
            hospotCommentAdapter.setComments(allCommentData.getHot_list());
            hospotCommentAdapter.notifyDataSetChanged();
            tvHotCommentNum.setText(String.valueOf(allCommentData.getHot_total()));
            llHospotComment.setVisibility(VISIBLE);
        } else {
            llHospotComment.setVisibility(GONE);
        }

        // The all section is shown even when the list is empty; its count text is not set here but
        // by setAllNum or refreshOfPosition.
        allCommentAdapter.setComments(allCommentData.getList());
        allCommentAdapter.notifyDataSetChanged();
        llAllComment.setVisibility(VISIBLE);
    }

    /**
     * 设置全部评论数目数
     *
     * @param total 需要显示的条数，类型为string
     */
    public void setAllNum(String total) {
        // Takes the text as given, so the caller decides how the count is formatted.
        tvAllCommentNum.setText(total);
    }

    /**
     * 设置排序图标
     *
     * @param asc true:升序，false：降序
     */
    public void setAsc(boolean asc) {
        // Unlike the sort row tap, this only updates the state and icon and does not call the sort
        // listener.
        this.isAsc = asc;
        if (null != ivSort) {
            if (asc) {
                ivSort.setImageResource(R.drawable.library_icon_sort_up);
            } else {
                ivSort.setImageResource(R.drawable.library_icon_sort_down);
            }
        }
    }

    /**
     * @param onChangeSortListener 点击排序图标，进行升降序切换，更新接口
     */
    public void setChangeSortListener(OnChangeSortListener onChangeSortListener) {
        this.onChangeSortListener = onChangeSortListener;
    }

    /**
     * @param floor 是否允许楼中楼回复
     */
    public void setFloor(boolean floor) {
        // Redraws every row of both lists so reply controls appear or disappear at once.
        this.isFloor = floor;
        allCommentAdapter.setReplyVisible(floor);
        allCommentAdapter.notifyDataSetChanged();
        hospotCommentAdapter.setReplyVisible(floor);
        hospotCommentAdapter.notifyDataSetChanged();
    }

    /**
     * @param onLoadMoreListener 加载更多接口
     */
    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        // The refresh layout holds the listener that fires; the stored field is not read elsewhere
        // in this class.
        refresh.setOnLoadMoreListener(onLoadMoreListener);
    }

    /**
     * @param onReplyItemListener 点击任意评论或者楼中楼，跳转回复评论界面
     */
    public void setOnReplyItemListener(CommentItemClickListener onReplyItemListener) {
        this.onReplyItemListener = onReplyItemListener;
        // Both adapters need this because initRV gave them a null listener.
        allCommentAdapter.setOnItemClick(onReplyItemListener);
        hospotCommentAdapter.setOnItemClick(onReplyItemListener);
    }

    /**
     * @param praise 是否允许点赞
     */
    public void setPraise(boolean praise) {
        // Redraws every row of both lists so like controls appear or disappear at once.
        this.isPraise = praise;
        allCommentAdapter.setLikeVisible(praise);
        allCommentAdapter.notifyDataSetChanged();
        hospotCommentAdapter.setLikeVisible(praise);
        hospotCommentAdapter.notifyDataSetChanged();
    }

    /**
     * @param scroll 评论RecyclerView是否允许滚动，默认true，允许
     */
    public void setRVScroll(boolean scroll) {
        // Only the all comments list gets this nested-scrolling setting; the hot list keeps its
        // default.
        this.isRVScroll = scroll;
        if (null != rvAllComment) {
            rvAllComment.setNestedScrollingEnabled(scroll);
        }
    }

    /**
     * @param showTime 是否显示时间，默认真
     */
    public void setTime(boolean showTime) {
        // Both adapters get the same value, since isTime equals showTime after this line.
        this.isTime = showTime;
        allCommentAdapter.setShowTime(showTime);
        allCommentAdapter.notifyDataSetChanged();
        hospotCommentAdapter.setShowTime(isTime);
        hospotCommentAdapter.notifyDataSetChanged();
    }

}
