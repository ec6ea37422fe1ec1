/*
 * Exercises MapActivity's marker layers and LocationHelper under Robolectric. The activity keeps
 * one marker list per layer (discount, business, activity, poi), and its map object keeps its own
 * mMarkers list of placed markers. The helpers read these lists by reflection, and shown() counts
 * a layer's markers whose mVisible flag is set. Tests switch layers through the map buttons, the
 * category popup and the convenience dialog, then check that the previous layer is hidden or that
 * replaced markers are gone from the map. The last two tests cover LocationHelper's cached fix,
 * its fallback to the default location, and a live fix that arrives without a cached one.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.norrazo.citydiscount.utils.LocationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map screen and the location helper, against the backend stand-in and the map stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends ShopTestBase {

    private MapActivity mMap;

    /**
     * Reads the layer list named by the field on the activity, such as mDiscountMarkers.
     */
    private List<?> markers(String layer) {
        return field(mMap, layer);
    }

    private List<?> onMap() {
        // mMarkers on the map object holds the markers currently placed. It is used to prove that
        // markers which were replaced have been removed.
        return field(field(mMap, "mMap"), "mMarkers");
    }

    private int shown(String layer) {
        int n = 0;
        for (Object marker : markers(layer)) {
            // mVisible is read as a Boolean and unboxed, so each visible marker adds 1.
            n += (Boolean) field(marker, "mVisible") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void discountMarkersShowAroundTheUserAndAnInfoWindowOpensTheWay() throws Exception {
        mMap = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Three discount markers appear around the user's position once the server answers.
        await("discounts", () -> markers("mDiscountMarkers").size() == 3);
        View window = field(field(mMap, "mMap"), "mInfoWindow");
        click(window);
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The route URL puts the user at LAT,LNG as saddr and the discount's coordinates as daddr.
        assertEquals("http://maps.google.com/maps?saddr=" + LAT + "," + LNG + "&daddr=-33.8675,151.207",
                web.getStringExtra("url"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(mApp.getString(R.string.navigation), text(page.getWindow().getDecorView(), R.id.title));
        // WebActivity shows the navigation string as its title and loads that same URL in its
        // WebView.
        assertEquals(web.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void categoriesActivitiesAndNearbyPlacesEachShowTheirMarkers() throws Exception {
        mMap = Robolectric.buildActivity(MapActivity.class).setup().get();
        await("discounts and categories", () -> markers("mDiscountMarkers").size() == 3
                && field(mMap, "popuWindowUtil") != null);
        click(mMap.findViewById(R.id.map_business_btn));
        ListView categories = shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(R.id.item_list);
        // Row 1 of the popup picks the category that shows two business markers. Every discount
        // marker is hidden by then.
        clickRow(categories, 1);
        await("food businesses", () -> shown("mBusinessMarkers") == 2);
        assertEquals(0, shown("mDiscountMarkers"));
        assertTrue(mMap.findViewById(R.id.map_business_btn).isSelected());
        // Copies the current business markers so they can be checked after the layer list is
        // replaced.
        List<Object> food = new ArrayList<>(markers("mBusinessMarkers"));
        click(mMap.findViewById(R.id.map_business_btn));
        clickRow(categories, 2);
        await("shopping businesses", () -> markers("mBusinessMarkers").size() == 1);
        // Once row 2 is chosen, none of the earlier business markers may remain on the map.
        assertTrue(Collections.disjoint(food, onMap()));

        click(mMap.findViewById(R.id.map_activity_btn));
        // Switching to activities shows four markers and hides every business marker.
        await("activities", () -> shown("mActivityMarkers") == 4);
        assertEquals(0, shown("mBusinessMarkers"));

        click(mMap.findViewById(R.id.map_convenience_btn));
        // The convenience button opens a dialog. Its hospital entry searches nearby places and
        // puts one poi marker on the map.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_hospital));
        await("hospital", () -> markers("mPoiMarkers").size() == 1);
        assertEquals("Sydney Hospital", field(field(markers("mPoiMarkers").get(0), "mOptions"), "mTitle"));
        assertEquals(0, shown("mActivityMarkers"));
        Object hospital = markers("mPoiMarkers").get(0);
        click(mMap.findViewById(R.id.map_convenience_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_hospital));
        // Choosing hospital again creates a new marker object, and the old one must be removed
        // from the map.
        await("hospital again", () -> markers("mPoiMarkers").get(0) != hospital);
        assertFalse(onMap().contains(hospital));
    }

    @Test
    public void aPlaceTypeFromTheSearchScreenIsShownOnceTheMapIsReady() throws Exception {
        mMap = Robolectric.buildActivity(MapActivity.class,
                new Intent(mApp, MapActivity.class).putExtra("search", "bank")).setup().get();
        await("banks", () -> markers("mPoiMarkers").size() == 1);
        assertEquals("Harbour Bank", field(field(markers("mPoiMarkers").get(0), "mOptions"), "mTitle"));
    }

    @Test
    public void theLocationHelperGivesTheFixOrElseTheDefault() {
        List<Location> got = new ArrayList<>();
        new LocationHelper(mApp, (location, address) -> got.add(location)).start();
        // With a cached fix, the callback runs inside start() itself, so got has an entry at once.
        assertEquals(LAT, got.get(0).getLatitude(), 1e-9);

        LocationManager lm = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        // With the cached GPS fix cleared, nothing arrives at once. After 5 seconds of looper time
        // the callback gets AppConfig's default coordinates.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        got.clear();
        LocationHelper helper = new LocationHelper(mApp, (location, address) -> got.add(location));
        helper.start();
        assertTrue(got.isEmpty());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(AppConfig.DEFAULT_LAT, got.get(0).getLatitude(), 1e-9);
        assertEquals(AppConfig.DEFAULT_LNG, got.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void aFixThatComesWithoutACachedOneIsGiven() {
        LocationManager lm = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        List<Location> got = new ArrayList<>();
        LocationHelper helper = new LocationHelper(mApp, (location, address) -> got.add(location));
        helper.start();
        // A fix that arrives after start() is delivered. After 6 seconds got holds exactly one
        // location, so the default fallback did not fire as well.
        shadowOf(lm).simulateLocation(location(-33.88, 151.2));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, got.size());
        assertEquals(-33.88, got.get(0).getLatitude(), 1e-9);
    }
}
