/*
 * Shows a room's chat as a list that refreshes by polling. initView reads roomId and sourceType
 * from the arguments, sets up the list, then starts a 5-second timer; each tick asks ChatPresenter
 * for the room's messages. The presenter passes results to appendMessages, which adds only
 * messages newer than lastTimestamp. switchRoom lets the host activity point the same polling loop
 * at another room.
 */
package com.ixvolio.live.module.detail.chat;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.live.R;
import com.ixvolio.live.adapter.ChatAdapter;
import com.ixvolio.live.bean.ChatBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatFragment extends BaseMvpFragment<ChatPresenter> implements BaseView {
    public ChatAdapter chatAdapter;
    public RecyclerView recyclerView;
    public String roomId;
    public String sourceType;
    public List<ChatBean.ListBean> messages = new ArrayList<>();
    public Disposable pollDisposable;
    /**
     * Highest message timestamp shown so far; at 0, every message with a positive timestamp
     * passes.
     */
    public int lastTimestamp = 0;
    public LinearLayoutManager layoutManager;

    public final void fetchMessages() {
        // Reads roomId on every call, so after switchRoom the next tick already asks for the new
        // room.
        mPersenter.loadChat(roomId, sourceType);
    }

    public final void startPolling() {
        // The first tick fires at once, so the chat loads as soon as the view is set up.
        pollDisposable = Observable.interval(0, 5, TimeUnit.SECONDS) // Poll every 5 seconds
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe((Consumer<Long>) timer -> fetchMessages(), throwable -> LogUtils.a(throwable.toString())); // Handle errors
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_chat;
    }

    public final void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(getContext());
        recyclerView.setAdapter(chatAdapter);
    }

    @Override
    public void initView(View view) {
        mPersenter = new ChatPresenter(this);
        recyclerView = view.findViewById(R.id.rv);
        // The arguments must be read before startPolling, because its first tick fires at once and
        // uses roomId.
        roomId = getArguments().getString("roomId");
        sourceType = getArguments().getString("sourceType");
        initRecyclerView();
        startPolling();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onDestroy() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        super.onDestroy();
    }

    public void switchRoom(String roomIDStr) {
        roomId = roomIDStr;
        messages.clear();
        chatAdapter.setMessages(messages);
        chatAdapter.notifyDataSetChanged();
        lastTimestamp = 0;
    }

    public void appendMessages(ChatBean chatResponse) {
        // The update is skipped when the response's dateline equals lastTimestamp, which is taken
        // to mean there are no new messages.
        if (chatResponse == null || lastTimestamp == chatResponse.getDateline() || chatResponse.getList().isEmpty()) {
            return;
        }
        List<ChatBean.ListBean> newMessages = chatResponse.getList();

        // A message is kept only if it is newer than the running maximum. Example: with
        // lastTimestamp 100 and timestamps 90, 105, 103, 110, only 105 and 110 are added, and
        // lastTimestamp ends at 110.
        for (int i = 0; i < newMessages.size(); i++) {
            if (lastTimestamp < newMessages.get(i).getTimestamp()) {
                lastTimestamp = newMessages.get(i).getTimestamp();
                messages.add(newMessages.get(i));
            }
        }
        chatAdapter.setMessages(messages);
        chatAdapter.notifyDataSetChanged();
        // Integer.MIN_VALUE is the no-offset value of LinearLayoutManager, so this simply brings
        // the newest message into view.
        layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, Integer.MIN_VALUE);
    }
}
