/*
 * Checks what application start leaves in place under the test runner. The application must be
 * LibApplication and must be the same object as its static context. The "gameType" preference must
 * default to CSGO, and the router must resolve the presenter service path. The greenDAO user table
 * must store a row and return it by its domain.
 */
package com.ixvolio.commonlibrary.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.ixvolio.test.AppTestRunner;

@RunWith(AppTestRunner.class)
public class LibApplicationTest {

    @Test
    public void startRunsTheModulesAndOpensTheRouterAndTheDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LibApplication);
        // getAppContext hands out the very application instance the runner created.
        assertEquals(app, LibApplication.getAppContext());
        // MyApplication: the default game type, and the router with its route tables.
        assertEquals("CSGO", SPUtils.getInstance().getString("gameType"));
        PresenterService presenterService = (PresenterService) Router.navigation("/presenter/service");
        assertNotNull(presenterService);
        // greenDAO: the user table takes a row and gives it back by domain.
        UserBean user = new UserBean();
        user.setDomain("42");
        user.setUsername("Tester");
        // insertOrReplace reports true on success, and the row is then looked up by the domain
        // string "42".
        assertTrue(DaoUtilsStore.getInstance().userDaoUtils.insertOrReplace(user));
        assertEquals("Tester", DaoUtilsStore.getInstance().userDaoUtils.queryByDomain("42").getUsername());
    }
}
