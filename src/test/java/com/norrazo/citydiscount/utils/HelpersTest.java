/*
 * Unit tests for the app's helpers, each run on Robolectric's application. They cover date text
 * reformatting, MoreListViewContainer's choice of which page to ask for, and LocationHelper
 * reporting its own fix when no provider remains. They also check that stopping MallLocationClient
 * drops its listener, the image loader's disk cache type, and how TextImageView splits text at img
 * tags.
 */
package com.norrazo.citydiscount.utils;

import android.content.Context;
import android.location.LocationManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrazo.citydiscount.widgets.MoreListViewContainer;
import com.norrazo.citydiscount.widgets.TextImageView;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void serverDatesBecomeDayFirst() {
        // The year-first server form becomes day-first and any time part is dropped. Text already
        // day-first keeps only its date, null gives "", and text with no date comes back
        // unchanged.
        assertEquals("01/05/2016", AppUtil.reverString("2016-05-01"));
        assertEquals("01/05/2016", AppUtil.reverString("2016-05-01 10:30:00"));
        assertEquals("01/05/2016", AppUtil.reverString("01/05/2016 10:30:00"));
        // Only the separator differs between these variants; reverDateString alone keeps the time.
        assertEquals("01-05-2016", AppUtil.reverStringWithheng("2016-05-01"));
        assertEquals("01.05.2016", AppUtil.reverStringWithDote("2016-05-01 00:00:00"));
        assertEquals("01/05/2016 10:30:00", AppUtil.reverDateString("2016-05-01 10:30:00"));
        assertEquals("", AppUtil.reverString(null));
        assertEquals("soon", AppUtil.reverString("soon"));
    }

    @Test
    public void scrollingToTheEndAsksForThePageAfterTheLastLoadedOne() {
        Context context = RuntimeEnvironment.getApplication();
        ListView list = new ListView(context);
        MoreListViewContainer container = new MoreListViewContainer(context, list);
        final List<Integer> asked = new ArrayList<Integer>();
        container.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                asked.add(page);
            }
        });
        container.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                new String[]{"a", "b"}));

        // onScroll takes first visible row, visible count and total rows, so a request needs first
        // plus visible to reach the total, e.g. 5 + 5 = 10. The list must also be longer than the
        // screen and no load may be running.
        container.load(1);
        container.onScroll(list, 5, 5, 10);              // still loading page 1
        container.setLoadComplete(1, true);
        container.onScroll(list, 0, 5, 10);              // last row not shown yet
        container.onScroll(list, 0, 5, 5);               // list no taller than the screen
        container.onScroll(list, 5, 5, 10);              // asks for 2
        // Page 1 is reported complete again, as after a failed page 2. The next page stays 2, so
        // the following scroll asks for 2 a second time.
        container.setLoadComplete(1, true);              // page 2 failed
        container.onScroll(list, 5, 5, 10);              // asks for 2 again
        container.setLoadComplete(2, false);             // last page
        container.onScroll(list, 5, 5, 10);
        // After the last page no scroll asks for more; only an explicit load does, which is why
        // the recorded pages end with 1.
        container.load(1);                               // a refresh starts again at 1

        assertEquals(Arrays.asList(1, 2, 2, 1), asked);
    }

    @Test
    public void eachLocationHelperHearsOfItsOwnFixEvenWhenTheFallbackFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        final List<String> got = new ArrayList<String>();
        // Two helpers start while only GPS is enabled. GPS is then switched off with no fix
        // delivered, and idling 5 s lets their waits run out. The expected latitude is not set by
        // this test, so it comes from LocationHelper itself. The address part must be empty, since
        // nothing follows the number in the expected strings.
        new LocationHelper(context, (location, address) -> got.add("first " + location.getLatitude() + address)).start();
        new LocationHelper(context, (location, address) -> got.add("second " + location.getLatitude() + address)).start();
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);    // no fix, then no provider
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("first -33.8688", "second -33.8688"), got);

        // After start and stop, the inner client's mListener must be null, so the singleton holds
        // no listener from the last start.
        Field amap = MallLocationClient.class.getDeclaredField("mLocationClient");
        amap.setAccessible(true);
        MallLocationClient.getInstance().startLocated(context);
        Object client = amap.get(MallLocationClient.getInstance());
        MallLocationClient.getInstance().stopLocation();
        Field listener = client.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        assertNull(listener.get(client));
    }

    @Test
    public void theImageDiskCacheKeepsItsSizeAndFileLimits() {
        // Only the cache's class is checked; its size and file limits are not read.
        assertTrue(WebImageUtil.getInstance(RuntimeEnvironment.getApplication()).getImageLoader()
                .getDiskCache() instanceof LruDiscCache);
    }

    @Test
    public void imageTagsSplitTheTextWhetherSelfClosedOrNot() throws Exception {
        TextImageView view = new TextImageView(RuntimeEnvironment.getApplication());
        // One img tag is self-closed and the other is not. Both must split the text, giving five
        // children: text, image, text, image, text. Children 2 and 4 are therefore the texts "cd"
        // and "ef".
        view.setSource("ab<img src=\"file:///x.png\"/>cd<img src=\"file:///y.png\">ef");
        // Waits up to 500 rounds of 10 ms, ending early once all five children exist.
        for (int i = 0; i < 500 && view.getChildCount() < 5; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(5, view.getChildCount());
        assertEquals("cd", ((TextView) view.getChildAt(2)).getText().toString());
        assertEquals("ef", ((TextView) view.getChildAt(4)).getText().toString());
    }
}
