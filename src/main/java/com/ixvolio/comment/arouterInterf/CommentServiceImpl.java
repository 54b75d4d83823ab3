/*
 * An ARouter provider at "/comment/service" for comment lists and comment posting. Each request
 * runs on the IO scheduler and is delivered on the main thread. The three list methods wrap
 * responses in a ResultBean with codes 0, -2 or -1. The add methods pass the raw response to the
 * callback, or null on error. Most add methods attach the user's favourite team as JSON when one
 * is stored. init() must run first, because the list error paths read a string through the stored
 * context.
 */
package com.ixvolio.comment.arouterInterf;

import android.annotation.SuppressLint;
import android.content.Context;

import core.app.comment.api.CommentApiClient;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.ixvolio.comment.R;
import com.ixvolio.commonlibrary.arounter.interf.CommentService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.combatTeamBean.FavorateTeamBean;
import com.ixvolio.commonlibrary.utils.MyFavoriteCombatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/comment/service")
public class CommentServiceImpl implements CommentService {

    /**
     * Set in init(); it is read only in the list methods' error handlers.
     */
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getCommentList(int pageNum, String type, String targetId, String sort, ResultCallback callBack) {
        // A new ResultBean per call keeps concurrent requests from sharing result state.
        ResultBean resultBean = new ResultBean();
        CommentApiClient.getInstance().getCommentList(pageNum, type, targetId, sort)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // The server message is copied before the success check, so the -2 failure
                    // path still carries it.
                    resultBean.setMsg(model.getMessage());
                    if (model.isSuccess()){
                        // 0 means success with data attached; -2 means the server reported failure
                        // and no data is set.
                        resultBean.setResultCode(0);
                        resultBean.setData(model.getData());
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    callBack.callBack(resultBean);
                },throwable -> {
                    // -1 marks a request failure; the message is replaced with a localized generic
                    // error from context.
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    callBack.callBack(resultBean);
                });
    }

    @Override
    public void getUpLoadVideoCommentList(int pageNum, String type, String targetId, String sort, ResultCallback resultCallBack) {
        // Uses the same ResultBean mapping as getCommentList, with codes 0, -2 and -1, against the
        // uploaded-video list endpoint.
        ResultBean resultBean = new ResultBean();
        CommentApiClient.getInstance().getUpLoadVideoCommentList(pageNum, type, targetId, sort)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    resultBean.setMsg(model.getMessage());
                    if (model.isSuccess()){
                        resultBean.setResultCode(0);
                        resultBean.setData(model.getData());
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    resultCallBack.callBack(resultBean);
                },throwable -> {
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    resultCallBack.callBack(resultBean);
                });
    }

    @Override
    public BaseFragment getFragment() {
        // Looks up the comment fragment by route path and casts it, so the route must resolve to a
        // BaseFragment subclass.
        return (BaseFragment) Router.build("/comment/fragment").navigation();
    }

    @Override
    public void getVideoCommentList(int pageNum, String type, String targetId, String sort,ResultCallback resultCallback) {
        // Uses the same 0, -2 and -1 mapping, against the video comment list endpoint.
        ResultBean resultBean = new ResultBean();
        CommentApiClient.getInstance().getVideoCommentList(pageNum, type, targetId, sort)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    resultBean.setMsg(model.getMessage());
                    if (model.isSuccess()){
                        resultBean.setResultCode(0);
                        resultBean.setData(model.getData());
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    resultCallback.callBack(resultBean);
                },throwable -> {
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    resultCallback.callBack(resultBean);
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void addComment(String commentId, String type, String targetId, String content,ResultCallback resultCallback) {
        // When no favourite team ID is stored, the empty string is sent as the team field.
        String teamJson = "";
        if (!MyFavoriteCombatUtils.getTeamID().isEmpty()){
            // With a stored team ID, the team is sent as a one-element JSON array with its id,
            // logo, name and tag, for example
            // [{"team_id":...,"team_logo":...,"team_name":...,"team_tag":...}] as produced by
            // Gson.
            List<FavorateTeamBean> favorateTeamBeanList = new ArrayList<>();
            FavorateTeamBean bean = new FavorateTeamBean();
            bean.setTeam_id(MyFavoriteCombatUtils.getTeamID());
            bean.setTeam_logo(MyFavoriteCombatUtils.getTeamLogo());
            bean.setTeam_name(MyFavoriteCombatUtils.getTeamName());
            bean.setTeam_tag(MyFavoriteCombatUtils.getTag());
            favorateTeamBeanList.add(bean);
            teamJson = GsonUtils.toJson(favorateTeamBeanList);
        }
        CommentApiClient.getInstance().addComment(commentId,type,targetId,content,teamJson)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> resultCallback.callBack(model),throwable -> {
                    resultCallback.callBack(null);
                });
    }

    @Override
    public void addVideoComment(String commentId, String type, String targetId, String content,ResultCallback resultCallback) {
        // Builds the same optional team JSON as addComment, for video comments.
        String teamJson = "";
        if (!MyFavoriteCombatUtils.getTeamID().isEmpty()){
            List<FavorateTeamBean> favorateTeamBeanList = new ArrayList<>();
            FavorateTeamBean bean = new FavorateTeamBean();
            bean.setTeam_id(MyFavoriteCombatUtils.getTeamID());
            bean.setTeam_logo(MyFavoriteCombatUtils.getTeamLogo());
            bean.setTeam_name(MyFavoriteCombatUtils.getTeamName());
            bean.setTeam_tag(MyFavoriteCombatUtils.getTag());
            favorateTeamBeanList.add(bean);
            teamJson = GsonUtils.toJson(favorateTeamBeanList);
        }
        // As in addComment, the callback gets the model on success and null on a request error.
        CommentApiClient.getInstance().addVideoComment(commentId,type,targetId,content,teamJson)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> resultCallback.callBack(model),throwable -> {
                    resultCallback.callBack(null);
                });
    }

    @Override
    public void addRecordComment(String commentId, String content, String domain,ResultCallback resultCallback) {
        // This is the only add method with no team JSON; it passes a domain value instead.
        CommentApiClient.getInstance().addRecordComment(commentId,content,domain)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> resultCallback.callBack(model),throwable -> {
                    // A request error is reported as a null callback argument.
                    resultCallback.callBack(null);
                });
    }

    @Override
    public void addUpLoadVideoComment(String commentId, String type, String targetId, String content,ResultCallback resultCallback) {
        // Builds the same optional team JSON as addComment, for uploaded-video comments.
        String teamJson = "";
        if (!MyFavoriteCombatUtils.getTeamID().isEmpty()){
            List<FavorateTeamBean> favorateTeamBeanList = new ArrayList<>();
            FavorateTeamBean bean = new FavorateTeamBean();
            bean.setTeam_id(MyFavoriteCombatUtils.getTeamID());
            bean.setTeam_logo(MyFavoriteCombatUtils.getTeamLogo());
            bean.setTeam_name(MyFavoriteCombatUtils.getTeamName());
            bean.setTeam_tag(MyFavoriteCombatUtils.getTag());
            favorateTeamBeanList.add(bean);
            teamJson = GsonUtils.toJson(favorateTeamBeanList);
        }
        CommentApiClient.getInstance().addUpLoadVideoComment(commentId,type,targetId,content,teamJson)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> resultCallback.callBack(model),throwable -> {
                    // A request error again yields null, matching the other add methods.
                    resultCallback.callBack(null);
                });
    }
}
