/*
 * A fragment that shows one page of emoji in a six-column vertical grid and edits a bound EditText
 * when a cell is tapped. setEmojiData builds the layout manager and the adapter, then attaches
 * them in one of two ways. If the data comes first, onCreateView attaches them; if the view comes
 * first, a callback posted 500 ms later does. A tapped emoji is inserted at the cursor, while the
 * trailing delete cell arrives as null and is turned into a delete key press.
 */
package com.ixvolio.commonlibrary.view.emoji;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.R;

public class MyEmojiFragment extends Fragment {

    public MyEmojiItemAdapter adapter;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public EditText editText;

    /**
     * Returns this so it can be chained after setEmojiData. The click handler reads the field only
     * at click time, so binding after setEmojiData works as long as it happens before the first
     * tap.
     */
    public MyEmojiFragment bindEdittext(EditText editText) {
        this.editText = editText;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_emoji_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        // The adapter is still null if setEmojiData has not run yet; in that order the callback
        // posted by setEmojiData attaches it.
        if (adapter != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    public MyEmojiFragment setEmojiData(Context context, String[] mDatas) {
        gridLayoutManager = new GridLayoutManager(context, 6);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new MyEmojiItemAdapter(context, mDatas);
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(int position, String s) {

                // Null marks the delete cell, so a synthetic DEL key down is sent to the EditText
                // in place of inserting text.
                if (s == null) {
                    KeyEvent keyEventDown = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0,
                            0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    editText.dispatchKeyEvent(keyEventDown);

                } else {
                    // Inserts at the selection start, so any text after the cursor shifts right by
                    // the emoji's length.
                    int index = editText.getSelectionStart();
                    Editable editable = editText.getText();
                    editable.insert(index, s);
                }
            }
        });

        // Fragment视图可能尚未创建，延迟设置适配器
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may not exist when this runs; if it is created later, initView attaches
                // the adapter instead, since the adapter is set by then.
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(adapter);
                }
            }
        }, 500);
        return this;
    }
}
