/*
 * Robolectric screen tests share this setup. Before each test a BackendServer starts and the
 * "settings" preferences point the app's server URL and the Places nearby-search URL at it. GPS is
 * switched on with a last known fix at LAT/LNG. After each test the singleton location client and
 * the server are stopped and MyFragment's static instance is cleared, so no state carries into the
 * next test. The helpers run the main looper, where answers and clicks are handled, and reach
 * private fields of the app and of BackendServer by reflection.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.norrazo.citydiscount.fragments.MyFragment;
import com.norrazo.citydiscount.preference.AppPreference;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.utils.MallLocationClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home, business, search, map and review screens' tests: the backend stand-in started for
 * each test with the settings pointed at it, the welcome pages seen, and the user standing at
 * George St in Sydney (GPS on, last fix there, the device's geocoder naming the street).
 */
@Config(shadows = ShopTestBase.StreetGeocoder.class)
public abstract class ShopTestBase {

    /**
     * The position put into the GPS last known fix in startBackend, for subclasses to compare
     * results against.
     */
    static final double LAT = -33.8675, LNG = 151.207;

    BackendServer mServer;
    Application mApp;

    @Before
    public void startBackend() {
        mServer = BackendServer.start(0);
        mApp = RuntimeEnvironment.getApplication();
        // The port is read back with getPort after start, so every URL below names the port the
        // server actually uses.
        String base = "http://localhost:" + mServer.getPort();
        // commit writes before returning, so both URLs are in place before the test touches any
        // app code that reads them.
        mApp.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server_url", base)
                .putString("google_poi_url", base + "/maps/api/place/nearbysearch").commit();
        AppPreference.getInstance(mApp).firstRun();
        LocationManager lm = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        // A last known fix on an enabled provider lets location code get a position at once,
        // without waiting for updates to be delivered.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LAT, LNG));
    }

    /** The account tab's fragment is kept statically; the next test's tabs get a new one. */
    @After
    public void stopBackend() throws Exception {
        // MallLocationClient is reached through getInstance and outlives the test, so location
        // work one test started is stopped here.
        MallLocationClient.getInstance().stopLocation();
        mServer.stop();
        // mInstance is static, so set(null, null) needs no owner object; clearing it makes the
        // next getInstance build a new fragment.
        Field tab = MyFragment.class.getDeclaredField("mInstance");
        tab.setAccessible(true);
        tab.set(null, null);
    }

    static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** Runs the main looper, where the answers arrive, until the condition holds (10 s at most). */
    static void await(String what, BooleanSupplier ok) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!ok.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs the main looper's posted tasks. The 20 ms sleep gives background threads
            // time to post their answers before the next check.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so one that became true on the last
        // pass still passes; the message names what was awaited.
        assertTrue(what, ok.getAsBoolean());
    }

    static void awaitToast(String text) throws InterruptedException {
        // Only the most recent toast is compared, so an earlier toast with this text does not
        // count if another has followed it.
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    void login() throws InterruptedException {
        // The callback is empty; completion is detected by polling haveLogin. The backend's users
        // table must hold this name and password.
        AppServer.getInstance(mApp).login("demo", "demo123", (s, m, d) -> { });
        await("login", () -> AppServer.getInstance(mApp).haveLogin());
    }

    Intent next() {
        // Robolectric hands back the next started intent and removes it from its list, so each
        // call yields a later one, or null when none is left.
        return shadowOf(mApp).getNextStartedActivity();
    }

    /** The stand-in's table of this name, to add input to. */
    JsonArray table(String name) throws Exception {
        // The reflection follows mStore's declared type, finding its table(String) method by name
        // and parameter, so the store's class itself need not be visible here.
        Field store = BackendServer.class.getDeclaredField("mStore");
        store.setAccessible(true);
        Method table = store.getType().getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        return (JsonArray) table.invoke(store.get(mServer), name);
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The group's child at a position, laid out. */
    static View row(ViewGroup group, int position) {
        // A group only builds and places its child views once it is measured and laid out; the
        // exact 1080×1920 size stands in for a phone screen.
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 1080, 1920);
        // A ListView holds views only for visible rows, so the adapter position is shifted by the
        // first visible one; e.g. first visible 3 and position 5 give child 2. Other groups use
        // the position as is, and an index out of range gives null.
        int first = group instanceof ListView ? ((ListView) group).getFirstVisiblePosition() : 0;
        return group.getChildAt(position - first);
    }

    static void clickRow(ListView list, int position) {
        // The row id passed is always 0, whatever the adapter reports.
        list.performItemClick(row(list, position), position, 0);
        ShadowLooper.idleMainLooper();
    }

    /** A private field of the app's or a stand-in's object. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the object's runtime class, so a field declared in a
            // superclass is not found and ends as an AssertionError.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's geocoder: it names every place "George St". */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "George St");
            address.setAddressLine(1, "George St");
            return Collections.singletonList(address);
        }
    }
}
