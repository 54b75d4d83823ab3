/*
 * Shows one live room's details and a list of other rooms on a detail screen, loading both through
 * InfoPresenter. initView reads roomId and sourceType from the arguments, sets up the list and
 * calls requestInfo. requestInfo shows the loading view and asks the presenter for room info after
 * a delay. The presenter calls back showRoomInfo, which fills the header and then starts
 * loadMoreRooms. That result arrives in showMoreRooms, which adds the other rooms to the shared
 * rooms list, and setRoomId restarts the whole chain for another room.
 */
package com.ixvolio.live.module.detail.info;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.live.R;
import com.ixvolio.live.adapter.RoomAdapter;
import com.ixvolio.live.bean.RoomInfoBean;
import com.ixvolio.live.utils.RoomTagUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends BaseMvpFragment<InfoPresenter> implements BaseView {

    public RecyclerView recyclerView;

    public ImageView headerImage;
    public TextView nameText;
    public TextView tagText;
    public TextView roomText;
    public TextView fansText;
    public LinearLayout dataLayout;
    public MyErrorUI errorUi;

    public LinearLayout playerDataLayout;
    public MyErrorUI playerErrorUi;

    public String roomId;
    public String sourceType;
    /**
     * Collects rooms across showMoreRooms calls and only setRoomId clears it, so a second load for
     * the same room without setRoomId appends its results again.
     */
    public List<RoomInfoBean> rooms =new ArrayList<>();

    public RoomAdapter adapter;

    /**
     * The loading view appears at once, while the request starts 500 ms later on a Handler bound
     * to the calling thread's looper; the presenter calls hideLoading when the request ends.
     */
    public final void requestInfo() {
        showLoading();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPersenter.loadRoomInfo(roomId, sourceType);
            }
        }, 500);
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // sourceType has to be read from the arguments before this point, since the adapter
        // receives it here at creation.
        adapter = new RoomAdapter(getContext());
        adapter.setSourceType(sourceType);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_info;
    }

    @Override
    public void hideLoading() {
        errorUi.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(View view) {
        // The presenter is created first because requestInfo at the end of this method uses it.
        mPersenter = new InfoPresenter(this);

        recyclerView = view.findViewById(R.id.rv);
        headerImage = view.findViewById(R.id.iv_header);
        nameText = view.findViewById(R.id.tv_name);
        tagText = view.findViewById(R.id.tv_tag);
        roomText = view.findViewById(R.id.tv_room);
        fansText = view.findViewById(R.id.tv_fans);
        dataLayout = view.findViewById(R.id.ll_data);
        errorUi = view.findViewById(R.id.error_ui);

        playerDataLayout = view.findViewById(R.id.ll_data_player);
        playerErrorUi = view.findViewById(R.id.error_ui_player);

        // getArguments must not be null; a missing key yields null, which is then passed to the
        // adapter and the request.
        roomId = getArguments().getString("roomId");
        sourceType = getArguments().getString("sourceType");

        initRecyclerView();

        requestInfo();
    }

    @Override
    public void onError(Throwable throwable) {
    }

    /**
     * Clears the earlier related rooms before reloading, so showMoreRooms starts from an empty
     * list for the new room.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;

        rooms.clear();
        requestInfo();
    }

    /**
     * Only the first element is used; a null or empty list leaves the header as it was and skips
     * loading related rooms.
     */
    public void showRoomInfo(List<RoomInfoBean> rooms) {
        if (rooms == null || rooms.isEmpty()) {
            return;
        }

        RoomInfoBean roomInfoBean = rooms.get(0);

        MyGlideUtils.loadCircleImage(getContext(), roomInfoBean.getAvatar(), headerImage);

        nameText.setText(roomInfoBean.getNickname());
        roomText.setText("房间号：" + roomInfoBean.getRoom_id());
        // Values with more than four digits are shown in ten-thousands with one decimal, e.g. "1.2w"
        if (roomInfoBean.getHits().length() > 4) {
            // Digits are cut, not rounded: "98765" gives "9" before the point and "8" after it, so
            // "9.8w", and "12999" gives "1.2w"; four digits or fewer are shown unchanged.
            fansText.setText("热度：" + roomInfoBean.getHits().substring(0, roomInfoBean.getHits().length() - 4) + "." + roomInfoBean.getHits().substring(roomInfoBean.getHits().length() - 4, roomInfoBean.getHits().length() - 3) + "w");
        } else {
            fansText.setText("热度：" + roomInfoBean.getHits());
        }

        // A tag of "0" hides the label; any other value goes through RoomTagUtils, which returns
        // an empty string for codes it does not know.
        if (roomInfoBean.getTags().equals("0")) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(RoomTagUtils.getTag(roomInfoBean.getTags()));
        }

        // Related rooms are requested only after the room info has arrived, using this room's tag
        // value.
        mPersenter.loadMoreRooms(roomInfoBean.getTags(), sourceType);
    }

    public void showMoreRooms(List<RoomInfoBean> rooms) {
        // A null or empty reply leaves the list section as it was, including its visibility.
        if (rooms == null || rooms.isEmpty()) {
            return;
        }

        // Skip the room that is currently shown
        for (int i = 0; i < rooms.size(); i++) {
            if (!rooms.get(i).getRoom_id().equals(roomId)) {
                this.rooms.add(rooms.get(i));
            }
        }

        adapter.setRooms(this.rooms);
        adapter.notifyDataSetChanged();

        // This is empty only if nothing was added earlier and every returned room was the current
        // one, in which case the empty message replaces the list.
        if (this.rooms.isEmpty()) {
            playerDataLayout.setVisibility(View.GONE);

            playerErrorUi.setVisibility(View.VISIBLE);
            playerErrorUi.showEmpty("暂无更多主播");
        } else {
            playerDataLayout.setVisibility(View.VISIBLE);
            playerErrorUi.setVisibility(View.GONE);
        }
    }

    /**
     * The reverse of hideLoading: it hides dataLayout and shows errorUi in its loading state, and
     * it touches only the header section, not the related-rooms views.
     */
    @Override
    public void showLoading() {
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }
}
