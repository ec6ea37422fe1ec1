/*
 * Drives the more tab of MainActivity and the screens it reaches: pushes, shake lottery, reports,
 * contact and seller. Each test runs against a BackendServer started on a free port. setUp stores
 * that server's URL under server_url in the settings preferences, and tearDown destroys any
 * MainActivity built by moreTab() before stopping the server. Server replies are waited for
 * through await and awaitToast. Logins go through AppServer directly rather than through the login
 * screen, and started screens are read from the Robolectric shadow of the activity that started
 * them. The tests are split into jobs that should succeed and rules that refuse bad input.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrazo.citydiscount.fragments.MoreFragment;
import com.norrazo.citydiscount.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static com.norrazo.citydiscount.ShopTestBase.await;
import static com.norrazo.citydiscount.ShopTestBase.awaitToast;
import static com.norrazo.citydiscount.ShopTestBase.click;
import static com.norrazo.citydiscount.ShopTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "more" tab and its screens: pushes, shake lottery, reports, contact and seller,
 * against the backend stand-in started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * Started in setUp and stopped in tearDown, so each test talks to a new server.
     */
    private BackendServer mServer;
    private Application mApp;
    /**
     * Set only by moreTab(). tearDown destroys it when present.
     */
    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() {
        // Port 0 lets the server pick a free port, which is read back with getPort().
        mServer = BackendServer.start(0);
        mApp = RuntimeEnvironment.getApplication();
        String base = "http://localhost:" + mServer.getPort();
        // commit() writes synchronously, so the URL is stored before any activity or AppServer
        // call reads it.
        mApp.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server_url", base).commit();
    }

    @After
    public void tearDown() {
        // The more tab is one shared fragment: the next MainActivity can only take it once this one is gone.
        if (mMain != null) {
            mMain.destroy();
        }
        mServer.stop();
    }

    // ---- jobs ----

    @Test
    public void moreTabItemsOpenTheirScreens() throws Exception {
        MainActivity main = moreTab();
        // The view read here is the one shown in the tab, so clicks on it reach the running
        // activity.
        View more = MoreFragment.newInstance().getView();
        assertEquals(View.VISIBLE, more.findViewById(R.id.guide_content).getVisibility());
        // Clicking the guide overlay hides it.
        click(more.findViewById(R.id.guide_content));
        assertEquals(View.GONE, more.findViewById(R.id.guide_content).getVisibility());

        // items and screens are parallel arrays, so entry i of one must match entry i of the
        // other. With no login, item_shake leads to LoginActivity, which is the last pair.
        int[] items = {R.id.item_activity, R.id.item_coupon, R.id.item_cdgroup, R.id.item_jifenduihuan,
                R.id.item_subsribe, R.id.item_intelligence, R.id.item_contactus, R.id.item_setting,
                R.id.item_seller, R.id.item_shake};
        Class<?>[] screens = {DisCountActivity.class, MyCouponActivity.class, GiftActivity.class,
                IntegralShopActivity.class, PushActivity.class, IntelligenceActivity.class,
                ContactUsActivity.class, SettingActivity.class, SellerActivity.class, LoginActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(more.findViewById(items[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Without a login, scan first starts LoginActivity for a result. A RESULT_OK from it then
        // starts the ZXing scanner for a result.
        click(more.findViewById(R.id.item_scan));
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        login("demo", "demo123");
        // The login is done through AppServer before the result is delivered, so the activity
        // finds a session when it goes on to the scan.
        shadowOf(main).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult toScan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ZXingActivity.class.getName(), toScan.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(toScan.intent, Activity.RESULT_OK, new Intent().putExtra("qrcode", "1"));
        // The scanner's qrcode "1" reaches the next screen as the long 1. The -1 default would
        // show up if the extra were missing.
        assertEquals(1L, shadowOf(main).getNextStartedActivity().getLongExtra("qrcode", -1));

        // Now logged in, the shake item opens ShakeActivity instead of LoginActivity.
        click(more.findViewById(R.id.item_shake));
        assertEquals(ShakeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(more.findViewById(R.id.item_business));
        // The business item switches the checked tab instead of starting a screen.
        assertEquals(R.id.tab_business, ((RadioGroup) main.findViewById(R.id.tab_bar)).getCheckedRadioButtonId());
    }

    @Test
    public void pushesListAndTheirItemsOpenTheirTargets() throws Exception {
        PushActivity pushes = Robolectric.buildActivity(PushActivity.class).setup().get();
        ListView list = (ListView) pushes.findViewById(R.id.list);
        // rows() counts only the wrapped adapter, leaving out the list's header rows. Two pushes
        // load.
        await("pushes", () -> rows(list) == 2);
        // performItemClick at position 1 starts PushInfoActivity with keys "p1".
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(pushes).getNextStartedActivity();
        assertEquals("p1", open.getStringExtra("keys"));

        PushInfoActivity push = Robolectric.buildActivity(PushInfoActivity.class, open).setup().get();
        ListView items = (ListView) push.findViewById(R.id.list);
        // This list's adapter count is read directly, without the header unwrap.
        await("push items", () -> items.getAdapter().getCount() == 2);
        items.performItemClick(null, 0, 0);
        // Item 0 of push p1 opens a discount with duplicateId 1, and item 1 opens a business with
        // businessId 1.
        assertEquals(1L, shadowOf(push).getNextStartedActivity().getLongExtra("duplicateId", -1));
        items.performItemClick(null, 1, 0);
        assertEquals(1L, shadowOf(push).getNextStartedActivity().getLongExtra("businessId", -1));

        list.performItemClick(null, 0, 0);
        push = Robolectric.buildActivity(PushInfoActivity.class, shadowOf(pushes).getNextStartedActivity()).setup().get();
        ListView items2 = (ListView) push.findViewById(R.id.list);
        await("push items", () -> items2.getAdapter().getCount() == 2);
        // the intelligence item on a row that showed the group item has no icon
        View groupRow = items2.getAdapter().getView(1, null, items2);
        // Passing groupRow as convertView makes position 0 rebind a recycled view, so a left
        // drawable kept from the group row would show up here.
        TextView flag = items2.getAdapter().getView(0, groupRow, items2).findViewById(R.id.type_flag);
        assertNull(flag.getCompoundDrawables()[0]);
        items2.performItemClick(null, 0, 0);
        assertEquals(2L, shadowOf(push).getNextStartedActivity().getLongExtra("intelligenceId", -1));
        items2.performItemClick(null, 1, 0);
        // The group item of this push opens GiftDetailActivity with groupId 2.
        Intent gift = shadowOf(push).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals(2L, gift.getLongExtra("groupId", 0));
    }

    @Test
    public void shakesDrawOnTheServerUntilAWin() throws Exception {
        login("demo", "demo123");
        SensorManager sensors = (SensorManager) mApp.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the activity is built, so ShakeActivity has a sensor
        // to register its listener with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        // The lottery title and prize come from the server, so they are waited for.
        await("lottery", () -> text(shake, R.id.shake_title).equals("Shake and win"));
        assertEquals("A free coffee", text(shake, R.id.shake_aword));
        // The intro button shows an AlertDialog.
        click(shake.findViewById(R.id.detail_intro_btn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Every third draw of the lottery wins.
        Intent result = shakeAndWait(sensors, shake);
        assertEquals(ShakeResultFailedActivity.class.getName(), result.getComponent().getClassName());
        ShakeResultFailedActivity failed = Robolectric.buildActivity(ShakeResultFailedActivity.class, result).setup().get();
        assertEquals("Not this time, shake again", text(failed, R.id.message_txt));
        // The second draw's result screen is taken and not checked. It only moves the server to
        // the third draw.
        shakeAndWait(sensors, shake);
        result = shakeAndWait(sensors, shake);
        assertEquals(ShakeResultSuccessActivity.class.getName(), result.getComponent().getClassName());
        ShakeResultSuccessActivity won = Robolectric.buildActivity(ShakeResultSuccessActivity.class, result).setup().get();
        // The win screen shows the lottery's prize text.
        assertEquals("A free coffee", text(won, R.id.aword_txt));
    }

    @Test
    public void reportOptionsAreSentOrHandedToTheWrittenReport() throws Exception {
        Intent intent = new Intent(mApp, ReportOptionActivity.class).putExtra("businessId", 1L);
        ReportOptionActivity options = Robolectric.buildActivity(ReportOptionActivity.class, intent).setup().get();
        // Committing with no reason ticked is refused with a toast and nothing is sent.
        click(options.findViewById(R.id.commit_btn));
        assertEquals("Please choose at least one reason", ShadowToast.getTextOfLatestToast());
        click(options.findViewById(R.id.item_check1));
        click(options.findViewById(R.id.item_check3));
        click(options.findViewById(R.id.commit_btn));
        // Reasons 1 and 3 are sent to the server. awaitToast waits for the toast that follows the
        // reply.
        awaitToast("Sent, thank you");

        // Ticking reason 5 hands off to the written report and finishes this screen. The handoff
        // carries the reasons still ticked, each followed by '|', and the businessId.
        click(options.findViewById(R.id.item_check5));
        Intent written = shadowOf(options).getNextStartedActivity();
        assertEquals("Business has closed|Wrong phone number|", written.getStringExtra("option"));
        assertEquals(1L, written.getLongExtra("businessId", -1));
        assertTrue(options.isFinishing());
    }

    @Test
    public void writtenReportNeedsALoginAndText() throws Exception {
        Intent intent = new Intent(mApp, ReportActivity.class).putExtra("businessId", 1L).putExtra("option", "Wrong address|");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // Without a login, commit starts LoginActivity before any field is checked.
        click(report.findViewById(R.id.commit_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        login("demo", "demo123");
        ((TextView) report.findViewById(R.id.report_email_et)).setText("demo@example.com");
        click(report.findViewById(R.id.commit_btn));
        // With an email but no content, the content check refuses the commit.
        assertEquals("Please describe the problem", ShadowToast.getTextOfLatestToast());
        ((TextView) report.findViewById(R.id.content_et)).setText("It moved to 14 George St");
        click(report.findViewById(R.id.commit_btn));
        awaitToast("Sent, thank you");
    }

    @Test
    public void contactUsShowsTheServersContactPage() throws Exception {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // The title is set at once. title_txt and content_txt fill in later from the server's
        // page.
        assertEquals("Contact us", text(contact, R.id.title));
        await("page", () -> text(contact, R.id.title_txt).equals("Contact us"));
        assertTrue(text(contact, R.id.content_txt).startsWith("Write to info@"));
    }

    @Test
    public void sellerHeaderFadesInAsThePageScrolls() throws Exception {
        SellerActivity seller = Robolectric.buildActivity(SellerActivity.class).setup().get();
        View header = seller.findViewById(R.id.action_bg);
        ScrollView scroll = (ScrollView) seller.findViewById(R.id.scroll_content);
        // Header alpha follows the scroll: 0 at the top, 0.5 at 250 px and 1 at 800 px. This
        // matches a ramp reaching 1 at 500 px and held there beyond.
        assertEquals(0f, header.getAlpha(), 0.001);
        scrollTo(scroll, 250);
        assertEquals(0.5f, header.getAlpha(), 0.001);
        scrollTo(scroll, 800);
        assertEquals(1f, header.getAlpha(), 0.001);
    }

    // ---- rules ----

    @Test
    public void aDrawNeedsALogin() throws Exception {
        SensorManager sensors = (SensorManager) mApp.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        await("lottery", () -> text(shake, R.id.shake_title).equals("Shake and win"));
        // Without a login, the shake is refused with a toast and no result screen starts.
        shake(sensors);
        awaitToast("Please log in first");
        assertNull(shadowOf(shake).getNextStartedActivity());
    }

    @Test
    public void writtenReportRefusesABadEmail() throws Exception {
        login("demo", "demo123");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        ((TextView) report.findViewById(R.id.content_et)).setText("Closed");
        ((TextView) report.findViewById(R.id.report_email_et)).setText("demo");
        click(report.findViewById(R.id.commit_btn));
        // The email check refuses "demo" with a toast, and no dialog has been opened.
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- helpers ----

    private MainActivity moreTab() {
        // The controller is kept so tearDown can destroy the activity.
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        click(mMain.get().findViewById(R.id.tab_more));
        return mMain.get();
    }

    /** Shakes the device hard, waits out ShakeUtil's pause and returns the result screen opened. */
    private Intent shakeAndWait(SensorManager sensors, ShakeActivity shake) throws InterruptedException {
        shake(sensors);
        // peek leaves the intent queued, so the call below returns the same one.
        await("draw", () -> shadowOf(shake).peekNextStartedActivity() != null);
        return shadowOf(shake).getNextStartedActivity();
    }

    private static void shake(SensorManager sensors) {
        // With x 25 and z 9.8, the reading's magnitude is about 26.9 m/s². It is stamped with the
        // current time.
        SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                new float[]{25f, 0f, 9.8f}).setTimestamp(System.nanoTime()).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        // Advances the main looper 800 ms so delayed work posted after the shake runs.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
    }

    /** Scrolls and runs the window's next frame, which tells the scroll listeners. */
    private static void scrollTo(ScrollView scroll, int y) throws Exception {
        scroll.scrollTo(0, y);
        // dispatchOnScrollChanged is not public, so it is looked up with getDeclaredMethod and
        // made accessible before being invoked.
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(scroll.getViewTreeObserver());
    }

    private void login(String username, String password) throws InterruptedException {
        // A one-element array lets the lambda set the flag, since local variables captured by a
        // lambda must be effectively final.
        final boolean[] done = {false};
        AppServer.getInstance(mApp).login(username, password, (s, m, d) -> done[0] = true);
        // await spins until the callback has run. haveLogin then confirms that a session was kept.
        await("login", () -> done[0]);
        assertTrue(AppServer.getInstance(mApp).haveLogin());
    }

    private static int rows(ListView list) {
        // The ListView wraps its adapter in a HeaderViewListAdapter. Counting the wrapped adapter
        // leaves out the header and footer rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
