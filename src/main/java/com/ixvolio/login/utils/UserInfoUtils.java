/*
 * Records the logged-in user. saveInfo merges the incoming UserBean into the database row for its
 * domain and registers the domain. It also writes the current domain, token and a password-free
 * JSON copy to shared preferences. getCurrentUserBean reads the row back through the stored
 * current domain. clearInfo removes the domain record and blanks those three preference keys but
 * leaves the user row in place.
 */
package com.ixvolio.login.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.componentBean.loginBean.DomainBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.dao.CommonDaoUtils;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;

public class UserInfoUtils {

    /**
     * 保存用户信息
     * 保存到数据库和sp中
     */
    public static void saveInfo(UserBean userBean){

        CommonDaoUtils<UserBean> userBeanDaoUtils = DaoUtilsStore.getInstance().getUserBeanDaoUtils();

        UserBean userBean1;

        // An existing row for the domain is reused, so insertOrReplace overwrites it instead of
        // adding a second user for the same domain.
        if (userBeanDaoUtils.queryByDomain(userBean.getDomain())==null){
            userBean1=new UserBean();
        }else {
            userBean1 = userBeanDaoUtils.queryByDomain(userBean.getDomain());
        }
        // Copies field by field; any UserBean field not listed keeps the existing row's value, or
        // the default for a new bean.
        userBean1.setUsername(userBean.getUsername());
        userBean1.setUser_token(userBean.getUser_token());
        userBean1.setDomain(userBean.getDomain());
        userBean1.setEcoin(userBean.getEcoin());
        userBean1.setCredit1(userBean.getCredit1());
        userBean1.setEmail(userBean.getEmail());
        userBean1.setMobile(userBean.getMobile());
        userBean1.setAdvanced_identity_status(userBean.getAdvanced_identity_status());
        userBean1.setCertify_status(userBean.getCertify_status());
        userBean1.setDays(userBean.getDays());
        userBean1.setIs_vip(userBean.getIs_vip());
        userBean1.setVip_level(userBean.getVip_level());
        userBean1.setAvatar_url(userBean.getAvatar_url());
        userBean1.setPassword(userBean.getPassword());
        userBean1.setAccount(userBean.getAccount());


        userBeanDaoUtils.insertOrReplace(userBean1);

        DaoUtilsStore.getInstance().getDomainBeanDaoUtils().insertOrReplace(new DomainBean(userBean.getDomain()));

        SPUtils.getInstance().put("currentDomain", userBean.getDomain());
        SPUtils.getInstance().put("userToken",userBean.getUser_token());
        // Blanking the password before toJson keeps it out of the "userBeanJson" preference; the
        // database row was already written with it.
        userBean1.setPassword("");
        SPUtils.getInstance().put("userBeanJson", GsonUtils.toJson(userBean1));
        // the stored row is the session's cached object: give it its password back
        userBean1.setPassword(userBean.getPassword());
    }

    public static void clearInfo(){
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        // Only the domain record is deleted; the UserBean row stays in the database.
        DaoUtilsStore.getInstance().getDomainBeanDaoUtils().delete(new DomainBean(currentDomain));

        SPUtils.getInstance().put("currentDomain","");
        SPUtils.getInstance().put("userToken","");
        SPUtils.getInstance().put("userBeanJson","");



    }

    public static UserBean getCurrentUserBean(){
        String currentDomain = SPUtils.getInstance().getString("currentDomain");

        // Returns whatever queryByDomain gives for the stored domain, which after clearInfo is the
        // blanked value.
        return DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain(currentDomain);
    }
}
