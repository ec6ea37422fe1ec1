package com.norrazo.citydiscount;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.norrazo.citydiscount.fragments.StartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void welcomePagesLeadToTheTabsAndAreNotShownAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartFragment start = (StartFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.start_container);
        assertNotNull(start);
        ViewPager pager = (ViewPager) start.getView().findViewById(R.id.pager);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
        }
        View startButton = activity.findViewById(R.id.btn_start);
        assertNotNull(startButton);
        startButton.performClick();
        ShadowLooper.idleMainLooper();

        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.start_container));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.start_container).getVisibility());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(next.getSupportFragmentManager().findFragmentById(R.id.start_container));
        assertFalse(next.findViewById(R.id.start_container).getVisibility() == View.VISIBLE);
    }
}
