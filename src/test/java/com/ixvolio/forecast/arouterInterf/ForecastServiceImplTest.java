/*
 * One test gets the forecast service from the router by its path and checks that getModuleForecast
 * for module "match" and game "2" returns only forecast "4".
 */
package com.ixvolio.forecast.arouterInterf;

import static org.junit.Assert.assertEquals;

import com.ixvolio.commonlibrary.arounter.interf.ForecastService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(AppTestRunner.class)
public class ForecastServiceImplTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @Test
    public void moduleForecastsAreThoseOfTheModuleAndGame() {
        ForecastService service = (ForecastService) Router.navigation("/forecast/service");
        // The callback stores its result here for the wait to read, since a lambda cannot assign a
        // local.
        AtomicReference<ResultBean<List<ForecastBean>>> result = new AtomicReference<>();
        service.getModuleForecast("match", "2", r -> result.set((ResultBean<List<ForecastBean>>) r));

        Backend.waitUntil(() -> result.get() != null);
        List<String> ids = new ArrayList<>();
        for (ForecastBean f : result.get().getData()) {
            ids.add(f.getId());
        }
        // Comparing with a one-element list checks both the id and that no other forecast came
        // back.
        assertEquals(List.of("4"), ids);
    }
}
