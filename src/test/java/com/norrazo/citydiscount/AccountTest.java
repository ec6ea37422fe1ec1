/*
 * Robolectric tests that drive the app's account screens by clicks and typed text, then check
 * their views, toasts, dialogs and started intents against a BackendServer that setUp starts for
 * each test and tearDown stops. setUp writes the server's address into the app's "settings"
 * preferences and clears the static MyFragment instance. The serverUrl helper changes that address
 * mid-test and also clears AppServer's static instance. Robolectric records started activities
 * without running them, so a test builds the next screen itself from the recorded intent and
 * returns a result through receiveResult. Several tests log in directly through AppServer with the
 * login helper.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.norrazo.citydiscount.fragments.MyFragment;
import com.norrazo.citydiscount.preference.AppPreference;
import com.norrazo.citydiscount.preference.UserPreference;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.bean.UserBean;
import com.norrazo.citydiscount.server.bean.UserInfoBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

import static com.norrazo.citydiscount.ShopTestBase.await;
import static com.norrazo.citydiscount.ShopTestBase.awaitToast;
import static com.norrazo.citydiscount.ShopTestBase.click;
import static com.norrazo.citydiscount.ShopTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account screens: login, third-party login, registration and its payment, password
 * help, the account tab, settings, feedback and the wallet, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Started again for each test with port 0; the port it reports through getPort() is the one
     * setUp writes into the preferences.
     */
    private BackendServer mServer;
    private Application mApp;
    /**
     * Set only by accountTab and left null in tests that never open the main screen, which is why
     * tearDown checks it. Tests also run this controller through pause().resume() after a login.
     */
    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start(0);
        mApp = RuntimeEnvironment.getApplication();
        String base = "http://localhost:" + mServer.getPort();
        // commit() writes synchronously, so all three addresses are stored before the test's first
        // screen or AppServer call. The places and registration addresses share the server's base,
        // e.g. the base followed by "/ajax/user".
        mApp.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", base)
                .putString("google_poi_url", base + "/maps/api/place/nearbysearch")
                .putString("register_shark_url", base + "/ajax/user")
                .commit();
        // MyFragment keeps one instance for the process; a test starts with a fresh one.
        Field instance = MyFragment.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // The field is static, so null is passed as the owner as well as the new value.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        if (mMain != null) {
            // Runs the remaining lifecycle steps in their order (pause, stop, destroy) before the
            // server goes down.
            mMain.pause().stop().destroy();
        }
        mServer.stop();
    }

    // ---- jobs ----

    @Test
    public void loginFromTheAccountTabTellsEachFaultThenShowsTheUser() throws Exception {
        // Opened without a session, the wallet item is expected to ask for a login rather than
        // open the wallet. The login screen is started for a result, and its recorded intent is
        // used below both to build LoginActivity and to hand the result back.
        MainActivity main = accountTab();
        click(main.findViewById(R.id.item_my_wallet));
        Intent loginIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();

        // Faults come one at a time in form order: an empty form gets the user-name tip, a user
        // name alone gets the password tip, "demo" with "wrong1" gets the server's wrong-password
        // toast, and "nobody" with the same password gets the unknown-user toast.
        click(login.findViewById(R.id.login_btn));
        assertEquals(mApp.getString(R.string.login_username_tip), text(login, R.id.tv_username_error));
        type(login, R.id.login_edit, "demo");
        click(login.findViewById(R.id.login_btn));
        assertEquals(mApp.getString(R.string.login_password_tip), text(login, R.id.tv_pwd_error));
        type(login, R.id.pwd_edit, "wrong1");
        click(login.findViewById(R.id.login_btn));
        awaitToast(mApp.getString(R.string.password_error));
        type(login, R.id.login_edit, "nobody");
        click(login.findViewById(R.id.login_btn));
        awaitToast(mApp.getString(R.string.username_not_exist));
        // None of the failed attempts may leave a session behind.
        assertFalse(AppServer.getInstance(mApp).haveLogin());

        type(login, R.id.login_edit, "demo");
        type(login, R.id.pwd_edit, "demo123");
        click(login.findViewById(R.id.login_btn));
        // A good login finishes the screen with RESULT_OK.
        await("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // The result goes back against the same intent the tab started. The pause and resume that
        // follow let the tab pick up the new session before its user name is awaited.
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, null);
        mMain.pause().resume();
        await("user shown", () -> "demo".equals(text(main, R.id.tv_username)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_logout).getVisibility());
        // the registration details that the report screen reads are cached after the login
        await("reg info", () -> UserPreference.getInstance(mApp).restoreUserRegInfo() != null);
        // The address is the seed account's and was never typed here, so it shows the details came
        // from the server.
        assertEquals("demo@example.com", UserPreference.getInstance(mApp).restoreUserRegInfo().getEmail());
    }

    @Test
    public void thirdPartyLoginIsCancelledByTheServiceAndLogsInOnAProfile() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The btn_login_wechat button is expected to end in the shouquan_cencel toast, with no
        // session made.
        click(login.findViewById(R.id.btn_login_wechat));
        awaitToast(mApp.getString(R.string.shouquan_cencel));

        // onQQLogin is called directly and hands a listener to UMShareAPI, which the test answers
        // in the service's place. The first answer (action 0, empty map) completes authorisation.
        // A second listener is then expected for the profile and answered with action 2 and an
        // openid, screen name and image address.
        login.onQQLogin();
        takeSignInListener().onComplete(SHARE_MEDIA.QQ, 0, new HashMap<String, String>());
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "qq-42");
        profile.put("screen_name", "Lily");
        profile.put("profile_image_url", "http://localhost/lily.png");
        takeSignInListener().onComplete(SHARE_MEDIA.QQ, 2, profile);
        // The profile's screen_name becomes the app user's name, and the login is marked as a
        // third-party one.
        await("third-party login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Lily", AppServer.getInstance(mApp).getUser().getUsername());
        assertTrue(AppPreference.getInstance(mApp).isThirdLogin());
    }

    @Test
    public void registrationWithCardAndSakPaysByCardNumberAndLogsIn() throws Exception {
        // User, card-holder fields, the SAK check and a SAK password are all filled, so the
        // register button moves on to the payment step, priced "$30.00".
        RegisterActivity reg = registerForm("newbie", true);
        check(reg, R.id.shark_check);
        type(reg, R.id.shark_password_et, "sak123");
        click(reg.findViewById(R.id.register_btn));
        await("payment step", () -> reg.findViewById(R.id.payment_layout).getVisibility() == View.VISIBLE);
        assertEquals("$30.00", text(reg, R.id.payment_money));

        // The card button asks for a card number in an AlertDialog; editTextIn finds the first
        // EditText in the dialog's view tree to type it.
        click(reg.findViewById(R.id.card_pay_btn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(dialog.getWindow().getDecorView()).setText("CD200001");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The peek waits until some activity has been started for a result, and the get then takes
        // that intent off the queue.
        await("success screen", () -> shadowOf(reg).peekNextStartedActivityForResult() != null);
        Intent success = shadowOf(reg).getNextStartedActivityForResult().intent;
        assertEquals(SuccessPaymentRegisterActivity.class.getName(), success.getComponent().getClassName());

        SuccessPaymentRegisterActivity done = Robolectric.buildActivity(SuccessPaymentRegisterActivity.class,
                success).setup().get();
        assertEquals(mApp.getString(R.string.payment_success), text(done, R.id.title));
        // Leaving the success screen logs the new user in, and the SAK flag comes back as issak 1
        // with the cached registration details.
        click(done.findViewById(R.id.back_btn));
        await("logged in", done::isFinishing);
        assertEquals("newbie", AppServer.getInstance(mApp).getUser().getUsername());
        await("SAK account", () -> UserPreference.getInstance(mApp).restoreUserRegInfo() != null);
        assertEquals(1, UserPreference.getInstance(mApp).restoreUserRegInfo().getIssak());
    }

    @Test
    public void registrationPaysByPayPalOnlyWithAConfirmedPayment() throws Exception {
        RegisterActivity reg = registerForm("payer", true);
        click(reg.findViewById(R.id.register_btn));
        await("payment step", () -> reg.findViewById(R.id.payment_layout).getVisibility() == View.VISIBLE);
        click(reg.findViewById(R.id.paypal_pay_btn));
        Intent pay = shadowOf(reg).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());

        // A cancelled PayPal result must start nothing. Idling the looper first lets any work the
        // result posted run before the check.
        shadowOf(reg).receiveResult(pay, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(reg).peekNextStartedActivityForResult());

        // Only RESULT_OK carrying a PaymentConfirmation under EXTRA_RESULT_CONFIRMATION leads on
        // to the success screen.
        Intent paid = new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                new PaymentConfirmation("PAY-1", "2024-05-01T10:00:00Z", "approved"));
        shadowOf(reg).receiveResult(pay, Activity.RESULT_OK, paid);
        await("success screen", () -> shadowOf(reg).peekNextStartedActivityForResult() != null);
        assertEquals(SuccessPaymentRegisterActivity.class.getName(),
                shadowOf(reg).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void registrationWithoutCardIsFreeAndCommitsAtOnce() throws Exception {
        // Without a card there is nothing to pay: the amount line is hidden and the PayPal button
        // carries the commit string. Tapping it registers and closes the screen without starting
        // PayPal or the success screen.
        RegisterActivity reg = registerForm("freebie", false);
        click(reg.findViewById(R.id.register_btn));
        await("payment step", () -> reg.findViewById(R.id.payment_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reg.findViewById(R.id.payment_money).getVisibility());
        assertEquals(mApp.getString(R.string.commit), text(reg, R.id.paypal_pay_btn));
        click(reg.findViewById(R.id.paypal_pay_btn));
        await("registered", reg::isFinishing);
        assertNull(shadowOf(reg).peekNextStartedActivityForResult());
    }

    @Test
    public void registrationBackFromFreeToACardShowsTheAmount() throws Exception {
        // The form is filled with card details and the card is then switched off, so the first
        // pass reaches the free step with the amount hidden.
        RegisterActivity reg = registerForm("freebie", true);
        ((CompoundButton) reg.findViewById(R.id.apply_card_check)).setChecked(false);
        click(reg.findViewById(R.id.register_btn));
        await("free step", () -> reg.findViewById(R.id.payment_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reg.findViewById(R.id.payment_money).getVisibility());
        // back_modify_btn returns to the form. With another user name and the card on again, the
        // same form reaches the paid step and the amount reappears.
        click(reg.findViewById(R.id.back_modify_btn));
        type(reg, R.id.username_et, "carder");
        check(reg, R.id.apply_card_check);
        click(reg.findViewById(R.id.register_btn));
        await("payment step", () -> reg.findViewById(R.id.payment_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.payment_money).getVisibility());
        assertEquals("$30.00", text(reg, R.id.payment_money));
    }

    @Test
    public void findPasswordChecksTheFormAndAsksTheServer() throws Exception {
        // Each press reports only the first fault: an empty user name, then "demo@" rejected as an
        // e-mail before the server is asked, then a name and address the server finds mismatched,
        // answered in a toast.
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        click(find.findViewById(R.id.register_btn));
        assertEquals(mApp.getString(R.string.reg_username_tip), text(find, R.id.tv_username_error));
        type(find, R.id.username_et, "demo");
        type(find, R.id.email_et, "demo@");
        click(find.findViewById(R.id.register_btn));
        assertEquals(mApp.getString(R.string.reg_invalid_email), text(find, R.id.tv_email_error));
        type(find, R.id.email_et, "other@example.com");
        click(find.findViewById(R.id.register_btn));
        awaitToast("User name and e-mail do not match");

        type(find, R.id.email_et, "demo@example.com");
        click(find.findViewById(R.id.register_btn));
        // A matching pair is answered in an AlertDialog naming the address, and its positive
        // button closes the screen.
        await("answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Password help was sent to demo@example.com",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(find.isFinishing());
    }

    @Test
    public void accountTabShowsTheUserAndOpensEachScreen() throws Exception {
        // The login happens before the tab opens, so the tab's first load shows this account. It
        // has no SAK (issak 0), hence "Activate SAK" and the recharge text.
        login("anna", "anna123");
        MainActivity main = accountTab();
        await("user shown", () -> "anna".equals(text(main, R.id.tv_username)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_my_wallet).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_active_sak).getVisibility());
        assertEquals("Activate SAK", text(main, R.id.item_active_sak));
        assertEquals(mApp.getString(R.string.recard), text(main, R.id.tv_my_recharge));

        // The wallet receives the points as a string extra, "100" for this account.
        click(main.findViewById(R.id.item_my_wallet));
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("100", wallet.getStringExtra("score"));
        // items and screens are parallel arrays: index i of items opens the screen named at index
        // i of screens. Two items open MyGroupActivity and two open FansAcitivity.
        int[] items = {R.id.item_my_recharge, R.id.item_active_sak, R.id.item_coupon, R.id.layout_tuangou,
                R.id.item_jifen_order, R.id.item_collection, R.id.item_ecard, R.id.ll_1, R.id.ll_2, R.id.ll_3};
        String[] screens = {"ReCardActivity", "ActiveSAKActivity", "MyCouponActivity", "MyGroupActivity",
                "MyGroupActivity", "MyCollectionActivity", "ECardActivity", "FansAcitivity", "FansAcitivity",
                "ShowBluePrintActivity"};
        for (int i = 0; i < items.length; i++) {
            click(main.findViewById(items[i]));
            // getNextStartedActivity takes the intent off the queue, so each pass sees only its
            // own click. getShortClassName is relative to the package, e.g. ".ReCardActivity", and
            // substring(1) drops the dot.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getShortClassName().substring(1));
        }
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        login("demo", "demo123");
        MainActivity main = accountTab();
        await("user shown", () -> "demo".equals(text(main, R.id.tv_username)));
        // The avatar item offers a dialog whose gallery button starts ACTION_PICK for a result; a
        // picked image then leads to the CROP action.
        click(main.findViewById(R.id.item_avatar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pick_gallery_btn));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());

        // the crop screen writes its picture where the intent says
        AppUtil.saveBitmap(Bitmap.createBitmap(152, 152, Bitmap.Config.ARGB_8888),
                new File(AppUtil.getCacheDir(), "avatar.jpg").getPath());
        // The crop result carries no data, so the upload has to come from the 152x152 picture
        // written to avatar.jpg in the cache directory.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        // Polls the server through userInfo() until the head image address contains "/files/u". A
        // null info or head image counts as not yet.
        await("uploaded", () -> {
            UserInfoBean info = userInfo();
            return info != null && info.getHead_img() != null && info.getHead_img().contains("/files/u");
        });
    }

    @Test
    public void logoutForgetsTheUserAndAsksForALogin() throws Exception {
        login("demo", "demo123");
        // The cached registration details must exist first, because logout is checked to clear
        // them.
        await("reg info", () -> UserPreference.getInstance(mApp).restoreUserRegInfo() != null);
        MainActivity main = accountTab();
        await("user shown", () -> "demo".equals(text(main, R.id.tv_username)));
        // demo's SAK is active, so the item reads "SAK records".
        assertEquals("SAK records", text(main, R.id.item_active_sak));
        // demo's card runs for years yet: no renewal offered
        assertEquals(View.GONE, main.findViewById(R.id.item_my_recharge).getVisibility());
        // mAvatarPath is private. A path is planted on the instance newInstance() returns, and
        // after logout the same lookup must find it null.
        Field avatarPath = MyFragment.class.getDeclaredField("mAvatarPath");
        avatarPath.setAccessible(true);
        avatarPath.set(MyFragment.newInstance(), new File(AppUtil.getCacheDir(), "avatar.jpg").getPath());

        // Logout ends the session and hides the logout item. It also starts a login screen for a
        // result, empties the user name, validity and fans texts, and clears the avatar path and
        // the cached registration details.
        click(main.findViewById(R.id.item_logout));
        assertFalse(AppServer.getInstance(mApp).haveLogin());
        assertEquals(View.GONE, main.findViewById(R.id.item_logout).getVisibility());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("", text(main, R.id.tv_username));
        assertEquals("", text(main, R.id.tv_validity));
        assertEquals("", text(main, R.id.fans_tv));
        assertNull(avatarPath.get(MyFragment.newInstance()));
        assertNull(UserPreference.getInstance(mApp).restoreUserRegInfo());

        // the next user's card is about to lapse: renewal is offered again
        login("anna", "anna123");
        // The awaited issak 0 belongs to anna, so demo's earlier cached details cannot satisfy the
        // wait.
        await("reg info", () -> UserPreference.getInstance(mApp).restoreUserRegInfo() != null
                && UserPreference.getInstance(mApp).restoreUserRegInfo().getIssak() == 0);
        // The pause and resume refresh the same tab for the new session, which is offered renewal
        // and SAK activation again.
        mMain.pause().resume();
        await("next user shown", () -> "anna".equals(text(main, R.id.tv_username)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_my_recharge).getVisibility());
        assertEquals("Activate SAK", text(main, R.id.item_active_sak));
    }

    @Test
    public void finishedRegistrationBringsBackTheAccountItems() throws Exception {
        // a registration-pending account (no user name) whose info cannot be had yet
        UserBean pending = new UserBean();
        // A user id with an empty name is stored as the session before the tab opens.
        pending.setUid(9L);
        pending.setUsername("");
        UserPreference.getInstance(mApp).storeUser(pending);
        // Port 1 on localhost is not where the BackendServer listens. serverUrl hands back the
        // real address, which is kept in base for later.
        String base = serverUrl("http://localhost:1");
        MainActivity main = accountTab();
        // The tab then shows the pleses_register text in the validity slot and hides the avatar.
        await("pending", () -> mApp.getString(R.string.pleses_register).equals(text(main, R.id.tv_validity)));
        assertEquals(View.GONE, main.findViewById(R.id.item_avatar).getVisibility());

        // Back on the real server, a real login and a refresh bring the avatar back.
        serverUrl(base);
        login("demo", "demo123");
        mMain.pause().resume();
        await("user shown", () -> "demo".equals(text(main, R.id.tv_username)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_avatar).getVisibility());
        // Earlier intents are dropped, so the null check below looks only at the tap on the
        // validity text, which must open nothing now.
        shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.tv_validity));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settingsSwitchPushAndImagesAndOpenTheirScreens() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each tap on notify_check flips both the subscription preference and JPush's stopped
        // flag, which pushStopped reads by reflection.
        click(settings.findViewById(R.id.notify_check));
        assertFalse(AppPreference.getInstance(mApp).getSubscribeNotify());
        assertTrue(pushStopped());
        click(settings.findViewById(R.id.notify_check));
        assertFalse(pushStopped());
        // The starting value of the Wi-Fi image setting is not fixed here, so only its inversion
        // by one tap is checked.
        boolean wifi = AppPreference.getInstance(mApp).getWifiImage();
        click(settings.findViewById(R.id.wifi_check));
        assertEquals(!wifi, AppPreference.getInstance(mApp).getWifiImage());

        // The rate item opens a store page given as the intent's data.
        click(settings.findViewById(R.id.item_evaluate));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.norrazo.citydiscount"),
                shadowOf(settings).getNextStartedActivity().getData());
        click(settings.findViewById(R.id.item_feedback));
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // TextActivity takes its heading from the intent and then loads its title and text from
        // the server; the text is compared after trim().
        click(settings.findViewById(R.id.item_about_app));
        TextActivity about = Robolectric.buildActivity(TextActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(mApp.getString(R.string.about_app), text(about, R.id.title));
        await("page", () -> "About the app".equals(text(about, R.id.title_txt)));
        assertEquals("Find businesses, discounts, coupons and photos near you.", text(about, R.id.content_txt).trim());
    }

    @Test
    public void feedbackNeedsALoginAndAText() throws Exception {
        // Opened without a session, the commit button only starts a login.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback.findViewById(R.id.commit_btn));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        login("demo", "demo123");
        // Local checks come first, content before title, and ShadowToast reads the latest toast at
        // once. Only the server's success answer needs awaitToast.
        click(feedback.findViewById(R.id.commit_btn));
        assertEquals(mApp.getString(R.string.feedback_content_toast), ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.content_et, "More parks please");
        click(feedback.findViewById(R.id.commit_btn));
        assertEquals(mApp.getString(R.string.feedback_title_toast), ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.title_et, "Idea");
        click(feedback.findViewById(R.id.commit_btn));
        awaitToast(mApp.getString(R.string.commit_success));
    }

    @Test
    public void walletShowsPointsAndCardsAndOpensThem() throws Exception {
        // A wallet built without a session starts the login screen during setup.
        MyWalletActivity away = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(away).getNextStartedActivity().getComponent().getClassName());

        login("demo", "demo123");
        // The points come from the "score" extra ("500") and are passed on to MyIntegralActivity.
        // The card count is filled later from the server, hence the wait for a non-empty
        // tv_cards_num.
        Intent intent = new Intent(mApp, MyWalletActivity.class).putExtra("score", "500").putExtra("other_cards", "");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        await("cards", () -> text(wallet, R.id.tv_cards_num).length() > 0);
        assertEquals("500", text(wallet, R.id.tv_integral));
        click(wallet.findViewById(R.id.layout_integral));
        MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertEquals("500", text(points, R.id.tv_integral));
        click(wallet.findViewById(R.id.layout_bind_vip));
        assertEquals(BindCardsActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- rules ----

    @Test
    public void registrationFormStopsAtTheFirstFault() throws Exception {
        // The test shows these limits: user name "abc" (3 characters) is refused and "abcd"
        // accepted, mobile "123456789" is refused and "0412345678" accepted, and password "abc" is
        // refused and "abcde" accepted.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.username_et, "abc");
        click(reg.findViewById(R.id.register_btn));
        assertEquals(mApp.getString(R.string.reg_invalid_username), text(reg, R.id.tv_username_error));
        type(reg, R.id.username_et, "abcd");
        type(reg, R.id.mobile_et, "123456789");
        click(reg.findViewById(R.id.register_btn));
        // A corrected field's error layout is hidden on the next press. The e-mail, still empty at
        // this point, is not reported while the mobile is at fault.
        assertEquals(View.GONE, reg.findViewById(R.id.layout_username_error).getVisibility());
        assertEquals(mApp.getString(R.string.reg_invalid_mobile), text(reg, R.id.tv_phone_error));
        type(reg, R.id.mobile_et, "0412345678");
        type(reg, R.id.email_et, "ab@example.com");
        type(reg, R.id.password_et, "abc");
        click(reg.findViewById(R.id.register_btn));
        assertEquals(mApp.getString(R.string.reg_invalid_password), text(reg, R.id.tv_pwd_error));
        type(reg, R.id.password_et, "abcde");
        ((CompoundButton) reg.findViewById(R.id.clause_check)).setChecked(false);
        click(reg.findViewById(R.id.register_btn));
        // Clause and card-state faults appear as tips in a popup window, read through latestTip.
        assertEquals(mApp.getString(R.string.clause_tip), latestTip());
        check(reg, R.id.clause_check);
        check(reg, R.id.apply_card_check);
        // Checking the card reveals the card block. Pressing register with its fields empty gives
        // the state tip and keeps the payment step hidden.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.layout_need_card).getVisibility());
        click(reg.findViewById(R.id.register_btn));
        assertEquals(mApp.getString(R.string.reg_state_tip), latestTip());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.state_tip).getVisibility());
        assertEquals(View.GONE, reg.findViewById(R.id.payment_layout).getVisibility());
    }

    @Test
    public void registrationOfATakenNameShowsTheServerMessage() throws Exception {
        // "demo" is already a seeded account, so the server's refusal shows as a toast and the
        // payment step never appears.
        RegisterActivity reg = registerForm("demo", false);
        click(reg.findViewById(R.id.register_btn));
        awaitToast("This user name is already registered");
        assertEquals(View.GONE, reg.findViewById(R.id.payment_layout).getVisibility());
    }

    @Test
    public void unknownTextPageShowsTheServerMessage() throws Exception {
        // treeId "999" names no page on the server, so its message comes as a toast and the title
        // stays empty.
        Intent intent = new Intent(mApp, TextActivity.class).putExtra("title", "T").putExtra("treeId", "999");
        TextActivity text = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        awaitToast("No such page");
        assertEquals("", text(text, R.id.title_txt));
    }

    // ---- helpers ----

    private MainActivity accountTab() {
        // Builds a fresh MainActivity and switches to index 2, the tab these tests read account
        // views from. The looper is idled so the switch completes before views are looked up, and
        // the controller is kept in mMain for tearDown and later pause/resume calls.
        AppPreference.getInstance(mApp).firstRun();
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        mMain.get().switchTo(2);
        ShadowLooper.idleMainLooper();
        return mMain.get();
    }

    /** Points the app at another server; returns the address it pointed at before. */
    private String serverUrl(String base) throws Exception {
        // The previous value is read before the write and is null if none was stored.
        String before = mApp.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server_url", null);
        mApp.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server_url", base).commit();
        // AppServer's static instance is cleared, so the next getInstance does not reuse one set
        // up against the old address.
        Field instance = AppServer.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return before;
    }

    private RegisterActivity registerForm(String username, boolean card) {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.username_et, username);
        type(reg, R.id.mobile_et, "0412345678");
        type(reg, R.id.email_et, username + "@example.com");
        type(reg, R.id.password_et, "secret1");
        if (card) {
            check(reg, R.id.apply_card_check);
            String[] values = {"Sam", "Smith", "NSW", "Sydney", "2 Pitt St", "2000"};
            int[] ids = {R.id.firstname_et, R.id.lastname_et, R.id.state_et, R.id.district_et, R.id.street_et,
                    R.id.zipcode_et};
            for (int i = 0; i < ids.length; i++) {
                type(reg, ids[i], values[i]);
            }
        }
        return reg;
    }

    private void login(String username, String password) throws InterruptedException {
        // The one-element array lets the callback lambda set a flag that the awaited condition
        // reads. The callback's status is ignored, and haveLogin() is asserted instead.
        final boolean[] done = {false};
        AppServer.getInstance(mApp).login(username, password, (s, m, d) -> done[0] = true);
        await("login", () -> done[0]);
        assertTrue(AppServer.getInstance(mApp).haveLogin());
    }

    private UserInfoBean userInfo() {
        // answer[0] holds the data and answer[1] whether the callback has run. The loop idles the
        // main looper without sleeping for up to 5000 ms. On timeout or missing data it returns
        // null, which the avatar test treats as not yet.
        final Object[] answer = {null, false};
        AppServer.getInstance(mApp).getUserInfo((s, m, d) -> {
            answer[0] = d;
            answer[1] = true;
        });
        long end = System.currentTimeMillis() + 5000;
        while (!(Boolean) answer[1] && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        return (UserInfoBean) answer[0];
    }

    /** Takes the request the sign-in stand-in keeps, to answer it in the service's place. */
    private static UMAuthListener takeSignInListener() throws Exception {
        UMShareAPI api = UMShareAPI.get(RuntimeEnvironment.getApplication());
        // Reads UMShareAPI's private mListener and then clears it, so the next call can only
        // return a listener stored after this one.
        Field field = UMShareAPI.class.getDeclaredField("mListener");
        field.setAccessible(true);
        UMAuthListener listener = (UMAuthListener) field.get(api);
        field.set(api, null);
        return listener;
    }

    private static boolean pushStopped() throws Exception {
        // sStopped is a private static flag of JPushInterface, so null is passed as the owner.
        Field field = cn.jpush.android.api.JPushInterface.class.getDeclaredField("sStopped");
        field.setAccessible(true);
        return field.getBoolean(null);
    }

    private String latestTip() {
        // The tip text is read from the tip_txt view inside the most recent popup window.
        return ((TextView) shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(R.id.tip_txt))
                .getText().toString();
    }

    private static EditText editTextIn(View view) {
        // Depth-first search in child order: the first EditText found wins, and null comes back
        // when the tree holds none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void check(Activity activity, int id) {
        ((CompoundButton) activity.findViewById(id)).setChecked(true);
        // Idles the looper so work posted by the box's change listener runs before the next step.
        // setChecked(true) on an already checked box changes nothing.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
