/*
 * Exposes one service object, registered with the ARouter route "/presenter/service", that fronts
 * thirteen other route-registered services so that callers can reach them all through the
 * PresenterService interface. Almost every method passes its arguments to one of the injected
 * service fields, and results reach the caller through its ResultCallback rather than as return
 * values. init must run before any forwarding call, because the service fields are filled only by
 * the injection it starts. Besides forwarding, the object holds shared view state: tab indicators,
 * title lists and a ViewPager that one part of the app sets and another reads back.
 */
package com.ixvolio.presenteribrary.arouterInterf;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.ad.arouterInterf.ADService;
import com.ixvolio.commonlibrary.arounter.interf.CommentService;
import com.ixvolio.commonlibrary.arounter.interf.CommunityService;
import com.ixvolio.commonlibrary.arounter.interf.FaceVerifyService;
import com.ixvolio.commonlibrary.arounter.interf.ForecastService;
import com.ixvolio.commonlibrary.arounter.interf.HospotService;
import com.ixvolio.commonlibrary.arounter.interf.LiveService;
import com.ixvolio.commonlibrary.arounter.interf.LoginService;
import com.ixvolio.commonlibrary.arounter.interf.MatchService;
import com.ixvolio.commonlibrary.arounter.interf.MeService;
import com.ixvolio.commonlibrary.arounter.interf.MessageService;
import com.ixvolio.commonlibrary.arounter.interf.PictureService;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.arounter.interf.VideoService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.adBean.ADBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.QualifyBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.VerifyIsOpenBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserStatusBean;
import com.ixvolio.commonlibrary.componentBean.meBean.CreditStatusBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The route path is the key other modules use to look this object up, so a lookup that still uses
 * an old path would no longer find it.
 */
@Route(path = "/presenter/service")
public class PresenterServiceImpl implements PresenterService {

    @Autowired(name = "/hospot/service")
    public HospotService hospotService;

    @Autowired(name = "/match/service")
    public MatchService matchService;

    @Autowired(name = "/community/service")
    public CommunityService communityService;

    @Autowired(name = "/me/service")
    public MeService meService;

    @Autowired(name = "/live/service")
    public LiveService liveService;

    @Autowired(name = "/login/service")
    public LoginService loginService;

    @Autowired(name = "/message/service")
    public MessageService messageService;

    @Autowired(name = "/faceVerify/service")
    public FaceVerifyService faceVerifyService;

    @Autowired(name = "/picture/service")
    public PictureService pictureService;

    @Autowired(name = "/comment/service")
    public CommentService commentService;

    @Autowired(name = "/videoplayer/service")
    public VideoService videoService;

    @Autowired(name = "/ad/service")
    public ADService adService;

    @Autowired(name = "/forecast/service")
    public ForecastService forecastService;

    /**
     * The tab indicator and title fields hold only the references given to the setters, and
     * nothing is copied. A later change to a title list by its owner is seen by every reader, and
     * each getter returns null until its setter has run.
     */
    public MagicIndicator mHospotTabLayout;
    public List<String> hospotTitles;

    public MagicIndicator mMatchTabLayout;
    public List<String> matchTitles;

    public MagicIndicator mVideoTabLayout;
    public List<String> videoTitles;
    /**
     * Only the video section keeps a ViewPager alongside its indicator and titles.
     */
    public ViewPager mVideoViewpager;

    public MagicIndicator mMeTabLayout;
    public List<String> meTitles;


    /**
     * Passes the raw callback itself, so a null callback reaches the forecast service unchanged
     * instead of failing here.
     */
    @Override
    public void postAnswer(String forecastId, String optionIds, ResultCallback callback) {
        forecastService.postAnswer(forecastId, optionIds, callback);
    }

    @Override
    public void getAD(ResultCallback<? super ResultBean<ADBean>> callback) {
        // The interface method getAD maps to getAd on the service. The wildcard lets a callback
        // written for any supertype of ResultBean<ADBean> be accepted.
        adService.getAd(callback);
    }

