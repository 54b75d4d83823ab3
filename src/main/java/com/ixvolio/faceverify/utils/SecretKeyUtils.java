/*
 * Stores, reads and clears a secret kept as the dynamic token on the UserBean row matched by the
 * domain saved under the "currentDomain" preference. Each call looks that row up afresh, so a
 * change of current domain switches which row the methods touch.
 */
package com.ixvolio.faceverify.utils;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;

public class SecretKeyUtils {
    public static void clearSecretKey() {
        // The secret lives in the current user's row (see saveSecretKey).
        UserBean userBean = DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain(SPUtils.getInstance().getString("currentDomain"));
        // With no row for the domain, clearing does nothing.
        if (userBean != null) {
            userBean.setDynamicToken("");
            DaoUtilsStore.getInstance().getUserBeanDaoUtils().update(userBean);
        }
    }

    public static String getSecret() {
        UserBean userBean = DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain(SPUtils.getInstance().getString("currentDomain"));
        // Gives an empty string when no row matches the current domain.
        return userBean == null ? "" : userBean.getDynamicToken();
    }

    /**
     * 保存SecretKey到数据库
     *
      * @param SecretKey
     */
    public static void saveSecretKey(String SecretKey) {
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        UserBean userBean = DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain(currentDomain);
        userBean.setDynamicToken(SecretKey);
        DaoUtilsStore.getInstance().getUserBeanDaoUtils().update(userBean);
    }

}
