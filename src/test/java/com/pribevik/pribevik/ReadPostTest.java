/*
 * Tests the ReadPost activity under Robolectric, with its network calls answered by the ApiServer
 * that StandInTest starts before each test. One test opens a post through the "PostObject" extra
 * and follows it through the related-post load, a click into the next post, sharing and back. The
 * other test opens the activity with no extra at all.
 */
package com.pribevik.pribevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A post, its related posts from GetPostDetail, share and back. */
public class ReadPostTest extends StandInTest {

    /**
     * Its description is only a short paragraph, so the longer text checked below can only have
     * come from the GetPostDetail answer, not from this extra.
     */
    static final String POST = "{\"id\":\"101\",\"title\":\"नहर का पानी अंतिम खेत तक\",\"categories\":\"समाचार\","
            + "\"date\":\"2018-01-12\",\"description\":\"<p>कम</p>\",\"fimage\":\"http://portal.example/uploads/post1.png\"}";

    @Test
    public void showsPostAndRelatedPosts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadPost.class).putExtra("PostObject", POST);
        ReadPost activity = Robolectric.buildActivity(ReadPost.class, intent).setup().get();
        assertEquals("नहर का पानी अंतिम खेत तक", text(activity, R.id.tv_post_name));
        assertEquals("2018-01-12", text(activity, R.id.tv_date));
        assertEquals("समाचार", text(activity, R.id.tv_post_category));

        RecyclerView related = (RecyclerView) activity.findViewById(R.id.rv_posts);
        // The related list fills only after the GetPostDetail reply arrives. The server sends the
        // posts of the same category except this one, which leaves a single post here.
        waitFor(() -> related.getChildCount() == 1);
        assertEquals("नई सड़क का शिलान्यास", MainActivityTest.text(related, 0, R.id.tv_post_title));
        assertEquals("नहर का पानी अब विधानसभा के अंतिम खेत तक पहुँचेगा।", text(activity, R.id.tv_post_description).trim());

        related.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the call after the
        // share click sees only what that click starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadPost.class.getName(), next.getComponent().getClassName());
        // The clicked related post is passed on in the same "PostObject" JSON form this test used
        // to open the activity.
        assertEquals("103", new JSONObject(next.getStringExtra("PostObject")).getString("id"));

        activity.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("नहर का पानी अंतिम खेत तक"));

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("1"), shadowOf(activity).getResultIntent().getStringArrayListExtra("Result"));
    }

    @Test
    public void withoutPostSaysNoPostFound() {
        // Without an extra, getLatestDialog below would be null and the test would throw unless
        // the activity had opened a dialog. So the test also checks that this dialog was closed
        // again.
        Robolectric.buildActivity(ReadPost.class).setup();
        assertTrue(ShadowToast.showedToast("No post found."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