    @Override
    public void getNewsDetail(String news_id, ResultCallback callback) {
        // The method reference wraps callback in a new object of whatever callback type the hospot
        // service expects, and that object forwards each result to callBack. Java evaluates
        // callback when it builds the reference, so a null callback throws NullPointerException
        // here, before the service is reached, unlike the methods that pass the callback itself.
        hospotService.getNewsDetail(news_id, callback::callBack);
    }

    @Override
    public void init(Context context) {
        // Hands this object to Router for injection of the @Autowired fields. The context argument
        // is not used.
        Router.inject(this);
    }

    @Override
    public void setHospotTabLayout(MagicIndicator hospotTabLayout) {
        this.mHospotTabLayout = hospotTabLayout;
    }

    @Override
    public void setHospotTitle(List<String> hospotTitle) {
        this.hospotTitles = hospotTitle;
    }

    @Override
    public void setMatchTabLayout(MagicIndicator matchTabLayout) {
        this.mMatchTabLayout = matchTabLayout;
    }

    @Override
    public void setMatchTitle(List<String> matchTitle) {
        this.matchTitles = matchTitle;
    }

    @Override
    public void setVideoTabLayout(MagicIndicator videoTabLayout) {
        this.mVideoTabLayout = videoTabLayout;
    }

    @Override
    public void setVideoTitle(List<String> videoTitle) {
        this.videoTitles = videoTitle;
    }

    @Override
    public void setVideoViewpager(ViewPager viewpager) {
        this.mVideoViewpager = viewpager;
    }

    @Override
    public void setMeTabLayout(MagicIndicator meTabLayout) {
        this.mMeTabLayout = meTabLayout;
    }

    @Override
    public void setMeTitle(List<String> meTitle) {
        this.meTitles = meTitle;
    }

    @Override
    public MagicIndicator getMatchTabLayout() {
        return mMatchTabLayout;
    }

    @Override
    public MagicIndicator getMeTabLayout() {
        return mMeTabLayout;
    }

    @Override
    public MagicIndicator getHospotTabLayout() {
        return mHospotTabLayout;
    }

    @Override
    public MagicIndicator getVideoTabLayout() {
        return mVideoTabLayout;
    }

    @Override
    public ViewPager getVideoViewpager() {
        return mVideoViewpager;
    }

    @Override
    public List<String> getHospotTitles() {
        return hospotTitles;
    }

    @Override
    public List<String> getVideoTitles() {
        return videoTitles;
    }

    @Override
    public List<String> getMeTitles() {
        return meTitles;
    }

    @Override
    public List<String> getMatchTitles() {
        return matchTitles;
    }

    @Override
    public void getVideoListOfRecommend(int itemPosition, ResultCallback callback) {
        videoService.getVideoListOfRecommend(itemPosition, callback);
    }

    @Override
    public void praise(String type, String content_id, String index, ResultCallback callback) {
        // praise and vote below also wrap callback with a method reference, so both need a
        // non-null callback.
        hospotService.praise(type, content_id, index, callback::callBack);
    }

    @Override
    public void vote(String vote_id, String index, ResultCallback callback) {
        hospotService.vote(vote_id, index, callback::callBack);
    }

    @Override
    public void getVideoDetail(String video_id, ResultCallback callback) {
        videoService.getVideoDetail(video_id, callback);
    }

    @Override
    public List<Fragment> getFragments() {
        // Builds a fresh list on each call, so callers may reorder or change it without affecting
        // later calls. The order fixes each page's index: 0 hospot, 1 match, 2 video, 3 community,
        // 4 me. For example, index 2 selects the video service's fragment. Whatever each service
        // returns, including null, is added as it is.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(hospotService.getFragment());
        fragments.add(matchService.getFragment());
        fragments.add(videoService.getFragment());
        fragments.add(communityService.getFragment());
        fragments.add(meService.getFragment());
        return fragments;
    }

    @Override
    public void queryLightNum(String domain, ResultCallback callback) {
        meService.queryLightNum(domain, callback);
    }

    @Override
    public void getCreditStatus(ResultCallback<? super ResultBean<CreditStatusBean>> callback) {
        meService.getCreditStatus(callback);
    }

