/*
 * Tests the Search activity against ApiServer's "Search" answers. Opening it loads the panchayat
 * spinner and every member into a grid, and the search button asks again for the chosen panchayat.
 * The placeholder item, an empty result and being offline each end in a toast. The online tests
 * must call open() first, because it sets the fields the other helpers use.
 */
package com.pribevik.pribevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Adaptors.GridViewUser;

import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The panchayats and members; a chosen panchayat shows only its members. */
public class SearchTest extends StandInTest {

    Search activity;
    Spinner panchayats;
    GridView users;

    void open() throws Exception {
        activity = Robolectric.buildActivity(Search.class).setup().get();
        panchayats = (Spinner) activity.findViewById(R.id.spPanchayat);
        users = (GridView) activity.findViewById(R.id.gvSearch);
        waitFor(() -> users.getAdapter() != null);
        // Four items: the placeholder the server always puts first, then its panchayats.
        assertEquals(4, panchayats.getAdapter().getCount());
        assertEquals(3, users.getCount());
        // two rows for three users
        float density = activity.getResources().getDisplayMetrics().density;
        // The grid height is 195 dp per row, rounded to whole pixels. At a density of 1.5 this is
        // 195*2*1.5+0.5 = 585.5, which is cut to 585.
        assertEquals((int) (195 * 2 * density + 0.5f), users.getLayoutParams().height);
    }

    void search(int panchayat) {
        panchayats.setSelection(panchayat);
        activity.findViewById(R.id.btnSearch).performClick();
    }

    @Test
    public void listsPanchayatsAndSearchesOne() throws Exception {
        open();
        assertEquals("पंचायत चयन करे", panchayats.getItemAtPosition(0));
        assertEquals("रामपुर", panchayats.getItemAtPosition(1));

        search(1);
        // Members match when their address contains the panchayat's name, which leaves two here,
        // in the server's stored order.
        waitFor(() -> users.getCount() == 2);
        GridViewUser found = (GridViewUser) users.getAdapter();
        assertEquals("राम कुमार", found.getItem(0).getString("name"));
        assertEquals("मोहन लाल", found.getItem(1).getString("name"));
        // the spinner keeps the list of the first answer
        assertEquals(4, panchayats.getAdapter().getCount());
    }

    @Test
    public void placeholderAndEmptyResults() throws Exception {
        open();
        search(0);
        assertTrue(ShadowToast.showedToast("पंचायत चयन करे"));
        // Picking the placeholder leaves the filter at "NoData", the value the server takes as
        // every member.
        assertEquals("NoData", activity.currFilter);

        search(3);
        // The third panchayat appears in no address, so the empty answer hides the grid.
        waitFor(() -> users.getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast("No User found."));
    }

    @Test
    public void offlineSearchAsksForPanchayat() {
        // Called before the build, so the activity is already offline when it is created.
        goOffline();
        Search offline = Robolectric.buildActivity(Search.class).setup().get();
        offline.findViewById(R.id.btnSearch).performClick();
        assertTrue(ShadowToast.showedToast("पंचायत चयन करे"));
    }
}
