/*
 * Runs group buying, the points shop, the cart, orders and PayPal payment end to end. Each test
 * starts a fresh BackendServer on a free port, points the app's settings at it and clears two
 * cached fragment singletons. Tests drive real activities through Robolectric and use await to
 * wait on replies from the server. Started activities are not launched; their intents are read
 * from the shadow and either built by hand or inspected. The PayPal amount is read by reflection
 * from the payment parcel. Helpers that need an account expect login() to have run first.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.activeandroid.ActiveAndroid;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.utils.DBManager;
import com.norrazo.citydiscount.widgets.GiftDetailDialog;
import com.norrazo.citydiscount.widgets.LoadingDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;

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
 * Group buying, the points shop, the cart, orders and PayPal, against the backend
 * stand-in started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    /**
     * Each test gets its own server, which tearDown stops. One test stops it early to force
     * network failures.
     */
    private BackendServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port. getPort reports the port actually bound,
        // which the base URL is built from.
        mServer = BackendServer.start(0);
        mApp = RuntimeEnvironment.getApplication();
        String base = "http://localhost:" + mServer.getPort();
        // commit writes synchronously, so the URLs are stored before the test builds its first
        // activity.
        mApp.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", base)
                .putString("google_poi_url", base + "/maps/api/place/nearbysearch")
                .putString("register_shark_url", base + "/ajax/user")
                .commit();
        // The account and more tabs are kept once per process: each test starts with fresh ones.
        for (Class<?> tab : new Class<?>[]{com.norrazo.citydiscount.fragments.MoreFragment.class,
                com.norrazo.citydiscount.fragments.MyFragment.class}) {
            // The field is static, so set(null, null) clears it without an instance. The next tab
            // built then creates a new fragment instead of reusing one from an earlier test.
            Field instance = tab.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    // ---- jobs ----

    @Test
    public void groupAndPointsGoodsShowInTheirGrids() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4 holds the group and points-shop entries. Idling the main looper runs posted work
        // so those views exist before they are looked up.
        main.switchTo(4);
        ShadowLooper.idleMainLooper();
        click(main.findViewById(R.id.item_cdgroup));
        // Robolectric records the intent instead of launching it, so the activity is built by hand
        // from that intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class, open).setup().get();
        GridView grid = gifts.findViewById(R.id.grid);
        await("group goods", () -> grid.getAdapter().getCount() == 2);
        // The group price shows without a currency sign and the market price with one.
        assertEquals("39.00", text(grid.getAdapter().getView(0, null, grid), R.id.tv_price));
        assertEquals("$60.00", text(grid.getAdapter().getView(0, null, grid), R.id.tv_last_price));

        click(main.findViewById(R.id.item_jifenduihuan));
        open = shadowOf(main).getNextStartedActivity();
        IntegralShopActivity shop = Robolectric.buildActivity(IntegralShopActivity.class, open).setup().get();
        GridView points = shop.findViewById(R.id.grid);
        await("points goods", () -> points.getAdapter().getCount() == 2);
        assertEquals("Points shop", text(shop, R.id.title));
        assertEquals("200 points", text(points.getAdapter().getView(0, null, points), R.id.tv_price));
    }

    @Test
    public void aGoodWithoutAMarketPriceShowsNoneInAReusedCellAndOpens() throws Exception {
        // Reaches into the server's private store to append a third group good. The good is copied
        // from the second entry, given id 5 and left with an empty market price.
        Field store = BackendServer.class.getDeclaredField("mStore");
        store.setAccessible(true);
        Method table = store.getType().getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        JsonArray groups = (JsonArray) table.invoke(store.get(mServer), "groups");
        // Parsing the entry's JSON text gives a separate copy, so changing it leaves good 2
        // untouched.
        JsonObject plain = new JsonParser().parse(groups.get(1).toString()).getAsJsonObject();
        plain.addProperty("groupid", 5);
        plain.addProperty("market_price", "");
        groups.add(plain);
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
        GridView grid = gifts.findViewById(R.id.grid);
        await("group goods", () -> grid.getAdapter().getCount() == 3);
        // Cell 0 shows a market price of $60.00. Passing it as the convertView for position 2
        // checks that the reused cell is cleared to an empty string, not left with $60.00.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("", text(grid.getAdapter().getView(2, cell, grid), R.id.tv_last_price));
        // The copy keeps good 2's price of 25.00.
        assertEquals("25.00", text(detail(5, false), R.id.tv_price));
    }

    @Test
    public void detailShowsTheGoodAndKeepsItsFavourite() throws Exception {
        login();
        GiftDetailActivity detail = detail(1, false);
        assertEquals("39.00", text(detail, R.id.tv_price));
        // 60.00 market minus 39.00 price gives a saving of 21.0.
        assertEquals("Save $21.0", text(detail, R.id.tv_save));
        assertEquals("31/12/2030 23:59:59", text(detail, R.id.tv_time));
        assertEquals("Needs 35 SAK", text(detail, R.id.sak_txt));
        assertEquals("Left: 30", text(detail, R.id.left_txt));
        assertEquals("Three courses for two at Harbour Noodle Bar.", text(detail, R.id.intro_txt));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
        click(detail.findViewById(R.id.iv_share));
        assertTrue(shadowOf(mApp).getLatestPopupWindow().isShowing());

        // The first click stores the favourite. A newly loaded detail of the same good sees it as
        // stored, so its click removes it.
        click(detail.findViewById(R.id.btn_collect));
        awaitToast(mApp.getString(R.string.collect_success));
        click(detail(1, false).findViewById(R.id.btn_collect));
        awaitToast(mApp.getString(R.string.uncollect_success));

        // In points mode the price shows in points and layout_btn is hidden.
        GiftDetailActivity points = detail(3, true);
        assertEquals("200 points", text(points, R.id.tv_price));
        assertEquals(View.GONE, points.findViewById(R.id.layout_btn).getVisibility());
    }

    @Test
    public void cartCountsItsGoodsAndKeepsThemAcrossARestart() throws Exception {
        // Adding good 1 twice still counts 2, because the count covers distinct goods (1, then 2,
        // then still 2).
        GiftDetailActivity detail = addToCart(1);
        assertEquals("1", text(detail, R.id.tv_shop_num));
        addToCart(2);
        assertEquals("2", text(addToCart(1), R.id.tv_shop_num));

        // Closing and reopening the ActiveAndroid database acts like an app restart. The count of
        // 2 must then come from the stored rows.
        ActiveAndroid.getDatabase().close();
        ((MainApplication) mApp).initializeDB();
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
        assertEquals("2", text(gifts, R.id.tv_shop_num));
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        assertEquals("Cart (2)", text(cart, R.id.title));
    }

    @Test
    public void cartTicksChangesQuantityDeletesAndBuys() throws Exception {
        login();
        addToCart(1);
        addToCart(2);
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        ListView list = cart.findViewById(R.id.lv_data);
        View row = row(list, 0); // newest first: the cinema pack, 25.00
        click(row.findViewById(R.id.checkBox));
        // Ticking the 25.00 good gives 25.0. One add makes 2, so 50.0. Two cuts stop at 1, not 0.
        assertEquals("Total: $25.0", text(cart, R.id.tv_all_money));
        click(row.findViewById(R.id.btn_add));
        assertEquals("Total: $50.0", text(cart, R.id.tv_all_money));
        click(row.findViewById(R.id.btn_cut));
        click(row.findViewById(R.id.btn_cut));
        assertEquals("1", text(row, R.id.tv_num));

        // Row 1 is good 1. Confirming the delete leaves one good both on screen and in the
        // database.
        click(row(list, 1).findViewById(R.id.iv_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Cart (1)", text(cart, R.id.title));
        assertEquals(1, DBManager.queryGoodsSize());

        click(cart.findViewById(R.id.btn_buy));
        // Only the remaining ticked good, quantity 1 at 25.00, is charged.
        assertEquals(new BigDecimal("25.00"), paypalAmount(awaitPayPal(cart)));
    }

    @Test
    public void buyNowAndExchangeGoThroughTheQuantityDialog() throws Exception {
        login();
        GiftDetailActivity detail = detail(2, false);
        click(detail.findViewById(R.id.btn_now_buy));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GiftDetailDialog);
        EditText num = dialog.findViewById(R.id.num_et);
        // An empty quantity and one too large for the field are both tried with every button. The
        // dialog stays open each time.
        for (String bad : new String[]{"", "99999999999"}) {
            num.setText(bad);
            click(dialog.findViewById(R.id.sub_btn));
            click(dialog.findViewById(R.id.dec_btn));
            click(dialog.findViewById(R.id.ok_btn));
            assertTrue(dialog.isShowing());
        }
        // Starting from 1, one sub_btn click gives 2, and 2 × 25.00 = 50.00 in the PayPal payment.
        num.setText("1");
        click(dialog.findViewById(R.id.sub_btn));
        click(dialog.findViewById(R.id.ok_btn));
        assertEquals(new BigDecimal("50.00"), paypalAmount(awaitPayPal(detail)));

        // Exchanging points good 3 needs no PayPal step. The order then appears in the list opened
        // with sty 1 at 200 points.
        GiftDetailActivity points = detail(3, true);
        click(points.findViewById(R.id.btn_now_exchange));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        awaitToast("Exchanged for 200 points");
        MyGroupActivity orders = myOrders(1);
        assertEquals("My orders", text(orders, R.id.title));
        assertEquals("200 points", text(row(orders.mList, 0), R.id.item_price));

        // A points good with a cash part goes on to PayPal for that part.
        GiftDetailActivity tote = detail(4, true);
        // Good 4 also has a cash part of 5.00, so the exchange starts PayPal for that amount.
        click(tote.findViewById(R.id.btn_now_exchange));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        assertEquals(new BigDecimal("5.00"), paypalAmount(awaitPayPal(tote)));
    }

    @Test
    public void paidConfirmationIsReportedAndTheOrderShowsPaid() throws Exception {
        login();
        GiftDetailActivity detail = buyNow(2);
        ShadowActivity.IntentForResult pay = awaitPayPal(detail);
        // An approved confirmation returned with RESULT_OK is reported, and the success toast
        // follows.
        Intent paid = new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                new PaymentConfirmation("PAY-TEST-1", "2025-01-20T10:00:00Z", "approved"));
        shadowOf(detail).receiveResult(pay.intent, Activity.RESULT_OK, paid);
        awaitToast("支付成功");

        // The newest order now shows the button for a paid order.
        View newest = row(myOrders(0).mList, 0);
        assertEquals("Cinema family pack", text(newest, R.id.item_txt));
        assertEquals("Confirm receipt", text(newest, R.id.btn_shouhuo));
    }

    @Test
    public void unpaidSaysCancelledAndReportsNothing() throws Exception {
        login();
        GiftDetailActivity detail = buyNow(2);
        ShadowActivity.IntentForResult pay = awaitPayPal(detail);
        // Built in the test, PaymentActivity finishes at once. Its own result code and intent are
        // handed back unchanged, which leads to the cancelled toast.
        PaymentActivity paypal = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        assertTrue(paypal.isFinishing());
        shadowOf(detail).receiveResult(pay.intent, shadowOf(paypal).getResultCode(),
                shadowOf(paypal).getResultIntent());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        View newest = row(myOrders(0).mList, 0);
        assertEquals("Cinema family pack", text(newest, R.id.item_txt));
        // With no confirmation reported, the order stays in the "Not shipped" state.
        assertEquals("Not shipped", text(newest, R.id.btn_shouhuo));
    }

    @Test
    public void myOrdersOpenALineAndConfirmReceipt() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 is the account tab. Earlier started intents are cleared so the next one read is
        // the order list.
        main.switchTo(2);
        ShadowLooper.idleMainLooper();
        shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.layout_tuangou));
        Intent mine = shadowOf(main).getNextStartedActivity();
        MyGroupActivity orders = Robolectric.buildActivity(MyGroupActivity.class, mine).setup().get();
        // The test waits until the order data has been filled in before reading rows.
        await("orders", () -> !orders.mDetailArr.isEmpty());
        assertEquals("My group orders", text(orders, R.id.title));
        View row = row(orders.mList, 0);
        assertEquals("CD000001", text(row, R.id.item_title));
        // The click goes straight to the ListView's item listener, which starts the line detail
        // for order CD000001.
        orders.mList.performItemClick(row, 0, 0);
        Intent open = shadowOf(orders).getNextStartedActivity();
        OrderDetatilActivity line = Robolectric.buildActivity(OrderDetatilActivity.class, open).setup().get();
        assertEquals("Dinner for two", text(line, R.id.item_title));
        assertEquals("39.00", text(line, R.id.item_money));

        // Confirming receipt updates the row in place, and a freshly loaded list shows the same
        // state from the server.
        click(row.findViewById(R.id.btn_shouhuo));
        awaitToast(mApp.getString(R.string.shouhuo_success));
        assertEquals("Received", text(row, R.id.btn_shouhuo));
        assertEquals("Received", text(row(myOrders(0).mList, 0), R.id.btn_shouhuo));
    }

    @Test
    public void myPointsShowThePointsTheWalletHandsOn() {
        // The wallet hands the "500" score on to the points screen, with no server call.
        Intent wallet = new Intent(mApp, MyWalletActivity.class).putExtra("score", "500");
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class, wallet).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        click(activity.findViewById(R.id.layout_integral));
        Intent open = shadowOf(activity).getNextStartedActivity();
        MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class, open).setup().get();
        assertEquals("500", text(points, R.id.tv_integral));
    }

    // ---- rules ----

    @Test
    public void deletingTheLastTickedGoodClearsTotalAndOrder() throws Exception {
        // With the only ticked good deleted, the total drops to 0.0 and buying starts nothing.
        login();
        addToCart(1);
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        ListView list = cart.findViewById(R.id.lv_data);
        click(row(list, 0).findViewById(R.id.checkBox));
        click(row(list, 0).findViewById(R.id.iv_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Total: $0.0", text(cart, R.id.tv_all_money));
        click(cart.findViewById(R.id.btn_buy));
        // The pause lets any background reply arrive and the looper run its callbacks, so a late
        // PayPal start would still be caught.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void cartChargesTheServersPriceNotItsStoredOne() throws Exception {
        login();
        addToCart(1);
        // The stored cart price is overwritten with 1.00. The screen total follows the stored
        // value, but PayPal is charged the server's 39.00.
        ActiveAndroid.getDatabase().execSQL("UPDATE GroupInfo SET price=?", new Object[]{"1.00"});
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        click(row(cart.findViewById(R.id.lv_data), 0).findViewById(R.id.checkBox));
        assertEquals("Total: $1.0", text(cart, R.id.tv_all_money));
        click(cart.findViewById(R.id.btn_buy));
        assertEquals(new BigDecimal("39.00"), paypalAmount(awaitPayPal(cart)));
    }

    @Test
    public void orderOfTwoGoodsKeepsUnitPricesAndSumsThem() throws Exception {
        login();
        addToCart(1);
        addToCart(2);
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        // cb_all ticks both goods. In the order list, row 1 keeps good 1's unit price of $39.00,
        // and its sum is 39.00 + 25.00 = $64.0.
        click(cart.findViewById(R.id.cb_all));
        click(cart.findViewById(R.id.btn_buy));
        awaitPayPal(cart);

        MyGroupActivity orders = myOrders(0);
        View last = row(orders.mList, 1);
        assertEquals("Dinner for two", text(last, R.id.item_txt));
        assertEquals("$39.00", text(last, R.id.item_price));
        assertEquals("$64.0", text(last, R.id.item_sum_price));
    }

    @Test
    public void pointsOrderOfTwoGoodsSumsTheirPoints() throws Exception {
        login();
        final int[] status = {0};
        // The order is created directly from a JSON list of goods and quantities. Good 3 alone is
        // 200 points, so the two of good 4 make up the other 200 of the 400.0 total.
        AppServer.getInstance(mApp).createGroupOrder("[{\"groupid\":3,\"nums\":1},{\"groupid\":4,\"nums\":2}]", 3,
                null, null, null, null, null, 1, (s, m, d) -> status[0] = s);
        await("ordered", () -> status[0] == 200);
        MyGroupActivity orders = myOrders(1);
        assertEquals("400.0 points", text(row(orders.mList, 1), R.id.item_sum_price));
    }

    @Test
    public void failedOrderListClosesItsDialog() throws Exception {
        // Without a login, the order list shows the login toast, dismisses its loading dialog and
        // keeps the activity open.
        MyGroupActivity orders = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        awaitToast("Please log in first");
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(orders.isFinishing());

        // a failed pull-to-refresh stops its spinner
        SwipeRefreshLayout refresh = orders.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        // The refresh listener is private, so it is read by reflection and called as a
        // pull-to-refresh would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await("refresh failed", () -> !refresh.isRefreshing());
    }

    @Test
    public void loginForAFavouriteReloadsTheGood() throws Exception {
        // Without a login, the favourite button starts LoginActivity for a result instead of
        // storing anything.
        GiftDetailActivity detail = detail(1, false);
        click(detail.findViewById(R.id.btn_collect));
        ShadowActivity.IntentForResult toLogin = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        login();
        final boolean[] done = {false};
        // The favourite is stored behind the screen's back. Only a reload after the login result
        // can show it, which is why the next click removes it.
        AppServer.getInstance(mApp).collectoin(1, "web_group", true, (s, m, d) -> done[0] = true);
        await("favourite kept elsewhere", () -> done[0]);

        shadowOf(detail).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        click(detail.findViewById(R.id.btn_collect));
        awaitToast(mApp.getString(R.string.uncollect_success));
        // Reloading leaves one banner page, not one extra per load.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void aFailedLoadIsToldAndBuyingWaitsForTheGood() throws Exception {
        login();
        // With the server stopped, the detail load fails. The buy and exchange buttons then open
        // no dialog, so the latest dialog is still the loading one.
        mServer.stop();
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class,
                new Intent(mApp, GiftDetailActivity.class).putExtra("groupId", 1L)).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        awaitToast(mApp.getString(R.string.appserver_network_error));
        assertFalse(loading.isShowing());
        click(detail.findViewById(R.id.btn_now_buy));
        click(detail.findViewById(R.id.btn_now_exchange));
        assertTrue(ShadowDialog.getLatestDialog() == loading);
    }

    @Test
    public void leavingTheGoodStopsItsBanner() throws Exception {
        ActivityController<GiftDetailActivity> page = Robolectric.buildActivity(GiftDetailActivity.class,
                new Intent(mApp, GiftDetailActivity.class).putExtra("groupId", 1L)).setup();
        await("good", () -> text(page.get(), R.id.name_txt).length() > 0);
        // The banner keeps pending what=0 messages on the activity's private handler. Destroying
        // the activity must remove them.
        Field handler = GiftDetailActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        Handler banner = (Handler) handler.get(page.get());
        assertTrue(banner.hasMessages(0));
        page.pause().stop().destroy();
        assertFalse(banner.hasMessages(0));
    }

    // ---- helpers ----

    private void login() throws InterruptedException {
        final boolean[] done = {false};
        // done is set on any reply, so haveLogin below is what checks that the login worked.
        AppServer.getInstance(mApp).login("demo", "demo123", (s, m, d) -> done[0] = true);
        await("login", () -> done[0]);
        assertTrue(AppServer.getInstance(mApp).haveLogin());
    }

    private GiftDetailActivity detail(long groupId, boolean points) throws InterruptedException {
        // groupId is a long extra, and isjifen switches the detail to its points layout.
        Intent intent = new Intent(mApp, GiftDetailActivity.class).putExtra("groupId", groupId)
                .putExtra("isjifen", points);
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class, intent).setup().get();
        // A non-empty name means the good has loaded.
        await("good " + groupId, () -> text(detail, R.id.name_txt).length() > 0);
        return detail;
    }

    private GiftDetailActivity addToCart(long groupId) throws InterruptedException {
        GiftDetailActivity detail = detail(groupId, false);
        click(detail.findViewById(R.id.btn_add_shopcar));
        return detail;
    }

    private GiftDetailActivity buyNow(long groupId) throws InterruptedException {
        GiftDetailActivity detail = detail(groupId, false);
        click(detail.findViewById(R.id.btn_now_buy));
        // Confirms the quantity dialog with its default quantity, which starts PayPal.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        return detail;
    }

    private MyGroupActivity myOrders(int sty) throws InterruptedException {
        // The sty value selects which order list is shown (0 or 1 in these tests).
        Intent intent = new Intent(mApp, MyGroupActivity.class).putExtra("sty", sty);
        MyGroupActivity orders = Robolectric.buildActivity(MyGroupActivity.class, intent).setup().get();
        // The list must hold at least one order, or this wait is never met.
        await("orders", () -> !orders.mDetailArr.isEmpty());
        return orders;
    }

    private ShadowActivity.IntentForResult awaitPayPal(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        // Peeking does not remove the recorded intent, so the get below takes it and later calls
        // see only newer starts.
        await("PayPal", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadow.getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), pay.intent.getComponent().getClassName());
        return pay;
    }

    private static BigDecimal paypalAmount(ShadowActivity.IntentForResult pay) throws Exception {
        PayPalPayment payment = pay.intent.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        // PayPalPayment keeps the amount in a private field, read here by reflection.
        Field amount = PayPalPayment.class.getDeclaredField("mAmount");
        amount.setAccessible(true);
        return (BigDecimal) amount.get(payment);
    }
}
