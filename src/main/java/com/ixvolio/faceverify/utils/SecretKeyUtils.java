package com.ixvolio.faceverify.utils;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;

public class SecretKeyUtils {
    public static void clearSecretKey() {
        SPUtils.getInstance().b("secretKey","");
    }

    /**
     * Reads only the preference. saveSecretKey writes elsewhere, so its value never shows up here.
     */
    public static String getSecret() {
        return SPUtils.getInstance().getString("secretKey");
    }

    /**
     * 保存SecretKey到数据库
     *
      * @param SecretKey
     */
    public static void saveSecretKey(String SecretKey) {
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        // Needs a user row for the current domain. If the query returns null, the next line
        // throws.
        UserBean userBean = DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain(currentDomain);
        userBean.setDynamicToken(SecretKey);
        DaoUtilsStore.getInstance().getUserBeanDaoUtils().update(userBean);
    }

}