    @Override
    public void evaluateCreditGrade(ResultCallback callback) {
        meService.evaluateCreditGrade(callback);
    }

    @Override
    public void addFollow(String targetUserId, ResultCallback callback) {
        meService.addFollow(targetUserId, callback);
    }

    @Override
    public void cancelFollow(String targetUserId, ResultCallback callback) {
        meService.cancelFollow(targetUserId, callback);
    }

    @Override
    public void implicitLogin(String account_id, String token, LifecycleOwner lifecycleOwner, ResultCallback callback) {
        // The callback is wrapped with a method reference, so a null callback fails here. The
        // lifecycle owner is passed through for the login service to use.
        loginService.implicitLogin(account_id, token, lifecycleOwner, callback::callBack);
    }

    @Override
    public void checkVersion(ResultCallback<? super ResultBean<Boolean>> callback) {
        // checkVersion maps to the login service's updateApp, and the callback's Boolean payload
        // comes from that call.
        loginService.updateApp(callback);
    }

    @Override
    public void getLoginStatus(ResultCallback<? super ResultBean<UserStatusBean>> callback) {
        // getLoginStatus and getUserStatus (below) both deliver a UserStatusBean, but they call
        // different login service methods: getLoginStatus and getUserStatusBean.
        loginService.getLoginStatus(callback);
    }

    @Override
    public void createLighVideo(String user_id, String comment_id, String url, ResultCallback callback) {
        // This overload passes comment_id. The three-argument overload below calls the other
        // createLightVideo, which has no comment_id.
        meService.createLightVideo(user_id, comment_id, url, callback);
    }

    @Override
    public void getFirstVerifyToken(String deviceNumber, String url, String vkp, ResultCallback resultCallback) {
        faceVerifyService.getFirstVerifyToken(deviceNumber, url, vkp, resultCallback);
    }

    @Override
    public void getDeviceCode(ResultCallback<? super ResultBean<String>> callback) {
        faceVerifyService.getDeviceCode(callback);
    }

    @Override
    public void startToTokenUI() {
        faceVerifyService.startToTokenUI();
    }

    @Override
    public void getSecondVerifyToken(String userId, ResultCallback callback) {
        faceVerifyService.getSecondVerifyToken(userId, callback);
    }

    @Override
    public void startToVerifyFaceUI(String token, ResultCallback callback) {
        // This class stores no token between getFirstVerifyToken, getSecondVerifyToken and this
        // call, so the caller must carry the token itself.
        faceVerifyService.startToVerifyFaceUI(token, callback);
    }

    @Override
    public void postPhotoInfo(String userId, String secret, String photoAllUrl, String photoUrl, ResultCallback callback) {
        faceVerifyService.postPhotoInfo(userId, secret, photoAllUrl, photoUrl, callback);
    }

    @Override
    public void startToShowInfoUI() {
        faceVerifyService.startToShowInfoUI();
    }

    @Override
    public void startToVerifyFailUI() {
        faceVerifyService.startToVerifyFailUI();

    }

    @Override
    public void checkDeviceCode(String deviceCode, ResultCallback<? super ResultBean<Boolean>> callback) {
        faceVerifyService.checkDeviceCode(deviceCode, callback);
    }

    @Override
    public void isOpen(ResultCallback<? super ResultBean<VerifyIsOpenBean>> resultCallback) {
        faceVerifyService.isOpen(resultCallback);
    }

    @Override
    public void clearSecret() {
        faceVerifyService.clearSecret();
    }

    @Override
    public void isQualifications(ResultCallback<? super ResultBean<QualifyBean>> resultCallback) {
        faceVerifyService.isQualifications(resultCallback);
    }


    @Override
    public void updateCurrentUserBean(UserBean bean) {
        loginService.updateCurrentUserBean(bean);
    }

    @Override
    public void createLighVideo(String user_id, String url, ResultCallback callback) {
        // Java picks this overload or the four-argument one by argument count. Both reach
        // meService.createLightVideo.
        meService.createLightVideo(user_id, url, callback);
    }

