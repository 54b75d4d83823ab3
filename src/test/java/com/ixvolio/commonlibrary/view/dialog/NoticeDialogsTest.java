/*
 * Shows each notice and confirm dialog on a plain host activity and taps its buttons. shown calls
 * show, asserts the dialog is showing and returns it with its own type, so dialog-specific fields
 * can be reached. got collects whatever the callbacks hand back, in order. Credit dialogs lead to
 * CreditActivity, information dialogs only close, and a failed exchange leads to
 * TaskCenterActivity. Confirm dialogs pass their data to the callback. The reward, permission,
 * loading and single-pick dialogs each have their own checks.
 */
package com.ixvolio.commonlibrary.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.componentBean.meBean.ExChangeMallBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.me.module.credit.CreditActivity;
import com.ixvolio.me.module.task.TaskCenterActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The notice and confirm dialogs, shown the way the credit, mall, highlight and forecast screens show them. */
@RunWith(AppTestRunner.class)
public class NoticeDialogsTest {

    private Activity screen;
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.server();
        screen = LibTests.host();
    }

    private static <D extends Dialog> D shown(D dialog) {
        dialog.show();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theCreditDialogsLeadToTheCreditScreen() {
        // Each of the four credit dialogs must start CreditActivity from its affirm button and
        // close. The class's simple name is the assertion message, so a failure names the dialog.
        for (Dialog dialog : new Dialog[]{new CreditFirstHintDialog(screen), new CreditIntrgralDialog(screen),
                new CreditTokenDialog(screen), new CreditVipDialog(screen)}) {
            shown(dialog).findViewById(R.id.tv_affirm).performClick();
            assertTrue(dialog.getClass().getSimpleName(), LibTests.opens(LibTests.nextStarted(), CreditActivity.class));
            assertFalse(dialog.isShowing());
        }
        // The close icon must only close the dialog, with no activity started.
        Dialog close = shown(new CreditTokenDialog(screen));
        close.findViewById(R.id.iv_close).performClick();
        assertNull(LibTests.nextStarted());
        assertFalse(close.isShowing());
    }

    @Test
    public void theInformationDialogsOnlyClose() {
        for (Dialog dialog : new Dialog[]{new CreditGradeDialog(screen), new CreditIncreaseDialog(screen),
                new CreateLightSuccessDialog(screen), new CreateLightErrorDialog(screen)}) {
            shown(dialog).findViewById(R.id.tv_affirm).performClick();
            assertFalse(dialog.getClass().getSimpleName(), dialog.isShowing());
        }
        // The upload dialog's auth button closes it without starting anything.
        UploadPhotoDialog upload = shown(new UploadPhotoDialog(screen));
        upload.tvAuth.performClick();
        assertFalse(upload.isShowing());
        assertNull(LibTests.nextStarted());
    }

    @Test
    public void notEnoughCreditLeadsToTheTaskCentre() {
        shown(new ExchangeFailDialog(screen)).findViewById(R.id.tv_affirm).performClick();
        assertTrue(LibTests.opens(LibTests.nextStarted(), TaskCenterActivity.class));
    }

    @Test
    public void theExchangeConfirmShowsTheItemAndHandsItBack() {
        ExChangeMallBean.GoodsListBean goods = new ExChangeMallBean.GoodsListBean();
        // The colour is given in rgb() form. With it set, the test expects the dialog's bar view
        // to be visible.
        goods.rarity_color = "rgb(235, 75, 75)";
        goods.virtual_name = "AK-47 | 红线";
        goods.exterior_name = "久经沙场";
        goods.sell_price = 1200;
        // The dialog is created inside the static show, so it is fetched as the latest shown
        // dialog. The callback records only its data argument.
        ExchangeDialog.show(screen, goods, (position, data) -> got.add(data));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("AK-47 | 红线", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1200", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_bar).getVisibility());

        dialog.findViewById(R.id.tv_affirm).performClick();
        // Affirm must hand back the goods passed in and close the dialog; the price 1200 shows as
        // "1200".
        assertEquals(Arrays.asList(goods), got);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theCreateHighlightConfirmReportsTheAgreementChoice() {
        // The count passed in shows in tv_num. Tapping the agreement row makes getIsAgreement
        // return "0", and affirm passes that same value as the callback's first argument.
        CreateStepFirstDialog dialog = shown(new CreateStepFirstDialog(screen, "3", (a, b) -> got.add(a)));
        assertEquals("3", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        dialog.llAgreement.performClick();
        assertEquals("0", dialog.getIsAgreement());
        dialog.findViewById(R.id.tv_affirm).performClick();
        assertEquals(Arrays.asList("0"), got);

        // The retry dialog's affirm runs the listener, adding "retry" after the earlier "0", and
        // closes the dialog.
        CreateLightError1Dialog retry = shown(new CreateLightError1Dialog(screen, v -> got.add("retry")));
        retry.findViewById(R.id.tv_affirm).performClick();
        assertEquals(Arrays.asList("0", "retry"), got);
        assertFalse(retry.isShowing());
    }

    @Test
    public void theRewardDialogListsTheChestsAndSaysWhenTheForecastWon() {
        ForecastBean.ChestInfoBean chest = new ForecastBean.ChestInfoBean();
        chest.setChest_name("黄金宝箱");
        // With won true the dialog shows the success title and the description. With false it
        // shows the reward title and hides the description. Either way the first row shows the
        // chest's name.
        ForecastRewardDialog won = shown(new ForecastRewardDialog(screen, Arrays.asList(chest), true));
        assertEquals("预测成功", won.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, won.tvDesc.getVisibility());
        assertEquals("黄金宝箱", ((TextView) LibTests.row(won.rv, 0).findViewById(R.id.tv)).getText().toString());
        won.tvClose.performClick();

        ForecastRewardDialog rewards = shown(new ForecastRewardDialog(screen, Arrays.asList(chest), false));
        assertEquals("预测奖励", rewards.tvTitle.getText().toString());
        assertEquals(View.GONE, rewards.tvDesc.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring
    public void thePermissionNoteShowsItsWholeExplanation() {
        PermissionDialog note = shown(new PermissionDialog(screen));
        LibTests.advance(100);
        // The explanation is the second child of the content view's first child. It must hold the
        // full R.string.library_v_040 text, and its text layout must be no taller than the view,
        // so none of the text is cut off.
        TextView explanation = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup)
                note.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals(screen.getString(R.string.library_v_040), explanation.getText().toString());
        assertTrue(explanation.getLayout().getHeight() <= explanation.getHeight());
    }

    @Test
    public void theLoadingDialogCannotBeCancelled() {
        Dialog loading = MyLoadingDialog.getDialog(screen);
        loading.show();
        // Back must not cancel the loading dialog; only the static MyLoadingDialog.dismiss closes
        // it.
        loading.onBackPressed();
        assertTrue(loading.isShowing());
        MyLoadingDialog.dismiss();
        assertFalse(loading.isShowing());
    }

    @Test
    public void theSinglePickSheetFromItsRouteCloses() {
        AppCompatActivity host = (AppCompatActivity) screen;
        // initData gets "[]" as its second argument, an empty JSON array.
        SinglePickDialog pick = ((SinglePickDialog) Router.navigation("/library/view/dialog/singlePick"))
                .initData("", "[]", "", "", "");
        pick.show(host.getSupportFragmentManager(), "");
        // Running the pending fragment transactions after show and again after affirm makes the
        // add and the removal take effect before isAdded is checked.
        host.getSupportFragmentManager().executePendingTransactions();
        pick.tvAffirm.performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        assertFalse(pick.isAdded());
    }
}
