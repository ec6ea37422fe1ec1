/*
 * Tests the businesses tab, its advanced-search dialog, the results list in search mode, and the
 * standalone search screen against the in-process backend. Each list test waits until the list
 * reaches an expected count, then reads rows or clicks them and inspects the started intent. Some
 * tests change the businesses table or stop the server to check refreshes and failures.
 */
package com.norrazo.citydiscount;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The businesses tab, its advanced search and the search screen against the backend stand-in.
 * List counts include the load-more footer.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessSearchTest extends ShopTestBase {

    /**
     * Builds the main activity, switches it to the businesses tab, and returns the root view of
     * that tab's fragment. The fragment is read as index 1 of the activity's fragments array.
     */
    private View businessTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_business));
        Object[] tabs = field(main, "mFragments");
        return ((Fragment) tabs[1]).getView();
    }

    @Test
    public void theTabListsBusinessesNearTheUserRefreshesAndOpensARow() throws Exception {
        View tab = businessTab();
        ListView list = tab.findViewById(R.id.list);
        // The six entries include the load-more footer.
        await("list", () -> list.getCount() == 6);
        assertEquals("Harbour Noodle Bar", text(row(list, 0), R.id.item_name));
        // The nearest business shows a distance of "0m", because its coordinates match the test
        // user's location.
        assertEquals("0m", text(row(list, 0), R.id.item_meter));
        clickRow(list, 1);
        Intent open = next();
        assertEquals(BusinessActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3L, open.getLongExtra("businessId", 0));

        // A sixth business is added close to the user, so the next refresh must place it second by
        // distance.
        table("businesses").add(new JsonParser().parse("{\"newsid\":6,\"categoryid\":\"86\",\"title\":\"Pie Cart\","
                + "\"lat\":-33.868,\"lng\":151.207,\"keys\":\"pies\",\"star\":3,\"store_nums\":0}"));
        SwipeRefreshLayout swiper = tab.findViewById(R.id.refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) field(swiper, "mListener")).onRefresh();
        // The list grows from six to seven entries, which shows the refresh fetched the table
        // again rather than reusing the cached rows.
        await("refreshed", () -> list.getCount() == 7);
        assertEquals("Pie Cart", text(row(list, 1), R.id.item_name));
    }

    @Test
    public void advancedSearchOpensTheListInSearchMode() throws Exception {
        View tab = businessTab();
        click(tab.findViewById(R.id.advance_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.search_et)).setText("shoes");
        click(dialog.findViewById(R.id.category_search));
        // Category choices appear in a popup window. Row 2 puts its name on the category field and
        // its id into the search intent.
        clickRow((ListView) shadowOf(mApp).getLatestPopupWindow().getContentView(), 2);
        assertEquals("Shopping", ((TextView) dialog.findViewById(R.id.category_search)).getText().toString());
        click(dialog.findViewById(R.id.search_btn));
        Intent search = next();
        assertEquals(BusinessListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("shoes", search.getStringExtra("key"));
        assertEquals("83", search.getStringExtra("categoryId"));

        BusinessListActivity found = Robolectric.buildActivity(BusinessListActivity.class, search).setup().get();
        ListView list = found.findViewById(R.id.list);
        // Two entries means one matching business plus the footer.
        await("found", () -> list.getCount() == 2);
        assertEquals("City Shoe Store", text(row(list, 0), R.id.item_name));
        assertEquals(View.VISIBLE, found.findViewById(R.id.back_btn).getVisibility());
        // In search mode the list shows a back button and hides the tab bar buttons. Back then
        // finishes the screen.
        assertEquals(View.GONE, found.findViewById(R.id.bar_buttons).getVisibility());
        click(found.findViewById(R.id.back_btn));
        assertTrue(found.isFinishing());
    }

    @Test
    public void searchByCategoryTileAndBackToTheTiles() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView results = search.findViewById(R.id.lv_search_result);
        click(search.findViewById(R.id.layout_food));
        // A category tile runs its search in place and hides the tile window. The first back press
        // only brings the tiles back, and the second one finishes the screen.
        await("food", () -> results.getCount() == 3);
        assertEquals(View.GONE, search.findViewById(R.id.layout_search_window).getVisibility());
        clickRow(results, 1);
        assertEquals(2L, next().getLongExtra("businessId", 0));
        click(search.findViewById(R.id.back_btn));
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search_window).getVisibility());
        click(search.findViewById(R.id.back_btn));
        assertTrue(search.isFinishing());
    }

    @Test
    public void discountsOnlyKeepsTheKeywordOnRefresh() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView results = search.findViewById(R.id.lv_search_result);
        ((EditText) search.findViewById(R.id.et_search)).setText("bondi");
        click(search.findViewById(R.id.iv_search));
        // The keyword search finds one business plus the footer.
        await("keyword", () -> results.getCount() == 2);
        click(search.findViewById(R.id.back_btn));
        click(search.findViewById(R.id.layout_discounts));
        // Discounts-only is applied on top of the kept keyword and leaves only the footer. The
        // refresh below must keep both filters, so the count stays at one.
        await("no discount in bondi", () -> results.getCount() == 1);
        SwipeRefreshLayout swiper = search.findViewById(R.id.refresh_layout);
        swiper.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swiper, "mListener")).onRefresh();
        await("refreshed", () -> !swiper.isRefreshing());
        assertEquals(1, results.getCount());
    }

    @Test
    public void hotWordsAndTheAdBannerLeadOn() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView hot = search.findViewById(R.id.gv_search);
        await("hot words", () -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
        // Clicking a hot word with a null view must still run a search for that word.
        hot.performItemClick(null, 0, 0);
        ListView results = search.findViewById(R.id.lv_search_result);
        await("hot word results", () -> results.getCount() == 2);
        assertEquals("Harbour Noodle Bar", text(row(results, 0), R.id.item_name));

        List<ImageView> ads = field(search, "mImageList");
        // The ad banner fills asynchronously, so the test waits for its single image before
        // clicking it.
        await("ad", () -> ads.size() == 1);
        click(ads.get(0));
        Intent open = next();
        assertEquals(IntelligenceDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2L, open.getLongExtra("intelligenceId", 0));
    }

    @Test
    public void theConvenienceMenuOpensTheMapOnThatPlaceType() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        click(search.findViewById(R.id.layout_bianmin));
        // Each choice in the convenience dialog opens the map with its own place type as the
        // "search" extra.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_bank));
        Intent map = next();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("bank", map.getStringExtra("search"));
        click(search.findViewById(R.id.layout_bianmin));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_place));
        assertEquals("atm", next().getStringExtra("search"));
    }

    @Test
    public void aFailedSearchOnlyTellsTheUser() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With the server stopped, the search can only fail. The user must get the network-error
        // toast, and the progress bar must be hidden again.
        mServer.stop();
        ((EditText) search.findViewById(R.id.et_search)).setText("shoes");
        click(search.findViewById(R.id.iv_search));
        await("toast", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(mApp.getString(R.string.appserver_network_error)));
        assertEquals(View.GONE, search.findViewById(R.id.progress_bar).getVisibility());
        // A new server is started on a free port, so that mServer refers to a running instance
        // after the test.
        mServer = backend.BackendServer.start(0);
    }
}
