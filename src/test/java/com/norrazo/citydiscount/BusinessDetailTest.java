/*
 * Drives one business's detail screen through the in-process backend and follows each action it
 * offers to the next screen. Every test builds the screen with open(), which waits for the
 * business to load, then clicks a view and inspects the intent that click started. Some tests go
 * on to build that next activity and check what it shows. Some tests first edit the backend's
 * businesses table, because those rows decide the tags, the phone numbers and the compare results.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A business's page and what it leads to (gallery, search, compare, reviews, favourite, map and
 * route, call, pay) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessDetailTest extends ShopTestBase {

    /**
     * Builds and fully sets up the detail activity for the given business id, and returns it only
     * once the name field has text. Returning earlier would let callers read views that the
     * response has not filled yet.
     */
    private BusinessActivity open(long id) throws Exception {
        BusinessActivity page = Robolectric.buildActivity(BusinessActivity.class,
                new Intent(mApp, BusinessActivity.class).putExtra("businessId", id)).setup().get();
        // The name is looked up inside the scroll view, so this waits on the business content
        // rather than on any other view that shares the id.
        await("business", () -> text(page.findViewById(R.id.scrollView), R.id.business_name).length() > 0);
        return page;
    }

    @Test
    public void thePageShowsTheBusinessAndItsBannerOpensTheGallery() throws Exception {
        BusinessActivity page = open(1);
        assertEquals("Harbour Noodle Bar", text(page.getWindow().getDecorView(), R.id.business_name));
        assertEquals("1", text(page.getWindow().getDecorView(), R.id.tv_comment_num));
        ListView reviews = page.findViewById(R.id.lv_comment);
        // Reviews load separately from the business itself, so the list is awaited on its own
        // before any row is read.
        await("reviews", () -> reviews.getCount() == 2);
        assertEquals("Tasty and quick.", text(row(reviews, 0), R.id.item_text));

        // The banner's image views are read from the activity's list field, because they are built
        // in code rather than found by id.
        List<ImageView> banner = field(page, "mImageList");
        // Clicking the second image, at index 1, has to hand that index to the gallery as
        // "current" along with both image URLs.
        click(banner.get(1));
        Intent gallery = next();
        assertEquals(2, gallery.getStringArrayExtra("imageUrls").length);
        assertEquals(1, gallery.getIntExtra("current", 0));
        PhotoGalleryActivity photos = Robolectric.buildActivity(PhotoGalleryActivity.class, gallery).setup().get();
        // The gallery's pager opens on the page that the banner passed in, not on the first page.
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void aTagSearchesAndCompareListsBusinessesWithTheSameKeys() throws Exception {
        // The second businesses row is parsed again from its JSON text, so that the properties
        // added below change only this copy. The copy gets a new id and keys that share "lunch"
        // with business 1.
        JsonObject sharing = new JsonParser().parse(table("businesses").get(1).toString()).getAsJsonObject();
        sharing.addProperty("newsid", 6);
        sharing.addProperty("title", "Lunch Box");
        sharing.addProperty("keys", "sandwiches;lunch");
        table("businesses").add(sharing);
        BusinessActivity page = open(1);
        GridView tags = page.findViewById(R.id.gv_tags);
        String tag = text(row(tags, 0), R.id.tv_tag);
        // Clicking the first tag must start a search whose keyword is exactly that tag's text.
        tags.performItemClick(row(tags, 0), 0, 0);
        Intent search = next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(tag, search.getStringExtra("keyword"));

        click(page.findViewById(R.id.intro_tab1));
        Intent compare = next();
        // The compare tab passes business 1's keys string unchanged, and the compare screen finds
        // its matches from that string.
        assertEquals("noodles;asian;lunch", compare.getStringExtra("keys"));
        CompareActivity list = Robolectric.buildActivity(CompareActivity.class, compare).setup().get();
        ListView rows = list.findViewById(R.id.list);
        // With the added row, the compare list holds three entries. Business 1 comes first and the
        // copy that shares "lunch" comes second.
        await("compare", () -> rows.getCount() == 3);
        assertEquals("Harbour Noodle Bar", text(row(rows, 0), R.id.item_name));
        assertEquals("Lunch Box", text(row(rows, 1), R.id.item_name));
        SwipeRefreshLayout swiper = list.findViewById(R.id.refresh_layout);
        swiper.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swiper, "mListener")).onRefresh();
        await("refreshed", () -> !swiper.isRefreshing());
        clickRow(rows, 0);
        // A compare row opens the detail screen for that row's business id.
        assertEquals(1L, next().getLongExtra("businessId", 0));
    }

    @Test
    public void writingAReviewLogsInFirstThenOpensTheEditor() throws Exception {
        BusinessActivity page = open(1);
        click(page.findViewById(R.id.tv_write_comment));
        // Writing a review while logged out must first ask for a login through a for-result start.
        ShadowActivity.IntentForResult toLogin = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        login();
        // Only an OK result from the login screen may lead on to the editor. A cancelled login
        // should not.
        shadowOf(page).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult write = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(NewCommentActivity.class.getName(), write.intent.getComponent().getClassName());

        NewCommentActivity editor = Robolectric.buildActivity(NewCommentActivity.class, write.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_comment)).setText("Great broth");
        click(editor.findViewById(R.id.btn_comment));
        await("posted", editor::isFinishing);
        // The editor finishes with result code 1 after a successful post. The detail page is then
        // given that same code, and it reloads the reviews in response.
        assertEquals(1, shadowOf(editor).getResultCode());
        shadowOf(page).receiveResult(write.intent, 1, null);
        ListView reviews = page.findViewById(R.id.lv_comment);
        // Reviews go from two to three, which shows the new post came back from the server.
        await("reloaded", () -> reviews.getCount() == 3);

        // A review row is rendered and clicked directly, and the click opens the screen that lists
        // all reviews.
        reviews.getAdapter().getView(2, null, reviews).performClick();
        CommentActivity all = Robolectric.buildActivity(CommentActivity.class, next()).setup().get();
        ListView list = all.findViewById(R.id.list);
        await("all reviews", () -> list.getCount() == 5);
        // The new review is expected in the second or third row of the full list, so the test
        // checks both rows together.
        assertTrue((text(row(list, 1), R.id.item_text) + text(row(list, 2), R.id.item_text)).contains("Great broth"));
    }

    @Test
    public void theFavouriteToggles() throws Exception {
        login();
        BusinessActivity page = open(3);
        TextView label = page.findViewById(R.id.collection_txt);
        assertEquals(mApp.getString(R.string.collect), label.getText().toString());
        click(page.findViewById(R.id.collect_btn));
        // The label changes only after the server confirms, so the test waits for it and then
        // checks the success toast.
        await("added", () -> mApp.getString(R.string.collected).equals(label.getText().toString()));
        assertEquals(mApp.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
        // A freshly opened page must read the favourite state back from the server, not from the
        // earlier screen.
        BusinessActivity again = open(3);
        TextView label2 = again.findViewById(R.id.collection_txt);
        assertEquals(mApp.getString(R.string.collected), label2.getText().toString());
        click(again.findViewById(R.id.collect_btn));
        await("removed", () -> mApp.getString(R.string.collect).equals(label2.getText().toString()));
    }

    @Test
    public void aLoginForTheFavouriteReloadsThePageWithItsBannerOnce() throws Exception {
        ActivityController<BusinessActivity> controller = Robolectric.buildActivity(BusinessActivity.class,
                new Intent(mApp, BusinessActivity.class).putExtra("businessId", 1L)).setup();
        BusinessActivity page = controller.get();
        await("business", () -> text(page.findViewById(R.id.scrollView), R.id.business_name).length() > 0);
        // Clicking the favourite while logged out asks for a login before anything else happens.
        click(page.findViewById(R.id.collect_btn));
        ShadowActivity.IntentForResult toLogin = shadowOf(page).getNextStartedActivityForResult();
        login();
        shadowOf(page).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        // The loading dialog stored on the activity closes when the reload after login ends.
        Dialog loading = field(page, "mLoadingDlg");
        await("reloaded", () -> !loading.isShowing());
        ViewPager pager = page.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Advancing the main looper by five seconds must move the two-page banner forward exactly
        // one page. A second banner timer, started by the reload, would leave the pager somewhere
        // other than page 1.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        Handler banner = field(page, "mHandler");
        // Once the activity is destroyed, no banner message may stay queued on its handler.
        controller.pause().stop().destroy();
        assertFalse(banner.hasMessages(0));
    }

    @Test
    public void theAddressShowsThePlaceAndTheRouteFromTheUser() throws Exception {
        BusinessActivity page = open(3);
        // Clicking the address opens a place map, carrying the business's coordinates and address
        // as extras.
        click(page.findViewById(R.id.item_address));
        Intent place = next();
        assertEquals(-33.8731, place.getDoubleExtra("lat", 0), 1e-6);
        assertEquals("200 Pitt St, Sydney", place.getStringExtra("address"));
        AddressMapActivity map = Robolectric.buildActivity(AddressMapActivity.class, place).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("City Shoe Store", text(map.getWindow().getDecorView(), R.id.title));
        click(map.findViewById(R.id.route_btn));
        Intent route = next();
        assertEquals(NavigationActivity.class.getName(), route.getComponent().getClassName());
        // The route starts at the test user's location LAT and ends at the business.
        assertEquals(LAT, route.getDoubleExtra("src_lat", 0), 1e-6);
        assertEquals(151.2085, route.getDoubleExtra("dst_lng", 0), 1e-6);
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, route).setup().get();
        ShadowLooper.idleMainLooper();
        Object googleMap = field(nav, "mMap");
        // Fields are read from the navigation screen's map object. It must hold two markers, one
        // for each end of the route, and one polyline for the path between them.
        assertEquals(2, ((List<?>) field(googleMap, "mMarkers")).size());
        assertEquals(1, ((List<?>) field(googleMap, "mPolylines")).size());
    }

    @Test
    public void callingChoosesAmongSeveralNumbersAndPayingNeedsALogin() throws Exception {
        for (JsonElement b : table("businesses")) {
            if (b.getAsJsonObject().get("newsid").getAsInt() == 1) {
                // Business 1 is given two numbers separated by ';'. That makes the phone button
                // show a chooser instead of calling straight away.
                b.getAsJsonObject().addProperty("tel", "02 9000 0001;02 9000 0009");
            }
        }
        BusinessActivity page = open(1);
        click(page.findViewById(R.id.iv_phone));
        Dialog choose = ShadowDialog.getLatestDialog();
        // Picking the second number leads to a confirmation dialog, and its positive button dials
        // that number as a tel: URI.
        clickRow((ListView) choose.findViewById(R.id.tel_list), 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Call 02 9000 0009?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("tel:02 9000 0009", next().getData().toString());

        // Paying while logged out must start the login screen for a result.
        click(page.findViewById(R.id.btn_expense));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        login();
        // After the login, the same button goes straight to payment, and the business id is passed
        // as the "qrcode" extra.
        click(page.findViewById(R.id.btn_expense));
        Intent pay = next();
        assertEquals(ScanResultActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1L, pay.getLongExtra("qrcode", 0));
    }

    @Test
    public void reportAndShareLeadOn() throws Exception {
        BusinessActivity page = open(1);
        // The fourth intro tab opens the report screen for this business.
        click(page.findViewById(R.id.intro_tab4));
        Intent report = next();
        assertEquals(ReportOptionActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1L, report.getLongExtra("businessId", 0));
        click(page.findViewById(R.id.share_btn));
        // Share shows a popup window rather than starting an activity.
        assertTrue(shadowOf(mApp).getLatestPopupWindow().isShowing());
    }
}
