/*
 * Declares a single ARouter provider that repeats the calls of the other provider interfaces in
 * this package, mostly with the same names and parameters. It adds accessors for tab indicators,
 * title lists and a ViewPager. Some methods narrow their callback to ResultCallback<? super
 * ResultBean<T>>, while the rest take a raw ResultCallback. Screen launchers return nothing and
 * take no callback, except startToVerifyFaceUI.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.adBean.ADBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.QualifyBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.VerifyIsOpenBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserStatusBean;
import com.ixvolio.commonlibrary.componentBean.meBean.CreditStatusBean;

import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;

public interface PresenterService extends IProvider {
    void addFollow(String followedId, ResultCallback callback);
    void addReply(String postId, String parentId, String remark, String userId, String fatherUserId, ResultCallback callback);
    void bandAlias(String userId);
    void bandTags(Set<String> tagSet);
    void cancelFollow(String followedId, ResultCallback callback);
    void changeUserHeader(String imagePath, ResultCallback callback);
    /**
     * A ResultCallback<? super ResultBean<Boolean>> parameter accepts a callback declared for
     * ResultBean<Boolean> or a supertype such as Object. A callback declared for another bean type
     * will not compile here.
     */
    void checkDeviceCode(String location, ResultCallback<? super ResultBean<Boolean>> callback);
    void checkVersion(ResultCallback<? super ResultBean<Boolean>> callback);
    void clearSecret();
    /**
     * The two overloads match MeService.createLightVideo; the longer one adds a cover URL before
     * the title.
     */
    void createLighVideo(String videoUrl, String title, ResultCallback callback);
    void createLighVideo(String videoUrl, String coverUrl,String title, ResultCallback callback);
    void deleteAlias(String userId);
    void deleteTags(Set<String> tagSet);
    void evaluateCreditGrade(ResultCallback callback);
    /**
     * getAD, checkVersion, getUserStatus, postAnswer, startMainUI and startToMessageUI appear in
     * no other interface of this package.
     */
    void getAD(ResultCallback<? super ResultBean<ADBean>> callback);
    /**
     * Returns the project's BaseFragment, while getFragments returns a list of androidx Fragments.
     */
    BaseFragment getCommentFragment();
    /**
     * Only the plain comment list is typed to ResultBean<CommentDataBean>; the upload-video and
     * video list methods keep a raw callback.
     */
    void getCommentList(int currentPageNumber, String newsId, String sectionId, String contentId, ResultCallback<? super ResultBean<CommentDataBean>> callback);
    void getCreditStatus(ResultCallback<? super ResultBean<CreditStatusBean>> callback);
    void getCurrentUserBean(ResultCallback<? super ResultBean<UserBean>> callback);
    void getDeviceCode(ResultCallback<? super ResultBean<String>> callback);
    void getFaceStatus(String ocrToken,ResultCallback callback);
    void getFirstVerifyToken(String secret, String face, String deviceCode, ResultCallback callback);
    /**
     * Returns a List<Fragment> rather than one fragment, unlike the getFragment methods of the
     * separate providers.
     */
    List<Fragment> getFragments();
    /**
     * Each tab-layout getter has a set...TabLayout counterpart taking a MagicIndicator, and each
     * title getter has a set...Title counterpart taking a List<String>.
     */
    MagicIndicator getHospotTabLayout();
    List<String> getHospotTitles();
    void getLoginStatus(ResultCallback<? super ResultBean<UserStatusBean>> callback);
    void getMatchInitData(ResultCallback callback);
    MagicIndicator getMatchTabLayout();
    List<String> getMatchTitles();
    MagicIndicator getMeTabLayout();
    List<String> getMeTitles();
    void getNewsDetail(String url, ResultCallback resultCallback);
    void getSecondVerifyToken(String adto, ResultCallback callback);
    void getUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback);
    void getUpLoadVideoCommentList(int page, String newsId, String sectionId, String contentId, ResultCallback callback);
    void getUserStatus(ResultCallback<? super ResultBean<UserStatusBean>> callback);
    void getVerifyInfo(ResultCallback callback);
    void getVideoCommentList(int page, String newsId, String sectionId, String contentId, ResultCallback callback);
    void getVideoDetail(String videoUrl, ResultCallback callback);
    void postAnswer(String forecastId, String optionIds, ResultCallback callback);
    void getVideoListOfRecommend(int pagePage, ResultCallback callback);
    MagicIndicator getVideoTabLayout();
    List<String> getVideoTitles();
    ViewPager getVideoViewpager();
    void implicitLogin(String userName, String jpushId, LifecycleOwner lifecycleOwner, ResultCallback callback);
    void isOpen(ResultCallback<? super ResultBean<VerifyIsOpenBean>> callback);
    void isQualifications(ResultCallback<? super ResultBean<QualifyBean>> callback);
    void isUnReadMessage(LifecycleOwner lifecycleOwner, ResultCallback callback);
    void loginOut();
    /**
     * Parameter order matches MessageService.mqttInit: owner, callback, client id, then a user
     * parameter.
     */
    void mqttInit(LifecycleOwner lifecycleOwner, ResultCallback callback, String clientId, String userId);
    /**
     * Apart from the fragment, title, tab-layout and ViewPager getters, this is the only method
     * that returns a value instead of using a callback.
     */
    boolean mqttIsConnected();
    void postPhotoInfo(String front, String opposite, String secret, String face, ResultCallback callback);
    void praise(String newsId, String fatherCode, String userId, ResultCallback callback);
    void queryLightNum(String domain, ResultCallback callback);
    void setHospotTabLayout(MagicIndicator magicIndicator);
    void setHospotTitle(List<String> titleList);
    void setMatchTabLayout(MagicIndicator magicIndicator);
    void setMatchTitle(List<String> titleList);
    void setMeTabLayout(MagicIndicator magicIndicator);
    void setMeTitle(List<String> titleList);
    void setVideoTabLayout(MagicIndicator magicIndicator);
    void setVideoTitle(List<String> titleList);
    void setVideoViewpager(ViewPager viewPager);
    void share(String shareTitle, String shareUrl, String shareText);
    void startMainUI();
    void startToAccountUI();
    void startToCommunityDetailUI(String postNo);
    void startToCourseDetailUI(String courseUrl);
    void startToFirstVerifyUI(boolean isFinish);
    void startToLiveSearchUI();
    void startToLoginUI();
    void startToMessageUI();
    void startToSearchFriendUI();
    void startToSecondVerifyUI();
    void startToSettingUI();
    void startToShowInfoUI();
    void startToTokenUI();
    void startToUserInfoTwoUI(String userId);
    /**
     * Overloaded: the no-argument form matches LoginService.startToUserInfoUI, and the userId form
     * matches MeService.startToUserInfoUI.
     */
    void startToUserInfoUI();
    void startToUserInfoUI(String userId);
    void startToVerifyFaceUI(String url, ResultCallback callback);
    void startToVerifyFailUI();
    void stopMqtt(String clientId);
    /**
     * The syn...MsgData methods match MessageService, each taking the page number before the
     * LifecycleOwner and callback; synMsgData takes no page number.
     */
    void synCommentPraiseMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);
    void synFriendsMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);
    void synLightPraiseMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);
    void synMsgData(LifecycleOwner lifecycleOwner, ResultCallback callback);
    void synNewsMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);
    void synReplyMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);
    void synSystemMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);
    void synUploadPraiseMsgData(int pageNumber, LifecycleOwner lifecycleOwner, ResultCallback callback);
    /**
     * Takes no callback, so the caller learns nothing about the update.
     */
    void updateCurrentUserBean(UserBean userBean);
    /**
     * Both upload methods take a list of URI strings and one callback, as in PictureService.
     */
    void uploadPicture(List<String> uriList,ResultCallback callback);
    void uploadVerifyPhoto(List<String> uriList,ResultCallback callback);
    void vote(String votingId, String optionId, ResultCallback callback);
}
