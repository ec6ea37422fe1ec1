/*
 * Robolectric tests of the photo-sharing screens (discover, follows feed, user pages, topics,
 * photo detail, posting), with every request answered by a BackendServer started per test. GPS is
 * faked at AppConfig's default coordinates. Helpers set up state through AppServer directly:
 * login, post and photos each wait on an Answer callback through waitFor, which idles the main
 * looper until a condition holds. values unwraps list adapters to the app's own, and click re-arms
 * ButterKnife's debounce before each tap. Photo counts in the tests follow from the seed data plus
 * what each test posts.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.norrazo.citydiscount.fragments.BluePrintAttentionFragment;
import com.norrazo.citydiscount.fragments.BluePrintDiscoverFragment;
import com.norrazo.citydiscount.fragments.BluePrintFragment;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.FansBean;
import com.norrazo.citydiscount.server.bean.PhotoInfo;
import com.norrazo.citydiscount.server.bean.ShowBluePrintBean;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.MallLocationClient;
import com.norrazo.citydiscount.widgets.TagListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo sharing against the backend stand-in. Seed data: demo (uid 1) has photo 2, Anna (uid 2)
 * photos 1 and 3; Anna follows demo; demo liked photo 1; photos 1 and 2 are in topic 1.
 */
@RunWith(RobolectricTestRunner.class)
public class BluePrintTest {

    private BackendServer mServer;
    private Application mApp;

    /**
     * Condition polled by waitFor, written as anonymous classes in the tests.
     */
    interface Check {
        boolean ok();
    }

    /**
     * Callback that stores the last status and data and sets done last. await holds the test in
     * waitFor until the callback has run, then returns this answer.
     */
    private static class Answer implements OnAppRequestFinished {
        boolean done;
        int status;
        Object data;

        @Override
        public void onAppRequestFinished(int status, String msg, Object data) {
            this.status = status;
            this.data = data;
            done = true;
        }

        Answer await() {
            waitFor(new Check() {
                public boolean ok() {
                    return done;
                }
            });
            return this;
        }
    }

    /**
     * For up to 10 s it idles the main looper, tests the condition and sleeps 20 ms. After the
     * deadline one last check is asserted, so a late answer still passes and a miss fails with
     * "timed out".
     */
    private static void waitFor(Check check) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (check.ok()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", check.ok());
    }

    @Before
    public void setUp() throws Exception {
        mServer = BackendServer.start(0);
        mApp = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        mApp.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://localhost:" + mServer.getPort()).commit();
        LocationManager lm = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is switched on and given a last known location at the default
        // coordinates, stamped with the current time, so location-based screens get a position.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(AppConfig.DEFAULT_LAT);
        here.setLongitude(AppConfig.DEFAULT_LNG);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the MallLocationClient singleton's location updates before the server goes down.
        MallLocationClient.getInstance().stopLocation();
        mServer.stop();
    }

    private void login(String username, String password) {
        Answer answer = new Answer();
        AppServer.getInstance(mApp).login(username, password, answer);
        // Any status other than 200 fails the test, so later steps can rely on the session.
        assertEquals(200, answer.await().status);
    }

    /** Posts n photos as the logged-in user. */
    private void post(int n, String keys, int specialId) throws Exception {
        // One 20x20 JPEG in the cache directory is written once and uploaded n times. Each photo's
        // text is keys plus its index: post(10, "tea", 0) gives "tea 0" to "tea 9". A specialId of
        // 0 posts outside any topic, and 1 posts into topic 1.
        File img = new File(mApp.getCacheDir(), "post.jpg");
        FileOutputStream out = new FileOutputStream(img);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        for (int i = 0; i < n; i++) {
            Answer answer = new Answer();
            AppServer.getInstance(mApp).addPhoto(keys, keys + " " + i, 1, AppConfig.DEFAULT_LNG, AppConfig.DEFAULT_LAT,
                    "", img, "image/jpeg", specialId, answer);
            assertEquals(200, answer.await().status);
        }
    }

    /** The follows feed ("islike" 1) or a user's photos, straight from the server. */
    private List<ShowBluePrintBean.ListBean> photos(String keys, String isLike, String userId) {
        Answer answer = new Answer();
        // Asks for page 1 only. A failed request leaves data null, and the cast chain then fails
        // the test.
        AppServer.getInstance(mApp).getPhotoShow(keys, "", 1, "", isLike, userId, "", "", answer);
        return ((ShowBluePrintBean) answer.await().data).getList();
    }

