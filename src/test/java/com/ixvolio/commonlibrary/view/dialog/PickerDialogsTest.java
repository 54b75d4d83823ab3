/*
 * Exercises the library's bottom-sheet pickers by calling each dialog's static show method on a
 * host activity, then reading the latest shown dialog and its list rows. Each callback appends
 * what it reports to the shared picked list, so the entries come out in the order of the taps
 * within a test. The current choice is checked by comparing a row's text colour with the library
 * blue. Closing is checked with isShowing on the same dialog instance after a tap.
 */
package com.ixvolio.commonlibrary.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.componentBean.meBean.MapBean;
import com.ixvolio.commonlibrary.componentBean.meBean.ScreenTypeBean;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bottom-sheet pickers, from their show methods as the record, map, highlight, match and
 * profile screens call them: the current choice marked, a tap reports the row and closes.
 */
@RunWith(AppTestRunner.class)
public class PickerDialogsTest {

    /**
     * Host activity set in setUp for each test; every picker is shown on it.
     */
    private Activity screen;
    /**
     * Collects callback results in call order; JUnit makes a new test instance for each test, so
     * it starts empty every time.
     */
    private final List<Object> picked = new ArrayList<>();

    @Before
    public void setUp() {
        // Called before the host is created; the returned server is not kept, so this class has no
        // tearDown settling it.
        Backend.server();
        screen = LibTests.host();
    }

    /**
     * Returns whichever dialog Robolectric recorded last, so after a second show (as in the string
     * and status test) it yields the newer sheet, not the first.
     */
    private static Dialog sheet() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Takes the RecyclerView with id rv from the sheet, gets the item view at the 0-based adapter
     * position from LibTests, and reads its tv text view.
     */
    private static TextView row(Dialog sheet, int position) {
        return LibTests.row((RecyclerView) sheet.findViewById(R.id.rv), position).findViewById(R.id.tv);
    }

    /**
     * Marker colour of a selected row, as an ARGB int comparable with getCurrentTextColor.
     */
    private int blue() {
        return screen.getResources().getColor(R.color.library_blue);
    }

    private static SeasonBean season(String year, String season) {
        SeasonBean bean = new SeasonBean();
        bean.setYear(year);
        bean.setSeason(season);
        return bean;
    }

