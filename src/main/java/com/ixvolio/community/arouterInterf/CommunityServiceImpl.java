/*
 * Connects the community module to the rest of the app through the "/community/service" route.
 * getFragment resolves the community screen by its own route. init keeps the Context that
 * startCommunityDetailUI later uses to build a scheme intent. addReply sends a reply through
 * CommunityApiClient on an IO thread and reports a ResultBean to the caller's callback on the main
 * thread.
 */
package com.ixvolio.community.arouterInterf;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.arounter.interf.CommunityService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.community.http.CommunityApiClient;
import com.ixvolio.community.module.community.CommunityFragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/community/service")
public class CommunityServiceImpl implements CommunityService {

    public Context context;

    @Override
    public Fragment getFragment() {
        // navigation() returns a plain Object, so if the route resolves to anything other than a
        // CommunityFragment, this cast throws ClassCastException.
        return (CommunityFragment) ARouter.getInstance()
                .build("/community/fragment")
                .navigation();
    }

    @Override
    public void init(Context context) {
        // startCommunityDetailUI builds its intent from this field, so init must run before that
        // method.
        this.context = context;
    }

    @Override
    public void updateLoginStatus() {
    }

    @Override
    public void startCommunityDetailUI(String alias) {
        // The alias travels as the only entry, keyed "alias", in the scheme intent's data map.
        Map<String, String> data = new HashMap<>();
        data.put("alias", alias);
        ActivityUtils.startActivity(MyIntentUtils.createSchemeIntent(context, "2", data));
    }

    @Override
    public void addReply(String tid, String pid, String rid, String content, String images, final ResultCallback resultCallback) {
        // Both callbacks share this one bean, and only one of them runs for a given request.
        final ResultBean resultBean = new ResultBean();

        CommunityApiClient.getInstance().addReply(tid, pid, rid, content, images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        baseResultModel -> {
                            // The callback gets code 0 when the server accepts the reply and -2
                            // when it refuses. In both cases the server's message is attached.
                            if (baseResultModel.isSuccess()) {
                                resultBean.setResultCode(0);
                            } else {
                                resultBean.setResultCode(-2);
                            }
                            resultBean.setMsg(baseResultModel.getMessage());
                            resultCallback.callBack(resultBean);
                        },
                        throwable -> {
                            // On a network or parsing failure the code is -1 and no message is
                            // set, so a caller reading getMsg() gets whatever the bean holds by
                            // default.
                            resultBean.setResultCode(-1);
                            resultCallback.callBack(resultBean);
                        }
                );
    }
}
