package com.ixvolio.module.main.tab;

import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.view.MyToastUtils;

/**
 * Result of the drawer's re-login after event "1024". A successful login posts "1000", which
 * refreshes the drawer; a refused login is shown by the login service; a network failure is
 * shown here.
 */
public class ImplicitLoginCallback implements ResultCallback<ResultBean> {
    public final DrawerFragment drawerFragment;

    public ImplicitLoginCallback(DrawerFragment drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void callBack(ResultBean resultBean) {
        if (resultBean.getResultCode() == -1) {
            MyToastUtils.showError(resultBean.getMsg());
        }
    }
}