    @Test
    public void theSeasonPickerMarksTheCurrentSeasonAndReportsTheTappedOne() {
        List<SeasonBean> seasons = Arrays.asList(season("2024", "1"), season("2024", "2"), season("2025", "1"));
        // The year and season arguments match the second entry, so row 1 should be marked; the two
        // trailing nulls fill parameters this test does not use.
        ListDialog.show(screen, seasons, "2024", "2", (position, data) -> picked.add(data), null, null);
        Dialog sheet = sheet();
        // The row label is built from the bean's year and season, as asserted here.
        assertEquals("2024年S2赛季", row(sheet, 1).getText().toString());
        assertEquals(blue(), row(sheet, 1).getCurrentTextColor());
        // Only inequality is checked for an unselected row, since its exact colour is not fixed
        // here.
        assertTrue(blue() != row(sheet, 0).getCurrentTextColor());

        row(sheet, 2).performClick();
        // The callback receives the bean itself, so the list must hold exactly the element at
        // index 2.
        assertEquals(Arrays.asList(seasons.get(2)), picked);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theSeasonListWithoutAChoiceReportsTheTappedSeason() {
        List<SeasonBean> seasons = Arrays.asList(season("2024", "1"), season("2025", "1"));
        SeasonListDialog.show(screen, seasons, (position, data) -> picked.add(data), null, null);
        row(sheet(), 0).performClick();
        assertEquals(Arrays.asList(seasons.get(0)), picked);
        assertFalse(sheet().isShowing());
    }

    @Test
    public void theStringAndStatusPickersReportTheTappedText() {
        // Position and text are joined so one list can record both pickers; "1:天梯" is the second
        // string tapped.
        StringListDialog.show(screen, Arrays.asList("全部模式", "天梯", "娱乐"), (position, data) -> picked.add(position + ":" + data), null, null);
        row(sheet(), 1).performClick();
        // The status picker supplies its own rows; no list is passed in.
        ForecastStatusDialog.show(screen, (position, data) -> picked.add(position + ":" + data), null, null);
        assertEquals("进行中", row(sheet(), 0).getText().toString());
        row(sheet(), 1).performClick();
        // The first entry comes from the string picker and the second from row 1 of the status
        // picker.
        assertEquals(Arrays.asList("1:天梯", "1:已结束"), picked);
    }

    @Test
    public void theMapPickerMarksTheCurrentMap() {
        MapBean dust = new MapBean();
        dust.setMap("de_dust2");
        dust.setName("炙热沙城");
        MapBean mirage = new MapBean();
        mirage.setMap("de_mirage");
        mirage.setName("荒漠迷城");
        // The current map is given by its map code, not its displayed name, and that code marks
        // row 1.
        MapListDialog.show(screen, Arrays.asList(dust, mirage), "de_mirage", (position, data) -> picked.add(data), null, null);
        assertEquals(blue(), row(sheet(), 1).getCurrentTextColor());
        row(sheet(), 0).performClick();
        assertEquals(Arrays.asList(dust), picked);
    }

    @Test
    public void theHighlightFilterMarksTheCurrentTypeByName() {
        List<ScreenTypeBean> types = Arrays.asList(new ScreenTypeBean("", "全部"), new ScreenTypeBean("ak47", "AK-47"));
        // The marker is chosen from "ak47", which matches the first constructor argument of the
        // second type, while the row shows its second argument.
        ScreenTypeDialog.show(screen, types, "ak47", (position, data) -> picked.add(data), null, null);
        assertEquals("AK-47", row(sheet(), 1).getText().toString());
        assertEquals(blue(), row(sheet(), 1).getCurrentTextColor());
        row(sheet(), 0).performClick();
        assertEquals(Arrays.asList(types.get(0)), picked);
    }

    @Test
    public void theLiveSourcePickerReportsTheSource() {
        CourseDetailBean.LiveBeanX live = new CourseDetailBean.LiveBeanX();
        live.setName("官方直播");
        live.setUrl("https://live.example/1");
        // This show overload takes only the list and the callback, with no trailing parameters.
        LiveListDialog.show(screen, Arrays.asList(live), (position, data) -> picked.add(data));
        assertEquals("官方直播", row(sheet(), 0).getText().toString());
        row(sheet(), 0).performClick();
        assertEquals(Arrays.asList(live), picked);
        assertFalse(sheet().isShowing());
    }

    @Test
    public void theMatchModePickerMarksTheCurrentModeAndReportsTheCode() {
        // Current mode code "9" marks the first-group row, so only its check icon is visible.
        MatchModelDialog.show(screen, "9", (position, data) -> picked.add(data));
        Dialog sheet = sheet();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.iv_model_first_group).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.iv_model_first_simple).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.iv_model_second).getVisibility());
        // Tapping the first-simple row reports code "8" and closes the sheet.
        sheet.findViewById(R.id.ll_match_model_first_simple).performClick();
        assertEquals(Arrays.asList("8"), picked);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theMatchModePickerNamesEachCodeAsTheOtherScreensDo() {
        MatchModelDialog.show(screen, "1", (position, data) -> picked.add(data));
        Dialog sheet = sheet();
        List<String> labels = new ArrayList<>();
        // Each row's first child is its label; each row is read and then tapped in turn, so labels
        // and picked line up by index: group to "9", simple to "8", second to "1".
        for (int id : new int[]{R.id.ll_match_model_first_group, R.id.ll_match_model_first_simple, R.id.ll_match_model_second}) {
            labels.add(((TextView) ((ViewGroup) sheet.findViewById(id)).getChildAt(0)).getText().toString());
            // performClick calls the view's listener directly, so the later taps still register
            // after the first one has closed the sheet.
            sheet.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("9", "8", "1"), picked);
        assertEquals(Arrays.asList("优先匹配", "优先单排", "天梯匹配"), labels);
    }

    @Test
    public void thePhotoAndMoreSheetsRunTheTappedAction() {
        // The first listener stands for camera and the second for album; tv_second_bottomdialog
        // must run the second.
        SelectPhotoDialog.show(screen, v -> picked.add("camera"), v -> picked.add("album"));
        sheet().findViewById(R.id.tv_second_bottomdialog).performClick();
        ActionMoreDialog.show(screen, v -> picked.add("search"), v -> picked.add("share"));
        // ll_share runs the second listener passed to ActionMoreDialog.
        sheet().findViewById(R.id.ll_share).performClick();
        assertEquals(Arrays.asList("album", "share"), picked);
        // sheet() here is the more-actions dialog, the latest one shown.
        assertFalse(sheet().isShowing());
    }
}