    @Override
    public void share(String url, String title, String dedcrible) {
        meService.share(url, title, dedcrible);
    }

    @Override
    public void startToSecondVerifyUI() {
        faceVerifyService.startToSecondVerifyUI();
    }

    @Override
    public void startToUserInfoTwoUI(String userId) {
        meService.startToUserInfoTwoUI(userId);
    }

    @Override
    public void startToSearchFriendUI() {
        meService.startToSearchFriendUI();
    }

    @Override
    public void startToLiveSearchUI() {
        liveService.startToLiveSearchUI();
    }

    @Override
    public void startToLoginUI() {
        loginService.startLoginUI();
    }

    @Override
    public void startToAccountUI() {
        loginService.startToAccountUI();
    }

    @Override
    public void startToUserInfoUI() {
        loginService.startToUserInfoUI();
    }

    @Override
    public void startToSettingUI() {
        loginService.startSettingUI();
    }

    @Override
    public void loginOut() {
        loginService.loginOut();
    }

    @Override
    public void startMainUI() {
        // Unlike the other start methods, this and startToMessageUI navigate by route path
        // directly instead of through an injected service, so they do not depend on the fields
        // filled in init.
        Router.navigation("/app/main");
    }

    @Override
    public void startToMessageUI() {
        Router.navigation("/message/session");
    }

    @Override
    public void mqttInit(LifecycleOwner lifecycleOwner, ResultCallback callback, String accountId, String token) {
        // The arguments go through in the same order the message service declares them: lifecycle
        // owner, callback, account id, token.
        messageService.mqttInit(lifecycleOwner, callback, accountId, token);
    }

    @Override
    public void stopMqtt(String account_id) {
        messageService.stopMqtt(account_id);
    }

    @Override
    public boolean mqttIsConnected() {
        // Returns the message service's answer directly rather than through a callback.
        return messageService.mqttIsConnected();
    }

    @Override
    public void synLightPraiseMsgData(int pageIndex, LifecycleOwner lifecycleOwner, ResultCallback callback) {
        // The page-indexed syn methods share one shape: a page index, a lifecycle owner and a
        // callback, all passed through unchanged. pageIndex is not checked or adjusted here.
        messageService.synLightPraiseMsgData(pageIndex, lifecycleOwner, callback);
    }

    @Override
    public void synCommentPraiseMsgData(int pageIndex, LifecycleOwner lifecycleOwner, ResultCallback callback) {
        messageService.synCommentPraiseMsgData(pageIndex, lifecycleOwner, callback);
    }

    @Override
    public void synUploadPraiseMsgData(int pageIndex, LifecycleOwner lifecycleOwner, ResultCallback callback) {
        messageService.synUploadPraiseMsgData(pageIndex, lifecycleOwner, callback);
    }

    @Override
    public void synFriendsMsgData(int pageIndex, LifecycleOwner lifecycleOwner, ResultCallback callback) {
        messageService.synFriendsMsgData(pageIndex, lifecycleOwner, callback);
    }

    @Override
    public void synSystemMsgData(int pageIndex, LifecycleOwner lifecycleOwner, ResultCallback callback) {
        messageService.synSystemMsgData(pageIndex, lifecycleOwner, callback);
    }

    @Override
    public void synNewsMsgData(int pageIndex, LifecycleOwner lifecycleOwner, ResultCallback callback) {
        messageService.synNewsMsgData(pageIndex, lifecycleOwner, callback);
    }

    @Override
    public void synReplyMsgData(int pageIndex, LifecycleOwner lifecycleOwner, ResultCallback callback) {
        messageService.synReplyMsgData(pageIndex, lifecycleOwner, callback);
    }

    @Override
    public void synMsgData(LifecycleOwner lifecycleOwner, ResultCallback callback) {
        // synMsgData takes no page index, unlike the per-kind methods above it.
        messageService.synMsgData(lifecycleOwner, callback);
    }

    @Override
    public BaseFragment getCommentFragment() {
        // Returns the comment service's fragment as a BaseFragment. It is not part of the
        // five-page list built by getFragments.
        return commentService.getFragment();
    }

