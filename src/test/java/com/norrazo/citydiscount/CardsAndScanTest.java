/*
 * Exercises member cards, vouchers, SAK payments and the QR scanner against an in-process backend
 * server that is started fresh for each test. setUp writes the server's address into the app's
 * settings before any activity is built. Helpers log in through AppServer and build the screens.
 * The helpers also complete payment, gallery and crop round trips by handing results back through
 * Robolectric's activity shadows. The scanner is driven by creating its preview surface through
 * the fake holder, then pushing NV21 frames into the camera's preview callback. Those frames are
 * drawn here from a QR matrix that ZXing encodes.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CameraManager;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norrazo.citydiscount.fragments.MoreFragment;
import com.norrazo.citydiscount.fragments.MyFragment;
import com.norrazo.citydiscount.preference.UserPreference;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.bean.UserInfoBean;
import com.norrazo.citydiscount.widgets.PickPhotoDialog;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static com.norrazo.citydiscount.ShopTestBase.await;
import static com.norrazo.citydiscount.ShopTestBase.awaitToast;
import static com.norrazo.citydiscount.ShopTestBase.click;
import static com.norrazo.citydiscount.ShopTestBase.row;
import static com.norrazo.citydiscount.ShopTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member cards, SAK, vouchers and the QR scanner, against the backend stand-in
 * started in-process; the camera is fed a QR code made here.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsAndScanTest {

    /**
     * A new server is started in setUp and stopped in tearDown. Each test therefore starts from
     * the server's initial data, whatever an earlier test changed.
     */
    private BackendServer mServer;
    private Application mApp;

    @Before
    public void setUp() {
        // Port 0 lets the server pick a free port, and getPort then reports the port it actually
        // took.
        mServer = BackendServer.start(0);
        mApp = RuntimeEnvironment.getApplication();
        // The app reads its server addresses from these settings, so they must be written before
        // any activity or AppServer request is made.
        settings("http://localhost:" + mServer.getPort());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    // ---- jobs ----

    @Test
    public void scannerDecodesACameraFrameAndHandsTheCodeBack() throws Exception {
        ZXingActivity scanner = Robolectric.buildActivity(ZXingActivity.class).setup().get();
        // A frame holding the code "3" goes to the preview callback of the camera the scanner
        // opened. The scanner must finish with that text as its "qrcode" result.
        shadowOf(startCamera(scanner)).invokePreviewCallback(qrFrame("3", 640, 480));
        await("decoded", scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("3", shadowOf(scanner).getResultIntent().getStringExtra("qrcode"));
    }

    @Test
    public void scanEntryOpensTheScannerAndTheVoucherOfItsCode() throws Exception {
        login("demo", "demo123");
        MainActivity main = tab(MoreFragment.class, 4);
        click(main.findViewById(R.id.item_scan));
        ShadowActivity.IntentForResult toScan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ZXingActivity.class.getName(), toScan.intent.getComponent().getClassName());
        // The scanner's result is delivered by hand with code "1". The main screen is expected to
        // parse it into a long extra for the voucher screen.
        shadowOf(main).receiveResult(toScan.intent, Activity.RESULT_OK, new Intent().putExtra("qrcode", "1"));
        Intent toVoucher = shadowOf(main).getNextStartedActivity();
        assertEquals(1L, toVoucher.getLongExtra("qrcode", -1));
        ScanResultActivity voucher = Robolectric.buildActivity(ScanResultActivity.class, toVoucher).setup().get();
        await("voucher", () -> text(voucher, R.id.title_txt).equals("Harbour Noodle Bar"));
    }

    @Test
    public void voucherIsPaidThroughPayPalAndReported() throws Exception {
        login("demo", "demo123");
        ScanResultActivity voucher = voucher(1);
        // 12.5 is entered and sent to PayPal as 12.50. BigDecimal equality also compares scale, so
        // this check proves the amount was set to two decimals.
        assertEquals("10% off with the member card", text(voucher, R.id.info_txt));
        ((EditText) voucher.findViewById(R.id.editText)).setText("12.5");
        click(voucher.findViewById(R.id.cash_pay_btn));
        ShadowActivity.IntentForResult pay = awaitPayPal(voucher);
        assertEquals(new BigDecimal("12.50"), paypalAmount(pay));
        PaymentActivity paypal = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        // The first time, the PayPal activity is built but never completes, and whatever result it
        // holds is passed back. That result is not a confirmation, so the voucher must close its
        // dialog and stay open.
        shadowOf(voucher).receiveResult(pay.intent, shadowOf(paypal).getResultCode(), shadowOf(paypal).getResultIntent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(voucher.isFinishing());

        click(voucher.findViewById(R.id.cash_pay_btn));
        pay = awaitPayPal(voucher);
        // The second time, an OK result with a confirmation must produce the success toast and
        // finish the voucher.
        shadowOf(voucher).receiveResult(pay.intent, Activity.RESULT_OK, paid("PAY-V-1"));
        awaitToast("Payment successful");
        assertTrue(voucher.isFinishing());
    }

    @Test
    public void sakPayGoesThroughThePayPageToItsResult() throws Exception {
        // without SAK the server refuses the payment and its message is shown
        login("anna", "anna123");
        ScanResultActivity refused = voucher(1);
        click(refused.findViewById(R.id.sak_pay_btn));
        SakPayActivity form = Robolectric.buildActivity(SakPayActivity.class,
                shadowOf(refused).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.money_et)).setText(".");
        click(form.findViewById(R.id.sak_pay_btn));
        assertEquals("Please enter an amount", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.money_et)).setText("20");
        click(form.findViewById(R.id.sak_pay_btn));
        // The account without SAK gets the server's refusal message as a toast, and the form stays
        // open.
        awaitToast("Please activate SAK first");
        assertFalse(form.isFinishing());

        login("demo", "demo123");
        ScanResultActivity voucher = voucher(1);
        click(voucher.findViewById(R.id.sak_pay_btn));
        SakPayActivity sak = Robolectric.buildActivity(SakPayActivity.class,
                shadowOf(voucher).getNextStartedActivity()).setup().get();
        assertEquals("Harbour Noodle Bar", text(sak, R.id.title_txt));
        ((EditText) sak.findViewById(R.id.money_et)).setText("20");
        click(sak.findViewById(R.id.sak_pay_btn));
        await("pay page", () -> shadowOf(sak).peekNextStartedActivity() != null);
        SakPayWebActivity web = Robolectric.buildActivity(SakPayWebActivity.class,
                shadowOf(sak).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.web_view);
        // The pay page URL must name the voucher record and the user, followed by a login key
        // parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("voucher_sakpay.aspx?isapp=1&recordsid=1&userid=1&login_key="));
        assertEquals("SAK payment", text(web, R.id.title));

        // Intercepting the end URL must return true and start the result screen. That screen shows
        // the URL-decoded info parameter as its message.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://www.app-portal.example/voucher_sakpay_end.aspx?success=1&info=Paid%2020%20SAK"));
        SakPaymentResult result = Robolectric.buildActivity(SakPaymentResult.class,
                shadowOf(web).getNextStartedActivity()).setup().get();
        assertEquals("Payment successful", text(result, R.id.title));
        assertEquals("Paid 20 SAK", text(result, R.id.info_txt));
        click(result.findViewById(R.id.ok_btn));
        // The OK button on the result screen returns to the main activity.
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountTabOpensRenewalAndSakActivationOrRecords() throws Exception {
        login("anna", "anna123");
        // The tab decides what the SAK item shows from the stored registration info, so the test
        // waits for login to save that info.
        await("reg info", () -> UserPreference.getInstance(mApp).restoreUserRegInfo() != null);
        MainActivity main = tab(MyFragment.class, 2);
        await("item", () -> main.findViewById(R.id.item_active_sak).getVisibility() == View.VISIBLE);
        assertEquals("Activate SAK", text(main, R.id.item_active_sak));
        click(main.findViewById(R.id.item_active_sak));
        assertEquals(ActiveSAKActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("demo", "demo123");
        // Logging in as the second account replaces the stored info. The same item must then open
        // the SAK records instead of activation.
        await("reg info", () -> UserPreference.getInstance(mApp).restoreUserRegInfo().getIssak() == 1);
        click(main.findViewById(R.id.item_active_sak));
        assertEquals(MySAKConsumeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.item_my_recharge));
        assertEquals(ReCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renewalIsPricedPaidThroughPayPalAndReported() throws Exception {
        login("demo", "demo123");
        ReCardActivity renew = Robolectric.buildActivity(ReCardActivity.class).setup().get();
        await("card", () -> text(renew, R.id.card_no).equals("CD100001"));
        assertEquals("Renew card", text(renew, R.id.title));
        assertEquals("0400000001", text(renew, R.id.mobile_et));
        click(renew.findViewById(R.id.pay_btn));
        ShadowActivity.IntentForResult pay = awaitPayPal(renew);
        // The renewal price comes from the server, and the test expects it at two decimals.
        assertEquals(new BigDecimal("30.00"), paypalAmount(pay));
        shadowOf(renew).receiveResult(pay.intent, Activity.RESULT_OK, paid("PAY-R-1"));
        awaitToast("Payment successful");
        assertTrue(renew.isFinishing());

        final UserInfoBean[] info = {null};
        // The user info is fetched again after payment, which shows that the server recorded the
        // renewal and moved the expiry.
        AppServer.getInstance(mApp).getUserInfo((s, m, d) -> info[0] = (UserInfoBean) d);
        await("user info", () -> info[0] != null);
        assertEquals("31/12/2031 23:59:59", info[0].getEndtime());
    }

    @Test
    public void bindACardWithBothSidesThenSeeItAndItsPictures() throws Exception {
        login("demo", "demo123");
        BindCardsActivity cards = Robolectric.buildActivity(BindCardsActivity.class).setup().get();
        GridView grid = cards.findViewById(R.id.gv_cards);
        // Waits for the first request's loading dialog to close, so that the grid's count is
        // final.
        awaitIdle();
        // Before binding, the grid holds a single entry, and clicking it starts the binding flow.
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowActivity.IntentForResult toTypes = shadowOf(cards).getNextStartedActivityForResult();
        BindCardSecondActivity types = Robolectric.buildActivity(BindCardSecondActivity.class, toTypes.intent).setup().get();
        ListView list = types.findViewById(R.id.lv_cards);
        // The count uses rows(), so header and footer views are not included.
        await("card types", () -> rows(list) == 2);

        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult toUpload = shadowOf(types).getNextStartedActivityForResult();
        BindCardUpImgActivity upload = Robolectric.buildActivity(BindCardUpImgActivity.class, toUpload.intent).setup().get();
        pickSide(upload, R.id.iv_font);
        pickSide(upload, R.id.iv_back);
        click(upload.findViewById(R.id.btn_sure));
        awaitToast("Uploaded");
        // The upload screen finishes with code 22. The test passes that same code on to the type
        // list, which must then finish too. The type list's own result code is then passed to the
        // cards screen.
        assertEquals(22, shadowOf(upload).getResultCode());
        shadowOf(types).receiveResult(toUpload.intent, 22, null);
        assertTrue(types.isFinishing());
        shadowOf(cards).receiveResult(toTypes.intent, shadowOf(types).getResultCode(), null);

        // The grid now holds two entries, and the new card comes first. Its click opens a gallery
        // of its two side images.
        await("bound card", () -> grid.getAdapter().getCount() == 2);
        View card = grid.getAdapter().getView(0, null, grid);
        assertEquals("Library card", text(card, R.id.tv_card_name));
        card.performClick();
        Intent gallery = shadowOf(cards).getNextStartedActivity();
        assertEquals(PhotoGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getStringArrayExtra("imageUrls").length);
    }

    @Test
    public void sakIsActivatedWithTheUsersPassword() throws Exception {
        login("anna", "anna123");
        await("reg info", () -> UserPreference.getInstance(mApp).restoreUserRegInfo() != null);
        ActiveSAKActivity active = Robolectric.buildActivity(ActiveSAKActivity.class).setup().get();
        ((EditText) active.findViewById(R.id.shark_password_et)).setText("2468");
        ((EditText) active.findViewById(R.id.shark_password_confirm_et)).setText("2468");
        click(active.findViewById(R.id.active_btn));
        // A matching password pair gets the server's confirmation toast. The stored registration
        // info must then mark SAK as active.
        awaitToast("SAK activated");
        assertTrue(active.isFinishing());
        // the account tab's item now leads to the SAK records
        assertEquals(1, UserPreference.getInstance(mApp).restoreUserRegInfo().getIssak());
    }

    @Test
    public void sakRecordsUseThenDeleteAnEntryAndLinkToRecharge() throws Exception {
        login("demo", "demo123");
        MySAKConsumeActivity sak = Robolectric.buildActivity(MySAKConsumeActivity.class).setup().get();
        ListView list = sak.findViewById(R.id.list);
        // The list has one record. Its header row, at row index 0, shows the balance, and the
        // record itself is row index 1.
        await("records", () -> rows(list) == 1);
        assertEquals("35.00", text(row(list, 0), R.id.money_txt));
        assertEquals("$ 35.00", text(row(list, 1), R.id.item_title));
        assertEquals("Dinner for two", text(row(list, 1), R.id.item_text));

        click(row(list, 1).findViewById(R.id.use_btn));
        // Using the record relabels its button as used and disables it, and the header balance
        // drops to zero.
        await("used", () -> text(row(list, 1), R.id.use_btn).equals("Used"));
        assertFalse(row(list, 1).findViewById(R.id.use_btn).isEnabled());
        assertEquals("0.00", text(row(list, 0), R.id.money_txt));
        click(row(list, 1).findViewById(R.id.delete_btn));
        // Deleting the record leaves no rows apart from the header.
        await("deleted", () -> rows(list) == 0);

        click(row(list, 0).findViewById(R.id.recharge_sak_btn));
        // The recharge button in the header asks for confirmation first, and the positive button
        // opens a web screen with the recharge URL as an extra.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent web = shadowOf(sak).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://au.btctrade.com/coin/cdsak/", web.getStringExtra("url"));
    }

    @Test
    public void ecardListsItsBusinessesAndOpensOne() throws Exception {
        login("demo", "demo123");
        ECardActivity ecard = Robolectric.buildActivity(ECardActivity.class).setup().get();
        await("card", () -> text(ecard, R.id.card_no).equals("CD100001"));
        assertEquals("Dana Demo", text(ecard, R.id.card_name));
        assertEquals("Expiry Date: 31/12/2030 23:59:59", text(ecard, R.id.card_expiry));
        ListView list = ecard.findViewById(R.id.list);
        // An e-card row opens the business it lists, and its id is passed as "businessId".
        assertEquals(3, rows(list));
        assertEquals("City Shoe Store", text(row(list, 1), R.id.item_title));
        list.performItemClick(row(list, 1), 1, 0);
        Intent open = shadowOf(ecard).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3L, open.getLongExtra("businessId", 0));
    }

    // ---- rules ----

    @Test
    public void torchFollowsItsButtonOnceTheCameraRunsAndBackCancels() throws Exception {
        ZXingActivity scanner = Robolectric.buildActivity(ZXingActivity.class).setup().get();
        Button light = scanner.findViewById(R.id.light_btn);
        // Clicking the button before the camera exists leaves the label at "Light on".
        click(light);
        assertEquals("Light on", light.getText().toString());
        Camera camera = startCamera(scanner);
        click(light);
        assertEquals("Light off", light.getText().toString());
        // With the camera running, each click switches the flash mode between torch and off, and
        // the label follows.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        click(light);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        click(scanner.findViewById(R.id.back_btn));
        assertTrue(scanner.isFinishing());
        // Back finishes the scanner with RESULT_CANCELED, so the caller gets no code.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }

    @Test
    public void frameWithoutACodeAsksForTheNextFrame() throws Exception {
        ZXingActivity scanner = Robolectric.buildActivity(ZXingActivity.class).setup().get();
        Camera camera = startCamera(scanner);
        // An NV21 frame at 640x480 takes 640*480*3/2 = 460800 bytes. That is the full-size luma
        // plane plus half as many bytes of interleaved chroma.
        byte[] blank = new byte[640 * 480 * 3 / 2];
        Arrays.fill(blank, (byte) 200);
        shadowOf(camera).invokePreviewCallback(blank);
        // Decoding runs off the main thread. The pause and the looper idle give a failed decode
        // time to post back before the test checks that the scanner is still open.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(scanner.isFinishing());
        // The test expects a second frame, this one with a code, to be decoded after the blank
        // one.
        shadowOf(camera).invokePreviewCallback(qrFrame("4", 640, 480));
        await("decoded", scanner::isFinishing);
        assertEquals("4", shadowOf(scanner).getResultIntent().getStringExtra("qrcode"));
    }

    @Test
    public void cancelledLoginOpensNoPayment() throws Exception {
        login("demo", "demo123");
        ScanResultActivity voucher = voucher(1);
        // Clearing the user after the voucher has loaded makes the cash-pay button ask for a
        // login.
        AppServer.getInstance(mApp).resetUser();
        ((EditText) voucher.findViewById(R.id.editText)).setText("5");
        click(voucher.findViewById(R.id.cash_pay_btn));
        ShadowActivity.IntentForResult toLogin = shadowOf(voucher).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        shadowOf(voucher).receiveResult(toLogin.intent, Activity.RESULT_CANCELED, null);
        // A cancelled login must not start the PayPal payment.
        assertNull(shadowOf(voucher).getNextStartedActivityForResult());
    }

    @Test
    public void renewalNeedsAValidMobileAndAMemberCard() throws Exception {
        login("anna", "anna123");
        ReCardActivity renew = Robolectric.buildActivity(ReCardActivity.class).setup().get();
        // The account without a card gets this toast as soon as the screen loads.
        awaitToast("You have no member card yet");
        ((EditText) renew.findViewById(R.id.mobile_et)).setText("123");
        click(renew.findViewById(R.id.pay_btn));
        // A three-digit mobile is rejected on the device by showing the tip.
        assertEquals(View.VISIBLE, renew.findViewById(R.id.mobile_tip).getVisibility());
        ((EditText) renew.findViewById(R.id.mobile_et)).setText("0400000002");
        // The toast from loading is cleared first. Otherwise awaitToast would accept that old
        // toast instead of waiting for a new one.
        ShadowToast.reset();
        click(renew.findViewById(R.id.pay_btn));
        awaitToast("You have no member card yet");
        // Even with a valid mobile, the screen refuses to pay without a card and starts no
        // payment.
        assertNull(shadowOf(renew).getNextStartedActivityForResult());
    }

    @Test
    public void cardFormSurvivesAServerThatDoesNotAnswer() throws Exception {
        // Port 1 is expected to have no listener, so every request from the screen fails.
        settings("http://localhost:1");
        KeepCardActivity keep = Robolectric.buildActivity(KeepCardActivity.class).setup().get();
        awaitToast("Network error, please try again");
        assertEquals("", text(keep, R.id.mobile_et));
        assertFalse(keep.isFinishing());
    }

    @Test
    public void mismatchedSakPasswordsAreNotSent() throws Exception {
        login("anna", "anna123");
        ActiveSAKActivity active = Robolectric.buildActivity(ActiveSAKActivity.class).setup().get();
        ((EditText) active.findViewById(R.id.shark_password_et)).setText("2468");
        ((EditText) active.findViewById(R.id.shark_password_confirm_et)).setText("1357");
        click(active.findViewById(R.id.active_btn));
        assertEquals(View.VISIBLE, active.findViewById(R.id.shark_password_tip).getVisibility());
        assertFalse(active.isFinishing());
        // No toast at all means the mismatch was caught before any request went out.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private void settings(String base) {
        // commit writes the preferences before it returns, so the next activity built reads the
        // new addresses. All three addresses are derived from the one base URL.
        mApp.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", base)
                .putString("google_poi_url", base + "/maps/api/place/nearbysearch")
                .putString("register_shark_url", base + "/ajax/user")
                .commit();
    }

    /** The main screen on a tab; the tab's fragment (kept in a static) is made anew. */
    private static MainActivity tab(Class<?> fragment, int index) throws Exception {
        // The fragment class's static mInstance is set to null, which makes the main activity
        // build a new fragment rather than reuse one from an earlier test.
        Field single = fragment.getDeclaredField("mInstance");
        single.setAccessible(true);
        single.set(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchTo(index);
        // Idling the looper runs the pending fragment switch, so the tab's views exist when the
        // method returns.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Until the loading dialog of the screen's first request is gone. */
    private void awaitIdle() throws InterruptedException {
        // This requires that the screen has shown a dialog, because getLatestDialog is
        // dereferenced without a null check.
        await("request done", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void login(String username, String password) throws InterruptedException {
        final boolean[] done = {false};
        // The callback marks completion whether the login succeeded or failed. The assertion after
        // the wait is what checks that it succeeded.
        AppServer.getInstance(mApp).login(username, password, (s, m, d) -> done[0] = true);
        await("login", () -> done[0]);
        assertTrue(AppServer.getInstance(mApp).haveLogin());
    }

    private ScanResultActivity voucher(long qrcode) throws InterruptedException {
        // The "dtime" extra must appear on the screen with a "Date: " prefix, and the test checks
        // this on every voucher it builds.
        Intent intent = new Intent(mApp, ScanResultActivity.class).putExtra("qrcode", qrcode)
                .putExtra("dtime", "20/01/2025 10:00");
        ScanResultActivity voucher = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        // The title fills in once the voucher request answers, so the test waits for it.
        await("voucher", () -> text(voucher, R.id.title_txt).length() > 0);
        assertEquals("Date: 20/01/2025 10:00", text(voucher, R.id.date_txt));
        return voucher;
    }

    private static Intent paid(String paymentId) {
        // Builds the result intent that a completed PayPal payment would return, with the
        // confirmation under the SDK's result key.
        return new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                new PaymentConfirmation(paymentId, "2025-01-20T10:00:00Z", "approved"));
    }

    private ShadowActivity.IntentForResult awaitPayPal(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        // The test peeks without consuming until the start appears, then takes the request and
        // checks that it targets PayPal's PaymentActivity.
        await("PayPal", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadow.getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), pay.intent.getComponent().getClassName());
        return pay;
    }

    private static BigDecimal paypalAmount(ShadowActivity.IntentForResult pay) throws Exception {
        PayPalPayment payment = pay.intent.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        // The payment's private amount field is read by reflection, so the exact BigDecimal, scale
        // included, can be compared.
        Field amount = PayPalPayment.class.getDeclaredField("mAmount");
        amount.setAccessible(true);
        return (BigDecimal) amount.get(payment);
    }

    /** Picks a picture for one side of the card from the gallery; the crop screen writes it. */
    private static void pickSide(BindCardUpImgActivity upload, int side) throws Exception {
        // Clicking a side must open the photo picker dialog. Choosing the gallery then starts an
        // ACTION_PICK request for a result.
        click(upload.findViewById(side));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof PickPhotoDialog);
        click(picker.findViewById(R.id.pick_gallery_btn));
        ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request names its output file. A 152x152 JPEG is written there before the crop
        // result is delivered, so the screen finds a real image when it reads that file back.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(152, 152, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        shadowOf(upload).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /** Starts the preview surface the scanner waits for; returns the camera it then opened. */
    private static Camera startCamera(ZXingActivity scanner) throws Exception {
        // The SurfaceView is taken as the first child of the layout's root inside the content
        // frame.
        ViewGroup root = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) root.getChildAt(0)).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that adds or removes holder callbacks
        // cannot break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The camera is read through two private fields, the capture activity's camera manager and
        // that manager's camera. Tests can then reach its parameters and its shadow.
        Field manager = CaptureActivity.class.getDeclaredField("cameraManager");
        manager.setAccessible(true);
        Field camera = CameraManager.class.getDeclaredField("mCamera");
        camera.setAccessible(true);
        return (Camera) camera.get(manager.get(scanner));
    }

    /** A camera preview frame (NV21) showing a QR code of the text on white. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // When the matrix is 300 wide, left works out to (640-300)/2 = 170 and top to (480-300)/2
        // = 90, which centres the code.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 leaves the chroma bytes neutral. The loop below writes only the width*height luma
        // bytes.
        Arrays.fill(frame, (byte) 128);
        int left = (width - qr.getWidth()) / 2, top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && y >= top && x < left + qr.getWidth() && y < top + qr.getHeight()
                        && qr.get(x - left, y - top);
                // Module pixels are drawn black and all other luma bytes white, which gives the
                // decoder full contrast.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    /** Rows of a list's own adapter, without its header and footer. */
    private static int rows(ListView list) {
        // This works only on lists that have a header or footer, because only then does ListView
        // wrap its adapter in a HeaderViewListAdapter.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
