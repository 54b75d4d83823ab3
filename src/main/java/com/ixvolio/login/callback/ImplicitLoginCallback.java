package com.ixvolio.login.callback;

import android.app.Activity;

import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.adapter.AccountAdapter;

/**
 * The end of an account switch from AccountAdapter: closes the adapter's loading dialog; on success
 * the account screen closes, on a request failure its message shows (a refused login has already
 * shown the server's message).
 */
public class ImplicitLoginCallback implements ResultCallback<ResultBean> {

    public AccountAdapter adapter;

    public ImplicitLoginCallback(AccountAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void callBack(ResultBean resultBean) {
        adapter.loadingDialog.dismiss();
        if (resultBean.getResultCode() == 0) {
            MyToastUtils.showSuccess("切换成功");
            if (adapter.context instanceof Activity) {
                ((Activity) adapter.context).finish();
            }
        } else if (resultBean.getResultCode() == -1) {
            MyToastUtils.showError(resultBean.getMsg());
        }
    }
}
