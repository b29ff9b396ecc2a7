/*
 * Checks MainActivity against the API server's home data: three posts, the seven-row menu and the
 * screen each tap starts. It then checks the offline path and CategoryAdapter's row-count rule on
 * their own.
 */
package com.pribevik.pribevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Adaptors.CategoryAdapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The menu and the stand-in's posts; taps open their screens. */
public class MainActivityTest extends StandInTest {

    @Test
    public void showsMenuAndPostsAndOpensThem() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView posts = (RecyclerView) activity.findViewById(R.id.rv_posts);
        // Waits for exactly three rows, because the list stays empty until the asynchronous reply
        // is bound.
        waitFor(() -> posts.getChildCount() == 3);
        assertEquals("नई सड़क का शिलान्यास", text(posts, 0, R.id.tv_post_title));
        assertEquals("समाचार", text(posts, 0, R.id.tv_post_category));

        // the stand-in's version 2 is newer than the app's 1: the Update row shows
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.rv_menu);
        assertEquals(7, menu.getChildCount());
        assertEquals("Update", text(menu, 6, R.id.tv_Category));

        posts.getChildAt(0).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadPost.class.getName(), read.getComponent().getClassName());
        // The first row's post travels as JSON text, and its id shows the mapping from row to
        // post.
        assertEquals("103", new JSONObject(read.getStringExtra("PostObject")).getString("id"));

        // Rows 5 and 2 check the SCREENS indexing; row 6 is Update, which opens the store page
        // rather than an activity.
        menu.getChildAt(5).performClick();
        assertEquals(Search.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(2).performClick();
        assertEquals(NewGalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(6).performClick();
        assertEquals("market://details?id=com.pribevik.pribevik", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineSaysSoAndShowsNoPosts() throws Exception {
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Please Check internet connection", ShadowToast.getTextOfLatestToast());
        // No request is made offline, so the shared post list stays empty.
        assertEquals(0, activity.arrPosts.size());
    }

    @Test
    public void categoryAdapterHidesUpdateRowUntilNeeded() throws Exception {
        CategoryAdapter adapter = new CategoryAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.arr = new ArrayList<>(Arrays.asList(new JSONObject(), new JSONObject()));
        // With needUpdate 0 the adapter hides its last entry, so two objects give one row; with 1
        // both rows show.
        assertEquals(1, adapter.getItemCount());
        adapter.needUpdate = 1;
        assertEquals(2, adapter.getItemCount());
    }

    /**
     * Reads a TextView from a row that is already laid out; getChildAt returns null for a row that
     * is not attached.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
