package com.ixvolio.me.module.tab.general;

import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.view.MyToastUtils;

/**
 * Result of the stats screen's re-login after event "1024". A successful login posts "1000",
 * which reloads the profile; a failure shows its message.
 */
public class ImplicitLoginCallback implements ResultCallback<ResultBean> {
    public final MeGeneralFragment fragment;

    public ImplicitLoginCallback(MeGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callBack(ResultBean resultBean) {
        if (resultBean.getResultCode() == -1) {
            MyToastUtils.showError(resultBean.getMsg());
        }
    }
}
