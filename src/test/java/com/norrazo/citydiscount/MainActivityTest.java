/*
 * Checks two activity behaviours under Robolectric: the welcome pager that a first launch shows in
 * start_container, and the release of image bitmaps when a BaseActivity is destroyed. The first
 * test walks every welcome page, presses start, and then builds a second MainActivity to check
 * that the welcome pages stay skipped. The second test registers an image in BaseActivity's
 * mImageViews, destroys the screen and polls until the image's bitmap is cleared. On each pass it
 * checks that the bitmap has not been recycled while it is still shown.
 */
package com.norrazo.citydiscount;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.norrazo.citydiscount.fragments.StartFragment;
import com.norrazo.citydiscount.handle.BaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void welcomePagesLeadToTheTabsAndAreNotShownAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartFragment start = (StartFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.start_container);
        assertNotNull(start);
        ViewPager pager = (ViewPager) start.getView().findViewById(R.id.pager);
        // Pages from 1 to the last index as a user swipe would. btn_start is looked up only after
        // the last page has been reached.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            // Idling runs the page-change callbacks posted to the main looper before the next page
            // is set.
            ShadowLooper.idleMainLooper();
        }
        View startButton = activity.findViewById(R.id.btn_start);
        assertNotNull(startButton);
        startButton.performClick();
        ShadowLooper.idleMainLooper();

        // After start is pressed, the welcome fragment is removed, the tab bar shows and the
        // container is gone.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.start_container));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.start_container).getVisibility());

        // The second activity shares the application's stored state with the first, so it must not
        // show the welcome pages.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(next.getSupportFragmentManager().findFragmentById(R.id.start_container));
        assertFalse(next.findViewById(R.id.start_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aClosedScreenClearsItsImagesBeforeRecyclingTheirBitmaps() throws Exception {
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        ImageView image = new ImageView(screen.get());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        image.setImageBitmap(bitmap);
        screen.get().mImageViews.add(image);
        screen.pause().stop().destroy();
        // Polls up to 100 times at 20 ms each, about two seconds, idling the main looper on each
        // pass so posted work can clear the image.
        for (int i = 0; i < 100 && ((BitmapDrawable) image.getDrawable()).getBitmap() != null; i++) {
            Thread.sleep(20);
            // On every pass the bitmap must still be intact while the image draws it. The image is
            // cleared first and the bitmap recycled second.
            assertFalse("recycled while shown", bitmap.isRecycled());
            ShadowLooper.idleMainLooper();
        }
        assertNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertTrue(bitmap.isRecycled());

        // Sends a message with what 1 and a fresh ImageView, which has no drawable, straight to
        // handleMessage. The test passes if that call does not throw.
        Message release = Message.obtain(null, 1, new ImageView(screen.get()));
        new BaseHandler(screen.get()).handleMessage(release);
    }
}
