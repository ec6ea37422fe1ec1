/*
 * Checks the favourites screen against the in-process backend. It logs in, stores one favourite of
 * each of four kinds through AppServer, then opens the favourites activity. For each tab it checks
 * that the tab lists that single item and that clicking it starts the matching detail activity
 * with the item's id under that activity's extra key. It ends by deleting a row in edit mode.
 * Login, waiting, clicking and row lookup come from ShopTestBase.
 */
package com.norrazo.citydiscount;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.norrazo.citydiscount.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * The favourites screen against the backend stand-in. List counts include the load-more footer.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends ShopTestBase {

    /**
     * Stores or changes one favourite and blocks until the server answers. Only a 200 status sets
     * the flag, so any other answer never satisfies the wait.
     */
    private void favourite(long id, String action) throws InterruptedException {
        // A one-element array lets the callback lambda write a result, since a lambda can only
        // capture effectively final locals.
        final boolean[] done = {false};
        AppServer.getInstance(mApp).collectoin(id, action, true, (s, m, d) -> done[0] = s == 200);
        await("favourite " + action, () -> done[0]);
    }

    /**
     * All four tabs share the one ListView, so each call reuses the same list after switching
     * tabs.
     */
    private void tab(MyCollectionActivity favs, int tab, String title, Class<?> opens, String key, long id)
            throws InterruptedException {
        ListView list = favs.findViewById(R.id.list);
        click(favs.findViewById(tab));
        // A count of 2 means exactly one favourite on this tab. Matching the first title as well
        // stops the wait from passing on rows left over from the previous tab.
        await(title, () -> list.getCount() == 2 && title.equals(text(row(list, 0), R.id.item_title)));
        clickRow(list, 0);
        Intent open = next();
        assertEquals(opens.getName(), open.getComponent().getClassName());
        // A missing extra falls back to 0, so any id other than 0 makes this assertion fail.
        assertEquals(id, open.getLongExtra(key, 0));
    }

    @Test
    public void fourTabsOpenTheirItemsAndEditModeDeletes() throws Exception {
        login();
        // Goods 1 and 2 and business 3 are each stored under a different action. Id 1 appears
        // twice but under different actions, so they land on different tabs.
        favourite(1, "web_duplicate");
        favourite(3, "web_news");
        favourite(2, "web_intelligence");
        favourite(1, "web_group");
        MyCollectionActivity favs = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        tab(favs, R.id.tab_activity, "Lunch noodles 2 for 1", DisCountDetailActivity.class, "duplicateId", 1);
        tab(favs, R.id.tab_business, "City Shoe Store", BusinessActivity.class, "businessId", 3);
        tab(favs, R.id.tab_intelligence, "Winter sales guide", IntelligenceDetailActivity.class, "intelligenceId", 2);
        tab(favs, R.id.tab_group_shop, "Dinner for two", GiftDetailActivity.class, "groupId", 1);

        // This continues on the group-shop tab left selected by the last call. Confirming the
        // dialog's positive button deletes row 0, so the count drops from 2 to 1.
        ListView list = favs.findViewById(R.id.list);
        click(favs.findViewById(R.id.edit_btn));
        clickRow(list, 0);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await("deleted", () -> list.getCount() == 1);
    }
}