    @Override
    public void getVerifyInfo(ResultCallback callback) {
        faceVerifyService.getVerifyInfo(callback);
    }

    @Override
    public void getVideoCommentList(int type, String content_id, String page, String size, ResultCallback callback) {
        // The callback is wrapped with a method reference, so a null callback fails before the
        // service runs. page and size are strings passed through unparsed.
        commentService.getVideoCommentList(type, content_id, page, size, callback::callBack);
    }

    @Override
    public void getUserStatus(ResultCallback<? super ResultBean<UserStatusBean>> callback) {
        loginService.getUserStatusBean(callback);
    }

    @Override
    public void uploadPicture(List<String> files, ResultCallback callback) {
        // Both upload methods pass the file list reference itself, so an empty list reaches the
        // picture service as it is.
        pictureService.uploadPicture(files, callback::callBack);
    }

    @Override
    public void uploadVerifyPhoto(List<String> files, ResultCallback callback) {
        pictureService.uploadVerifyPhoto(files, callback::callBack);
    }

    /**
     * With an id, startToUserInfoUI goes to the me service. The overload without an id, above,
     * goes to the login service.
     */
    @Override
    public void startToUserInfoUI(String account_id_userId) {
        meService.startToUserInfoUI(account_id_userId);
    }

    @Override
    public void getFaceStatus(String userId, ResultCallback callback) {
        faceVerifyService.getFaceStatus(userId, callback);
    }

    @Override
    public void startToFirstVerifyUI(boolean needSecond) {
        faceVerifyService.startToFirstVerifyUI(needSecond);
    }

    @Override
    public void bandAlias(String alias)
    {
        // The alias and tag methods are paired add and delete calls on the message service. Sets
        // and strings are forwarded by reference.
        messageService.bandAlias(alias);
    }

    @Override
    public void deleteAlias(String alias)
    {
        messageService.deleteAlias(alias);
    }

    @Override
    public void bandTags(Set<String> tags)
    {
        messageService.bandTags(tags);
    }

    @Override
    public void deleteTags(Set<String> tags)
    {
        messageService.deleteTags(tags);
    }

    @Override
    public void startToCourseDetailUI(String course_id) {
        matchService.startToCourseDetailUI(course_id);
    }


    @Override
    public void getMatchInitData(ResultCallback callback) {
        // Uses the same method-reference wrapping as the hospot and comment calls, so a null
        // callback throws here.
        matchService.getMatchInitData(callback::callBack);
    }

    @Override
    public void startToCommunityDetailUI(String univ_id) {
        communityService.startCommunityDetailUI(univ_id);
    }

    @Override
    public void getCurrentUserBean(ResultCallback<? super ResultBean<UserBean>> callback) {
        loginService.getCurrentUserBean(callback);
    }

    @Override
    public void addReply(String comment_id, String content_id, String reply, String token, String accountId, ResultCallback callback) {
        // token and accountId come from the caller and are forwarded. They are not read from the
        // login service.
        communityService.addReply(comment_id, content_id, reply, token, accountId, callback);
    }

    @Override
    public void changeUserHeader(String url, ResultCallback callback) {
        loginService.changeUserHeader(url, callback);
    }

    @Override
    public void getCommentList(int type, String content_id, String comment_id, String accountid, ResultCallback callback) {
        commentService.getCommentList(type, content_id, comment_id, accountid, callback::callBack);
    }

    @Override
    public void getUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback) {
        messageService.getUnReadMessage(lifecycleOwner, callback);
    }

    @Override
    public void isUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback) {
        messageService.isUnReadMessage(lifecycleOwner, callback);
    }


    @Override
    public void getUpLoadVideoCommentList(int pageIndex, String videoId, String commentId, String accountId, ResultCallback callback) {
        // A null callback fails here because of the method reference. pageIndex is an int here,
        // while getVideoCommentList takes its page as a string.
        commentService.getUpLoadVideoCommentList(pageIndex, videoId, commentId, accountId, callback::callBack);
    }
}
