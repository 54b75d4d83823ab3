/*
 * Shows a dialog that cannot be cancelled and lists a forecast's reward chests in a horizontal
 * list, with its title and description chosen by whether the forecast was correct. The constructor
 * only stores the chest list and the flag. onCreate sets the layout, then initView binds the views
 * and fills the adapter, then initListener wires the close controls. The views exist only after
 * setContentView, so neither helper can run before onCreate.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.RewardAdapter;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;

import java.util.List;

public class ForecastRewardDialog  extends Dialog {
    public List<ForecastBean.ChestInfoBean> chestInfo;
    public Context mContext;
    public TextView tvTitle,tvClose,tvDesc;
    public ImageView ivClose;
    public RecyclerView rv;
    public RewardAdapter adapter;
    public boolean isSuccess;
    /**
     * Nothing is bound here, because the layout is not inflated until onCreate; the stored chest
     * list and flag are read there.
     */
    public ForecastRewardDialog(@NonNull Context context, List<ForecastBean.ChestInfoBean> chestInfo, boolean isSuccess) {
        super(context, R.style.libraryCustomDialog);
        mContext=context;
        this.chestInfo=chestInfo;
        this.isSuccess=isSuccess;
    }

    private void initListener() {
        // Both the text and the icon close control dismiss the dialog; they are its only exits,
        // since onCreate turns off cancelling.
        tvClose.setOnClickListener(view -> dismiss());
        ivClose.setOnClickListener(view -> dismiss());

    }

    private void initView() {
        rv=findViewById(R.id.rv);
        tvTitle=findViewById(R.id.tv_title);
        tvDesc=findViewById(R.id.tv_desc);
        tvClose=findViewById(R.id.tv_close);
        ivClose=findViewById(R.id.iv_close);

        // The horizontal manager lays the chest items side by side in one scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        adapter = new RewardAdapter(mContext);
        adapter.setChests(chestInfo);
        rv.setAdapter(adapter);
        // When the flag is true, the success title is shown and the description is revealed.
        // Otherwise the reward title is shown and the description is set GONE, so it takes no
        // space at all.
        if (isSuccess){
            tvTitle.setText("预测成功");
            tvDesc.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setText("预测奖励");
            tvDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加布局
        setContentView(R.layout.library_dialog_forecast_reward);
        // Back presses and taps outside are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // initView must come first: initListener dereferences tvClose and ivClose, which initView
        // assigns.
        initView();
        initListener();
    }
}
