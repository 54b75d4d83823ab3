/*
 * Tests of the forecast detail page, opened with a forecastId extra. answer taps option rows by
 * adapter position and then the submit row, taken as the adapter's last item; option reads the
 * percentage bar of one row. The tests check what the server stores in forecast_answers and how
 * the adapter mode changes after a submission. They also check that nothing is kept without login
 * or after a refusal.
 */
package com.ixvolio.forecast.module.myforecastdetail;

import static com.ixvolio.community.CommunityTestSupport.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.adapter.ForecastItemAdapter;
import com.ixvolio.commonlibrary.view.PercentRectangleView;
import com.ixvolio.login.LoginTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.server.Json;
import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class MyForecastDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /** The detail page as ForecastAdapter opens it. */
    private static MyForecastDetailActivity open(String forecastId) {
        MyForecastDetailActivity detail = Robolectric.buildActivity(MyForecastDetailActivity.class,
                new Intent().putExtra("forecastId", forecastId)).setup().get();
        // The page is usable only once the forecast view has its data.
        Backend.waitUntil(() -> detail.forecastView.mData != null);
        return detail;
    }

    /** Taps the option rows (by position), then the submit row after them. */
    private static void answer(MyForecastDetailActivity detail, int... options) {
        for (int position : options) {
            // Each tap can redraw the list, so it is laid out again before every lookup;
            // findViewHolderForAdapterPosition returns null for rows that are not laid out.
            layOut(detail.forecastView.recyclerView);
            detail.forecastView.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        layOut(detail.forecastView.recyclerView);
        // The submit row is the last item, after all the options.
        int submit = detail.forecastView.adapter.getItemCount() - 1;
        detail.forecastView.recyclerView.findViewHolderForAdapterPosition(submit).itemView.performClick();
    }

    private static PercentRectangleView option(MyForecastDetailActivity detail, int position) {
        layOut(detail.forecastView.recyclerView);
        return ((ForecastItemAdapter.ViewHolder) detail.forecastView.recyclerView
                .findViewHolderForAdapterPosition(position)).progressView;
    }

    private List<JsonObject> answers(String forecastId) {
        synchronized (server.state().lock) {
            // Filters under the state lock and returns every stored answer for the forecast.
            return server.state().filter("forecast_answers", a -> Json.same(a, "forecast_id", forecastId));
        }
    }

    @Test
    public void anAnswerIsStoredAndTheScoredForecastShown() {
        LoginTests.logIn("13800000001", "test1234");
        MyForecastDetailActivity detail = open("1");
        // A fresh forecast has no participants yet.
        assertEquals("0人参与", detail.forecastView.tvNum.getText().toString());

        answer(detail, 0);

        Backend.waitUntil(() -> "1人参与".equals(detail.forecastView.tvNum.getText().toString()));
        assertEquals("提交成功", LoginTests.toast());
        List<JsonObject> stored = answers("1");
        assertEquals(1, stored.size());
        assertEquals("1", Json.str(stored.get(0), "uid"));
        // The first option of forecast 1 is sent as "11".
        assertEquals("11", Json.str(stored.get(0), "option_ids"));
        // mode 1 is the scored view; the refused answer in the last test leaves it at 0.
        assertEquals(1, detail.forecastView.adapter.mode);
        // After scoring, the chosen row is marked as the player's own, and since it holds the only
        // answer it shows 100%.
        assertEquals("Team Alpha(我的预测)", option(detail, 0).tipLeft);
        assertEquals("100%", option(detail, 0).tipRight);
        assertEquals("0%", option(detail, 1).tipRight);
    }

    @Test
    public void severalOptionsAreSentTogether() {
        LoginTests.logIn("13800000001", "test1234");
        MyForecastDetailActivity detail = open("2");

        answer(detail, 0, 2);

        Backend.waitUntil(() -> "1人参与".equals(detail.forecastView.tvNum.getText().toString()));
        // Both picks travel in one request as a single comma-separated value.
        assertEquals("21,23", Json.str(answers("2").get(0), "option_ids"));
    }

    @Test
    public void withoutLoginTheLoginPromptShowsAndNothingIsSent() {
        MyForecastDetailActivity detail = open("1");
        // Counted after opening, so only calls caused by the tap could change it.
        long calls = LoginTests.calls(server, "POST api/forecast/answer");

        answer(detail, 1);

        // Without login, submitting shows a dialog instead of sending.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(calls, LoginTests.calls(server, "POST api/forecast/answer"));
    }

    @Test
    public void aRefusedAnswerDropsThePickAndShowsTheMessage() {
        // The answer call is set to fail with this message.
        server.fail("POST api/forecast/answer", 1, "预测已截止");
        LoginTests.logIn("13800000001", "test1234");
        MyForecastDetailActivity detail = open("1");

        answer(detail, 0);

        Backend.waitUntil(() -> "预测已截止".equals(LoginTests.toast()));
        // The refused pick is cleared and the view stays in answer mode.
        assertTrue(detail.forecastView.adapter.getChosenIds().isEmpty());
        assertEquals(0, detail.forecastView.adapter.mode);
    }
}
