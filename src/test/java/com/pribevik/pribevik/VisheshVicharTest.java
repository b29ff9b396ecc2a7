/*
 * Tests the VisheshVichar activity under Robolectric alone. It starts no ApiServer, so the checked
 * text must come from the app itself, and pressing back must finish the activity with a result.
 */
package com.pribevik.pribevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fixed list, and back returns RESULT_OK with "Result" = ["1"]. */
@RunWith(RobolectricTestRunner.class)
public class VisheshVicharTest {

    @Test
    public void showsListAndReturnsResultOnBack() {
        VisheshVichar activity = Robolectric.buildActivity(VisheshVichar.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.content_vishesh_vichar)).getText().toString();
        assertTrue(text.contains("जातिवाद के जहर से मुक्ति दिलाना"));

        // onBackPressed both finishes the activity and sets its result, which the shadow reads
        // afterwards.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("1"), shadowOf(activity).getResultIntent().getStringArrayListExtra("Result"));
    }
}
