/*
 * Shows the stored identity record. On start it injects presenterService, binds three text views
 * and a return button, then asks presenterService for the verify info. When the result code is 0
 * it fills in the type, the name with the id number, and the date. Any other result code leaves
 * the views as the layout defines them. The return button is debounced and only finishes the
 * screen.
 */
package com.ixvolio.faceverify.module.showInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.faceverify.R;
import com.ixvolio.faceverify.bean.VerifyInfoBean;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

public class ShowInfoActivity extends BaseMvpActivity<ShowInfoPresenter>  implements BaseView, View.OnClickListener {
    public ImageView ivReturn;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public TextView tvType;

    public TextView tvIdentity;

    public TextView tvTime;
    @Override
    public int getContentView() {
        return R.layout.faceverify_activity_show_info;
    }

    @Override
    public void initView() {
        // This must run before loadVerifyInfo, because presenterService stays null until it is
        // injected.
        Router.inject(this);
        mPresenter= new ShowInfoPresenter(this);
        tvType=findViewById(R.id.tv_type);
        ivReturn=findViewById(R.id.iv_return);
        tvIdentity=findViewById(R.id.tv_idientity);
        tvTime=findViewById(R.id.tv_time);
        addListener();
        // This runs last, so every text view it writes to has already been found.
        loadVerifyInfo();
    }

    public final void loadVerifyInfo() {
        presenterService.getVerifyInfo(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean bean) {
                // Any nonzero code is ignored silently, with no toast and no retry.
                if(bean.getResultCode()==0){
                    VerifyInfoBean describe_info = (VerifyInfoBean) bean.getData();
                    tvType.setText(describe_info.getId_type());
                    // The name and the id number are joined by one space; for example, name "A"
                    // and number "123" give "A 123".
                    tvIdentity.setText(describe_info.getRealname()+" " +describe_info.getId_number());
                    tvTime.setText(describe_info.getDate());
                }
            }
        });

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

    public final void addListener() {
        // Repeated taps on the return button within 500 ms are dropped, so one gesture finishes
        // the screen only once.
        ClickUtils.applyGlobalDebouncing(new View[]{
                ivReturn
        }, 500, this);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_return) {
            finish();
        }
    }
}
