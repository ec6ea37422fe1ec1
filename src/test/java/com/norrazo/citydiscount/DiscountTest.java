/*
 * Robolectric tests that drive the discount, coupon and article screens against an in-process
 * backend server, a new one started for each test. setUp points the app's "server_url" setting at
 * that server and gives the GPS provider a last-known fix; tearDown stops location updates and the
 * server. Each test builds activities, polls with await until asynchronous responses have changed
 * the views, then checks view contents, started intents, dialogs and toasts. Results from child
 * screens are passed back by hand with receiveResult, because Robolectric does not route them
 * between separately built activities. Helpers edit server tables through reflection, and log in
 * or claim coupons directly through AppServer, waiting for the callback.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.utils.MallLocationClient;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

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
 * Discount activities, coupons and intelligence articles against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountTest {

    /**
     * Created fresh in every setUp and stopped in tearDown, so rows a test adds through table()
     * reach no other test.
     */
    private BackendServer mServer;
    private Application mApp;

    /**
     * Runs before every test, so the URL and the location are in place before any activity is
     * built.
     */
    @Before
    public void setUp() {
        mServer = BackendServer.start(0);
        mApp = org.robolectric.RuntimeEnvironment.getApplication();
        // The base URL uses the port the server reports after starting, not the argument passed to
        // start.
        String base = "http://localhost:" + mServer.getPort();
        // commit() writes synchronously, so the setting is stored before the test builds its first
        // activity.
        mApp.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", base).commit();
        LocationManager lm = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and given a last-known location so that location lookups in the
        // app return a fix without real hardware.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-33.87);
        here.setLongitude(151.21);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() {
        // Location updates are stopped before the server goes down, ahead of the next test's
        // setUp.
        MallLocationClient.getInstance().stopLocation();
        mServer.stop();
    }

    // ---- jobs ----

    @Test
    public void discountsShowTabsBannerAndListAndOpenTheDetail() throws Exception {
        // The wait needs both conditions: 5 activity rows and 6 tab views, the first tab being the
        // localized "newest" label and the third a category.
        DisCountActivity activity = Robolectric.buildActivity(DisCountActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        ViewGroup tabs = activity.findViewById(R.id.container);
        await("list", () -> list.getCount() == 5 && tabs.getChildCount() == 6);
        assertEquals("Shoes 30% off", text(row(list, 0), R.id.item_title));
        assertEquals(mApp.getString(R.string.newest), ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Food", ((TextView) tabs.getChildAt(2)).getText().toString());

        // Selecting the third tab reloads the list with that category's 2 rows and moves the
        // selected state off the first tab.
        click(tabs.getChildAt(2));
        await("food", () -> list.getCount() == 2);
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertEquals("Lunch noodles 2 for 1", text(row(list, 0), R.id.item_title));

        ViewPager banner = activity.findViewById(R.id.pager);
        // The banner fills from its own request, so it is awaited separately; its single page
        // opens the activity with id 3, not the id of list row 0.
        await("banner", () -> banner.getAdapter().getCount() == 1);
        row(banner, 0).performClick();
        assertEquals(3L, shadowOf(activity).getNextStartedActivity().getLongExtra("duplicateId", 0));

        // The id argument of 0 does not matter here; the started intent carries duplicateId 1, the
        // id of the tapped row.
        list.performItemClick(row(list, 0), 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisCountDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1L, open.getLongExtra("duplicateId", 0));
    }

    @Test
    public void discountDetailShowsPricesWordsFavouriteShareAndReviews() throws Exception {
        // The detail screen is opened with the same duplicateId extra that a list tap passes.
        DisCountDetailActivity detail = Robolectric.buildActivity(DisCountDetailActivity.class,
                new Intent(mApp, DisCountDetailActivity.class).putExtra("duplicateId", 1L)).setup().get();
        // A non-empty name shows that the detail response has been bound.
        await("detail", () -> text(detail, R.id.name_txt).length() > 0);
        // Prices get a "$ " prefix and two decimals; the market price also has the strike-through
        // bit set in its paint flags.
        assertEquals("$ 9.90", text(detail, R.id.real_price_tv));
        TextView market = detail.findViewById(R.id.wrong_price_tv);
        assertEquals("$ 19.80", market.getText().toString());
        assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        ViewPager banner = detail.findViewById(R.id.pager);
        assertEquals(2, banner.getAdapter().getCount());
        // Tapping a banner page passes the URLs of both pages, not just the tapped one, to the
        // started activity.
        row(banner, 0).performClick();
        assertEquals(2, shadowOf(detail).getNextStartedActivity().getStringArrayExtra("imageUrls").length);
        click(detail.findViewById(R.id.words));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://noodles.example/menu", web.getStringExtra("url"));
        click(detail.findViewById(R.id.share_btn));
        assertTrue(shadowOf(mApp).getLatestPopupWindow().isShowing());

        // While logged out, favouriting starts LoginActivity for a result; login() signs in
        // directly, and RESULT_OK is then handed back so the screen carries on with the favourite
        // and shows the success toast.
        click(detail.findViewById(R.id.collect_btn));
        ShadowActivity.IntentForResult toLogin = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        login();
        shadowOf(detail).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        awaitToast(mApp.getString(R.string.collect_success));

        // The review count starts at "0"; after a posted review it must read "1", with one row in
        // the review container.
        await("no reviews", () -> "0".equals(text(detail, R.id.tv_comment_num)));
        click(detail.findViewById(R.id.write_review));
        ShadowActivity.IntentForResult write = shadowOf(detail).getNextStartedActivityForResult();
        // The comment screen is built from the exact intent the detail screen started, so it
        // receives the extras the detail screen set.
        NewCommentActivity comment = Robolectric.buildActivity(NewCommentActivity.class, write.intent).setup().get();
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Great noodles");
        click(comment.findViewById(R.id.btn_comment));
        // Posting finishes the comment screen, and its result code is passed on to the detail
        // screen, which then shows the new review.
        await("posted", comment::isFinishing);
        shadowOf(detail).receiveResult(write.intent, shadowOf(comment).getResultCode(), null);
        ViewGroup reviews = detail.findViewById(R.id.ll_comment_contain);
        await("review shown", () -> reviews.getChildCount() == 1);
        assertEquals("Great noodles", text(reviews.getChildAt(0), R.id.item_text));
        assertEquals("1", text(detail, R.id.tv_comment_num));
    }

    @Test
    public void publicCouponsLeaveExpiredOutAndAreClaimedAfterLogin() throws Exception {
        // Row 9 has an end time already past; the list still expects 4 rows, so this row must be
        // left out.
        JsonObject expired = new JsonObject();
        expired.addProperty("couponid", 9);
        expired.addProperty("title", "Old deal");
        expired.addProperty("sty", "1");
        expired.addProperty("nums", 5);
        expired.addProperty("begintime", "01/01/2020 00:00:00");
        expired.addProperty("endtime", "31/12/2020 23:59:59");
        table("coupons").add(expired);
        // With "customer" set to true the list shows coupons open to everyone, not the account's
        // own.
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent(mApp, MyCouponActivity.class).putExtra("customer", true)).setup().get();
        ListView list = coupons.findViewById(R.id.list);
        await("coupons", () -> list.getCount() == 4);
        assertEquals("Free popcorn", text(row(list, 2), R.id.item_info));
        // Row 2 opens the coupon info screen with its id as a String extra, "3".
        list.performItemClick(row(list, 2), 2, 0);
        Intent open = shadowOf(coupons).getNextStartedActivity();
        assertEquals("3", open.getStringExtra("couponId"));

        CouponInfoActivity info = Robolectric.buildActivity(CouponInfoActivity.class, open).setup().get();
        await("coupon", () -> "Free popcorn".equals(text(info, R.id.title_txt)));
        ViewGroup fits = info.findViewById(R.id.container);
        assertEquals(1, fits.getChildCount());
        assertEquals("Darling Cinema", text(fits.getChildAt(0), R.id.match_company_tv));
        // Claiming while logged out starts LoginActivity; after login() the same button claims and
        // shows an AlertDialog.
        click(info.findViewById(R.id.coupon_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        login();
        click(info.findViewById(R.id.coupon_btn));
        await("claimed", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Confirming opens the claimed coupon, bound to the logged-in account and with its use
        // button hidden.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AddCouponResultActivity mine = Robolectric.buildActivity(AddCouponResultActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("Free popcorn", text(mine, R.id.item_info));
        assertEquals("demo", text(mine, R.id.account_txt));
        assertEquals(View.GONE, mine.findViewById(R.id.use_btn).getVisibility());
    }

    @Test
    public void myCouponsAreUsedOnceAndDeleted() throws Exception {
        // Two coupons are claimed through AppServer first, so the list of the account's own
        // coupons ("customer" false) has rows to act on.
        login();
        claim("3");
        claim("1");
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent(mApp, MyCouponActivity.class).putExtra("customer", false)).setup().get();
        ListView list = coupons.findViewById(R.id.list);
        await("mine", () -> list.getCount() == 3);
        assertEquals("Free popcorn", text(row(list, 1), R.id.item_info));
        list.performItemClick(row(list, 1), 1, 0);
        // The coupon is opened for a result so the list can refresh its row once the coupon is
        // used.
        ShadowActivity.IntentForResult open = shadowOf(coupons).getNextStartedActivityForResult();
        AddCouponResultActivity coupon = Robolectric.buildActivity(AddCouponResultActivity.class, open.intent).setup().get();
        Button use = coupon.findViewById(R.id.use_btn);
        assertEquals("Use", use.getText().toString());
        click(use);
        // The confirm dialog's positive button uses the coupon; the button then turns disabled and
        // reads "Used".
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await("used", () -> !use.isEnabled() && "Used".equals(use.getText().toString()));
        // Going back sets the result code, which is passed to the list so it reloads and row 1
        // shows "Used".
        coupon.onBackPressed();
        shadowOf(coupons).receiveResult(open.intent, shadowOf(coupon).getResultCode(), null);
        await("used in list", () -> "Used".equals(text(row(list, 1), R.id.item_text)));
        // A used coupon opens no screen when tapped; a dialog is shown in its place.
        list.performItemClick(row(list, 1), 1, 0);
        assertNull(shadowOf(coupons).getNextStartedActivityForResult());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Deleting row 0 leaves 2 rows, and the popcorn coupon moves up to row 0.
        click(row(list, 0).findViewById(R.id.delete_btn));
        await("deleted", () -> list.getCount() == 2);
        assertEquals("Free popcorn", text(row(list, 0), R.id.item_info));
    }

    @Test
    public void myCouponWithDatesWithoutTimeOpens() throws Exception {
        login();
        claim("1");
        // The first coupon and the first claimed-coupon row are given dates without a time part,
        // to check that such values still open the coupon.
        JsonObject coupon = table("coupons").get(0).getAsJsonObject();
        coupon.addProperty("begintime", "01/01/2025");
        coupon.addProperty("endtime", "31/12/2030");
        table("coupon_infos").get(0).getAsJsonObject().addProperty("dtime", "20/01/2025");
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent(mApp, MyCouponActivity.class).putExtra("customer", false)).setup().get();
        ListView list = coupons.findViewById(R.id.list);
        await("mine", () -> list.getCount() == 2);
        list.performItemClick(row(list, 0), 0, 0);
        Intent open = shadowOf(coupons).getNextStartedActivityForResult().intent;
        assertEquals("20/01/2025", open.getStringExtra("dtime"));
        // validTime joins the begin and end values with the localized "to" string, and dtime is
        // passed on unchanged.
        assertEquals("01/01/2025 " + mApp.getString(R.string.to) + " 31/12/2030", open.getStringExtra("validTime"));
    }

    @Test
    public void recycledCouponRowsShowTheirOwnState() throws Exception {
        // Row 2 is given a count of 0 and row 1 an end time far ahead, to give the rows different
        // states.
        table("coupons").get(2).getAsJsonObject().addProperty("nums", 0);
        table("coupons").get(1).getAsJsonObject().addProperty("endtime", "31/12/2030");
        // No "customer" extra is passed to this screen.
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        ListView list = coupons.findViewById(R.id.list);
        await("coupons", () -> list.getCount() == 4);
        // getView for row 0 reuses the view built for row 2 as its convertView, so the check fails
        // if row 0 keeps any visibility set for row 2.
        View never = list.getAdapter().getView(0, list.getAdapter().getView(2, null, list), list);
        assertEquals(View.GONE, never.findViewById(R.id.disable_view).getVisibility());
        assertEquals(View.VISIBLE, never.findViewById(R.id.item_text).getVisibility());
        // Row 1, bound into a recycled row-2 view, must show its end time and an empty status
        // text, with the overlay hidden.
        View ends = list.getAdapter().getView(1, list.getAdapter().getView(2, null, list), list);
        assertEquals(View.GONE, ends.findViewById(R.id.disable_view).getVisibility());
        assertEquals(View.VISIBLE, ends.findViewById(R.id.item_time_tv).getVisibility());
        assertEquals("", text(ends, R.id.item_text));
    }

    @Test
    public void articlesByTabOpenWithReviewsFavouriteAndShare() throws Exception {
        // The first tab's label becomes "Food" only after the category request returns, hence the
        // combined wait.
        IntelligenceActivity articles = Robolectric.buildActivity(IntelligenceActivity.class).setup().get();
        ListView list = articles.findViewById(R.id.list);
        Button food = articles.findViewById(R.id.tab1);
        await("articles", () -> list.getCount() == 4 && "Food".equals(food.getText().toString()));
        click(food);
        await("food", () -> list.getCount() == 2);
        assertTrue(food.isSelected());
        assertEquals("Best noodles in town", text(row(list, 0), R.id.item_title));
        // Tapping the first food article opens its detail screen with intelligenceId 1.
        list.performItemClick(row(list, 0), 0, 0);
        Intent open = shadowOf(articles).getNextStartedActivity();
        assertEquals(1L, open.getLongExtra("intelligenceId", 0));

        IntelligenceDetailActivity detail = Robolectric.buildActivity(IntelligenceDetailActivity.class, open).setup().get();
        await("article", () -> "Best noodles in town".equals(text(detail, R.id.name_txt)));
        assertEquals("City Discount", text(detail, R.id.from_txt));
        click(detail.findViewById(R.id.share_btn));
        assertTrue(shadowOf(mApp).getLatestPopupWindow().isShowing());
        // Login happens before commenting; the posted comment shows in row 1 of a review list that
        // then has 3 rows.
        login();
        ListView reviews = detail.findViewById(R.id.list);
        ((EditText) detail.findViewById(R.id.edit)).setText("Agreed");
        click(detail.findViewById(R.id.comment_btn));
        await("review", () -> reviews.getCount() == 3);
        assertEquals("Agreed", text(row(reviews, 1), R.id.item_text));
        // Already logged in, favouriting gives the success toast at once, without a login screen.
        click(detail.findViewById(R.id.collect_btn));
        awaitToast(mApp.getString(R.string.collect_success));
    }

    @Test
    public void aLateAnswerForTheTabLeftIsDropped() throws Exception {
        IntelligenceActivity articles = Robolectric.buildActivity(IntelligenceActivity.class).setup().get();
        ListView list = articles.findViewById(R.id.list);
        SwipeRefreshLayout refresh = articles.findViewById(R.id.refresh_layout);
        await("articles", () -> list.getCount() == 4 && "Food".equals(text(articles, R.id.tab1)));
        // onTab1Click starts a request; the loop then sleeps until its response is queued on the
        // main looper, for at most 10 seconds.
        articles.onTab1Click();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (main.isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The second tab is chosen before the first tab's queued response runs.
        articles.onTab2Click();
        main.runOneTask(); // what came back first, after the tab moved on
        // After that response has run, the spinner still turns and the 4 rows stay, so a response
        // for a tab no longer selected changes nothing.
        assertTrue(refresh.isRefreshing());
        assertEquals(4, list.getCount());
        // Only the second tab's own response stops the spinner and puts its article first.
        await("shopping", () -> !refresh.isRefreshing());
        assertEquals("Winter sales guide", text(row(list, 0), R.id.item_title));
    }

    // ---- rules ----

    @Test
    public void loginForAnArticleFavouriteGoesOnToTheFavourite() throws Exception {
        // The article is opened directly by id, without going through the list.
        IntelligenceDetailActivity detail = Robolectric.buildActivity(IntelligenceDetailActivity.class,
                new Intent(mApp, IntelligenceDetailActivity.class).putExtra("intelligenceId", 2L)).setup().get();
        await("article", () -> text(detail, R.id.name_txt).length() > 0);
        // A cancelled login must show no toast; only a later login answered with RESULT_OK goes on
        // to favourite the article.
        click(detail.findViewById(R.id.collect_btn));
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.collect_btn));
        ShadowActivity.IntentForResult toLogin = shadowOf(detail).getNextStartedActivityForResult();
        login();
        shadowOf(detail).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        awaitToast(mApp.getString(R.string.collect_success));
    }

    @Test
    public void secondPageAppendsWhenTheListEndsAndRefreshStops() throws Exception {
        // Eight copies of the first activity, ids 10 to 17, join the table; each copy is parsed
        // from the row's JSON text, so setting its id does not change the original.
        for (int i = 0; i < 8; i++) {
            JsonObject copy = new JsonParser().parse(table("activities").get(0).toString()).getAsJsonObject();
            copy.addProperty("duplicateid", 10 + i);
            table("activities").add(copy);
        }
        // An extra ad gives the banner a second page, which the refresh check below relies on.
        JsonObject ad = new JsonObject();
        ad.addProperty("position", "duplicate");
        ad.addProperty("type", "Discount");
        ad.addProperty("app_fid", "1");
        table("ads").add(ad);
        DisCountActivity activity = Robolectric.buildActivity(DisCountActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        ViewPager banner = activity.findViewById(R.id.pager);
        // The first page holds 11 rows; the second page is expected to bring the total to 13.
        await("page 1", () -> list.getCount() == 11 && banner.getAdapter().getCount() == 2);
        // The list is measured and laid out at a fixed size so its rows have real positions;
        // selecting a row near the end then loads the next page.
        for (int i = 0; i < 2; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 400);
            list.setSelection(list.getCount() - 2);
        }
        await("page 2", () -> list.getCount() == 13);

        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        // The swipe listener is private to SwipeRefreshLayout, so it is read by reflection and
        // called as a swipe would call it, after the spinner is turned on by hand.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await("refreshed", () -> !refresh.isRefreshing());
        // Running the main looper's tasks due within 5 seconds lets the delayed banner work run;
        // with two pages the pager ends on item 1.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, banner.getCurrentItem());

        // With the server stopped the refresh fails, and the spinner must still stop.
        mServer.stop();
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await("failed refresh", () -> !refresh.isRefreshing());
    }

    @Test
    public void failedRequestsCloseTheSpinnerAndTheDialog() throws Exception {
        // The URL is changed after setUp and points at port 1, where no server is listening, so
        // every request from these screens fails.
        mApp.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://localhost:1").commit();
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        SwipeRefreshLayout refresh = coupons.findViewById(R.id.refresh_layout);
        await("coupons failed", () -> !refresh.isRefreshing());
        // A failed coupon load must stop the spinner and show the network error toast.
        assertEquals(mApp.getString(R.string.appserver_network_error), ShadowToast.getTextOfLatestToast());

        CouponInfoActivity info = Robolectric.buildActivity(CouponInfoActivity.class,
                new Intent(mApp, CouponInfoActivity.class).putExtra("couponId", "1")).setup().get();
        // The coupon info screen shows a LoadingDialog as soon as it is set up, which must close
        // once the request fails.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        await("info failed", () -> !loading.isShowing());
    }

    // ---- helpers ----

    private void claim(String couponId) throws InterruptedException {
        // A one-element array lets the lambda set a flag, since a captured local must be
        // effectively final; only status 200 sets it, so a failed claim never satisfies the wait.
        final boolean[] done = {false};
        AppServer.getInstance(mApp).addCouponInfo(couponId, (st, m, d) -> done[0] = st == 200);
        await("claim " + couponId, () -> done[0]);
    }

    /** The stand-in's table of this name, to add input to. */
    private JsonArray table(String name) throws Exception {
        // mStore is private to BackendServer, so both the field and its type's table(String)
        // method are reached by reflection; tests add or edit rows in the returned array before
        // building the activities that request them.
        Field store = BackendServer.class.getDeclaredField("mStore");
        store.setAccessible(true);
        Method table = store.getType().getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        return (JsonArray) table.invoke(store.get(mServer), name);
    }

    private void login() throws InterruptedException {
        // The callback sets the flag whatever the outcome; success is checked afterwards with
        // haveLogin.
        final boolean[] done = {false};
        AppServer.getInstance(mApp).login("demo", "demo123", (s, m, d) -> done[0] = true);
        await("login", () -> done[0]);
        assertTrue(AppServer.getInstance(mApp).haveLogin());
    }
}
