/*
 * Drives the MemberShip form end to end: filling fields, picking a photo through the system
 * chooser, choosing a date, saving to the API server and reading the new member back through
 * Search. filledForm gives the minimum valid form, a name, an age and a ten-digit mobile number,
 * which the other tests extend or break. The invalid-form and server-error cases check that
 * nothing is sent and that the form stays open.
 */
package com.pribevik.pribevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Adaptors.GridViewUser;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The membership form reaches the stand-in with its photo, and Search then finds the member. */
public class MemberShipTest extends StandInTest {

    @Test
    public void savesMemberWithPhotoAndDate() throws Exception {
        MemberShip activity = filledForm();
        set(activity, R.id.etFullAddress, "गाँव देवराजनगर");

        // the gallery chooser answers with a content URI
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A small solid-red PNG is registered behind a content URI, so the activity can open it
        // through its ContentResolver as if the gallery had supplied it.
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        activity.findViewById(R.id.tvSelectImage).performClick();
        // The select-image tap must start a chooser for a result; sending RESULT_OK with the URI
        // back mimics the user picking the photo.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The label shows the URI's path, here /external/images/media/7.
        assertEquals(photo.getPath(), ((TextView) activity.findViewById(R.id.tvSelectImage)).getText().toString());
        ImageView preview = (ImageView) activity.findViewById(R.id.ivUser);
        // The preview appears asynchronously, hence the wait.
        waitFor(() -> preview.getDrawable() != null);

        activity.findViewById(R.id.tvDOB).performClick();
        activity.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("datePicker")).getDialog();
        // Month 4 is zero-based May, so DatePickerFragment writes 21/5/1990.
        picker.updateDate(1990, 4, 21);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive-button handling queued on the main looper before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("21/5/1990", ((TextView) activity.findViewById(R.id.tvDOB)).getText().toString());

        activity.findViewById(R.id.btnSave).performClick();
        // The save request runs in the background, so the test waits for the activity to finish
        // before it checks the toast and the result code.
        waitFor(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("रजिस्ट्रेशन के लिए धन्यवाद | नागरिक मंच में आप का स्वागत हे"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        Search search = Robolectric.buildActivity(Search.class).setup().get();
        GridView users = (GridView) search.findViewById(R.id.gvSearch);
        waitFor(() -> users.getAdapter() != null);
        // The newly saved member is expected to be last in Search's list.
        JSONObject member = ((GridViewUser) users.getAdapter()).getItem(users.getCount() - 1);
        assertEquals("नया सदस्य", member.getString("name"));
        assertEquals("9999999999", member.getString("mob_no"));
        // the photo went as a Base64 JPEG and comes back as one
        try (InputStream in = new URL(member.getString("photo_path")).openStream()) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, although the picked file was a PNG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void invalidFormMarksFieldsAndSendsNothing() {
        MemberShip activity = Robolectric.buildActivity(MemberShip.class).setup().get();
        set(activity, R.id.etAge, "30");
        set(activity, R.id.etMobileNo1, "999999999");
        activity.findViewById(R.id.btnSave).performClick();

        assertEquals("आवश्यक हे", ((EditText) activity.findViewById(R.id.etName)).getError().toString());
        assertNull(((EditText) activity.findViewById(R.id.etAge)).getError());
        assertEquals("आवश्यक हे", ((EditText) activity.findViewById(R.id.etMobileNo1)).getError().toString());
        assertTrue(ShadowToast.showedToast("नाम,आयु,मोबाइल नं आवश्यक हे"));
        // loading stays null because the form is rejected before any request starts.
        assertNull(activity.loading);
    }

    @Test
    public void serverErrorSaysError() throws Exception {
        MemberShip activity = filledForm();
        // Stopping the server before saving makes the request fail, which must show "Error" and
        // keep the form open.
        server.stop();
        activity.findViewById(R.id.btnSave).performClick();
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    static MemberShip filledForm() {
        MemberShip activity = Robolectric.buildActivity(MemberShip.class).setup().get();
        set(activity, R.id.etName, "नया सदस्य");
        set(activity, R.id.etAge, "30");
        set(activity, R.id.etMobileNo1, "9999999999");
        return activity;
    }

    static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
