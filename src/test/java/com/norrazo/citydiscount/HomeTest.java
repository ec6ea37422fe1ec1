/*
 * Drives the home tab of MainActivity under Robolectric. It checks that the index loaded from the
 * server fills the banner pager, the discount sections, the group list and the coupon and article
 * lists, and that tapping each item starts the expected screen with the expected id extra. Each
 * test calls home(), which builds a fresh MainActivity and keeps it and its first tab fragment in
 * fields so private lists can be read by reflection. Asynchronous loads are waited for with await
 * conditions before asserting. Started intents are taken one at a time with next(), so each
 * assertion reads the intent started by the click just before it.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norrazo.citydiscount.fragments.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (IndexFragment) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ShopTestBase {

    /**
     * Set by home(). Later steps use it to reach the tab bar, the fragment manager and the scanner
     * result.
     */
    private MainActivity mMain;
    /**
     * Entry 0 of MainActivity's private mFragments array. The private banner image lists are read
     * through it.
     */
    private IndexFragment mHome;

    private View home() throws Exception {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mFragments is read by reflection as an array, and index 0 is cast to IndexFragment. The
        // cast below fails if the home tab moves to another slot.
        Object[] tabs = field(mMain, "mFragments");
        mHome = (IndexFragment) tabs[0];
        // The view exists here because setup() has already taken the activity through create,
        // start and resume.
        return mHome.getView();
    }

    @Test
    public void homeLoadsTheIndexAndEachBannerOpensItsTarget() throws Exception {
        View home = home();
        ViewPager pager = home.findViewById(R.id.pager);
        // The pager adapter fills in only after the index answer arrives. Waiting for 2 pages
        // makes the banner title and section checks below see loaded data.
        await("index", () -> pager.getAdapter().getCount() == 2);
        assertEquals("Lunch noodles 2 for 1", text(home, R.id.banner_title));
        // ll_dupitual gets one child per discount section, and this index yields two. Each child
        // holds its own ListView.
        ViewGroup sections = home.findViewById(R.id.ll_dupitual);
        assertEquals(2, sections.getChildCount());
        ListView discounts = sections.getChildAt(0).findViewById(R.id.list);
        assertEquals(3, discounts.getCount());
        // In the server's index data, the first row of the first section carries duplicateId 2.
        click(row(discounts, 0));
        assertEquals(2L, next().getLongExtra("duplicateId", 0));
        // Group and special data come from the same index answer, so no extra wait is needed once
        // the pager has its pages.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.activity_recycler_view)).getAdapter().getItemCount());
        assertEquals("My city breakfast", text(home, R.id.tv_special_title));

        // mImageList is the first banner row. Its image 1 opens BusinessActivity with businessId
        // 3, and its image 0 opens a discount with duplicateId 1.
        List<ImageView> banners = field(mHome, "mImageList");
        click(banners.get(1));
        Intent open = next();
        assertEquals(BusinessActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3L, open.getLongExtra("businessId", 0));
        click(banners.get(0));
        assertEquals(1L, next().getLongExtra("duplicateId", 0));
        // mImageList2 is the second banner row. Its first image opens CouponInfoActivity, and the
        // coupon id comes back as a String extra rather than a long like the ids above.
        List<ImageView> banners2 = field(mHome, "mImageList2");
        click(banners2.get(0));
        open = next();
        assertEquals(CouponInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("couponId"));

        RecyclerView coupons = home.findViewById(R.id.coupon_recycler_view);
        // Coupons load separately from the index, so they get their own wait.
        await("coupons", () -> coupons.getAdapter().getItemCount() == 3);
        // Coupon and article rows react to a touch sequence, so tap() is used instead of click().
        tap(row(coupons, 1));
        open = next();
        assertEquals(CouponInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("couponId"));
        RecyclerView articles = home.findViewById(R.id.intelligence_recycler_view);
        await("articles", () -> articles.getAdapter().getItemCount() == 3);
        assertEquals("Outdoor cinema nights", text(row(articles, 0), R.id.item_title));
        tap(row(articles, 0));
        open = next();
        assertEquals(IntelligenceDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3L, open.getLongExtra("intelligenceId", 0));
    }

    /** The coupon and article rows take a touch that lifts where it went down as a tap. */
    private static void tap(View row) {
        // Down and up share the point (5,5) and time 0, so there is no movement or delay and the
        // row treats the pair as a tap. Down must be sent before up.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theCachedCopyShowsFirstAndAPullLoadsItAgain() throws Exception {
        // Seeds the cached index before the activity is built, so the first render uses it: one
        // Business banner with app_fid 0, and every other list empty.
        mApp.getSharedPreferences("inex_json_path", Context.MODE_PRIVATE).edit().putString("inex_json",
                "{\"banner1\":[{\"title\":\"Cached banner\",\"type\":\"Business\",\"app_fid\":0}],\"banner2\":[],"
                        + "\"banner3\":[],\"duplicate1\":[],\"duplicate2\":[],\"duplicate3\":[],\"group\":[]}").commit();
        View home = home();
        ListView discounts = ((ViewGroup) home.findViewById(R.id.ll_dupitual)).getChildAt(0).findViewById(R.id.list);
        // Three discount rows show the server answer has arrived, yet the banner title checked
        // next still comes from the cached copy.
        await("answer", () -> discounts.getCount() == 3);
        assertEquals("Cached banner", text(home, R.id.banner_title));
        List<ImageView> banners = field(mHome, "mImageList");
        click(banners.get(0));
        // Clicking the cached banner, whose app_fid is 0, starts no screen.
        assertNull(next());
        // The fresh answer is written back under the same preferences key, so saved() eventually
        // contains its text.
        await("saved", () -> saved().contains("Lunch noodles"));

        // The cache is cleared first so the text can only reappear through the refresh's own save.
        mApp.getSharedPreferences("inex_json_path", Context.MODE_PRIVATE).edit().clear().commit();
        SwipeRefreshLayout swiper = home.findViewById(R.id.refresh_layout);
        // setRefreshing(true) imitates the spinner of a pull. The private mListener is then called
        // directly to run the same path a user pull would.
        swiper.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swiper, "mListener")).onRefresh();
        // The refresh counts as done only when the spinner is off and the answer has been saved
        // again.
        await("refreshed", () -> !swiper.isRefreshing() && saved().contains("Lunch noodles"));
    }

    @Test
    public void aNewViewShowsEachBannerOnceAndTurnsItOnePageAtATime() throws Exception {
        View home = home();
        await("index", () -> ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount() == 2);
        // Detach and then attach destroy and recreate the fragment's view while its data is
        // already loaded.
        mMain.getSupportFragmentManager().beginTransaction().detach(mHome).commitNow();
        mMain.getSupportFragmentManager().beginTransaction().attach(mHome).commitNow();
        ViewGroup sections = mHome.getView().findViewById(R.id.ll_dupitual);
        // After the rebuild, exactly two sections and two pages show that each item appears once
        // in the new view.
        await("index again", () -> sections.getChildCount() == 2);
        ViewPager pager = mHome.getView().findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Advancing the main looper 5 seconds lets the automatic page turn run. The pager must sit
        // on page 1, one step from page 0.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Returns the cached index JSON. When the key is absent it returns the text "null", so the
     * contains() checks never throw.
     */
    private String saved() {
        return String.valueOf(mApp.getSharedPreferences("inex_json_path", Context.MODE_PRIVATE)
                .getString("inex_json", null));
    }

    @Test
    public void theAvatarSwitchesToTheAccountTab() throws Exception {
        // With a login, the header shows the avatar. Clicking it checks the tab_my radio button in
        // the activity's tab bar.
        login();
        View home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_img).getVisibility());
        click(home.findViewById(R.id.user_img));
        assertTrue(((RadioButton) mMain.findViewById(R.id.tab_my)).isChecked());
    }

    @Test
    public void aScannedCodeGoesToThePaymentAsANumber() throws Exception {
        login();
        View home = home();
        click(home.findViewById(R.id.scan_btn));
        // The scan button starts the scanner for a result. Sending back RESULT_OK with qrcode "12"
        // makes the activity start ScanResultActivity.
        ShadowActivity.IntentForResult scan = shadowOf(mMain).getNextStartedActivityForResult();
        shadowOf(mMain).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qrcode", "12"));
        Intent pay = next();
        assertEquals(ScanResultActivity.class.getName(), pay.getComponent().getClassName());
        // The scanner's string "12" reaches the payment screen as the long 12.
        assertEquals(12L, pay.getLongExtra("qrcode", 0));
    }

    @Test
    public void groupItemsShowPriceAndStruckMarketPrice() throws Exception {
        View home = home();
        RecyclerView groups = home.findViewById(R.id.activity_recycler_view);
        await("groups", () -> groups.getAdapter().getItemCount() == 2);
        View first = row(groups, 0);
        // Prices are shown with a dollar sign and two decimals. The first group has price 39 and
        // market price 60.
        assertEquals("$39.00", text(first, R.id.item_time));
        TextView market = first.findViewById(R.id.item_market_price);
        assertEquals("$60.00", market.getText().toString());
        // The market price must have the strike-through flag set on its paint.
        assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        click(first);
        assertEquals(1L, next().getLongExtra("groupId", 0));
    }

    @Test
    public void theSpecialBlockAsksALoggedOutUserToLogIn() throws Exception {
        View home = home();
        // The special block stays hidden until its data has loaded.
        await("special", () -> home.findViewById(R.id.layout_special).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.layout_special));
        // With no login, the click shows the please-login toast and starts LoginActivity for a
        // result rather than with a plain start.
        assertEquals(mApp.getString(R.string.please_login_while_join_in), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult login = shadowOf(mMain).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    }
}
