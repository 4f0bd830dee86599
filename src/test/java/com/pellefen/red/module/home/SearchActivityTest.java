/*
 * Runs the home search end to end. Two users are created to be found, and a third starts the main
 * screen. Tapping the search view gives the intent that builds SearchActivity. Queries are then
 * submitted, and the result list and no-data view are checked.
 */
package com.pellefen.red.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void theHomeSearchFindsAUserByName_orShowsNoData() throws Exception {
        TestSupport.newUser("13750000001", "Searchable Sue", "1");
        TestSupport.newUser("13750000002", "Someone Else", "1");
        MainActivity main = MainActivityTest.startAs(TestSupport.newUser("13750000003", "Seeker", "2"));
        TestSupport.click(main.findViewById(R.id.v_home_search));
        // The intent the main screen tried to start is taken and handed to buildActivity, so the
        // search screen gets exactly the extras the app sent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();

        search.vSearch.setQuery("sue", true);
        TestSupport.settle();
        RecyclerView rv = search.vSearchRv;
        // Advancing the main looper 100 ms runs the delayed work that lays out the list before its
        // children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Lowercase "sue" must match "Searchable Sue", so the search is expected to ignore case.
        assertEquals(1, rv.getChildCount());
        assertEquals("Searchable Sue", ((TextView) rv.getChildAt(0).findViewById(R.id.v_home_item_nikename)).getText().toString());
        assertEquals(View.GONE, search.vNoData.getVisibility());

        search.vSearch.setQuery("nobody by this name", true);
        TestSupport.settle();
        // The no-data view is checked right after settle, but the old row is only counted after
        // the looper idles, so its removal has time to run.
        assertEquals(View.VISIBLE, search.vNoData.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("the former result is gone", 0, rv.getChildCount());
    }
}
