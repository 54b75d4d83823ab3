/*
 * Drives the forecast sheet with real data. open() asks the forecast service, found through the
 * router, for the match module's forecasts, waits for the asynchronous callback, and passes the
 * list as the "forecast" argument of a ForecastDialog shown on a host activity. answerFirstOption
 * taps the sheet's first row and then its last row, and the tests read the stub server's stored
 * answers or the dialog that appears. Each test must call open() before it touches the dialog
 * field.
 */
package com.ixvolio.commonlibrary.view.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.arounter.interf.ForecastService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.me.module.forecastSquare.activity.ForecastSquareActivity;
import com.ixvolio.message.Players;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.Json;
import stub.server.StubServer;

/** The forecast sheet (ForecastDialog with Forecast2View), given the match module's forecasts. */
@RunWith(AppTestRunner.class)
public class ForecastDialogTest {

    private StubServer server;
    /**
     * Set by open(); null until then.
     */
    private ForecastDialog dialog;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @After
    public void tearDown() {
        LibTests.settle(server);
    }

    @SuppressWarnings("unchecked")
    private void open() {
        // A one-element array lets the callback publish the list, and waitUntil polls it from the
        // test.
        List<ForecastBean>[] forecasts = new List[1];
        ((ForecastService) Router.navigation("/forecast/service")).getModuleForecast("match", "1",
                result -> forecasts[0] = (List<ForecastBean>) ((ResultBean) result).getData());
        Backend.waitUntil(() -> forecasts[0] != null);
        AppCompatActivity host = LibTests.host();
        dialog = new ForecastDialog();
        Bundle args = new Bundle();
        // Copied into an ArrayList so the list can go into the bundle as Serializable.
        args.putSerializable("forecast", new ArrayList<>(forecasts[0]));
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "");
        // Runs the show transaction at once, so forecastView and view exist when open() returns.
        host.getSupportFragmentManager().executePendingTransactions();
    }

    /** Picks the first option of the shown forecast and taps its answer button. */
    private String answerFirstOption() {
        RecyclerView rows = dialog.forecastView.recyclerView;
        LibTests.row(rows, 0).performClick();
        // The answer button is the adapter's last position, found as getItemCount minus one.
        LibTests.row(rows, rows.getAdapter().getItemCount() - 1).performClick();
        return dialog.forecastView.mData.get(0).getId();
    }

    private JsonObject answer(String forecastId) {
        // Reads under the server state's lock and returns a deep copy, so the assertions see a
        // snapshot and not a row the server may still change.
        synchronized (server.state().lock) {
            JsonObject row = server.state().find("forecast_answers", "forecast_id", forecastId);
            return row == null ? null : row.deepCopy();
        }
    }

    @Test
    public void anAnswerIsPostedAndTheForecastShowsItAnswered() {
        // Logs in as the tester before opening, so the answer is posted under that player.
        Players.logInTester();
        open();
        String id = answerFirstOption();
        // Button status "1" marks the forecast as answered once the post has returned.
        Backend.waitUntil(() -> "1".equals(dialog.forecastView.mData.get(0).getButton_status()));
        JsonObject stored = answer(id);
        assertEquals("1", Json.str(stored, "uid"));
        // The stored row holds the tester's uid "1" and the option id of the first option.
        assertEquals(dialog.forecastView.mData.get(0).getOptions().get(0).getOption_id(), Json.str(stored, "option_ids"));
    }

    @Test
    public void loggedOutTheAnswerAsksToLogInAndPostsNothing() {
        open();
        String id = answerFirstOption();
        // Logged out, the tap leads to an AlertDialog, and no stored answer must exist.
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(answer(id));
    }

    @Test
    public void theSquareLinkOpensTheForecastSquare() {
        open();
        // The full R path is used because this class's package imports no R.
        dialog.view.findViewById(com.ixvolio.commonlibrary.R.id.ll_go_to_forecast_square).performClick();
        assertTrue(LibTests.opens(LibTests.nextStarted(), ForecastSquareActivity.class));
    }
}
