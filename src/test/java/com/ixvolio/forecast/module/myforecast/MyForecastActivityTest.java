/*
 * Tests of the player's own forecast page. For a player with two scored forecasts they check the
 * order, the correctness flag, the streaks, the hit rate and the name; for a player with none they
 * check the empty state.
 */
package com.ixvolio.forecast.module.myforecast;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class MyForecastActivityTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    private static MyForecastActivity open() {
        return Robolectric.buildActivity(MyForecastActivity.class).setup().get();
    }

    @Test
    public void showsThePlayersScoredForecastsNewestFirst() {
        // Player 1 answered two settled forecasts: 4 wrongly, then 3 rightly.
        LoginTests.logIn("13800000001", "test1234");
        MyForecastActivity mine = open();

        // Waiting on both the list and the count text ensures the summary has loaded along with
        // the entries.
        Backend.waitUntil(() -> mine.forecastList.size() == 2 && "2次".equals(mine.countText.getText().toString()));
        List<String> ids = new ArrayList<>();
        for (ForecastBean f : mine.forecastList) {
            ids.add(f.getId());
        }
        // Newest first puts 3, which was answered after 4, at the top.
        assertEquals(List.of("3", "4"), ids);
        assertEquals("1", mine.forecastList.get(0).getIs_correct());
        assertEquals("1次", mine.winStreakText.getText().toString());
        assertEquals("1次", mine.loseStreakText.getText().toString());
        // One right answer out of two gives 50%, and one win and one loss give streaks of one
        // each.
        assertEquals("50%", mine.arcProgressBar.firstText);
        assertEquals("Tester", mine.nameText.getText().toString());
    }

    @Test
    public void aPlayerWithoutForecastsSeesTheEmptyState() {
        LoginTests.logIn("13800000021", "verified21");
        MyForecastActivity mine = open();

        Backend.waitUntil(() -> mine.errorUi.getVisibility() == View.VISIBLE
                && "0次".equals(mine.countText.getText().toString()));
        // The empty state replaces the data layout rather than showing an empty list.
        assertEquals(View.GONE, mine.dataLayout.getVisibility());
    }
}