    private static Intent next(Activity activity) {
        // Takes the next recorded intent off the queue, or null when none is left. The empty while
        // loops over next() in the tests drain intents left over from setup.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own runtime class, not its superclasses, so
        // the field must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Calls the SwipeRefreshLayout's private mListener directly, so the fragment reloads without a
     * gesture and without the layout setting its own refreshing state.
     */
    private static void refresh(Fragment feed) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) field(feed.getView().findViewById(R.id.refresh_layout), "mListener")).onRefresh();
    }

    private static <T> T find(FragmentManager fm, Class<T> type) {
        // Returns the first fragment of the type, or fails with an AssertionError naming it.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The app's own adapter under the header/footer and animation wrappers. */
    private static CustomBaseAdapter<?> values(ListView list) {
        // Expects a list with header or footer views, so the outer adapter is a
        // HeaderViewListAdapter. Animation decorators are then peeled off down to the
        // CustomBaseAdapter. Positions here skip header rows: item 0 of the discover list's values
        // is list position 1.
        Object adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        while (adapter instanceof BaseAdapterDecorator) {
            adapter = ((BaseAdapterDecorator) adapter).getDecoratedBaseAdapter();
        }
        return (CustomBaseAdapter<?>) adapter;
    }

    private static int count(final BaseAdapter adapter) {
        return adapter.getCount();
    }

    /** A tap; ButterKnife's debounce is static and re-armed by a post that a test may never run. */
    private static void click(View view) throws Exception {
        // The static enabled flag of DebouncingOnClickListener is set before every tap, and the
        // looper is idled after it so work the click posted runs.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** demo posts ten photos; anna, who follows demo, opens the follows feed and sees page 1. */
    private BluePrintAttentionFragment followsFeedOfTen(MainActivity main) throws Exception {
        // Seed photo 2 plus ten new ones give demo 11 photos. The feed's first page shows 10 of
        // them, and tests that load more expect the 11th.
        login("demo", "demo123");
        post(10, "tea", 0);
        login("anna", "anna123");
        BluePrintFragment tab = photoTab(main);
        click(tab.getView().findViewById(R.id.attention_tv));
        ShadowLooper.idleMainLooper();
        BluePrintAttentionFragment feed = find(tab.getChildFragmentManager(), BluePrintAttentionFragment.class);
        final ListView list = (ListView) feed.getView().findViewById(R.id.list);
        waitFor(new Check() {
            public boolean ok() {
                return values(list).getCount() == 10;
            }
        });
        return feed;
    }

    private BluePrintFragment photoTab(MainActivity main) {
        // Index 3 is the photo tab; idling runs the tab switch before the fragment lookup.
        main.switchTo(3);
        ShadowLooper.idleMainLooper();
        return find(main.getSupportFragmentManager(), BluePrintFragment.class);
    }

    private static ShowBluePrintBean.ListBean bean(String photoId, String userId, String nickname) {
        // Only the photo id, poster id and nickname are set; every other property keeps its
        // default.
        ShowBluePrintBean.ListBean bean = new ShowBluePrintBean.ListBean();
        bean.setPhotoid(photoId);
        bean.setPhoto_userid(userId);
        bean.setNickname(nickname);
        return bean;
    }

    @Test
    public void discoverShowsBannerLabelsAndCategoriesThatOpenTheirScreens() throws Exception {
        // The discover list holds two categories. Intents recorded during startup are drained so
        // that next() sees only the taps below.
        login("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BluePrintFragment tab = photoTab(main);
        BluePrintDiscoverFragment discover = find(tab.getChildFragmentManager(), BluePrintDiscoverFragment.class);
        final ListView list = (ListView) discover.getView().findViewById(R.id.list);
        waitFor(new Check() {
            public boolean ok() {
                return values(list).getCount() == 2;
            }
        });
        while (next(main) != null) {
        }

        // Adapter position 0 is the header with the label cloud (6 labels), and positions 1 and 2
        // are the two categories.
        View header = list.getAdapter().getView(0, null, list);
        TagListView tags = (TagListView) header.findViewById(R.id.tagview);
        assertEquals(6, tags.getChildCount());
        TextView firstTag = (TextView) tags.getChildAt(0);
        click(firstTag);
        Intent byTag = next(main);
        assertEquals(ShowBluePrintActivity.class.getName(), byTag.getComponent().getClassName());
        // The tapped label's own text travels as "tagshow".
        assertEquals(firstTag.getText().toString(), byTag.getStringExtra("tagshow"));

        View people = list.getAdapter().getView(1, null, list);
        assertEquals("People", ((TextView) people.findViewById(R.id.item_text)).getText().toString());
        // Tapping the row opens its category ("photo_keyid" "1"). Tapping its first image opens
        // that photo's detail, here photo 2.
        click(people);
        Intent byCategory = next(main);
        assertEquals("1", byCategory.getStringExtra("photo_keyid"));
        click(people.findViewById(R.id.item_img));
        Intent photo = next(main);
        assertEquals(AttentionDetialActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("2", ((ShowBluePrintBean.ListBean) photo.getParcelableExtra("photo_id")).getPhotoid());
        // The People row is passed back as convertView, so Shops is bound onto a recycled row. Its
        // text must change, and the second image slot must turn INVISIBLE.
        View shops = list.getAdapter().getView(2, people, list);
        assertEquals("Shops", ((TextView) shops.findViewById(R.id.item_text)).getText().toString());
        assertEquals(View.INVISIBLE, shops.findViewById(R.id.item_img2).getVisibility());

        // Three banners taken from the private mImageList are tapped in turn. They open the topic
        // screen, business 3 and group 2.
        ViewPager pager = (ViewPager) discover.getView().findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        Field images = BluePrintDiscoverFragment.class.getDeclaredField("mImageList");
        images.setAccessible(true);
        List<?> banners = (List<?>) images.get(discover);
        click((View) banners.get(0));
        assertEquals(BluePrintSpecialActivity.class.getName(), next(main).getComponent().getClassName());
        click((View) banners.get(1));
        Intent business = next(main);
        assertEquals(BusinessActivity.class.getName(), business.getComponent().getClassName());
        assertEquals(3L, business.getLongExtra("businessId", 0));
        click((View) banners.get(2));
        Intent group = next(main);
        assertEquals(GiftDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(2L, group.getLongExtra("groupId", 0));
    }

    @Test
    public void followsFeedRefreshesPagesAndOpensPhotoAndUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final BluePrintAttentionFragment feed = followsFeedOfTen(main);
        final ListView list = (ListView) feed.getView().findViewById(R.id.list);

        // demo's new photo "fresh 0" must head the list after the refresh, which gives demo 12
        // photos.
        login("demo", "demo123");
        post(1, "fresh", 0);
        login("anna", "anna123");
        refresh(feed);
        waitFor(new Check() {
            public boolean ok() {
                return "fresh 0".equals(((ShowBluePrintBean.ListBean) values(list).getItem(0)).getEssage());
            }
        });
        // The arguments describe a list with its last row in view: first visible 5 plus 6 visible
        // reaches the total of 11. Loading page 2 then brings the count to 12.
        feed.onScroll(list, 5, 6, 11);
        waitFor(new Check() {
            public boolean ok() {
                return values(list).getCount() == 12;
            }
        });

        while (next(main) != null) {
        }
        // The row's content area opens the photo detail, and its avatar opens the poster's page
        // with user id "1".
        View row = values(list).getView(0, null, list);
        click(row.findViewById(R.id.ll_content));
        assertEquals(AttentionDetialActivity.class.getName(), next(main).getComponent().getClassName());
        click(row.findViewById(R.id.item_img));
        Intent user = next(main);
        assertEquals("1", ((ShowBluePrintBean.ListBean) user.getParcelableExtra("user")).getPhoto_userid());

        // a refresh after a load-more starts again from page 1, so each photo is listed once
        refresh(feed);
        waitFor(new Check() {
            public boolean ok() {
                return values(list).getCount() == 10;
            }
        });
        feed.onScroll(list, 5, 6, 10);
        waitFor(new Check() {
            public boolean ok() {
                return values(list).getCount() == 12;
            }
        });
        // A HashSet keeps one entry per photo id, so a size of 12 means no photo was listed twice
        // across both pages.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            ids.add(((ShowBluePrintBean.ListBean) values(list).getItem(i)).getPhotoid());
        }
        assertEquals(12, ids.size());
    }

    @Test
    public void unfollowSeenByTheFeedMarksTheTappedRowOnPageTwo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final BluePrintAttentionFragment feed = followsFeedOfTen(main);
        final ListView list = (ListView) feed.getView().findViewById(R.id.list);
        // Page 2 adds demo's 11th photo as row 10.
        feed.onScroll(list, 5, 6, 11);
        waitFor(new Check() {
            public boolean ok() {
                return values(list).getCount() == 11;
            }
        });
        // After row 10's image is tapped, the follow-change broadcast with IS_SELECTED false sets
        // that row's islike to "0" and leaves row 0 at "1".
        click(values(list).getView(10, null, list).findViewById(R.id.item_img));
        main.sendBroadcast(new Intent("com.hly.safepay.receive.ATTION").putExtra(ShowBluePrintActivity.IS_SELECTED, false));
        ShadowLooper.idleMainLooper();
        assertEquals("0", ((ShowBluePrintBean.ListBean) values(list).getItem(10)).getIslike());
        assertEquals("1", ((ShowBluePrintBean.ListBean) values(list).getItem(0)).getIslike());

        // after a refresh back to page 1 the tapped row is gone, and a later broadcast touches no row
        refresh(feed);
        waitFor(new Check() {
            public boolean ok() {
                return values(list).getCount() == 10;
            }
        });
        // After the refresh only 10 rows remain, and the same broadcast must leave row 0
        // untouched.
        main.sendBroadcast(new Intent("com.hly.safepay.receive.ATTION").putExtra(ShowBluePrintActivity.IS_SELECTED, false));
        ShadowLooper.idleMainLooper();
        assertEquals("1", ((ShowBluePrintBean.ListBean) values(list).getItem(0)).getIslike());
    }

    @Test
    public void attentionTabOpensOnlyAfterALogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BluePrintFragment tab = photoTab(main);
        while (next(main) != null) {
        }
        View attention = tab.getView().findViewById(R.id.attention_tv);
        // Without a session the follows tab starts a login for a result. A cancelled result must
        // add no follows fragment and keep discover selected.
        click(attention);
        Intent cancelled = next(main);
        assertEquals(LoginActivity.class.getName(), cancelled.getComponent().getClassName());
        shadowOf(main).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            assertFalse(f instanceof BluePrintAttentionFragment);
        }
        assertTrue(tab.getView().findViewById(R.id.discover_tv).isSelected());

        // The second attempt logs in through AppServer while the login screen would be open and
        // then returns RESULT_OK. The follows fragment must then be shown and its tab selected.
        click(attention);
        Intent loggedIn = next(main);
        login("anna", "anna123");
        shadowOf(main).receiveResult(loggedIn, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertFalse(find(tab.getChildFragmentManager(), BluePrintAttentionFragment.class).isHidden());
        assertTrue(attention.isSelected());
        assertFalse(tab.getView().findViewById(R.id.discover_tv).isSelected());
    }

    @Test
    public void photoTabRecreatedKeepsOneOfEachChild() throws Exception {
        login("anna", "anna123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Follows is opened before the screen is recreated. The child manager must then hold
        // exactly two fragments, with discover shown and follows hidden.
        click(photoTab(controller.get()).getView().findViewById(R.id.attention_tv));
        controller.recreate();
        ShadowLooper.idleMainLooper();
        FragmentManager children = find(controller.get().getSupportFragmentManager(), BluePrintFragment.class).getChildFragmentManager();
        int count = 0;
        for (Fragment f : children.getFragments()) {
            // Null slots in getFragments() are left out of the count.
            count += f == null ? 0 : 1;
        }
        assertEquals(2, count);
        assertFalse(find(children, BluePrintDiscoverFragment.class).isHidden());
        assertTrue(find(children, BluePrintAttentionFragment.class).isHidden());
    }

    @Test
    public void userPageFollowsAndUnfollowsAndTheFeedFollows() throws Exception {
        login("demo", "demo123");
        // demo opens anna's page (user id "2"), which lists her two photos. demo follows no one,
        // so demo's follows feed starts empty.
        Intent intent = new Intent(mApp, ShowBluePrintActivity.class).putExtra("user", bean(null, "2", "Anna"));
        ShowBluePrintActivity page = Robolectric.buildActivity(ShowBluePrintActivity.class, intent).setup().get();
        final GridView grid = (GridView) page.findViewById(R.id.grid);
        waitFor(new Check() {
            public boolean ok() {
                return grid.getAdapter().getCount() == 2;
            }
        });
        assertEquals("Anna", ((TextView) page.findViewById(R.id.username_txt)).getText().toString());
        final TextView follow = (TextView) page.findViewById(R.id.attention_tv);
        assertEquals("Follow", follow.getText().toString());
        assertEquals(0, photos("", "1", null).size());

        // Follow puts anna's two photos into demo's follows feed, and Unfollow removes them. Each
        // state is checked on the server once the label has changed.
        click(follow);
        waitFor(new Check() {
            public boolean ok() {
                return "Unfollow".equals(follow.getText().toString());
            }
        });
        assertEquals(2, photos("", "1", null).size());
        click(follow);
        waitFor(new Check() {
            public boolean ok() {
                return "Follow".equals(follow.getText().toString());
            }
        });
        assertEquals(0, photos("", "1", null).size());
    }

    @Test
    public void labelCategoryAndMyPhotosGridsPageWithTheirFilter() throws Exception {
        // demo now has 11 photos. The own-photos grid shows 10, and onScroll with 4 + 6 = 10 loads
        // the 11th; every row must belong to user "1".
        login("demo", "demo123");
        post(10, "tea", 0);
        Intent mine = new Intent(mApp, ShowBluePrintActivity.class).putExtra("phto_userid", "1");
        final ShowBluePrintActivity page = Robolectric.buildActivity(ShowBluePrintActivity.class, mine).setup().get();
        final GridView grid = (GridView) page.findViewById(R.id.grid);
        waitFor(new Check() {
            public boolean ok() {
                return grid.getAdapter().getCount() == 10;
            }
        });
        page.onScroll(grid, 4, 6, 10);
        waitFor(new Check() {
            public boolean ok() {
                return grid.getAdapter().getCount() == 11;
            }
        });
        for (int i = 0; i < 11; i++) {
            assertEquals("1", ((ShowBluePrintBean.ListBean) grid.getAdapter().getItem(i)).getPhoto_userid());
        }
        // The camera button on this grid starts the gallery picker.
        click(page.findViewById(R.id.blueprint_iv));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, next(page).getData());

        // Filtered by label "shoes" or by category "2", each grid must hold only seed photo 3.
        Intent byLabel = new Intent(mApp, ShowBluePrintActivity.class).putExtra("tagshow", "shoes");
        final GridView labelGrid = (GridView) Robolectric.buildActivity(ShowBluePrintActivity.class, byLabel)
                .setup().get().findViewById(R.id.grid);
        Intent byCategory = new Intent(mApp, ShowBluePrintActivity.class).putExtra("photo_keyid", "2");
        final GridView categoryGrid = (GridView) Robolectric.buildActivity(ShowBluePrintActivity.class, byCategory)
                .setup().get().findViewById(R.id.grid);
        waitFor(new Check() {
            public boolean ok() {
                return labelGrid.getAdapter().getCount() == 1 && categoryGrid.getAdapter().getCount() == 1;
            }
        });
        assertEquals("3", ((ShowBluePrintBean.ListBean) labelGrid.getAdapter().getItem(0)).getPhotoid());
        assertEquals("3", ((ShowBluePrintBean.ListBean) categoryGrid.getAdapter().getItem(0)).getPhotoid());
    }

    @Test
    public void userPageWithoutLoginShowsTheUser() throws Exception {
        // anna's page loads and offers Follow even without a session.
        Intent intent = new Intent(mApp, ShowBluePrintActivity.class).putExtra("user", bean(null, "2", "Anna"));
        ShowBluePrintActivity page = Robolectric.buildActivity(ShowBluePrintActivity.class, intent).setup().get();
        final GridView grid = (GridView) page.findViewById(R.id.grid);
        waitFor(new Check() {
            public boolean ok() {
                return grid.getAdapter().getCount() == 2;
            }
        });
        assertEquals("Anna", ((TextView) page.findViewById(R.id.username_txt)).getText().toString());
        assertEquals("Follow", ((TextView) page.findViewById(R.id.attention_tv)).getText().toString());
    }

    @Test
    public void topicShowsBannerAndEntriesPagesAndIsJoinedWithAPhoto() throws Exception {
        login("demo", "demo123");
        // Ten photos posted into topic 1 join seed photos 1 and 2, twelve in all, and the first
        // page shows 10.
        post(10, "egg", 1);
        BluePrintSpecialActivity topic = Robolectric.buildActivity(BluePrintSpecialActivity.class).setup().get();
        final GridView grid = (GridView) topic.findViewById(R.id.grid);
        waitFor(new Check() {
            public boolean ok() {
                return grid.getAdapter().getCount() == 10;
            }
        });
        assertEquals("My city breakfast", ((TextView) topic.findViewById(R.id.item_title)).getText().toString());
        assertEquals(1, ((ViewPager) topic.findViewById(R.id.pager)).getAdapter().getCount());
        // The topic grid is given both a scroll to its end (0 + 10 = 10) and a change to
        // SCROLL_STATE_IDLE before page 2 arrives. The banner count must still be 1 after the
        // load.
        topic.onScroll(grid, 0, 10, 10);
        topic.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(new Check() {
            public boolean ok() {
                return grid.getAdapter().getCount() == 12;
            }
        });
        assertEquals(1, ((ViewPager) topic.findViewById(R.id.pager)).getAdapter().getCount());

        // Row 11's avatar opens the poster's page, which must show Anna.
        click(grid.getAdapter().getView(11, null, grid).findViewById(R.id.item_img));
        Intent user = next(topic);
        ShowBluePrintActivity page = Robolectric.buildActivity(ShowBluePrintActivity.class, user).setup().get();
        assertEquals("Anna", ((TextView) page.findViewById(R.id.username_txt)).getText().toString());

        // Joining runs pick, then crop, then AddLabelActivity with special_id 1 and the crop
        // output's file name as image_name.
        click(topic.findViewById(R.id.join));
        Intent pick = next(topic);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(topic).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = next(topic);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(topic).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Intent addLabel = next(topic);
        assertEquals(AddLabelActivity.class.getName(), addLabel.getComponent().getClassName());
        assertEquals(1, addLabel.getIntExtra("special_id", 0));
        assertEquals(((Uri) crop.getParcelableExtra("output")).getLastPathSegment(), addLabel.getStringExtra("image_name"));
    }

    @Test
    public void photoDetailLikesSharesAndTakesAReview() throws Exception {
        login("demo", "demo123");
        // Per the seed data, photo 1 starts with one like (demo's) and one review, and anna is its
        // poster.
        Intent intent = new Intent(mApp, AttentionDetialActivity.class).putExtra("photo_id", bean("1", null, null));
        AttentionDetialActivity detail = Robolectric.buildActivity(AttentionDetialActivity.class, intent).setup().get();
        ListView list = (ListView) detail.findViewById(R.id.lv_comment);
        View head = list.getAdapter().getView(0, null, list);
        final TextView favor = (TextView) head.findViewById(R.id.favor);
        final TextView reviews = (TextView) head.findViewById(R.id.tv_comment_num);
        waitFor(new Check() {
            public boolean ok() {
                return "Likes: 1".equals(favor.getText().toString()) && "1".equals(reviews.getText().toString());
            }
        });
        assertEquals("Anna", ((TextView) head.findViewById(R.id.item_title)).getText().toString());

        // Each tap toggles demo's like, 1 to 0 and back.
        click(favor);
        waitFor(new Check() {
            public boolean ok() {
                return "Likes: 0".equals(favor.getText().toString());
            }
        });
        click(favor);
        waitFor(new Check() {
            public boolean ok() {
                return "Likes: 1".equals(favor.getText().toString());
            }
        });

        TextView share = (TextView) head.findViewById(R.id.item_share);
        // The share count changes on screen at once and a share popup opens. The server's count is
        // then polled with a fresh getPhotoInfo request on every check.
        click(share);
        assertEquals("Shares: 1", share.getText().toString());
        PopupWindow window = shadowOf(mApp).getLatestPopupWindow();
        assertTrue(window != null && window.isShowing());
        waitFor(new Check() {
            public boolean ok() {
                Answer info = new Answer();
                AppServer.getInstance(mApp).getPhotoInfo("1", info);
                return ((PhotoInfo) info.await().data).getShare() == 1;
            }
        });

        // The review is posted from NewCommentActivity. Its result code is handed back to the
        // detail screen, which must then show 2 reviews.
        click(head.findViewById(R.id.tv_write_comment));
        Intent write = next(detail);
        final NewCommentActivity comment = Robolectric.buildActivity(NewCommentActivity.class, write).setup().get();
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Nice light");
        click(comment.findViewById(R.id.btn_comment));
        waitFor(new Check() {
            public boolean ok() {
                return comment.isFinishing();
            }
        });
        shadowOf(detail).receiveResult(write, shadowOf(comment).getResultCode(), null);
        waitFor(new Check() {
            public boolean ok() {
                return "2".equals(reviews.getText().toString());
            }
        });
    }

    @Test
    public void photoDetailWithoutAPhotoNeitherBlocksNorBreaksOnReview() throws Exception {
        login("demo", "demo123");
        // Built without a photo_id extra: no loading dialog may be left showing, and the
        // write-review link must start nothing.
        AttentionDetialActivity detail = Robolectric.buildActivity(AttentionDetialActivity.class).setup().get();
        assertFalse(((Dialog) field(detail, "mLoadingDlg")).isShowing());
        ListView list = (ListView) detail.findViewById(R.id.lv_comment);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_write_comment));
        assertNull(next(detail));
    }

    @Test
    public void photoScreensLeftBeforeTheirAnswersArriveDoNotBreak() throws Exception {
        login("anna", "anna123");
        // On a first main screen the discover fragment is removed right after its tab opens,
        // before its requests are answered.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        first.switchTo(3);
        first.getSupportFragmentManager().executePendingTransactions();
        FragmentManager children = find(first.getSupportFragmentManager(), BluePrintFragment.class).getChildFragmentManager();
        children.beginTransaction().remove(find(children, BluePrintDiscoverFragment.class)).commitNow();
        ShadowLooper.idleMainLooper();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BluePrintFragment tab = photoTab(main);
        click(tab.getView().findViewById(R.id.attention_tv));
        BluePrintAttentionFragment feed = find(tab.getChildFragmentManager(), BluePrintAttentionFragment.class);
        final ListView list = (ListView) feed.getView().findViewById(R.id.list);
        // anna follows demo, whose only seeded photo is photo 2, so the feed holds a single row.
        waitFor(new Check() {
            public boolean ok() {
                return values(list).getCount() == 1;
            }
        });
        // The dialog is taken first, and the feed is removed while its refresh is still running.
        final Dialog feedDialog = (Dialog) field(feed, "mLoadingDlg");
        refresh(feed);
        tab.getChildFragmentManager().beginTransaction().remove(feed).commitNow();

        Intent intent = new Intent(mApp, AttentionDetialActivity.class).putExtra("photo_id", bean("1", null, null));
        // The detail screen is only created, then finished and destroyed at once, with its header
        // view kept.
        ActivityController<AttentionDetialActivity> detail = Robolectric.buildActivity(AttentionDetialActivity.class, intent).create();
        ListView comments = (ListView) detail.get().findViewById(R.id.lv_comment);
        final TextView title = (TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.item_title);
        detail.get().finish();
        detail.destroy();
        // Answers that arrive after these removals must still stop the feed's dialog and fill the
        // kept title.
        waitFor(new Check() {
            public boolean ok() {
                return !feedDialog.isShowing() && "Anna".equals(title.getText().toString());
            }
        });
    }

    @Test
    public void photoScreensStopTheirSpinnersWhenTheServerIsDown() throws Exception {
        login("anna", "anna123");
        // The server stops right after the login, so every request below fails. The feed's
        // refreshing state is forced on first.
        mServer.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BluePrintFragment tab = photoTab(main);
        click(tab.getView().findViewById(R.id.attention_tv));
        BluePrintAttentionFragment feed = find(tab.getChildFragmentManager(), BluePrintAttentionFragment.class);
        final SwipeRefreshLayout pulled = (SwipeRefreshLayout) feed.getView().findViewById(R.id.refresh_layout);
        pulled.setRefreshing(true);
        refresh(feed);
        Intent mine = new Intent(mApp, ShowBluePrintActivity.class).putExtra("phto_userid", "2");
        final Dialog page = (Dialog) field(Robolectric.buildActivity(ShowBluePrintActivity.class, mine).setup().get(), "mLoadingDlg");
        final Dialog labels = (Dialog) field(Robolectric.buildActivity(ChooseLabelActivity.class).setup().get(), "mLoadingDialog");
        // Each failed request must end its own indicator: the pull-to-refresh state, the user
        // page's dialog and the label chooser's dialog. The two dialogs sit under different field
        // names.
        waitFor(new Check() {
            public boolean ok() {
                return !pulled.isRefreshing() && !page.isShowing() && !labels.isShowing();
            }
        });
    }

    @Test
    public void fansAndFollowsOpenFromTheAccountTabAndLeadToTheUser() throws Exception {
        login("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchTo(2);
        ShadowLooper.idleMainLooper();
        while (next(main) != null) {
        }
        // ll_1 opens fans (ISFAVOR true). demo's only fan is anna, whose row leads to her page
        // with uid 2.
        click(main.findViewById(R.id.ll_1));
        Intent fansIntent = next(main);
        assertTrue(fansIntent.getBooleanExtra("ISFAVOR", false));
        FansAcitivity fans = Robolectric.buildActivity(FansAcitivity.class, fansIntent).setup().get();
        final ListView list = (ListView) fans.findViewById(R.id.list);
        waitFor(new Check() {
            public boolean ok() {
                return values(list).getCount() == 1;
            }
        });
        assertEquals("Fans", ((TextView) fans.findViewById(R.id.title)).getText().toString());
        View row = values(list).getView(0, null, list);
        assertEquals("Anna", ((TextView) row.findViewById(R.id.item_txt)).getText().toString());
        click(row);
        Intent user = next(fans);
        assertEquals(2L, ((FansBean.ListBean) user.getSerializableExtra("userfans")).getUid());
        ShowBluePrintActivity page = Robolectric.buildActivity(ShowBluePrintActivity.class, user).setup().get();
        final GridView grid = (GridView) page.findViewById(R.id.grid);
        waitFor(new Check() {
            public boolean ok() {
                return grid.getAdapter().getCount() == 2;
            }
        });
        assertEquals("Anna", ((TextView) page.findViewById(R.id.username_txt)).getText().toString());

        // With anna logged in, the same main screen's ll_2 opens follows (ISFAVOR false), listing
        // demo with uid 1.
        login("anna", "anna123");
        click(main.findViewById(R.id.ll_2));
        Intent followsIntent = next(main);
        assertFalse(followsIntent.getBooleanExtra("ISFAVOR", true));
        FansAcitivity follows = Robolectric.buildActivity(FansAcitivity.class, followsIntent).setup().get();
        final ListView followList = (ListView) follows.findViewById(R.id.list);
        waitFor(new Check() {
            public boolean ok() {
                return values(followList).getCount() == 1;
            }
        });
        assertEquals("Following", ((TextView) follows.findViewById(R.id.title)).getText().toString());
        assertEquals(1L, ((FansBean.ListBean) values(followList).getItem(0)).getUid());
    }

    @Test
    public void postedPhotoGoesThroughCropLabelsAndShareAndShowsInMyPhotos() throws Exception {
        login("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BluePrintFragment tab = photoTab(main);
        while (next(main) != null) {
        }
        // The photo button offers a dialog whose gallery button starts ACTION_PICK, and a picked
        // image leads to the crop intent.
        click(tab.getView().findViewById(R.id.blueprint_iv));
        ShadowLooper.idleMainLooper();
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pick_gallery_btn));
        Intent pick = next(main);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = next(main);
        // No crop app runs, so the test writes a 300x300 JPEG where the crop intent's "output"
        // points, creating its folder first.
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cropped);
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Intent addLabelIntent = next(main);
        assertEquals(cropped.getName(), addLabelIntent.getStringExtra("image_name"));

        AddLabelActivity addLabel = Robolectric.buildActivity(AddLabelActivity.class, addLabelIntent).setup().get();
        click(addLabel.findViewById(R.id.add_label_btn));
        Intent chooseIntent = next(addLabel);
        final ChooseLabelActivity choose = Robolectric.buildActivity(ChooseLabelActivity.class, chooseIntent).setup().get();
        final TagListView tags = (TagListView) choose.findViewById(R.id.tagview);
        // Waits until more than 3 labels have loaded from the server.
        waitFor(new Check() {
            public boolean ok() {
                return tags.getChildCount() > 3;
            }
        });
        ((EditText) choose.findViewById(R.id.self_et)).setText("harbour");
        click(choose.findViewById(R.id.ok_btn));
        click(tags.getChildAt(tags.getChildCount() - 1));
        click(choose.findViewById(R.id.next));
        // The chooser's result is handed back. AddLabelActivity must show the label and pass it on
        // as "tag".
        shadowOf(addLabel).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("harbour", ((TextView) addLabel.findViewById(R.id.label_tv)).getText().toString());
        click(addLabel.findViewById(R.id.next));
        Intent shareIntent = next(addLabel);
        assertEquals("harbour", shareIntent.getStringExtra("tag"));

        final ShareBluePrintActivity share = Robolectric.buildActivity(ShareBluePrintActivity.class, shareIntent).setup().get();
        ((EditText) share.findViewById(R.id.share_tv)).setText("Sunset at the harbour");
        click(share.findViewById(R.id.next));
        waitFor(new Check() {
            public boolean ok() {
                return share.isFinishing();
            }
        });
        // The finished share returns RESULT_OK, and handing that to AddLabelActivity closes it
        // too.
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        shadowOf(addLabel).receiveResult(shareIntent, Activity.RESULT_OK, null);
        assertTrue(addLabel.isFinishing());

        Intent mine = new Intent(mApp, ShowBluePrintActivity.class).putExtra("phto_userid", "1");
        final GridView grid = (GridView) Robolectric.buildActivity(ShowBluePrintActivity.class, mine).setup().get()
                .findViewById(R.id.grid);
        // demo's grid now holds seed photo 2 and the new one, with the new one first. A search by
        // the label must find the same photo id.
        waitFor(new Check() {
            public boolean ok() {
                return grid.getAdapter().getCount() == 2;
            }
        });
        ShowBluePrintBean.ListBean posted = (ShowBluePrintBean.ListBean) grid.getAdapter().getItem(0);
        assertEquals("Sunset at the harbour", posted.getEssage());
        assertEquals(posted.getPhotoid(), photos("harbour", "", "").get(0).getPhotoid());
    }

    @Test
    public void photoPickedOnTheDetailScreenReachesAddLabelWithItsName() throws Exception {
        // No login here. A picked file URI leads straight to AddLabelActivity with image_name
        // "print.jpg" rather than the picked file's name.
        Intent intent = new Intent(mApp, AttentionDetialActivity.class).putExtra("photo_id", bean("1", null, null));
        AttentionDetialActivity detail = Robolectric.buildActivity(AttentionDetialActivity.class, intent).setup().get();
        click(detail.findViewById(R.id.blueprint_iv));
        Intent pick = next(detail);
        File picked = new File(mApp.getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent addLabel = next(detail);
        assertEquals(AddLabelActivity.class.getName(), addLabel.getComponent().getClassName());
        assertEquals("print.jpg", addLabel.getStringExtra("image_name"));
    }

    @Test
    public void shareFromThePostScreenNeedsALoginAndCarriesALink() throws Exception {
        // Without a session the tv_share_facebook button starts a login. With one, it starts an
        // intent whose "url" extra ends with the server_url string resource.
        Intent intent = new Intent(mApp, ShareBluePrintActivity.class).putExtra("image_name", "none.jpg");
        ShareBluePrintActivity share = Robolectric.buildActivity(ShareBluePrintActivity.class, intent).setup().get();
        click(share.findViewById(R.id.tv_share_facebook));
        assertEquals(LoginActivity.class.getName(), next(share).getComponent().getClassName());
        login("demo", "demo123");
        click(share.findViewById(R.id.tv_share_facebook));
        String url = next(share).getStringExtra("url");
        assertTrue(url, url.endsWith(mApp.getString(R.string.server_url)));
    }
}
