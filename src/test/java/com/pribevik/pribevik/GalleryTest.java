/*
 * Covers both gallery screens against the API server: Gallary with its zoom dialog, and
 * NewGalleryActivity with its grid and pager fragments. It also covers an offline start from a
 * saved answer. The helpers grid and pagerFragment return null until the fragment and its view
 * exist, so waitFor can poll them while transactions and requests complete.
 */
package com.pribevik.pribevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Dialog.ImageZoomDialog;

import Manager.UserPreferenceManager;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.pribevik.pribevik.GalleryFragment.GridFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The stand-in's pictures in a grid; a tap opens them in a pager at that picture. */
public class GalleryTest extends StandInTest {

    /**
     * The three URLs the server returns, in order; assertEquals compares them as a list, so the
     * order counts.
     */
    static final List<String> PICTURES = Arrays.asList("http://portal.example/uploads/gallery1.png",
            "http://portal.example/uploads/gallery2.png", "http://portal.example/uploads/gallery3.png");

    @Test
    public void gallaryShowsPicturesAndZoomsTappedOne() throws Exception {
        Gallary activity = Robolectric.buildActivity(Gallary.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.content_gallary);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(PICTURES, activity.arrImages);
        // The raw answer is kept under GetGallary, and the offline test relies on that.
        assertTrue(new UserPreferenceManager(activity).getSharedPreference("GetGallary", "").contains("gallery3.png"));

        grid.getAdapter().getView(1, null, grid).findViewById(R.id.ivGallaryItem).performClick();
        // The tap only schedules the dialog fragment; executing the pending transactions makes it
        // findable by its "Image" tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        ImageZoomDialog dialog = (ImageZoomDialog) activity.getSupportFragmentManager().findFragmentByTag("Image");
        // Tapping index 1 must open the zoom pager on the second picture.
        assertEquals(1, ((ViewPager) dialog.getView().findViewById(R.id.viewPagerNews)).getCurrentItem());

        dialog.getView().findViewById(R.id.ib_CloseNews).performClick();
        waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void newGalleryShowsGridAndPagerAtTappedPicture() throws Exception {
        NewGalleryActivity activity = Robolectric.buildActivity(NewGalleryActivity.class).setup().get();
        waitFor(() -> grid(activity) != null);
        assertEquals(3, grid(activity).getCount());

        grid(activity).getAdapter().getView(2, null, grid(activity)).findViewById(R.id.ivGallaryItem).performClick();
        // The test waits for both the fragment and its view, since the replace transaction commits
        // asynchronously.
        waitFor(() -> pagerFragment(activity) != null && pagerFragment(activity).getView() != null);
        assertEquals(2, NewGalleryActivity.currentPosition);
        ViewPager pager = (ViewPager) pagerFragment(activity).getView();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        // every page gets a whole URL
        for (Fragment page : pagerFragment(activity).getChildFragmentManager().getFragments()) {
            // key.imageRes holds each page's URL; an exact match shows the stored list was split
            // back into whole URLs rather than pieces of them.
            assertTrue(PICTURES.contains(page.getArguments().getString("key.imageRes")));
        }
    }

    @Test
    public void offlineShowsKeptAnswer() throws Exception {
        // A saved one-picture answer in the server's JSON shape, so the offline result can be told
        // apart from a fresh three-picture download.
        new UserPreferenceManager(RuntimeEnvironment.getApplication()).setSharedPreference("GetGallary",
                "{\"ServerResponse\":1,\"QueryStatus\":[\"http://portal.example/uploads/gallery2.png\"]}");
        goOffline();

        Gallary gallary = Robolectric.buildActivity(Gallary.class).setup().get();
        assertEquals(PICTURES.subList(1, 2), gallary.arrImages);
        assertEquals(1, ((GridView) gallary.findViewById(R.id.content_gallary)).getCount());
        // An offline start still warns, but the grid shows the saved picture instead of staying
        // empty.
        assertEquals("Please Check internet connection", ShadowToast.getTextOfLatestToast());

        NewGalleryActivity newGallery = Robolectric.buildActivity(NewGalleryActivity.class).setup().get();
        waitFor(() -> grid(newGallery) != null);
        assertEquals(1, grid(newGallery).getCount());
    }

    static GridView grid(NewGalleryActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(GridFragment.class.getSimpleName());
        return fragment == null || fragment.getView() == null ? null : (GridView) fragment.getView().findViewById(R.id.grid_view);
    }

    static Fragment pagerFragment(NewGalleryActivity activity) {
        // The tag is the simple class name that GridFragment uses when it commits the pager.
        return activity.getSupportFragmentManager().findFragmentByTag("ImagePagerFragment");
    }
}
