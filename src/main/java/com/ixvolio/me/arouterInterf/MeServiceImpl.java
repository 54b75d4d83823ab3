/*
 * Implements MeService so other modules can open this module's user-detail and friend-search
 * screens and call its network endpoints through ARouter. Navigation methods build an Intent
 * against the top activity and start it. Network methods take an observable from the NetworkApi
 * singleton, subscribe on the IO scheduler, observe on the Android main thread and pass the
 * outcome to the caller's ResultCallback. The class keeps no fields, so no method here depends on
 * an earlier call.
 */
package com.ixvolio.me.arouterInterf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.me.api.NetworkApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.MeService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.me.module.UserInfoDetail.UserInfoDetailActivity;
import com.ixvolio.me.module.me.MeFragment;
import com.ixvolio.me.module.search.SearchFriendsActivity;

/**
 * Callers look the service up by this path, so it must match the string they use.
 */
@Route(path = "/me/service")
public class MeServiceImpl implements MeService {
    @Override
    public void init(Context context) {}

    @Override
    public void startToUserInfoUI(String domain) {
        // The Bundle carries the domain and position 0 under the keys "domain" and "position", and
        // UserInfoDetailActivity receives them as extras.
        Intent intent = new Intent(ActivityUtils.getTopActivity(), UserInfoDetailActivity.class);
        Bundle bundle =  new Bundle();
        bundle.putString("domain", domain);
        bundle.putInt("position",0);
        intent.putExtras(bundle);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void startToUserInfoTwoUI(String domain) {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), UserInfoDetailActivity.class);
        Bundle bundle =  new Bundle();
        bundle.putString("domain", domain);
        // The only difference from startToUserInfoUI is position 1 instead of 0.
        bundle.putInt("position",1);
        intent.putExtras(bundle);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void getCreditStatus(ResultCallback resultCallback){
        // Each call fills a fresh ResultBean on the main thread: resultCode 0 with the server data
        // on success, and -2 otherwise.
        ResultBean result = new ResultBean<>();
        NetworkApi.getInstance().getCreditStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    result.setMsg(model.getMessage());
                    // msg is copied before the branch, so a failed response still carries the
                    // server message: isSuccess() false gives code -2, that message and no data.
                    if(model.isSuccess()){
                        result.setData(model.getData());
                        result.setResultCode(0);
                    }else{
                        result.setResultCode(-2);
                    }
                    resultCallback.callBack(result);
                }, e -> {
                    // When the observable errors, only code -2 is set, with no msg or data, so the
                    // missing message is what separates this case from a server-reported failure.
                    result.setResultCode(-2);
                    resultCallback.callBack(result);
                });
    }

    @Override
    public void share(String shareUrl, String domain, String shareMedia) {
        // The outcome is only logged with an empty debug message, and the caller gets nothing
        // back.
        NetworkApi.getInstance().share(shareUrl, domain, shareMedia)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> LogUtils.d(""), error ->LogUtils.d(""));
    }

    @Override
    public void startToSearchFriendUI() {
        ActivityUtils.startActivity(SearchFriendsActivity.class);
    }

    @Override
    public void addFollow(String domain, ResultCallback resultCallback){
        // Success passes the response model unchanged and an error passes null, so callbacks must
        // null-check it. evaluateCreditGrade, queryLightNum and both createLightVideo overloads
        // follow the same contract.
        NetworkApi.getInstance()
                .addFollow(domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> resultCallback.callBack(model)
                , error -> resultCallback.callBack(null));
    }

    @Override
    public void cancelFollow(String domain,ResultCallback resultCallback){
        NetworkApi.getInstance()
                .cancelFollow(domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> resultCallback.callBack(model)
                , error -> resultCallback.callBack(null));
    }

    @Override
    public void evaluateCreditGrade(ResultCallback resultCallback) {
        NetworkApi.getInstance()
                .evaluateCreditGrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> resultCallback.callBack(model)
                    , error -> resultCallback.callBack(null));
    }

    @Override
    public void queryLightNum(String domain,ResultCallback resultCallback) {
        NetworkApi.getInstance()
                .queryLightNum(domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> resultCallback.callBack(model)
                        , error -> resultCallback.callBack(null));
    }

    /**
     * Builds the video of a highlight round: the callers pass its highlight_id and match_code (as
     * the first two arguments). The overload below also passes the token confirmed in the build
     * dialog.
     */
    @Override
    public void createLightVideo(String match_code, String dataRange, ResultCallback resultCallback){
        // Forwards match_code and dataRange to NetworkApi in that order.
        NetworkApi.getInstance()
                .createLightVideo(match_code,dataRange)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> resultCallback.callBack(model)
                        , error -> resultCallback.callBack(null));
    }

    @Override
    public void createLightVideo(String type,String year,String weapon, ResultCallback resultCallback){
        NetworkApi.getInstance()
                .createLightVideo(type,year,weapon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> resultCallback.callBack(model)
                        , error -> resultCallback.callBack(null));
    }

    @Override
    public Fragment getFragment(){
        // Goes through the "/me/fragment" route instead of constructing MeFragment, and the cast
        // throws ClassCastException if that route yields another type.
        return (MeFragment) ARouter.getInstance().build("/me/fragment").navigation();
    }

}
