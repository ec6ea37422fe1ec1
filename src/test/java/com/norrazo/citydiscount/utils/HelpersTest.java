package com.norrazo.citydiscount.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrazo.citydiscount.widgets.MoreListViewContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void serverDatesBecomeDayFirst() {
        assertEquals("01/05/2016", AppUtil.reverString("2016-05-01"));
        assertEquals("01/05/2016", AppUtil.reverString("2016-05-01 10:30:00"));
        assertEquals("01/05/2016", AppUtil.reverString("01/05/2016 10:30:00"));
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

        container.load(1);
        container.onScroll(list, 5, 5, 10);              // still loading page 1
        container.setLoadComplete(1, true);
        container.onScroll(list, 0, 5, 10);              // last row not shown yet
        container.onScroll(list, 0, 5, 5);               // list no taller than the screen
        container.onScroll(list, 5, 5, 10);              // asks for 2
        container.setLoadComplete(1, true);              // page 2 failed
        container.onScroll(list, 5, 5, 10);              // asks for 2 again
        container.setLoadComplete(2, false);             // last page
        container.onScroll(list, 5, 5, 10);
        container.load(1);                               // a refresh starts again at 1

        assertEquals(Arrays.asList(1, 2, 2, 1), asked);
    }
}
