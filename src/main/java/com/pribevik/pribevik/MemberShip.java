/*
 * Collects a membership form (personal details, up to five family members, contacts, date of birth
 * and an optional photo) and posts it as one JSON string to a server. Pressing save runs
 * validForm, then saveMember copies every field into the shared jsonData object and calls
 * uploadImage, which Base64-encodes the picked image on a background thread. When that finishes,
 * makeRequest adds the image under "Image" and sends a Volley POST. The activity closes through
 * onBackPressed after a successful post, and always returns RESULT_OK to its caller.
 */
package com.pribevik.pribevik;

import Manager.ApplicationInfo;
import Manager.DisplayMessages;
import Manager.RequestHandler;

import UI.DatePickerFragment;
import UI.LoadImage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberShip extends AppCompatActivity {
    public static final String UPLOAD_URL = "http://portal.example/mobile_api/asldkjhdfgasd/Upload.php";

    EditText etName, etMotherName, etFatherName, etAge,
            etTotalMember,
            etMemberName1, etMemberAge1, etMemberRelation1,
            etMemberName2, etMemberAge2, etMemberRelation2,
            etMemberName3, etMemberAge3, etMemberRelation3,
            etMemberName4, etMemberAge4, etMemberRelation4,
            etMemberName5, etMemberAge5, etMemberRelation5,
            etMobileNo1, etMobileNo2, etEmail, etFullAddress, etAdhaar;
    TextView tvDOB, tvSelectImage;
    Button btnSave;
    /**
     * Reused across saves: put replaces existing keys, so a second save overwrites the earlier
     * values instead of adding new ones; "Image" is added only later, inside getParams.
     */
    JSONObject jsonData = new JSONObject();
    /**
     * Created in saveMember and dismissed in the catch there or in either Volley callback, so it
     * stays up through both the encoding and the network steps.
     */
    ProgressDialog loading;
    ImageView ivVikram , ivUser,ivDOB;
    /**
     * Request code matched in onActivityResult so that only results from openFileChooser are
     * handled.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Stays null until an image is picked; uploadImage passes it to the background task as it is,
     * so saving without a photo still runs the encode step.
     */
    private Uri filePath = null;
    /**
     * Written by the background task and read in getParams; it stays empty when nothing was
     * encoded.
     */
    String uploadImage = "";
    DisplayMessages displayMessages = new DisplayMessages();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_ship);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        });
        ivVikram = findViewById(R.id.ivVikram);
        ivDOB = findViewById(R.id.ivDOB);
        ivUser = findViewById(R.id.ivUser);

        etName = findViewById(R.id.etName);
        etMotherName = findViewById(R.id.etMotherName);
        etFatherName = findViewById(R.id.etFatherName);
        etAge = findViewById(R.id.etAge);

        etTotalMember = findViewById(R.id.etTotalMember);
        etMemberName1 = findViewById(R.id.etMemberName1);
        etMemberAge1 = findViewById(R.id.etMemberAge1);
        etMemberRelation1 = findViewById(R.id.etMemberRelation1);
        etMemberName2 = findViewById(R.id.etMemberName2);
        etMemberAge2 = findViewById(R.id.etMemberAge2);
        etMemberRelation2 = findViewById(R.id.etMemberRelation2);
        etMemberName3 = findViewById(R.id.etMemberName3);
        etMemberAge3 = findViewById(R.id.etMemberAge3);
        etMemberRelation3 = findViewById(R.id.etMemberRelation3);
        etMemberName4 = findViewById(R.id.etMemberName4);
        etMemberAge4 = findViewById(R.id.etMemberAge4);
        etMemberRelation4 = findViewById(R.id.etMemberRelation4);
        etMemberName5 = findViewById(R.id.etMemberName5);
        etMemberAge5 = findViewById(R.id.etMemberAge5);
        etMemberRelation5 = findViewById(R.id.etMemberRelation5);
        etMobileNo1 = findViewById(R.id.etMobileNo1);
        etMobileNo2 = findViewById(R.id.etMobileNo2);
        etEmail = findViewById(R.id.etEmail);
        etFullAddress = findViewById(R.id.etFullAddress);
        etAdhaar = findViewById(R.id.etAdhaar);
        tvDOB = findViewById(R.id.tvDOB);

        tvSelectImage = findViewById(R.id.tvSelectImage);
        tvSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileChooser();
            }
        });
        ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileChooser();
            }
        });
        btnSave = findViewById(R.id.btnSave);
        tvDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment date = new DatePickerFragment();
                // The fragment is handed the TextView, and its text is later read as "tvDOB" in
                // saveMember; the same picker opens from either the text or the icon.
                date.setObjects(tvDOB);
                date.show(getFragmentManager(), "datePicker");
            }
        });
        ivDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment date = new DatePickerFragment();
                date.setObjects(tvDOB);
                date.show(getFragmentManager(), "datePicker");
            }
        });
        LoadImage loadimages = new LoadImage();
        loadimages.loadImage(getBaseContext(), ivVikram, "http://portal.example/assets/user/images/sadsya.png", R.mipmap.ic_launcher);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network step starts only when validForm returns true.
                if (validForm()) {
                    saveMember();
                } else {
                    displayMessages.displayLongMessage(getBaseContext(), "C");
                }
            }

        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        fab.setVisibility(View.GONE);
    }

    private void saveMember() {
        try {
            // The dialog is not cancelable, so the user cannot leave it until a Volley callback or
            // the catch below dismisses it.
            loading = new ProgressDialog(MemberShip.this);
            loading.setCancelable(false);
            loading.show();

            jsonData.put("etName", etName.getText().toString());
            jsonData.put("etMotherName", etMotherName.getText().toString());
            jsonData.put("etFatherName", etFatherName.getText().toString());
            jsonData.put("etAge", etAge.getText().toString());
            jsonData.put("etTotalMember", etTotalMember.getText().toString());

            jsonData.put("etMemberName1", etMemberName1.getText().toString());
            jsonData.put("etMemberAge1", etMemberAge1.getText().toString());
            jsonData.put("etMemberRelation1", etMemberRelation1.getText().toString());
            jsonData.put("etMemberName2", etMemberName2.getText().toString());
            jsonData.put("etMemberAge2", etMemberAge2.getText().toString());
            jsonData.put("etMemberRelation2", etMemberRelation2.getText().toString());
            jsonData.put("etMemberName3", etMemberName3.getText().toString());
            jsonData.put("etMemberAge3", etMemberAge3.getText().toString());
            jsonData.put("etMemberRelation3", etMemberRelation3.getText().toString());
            jsonData.put("etMemberName4", etMemberName4.getText().toString());
            jsonData.put("etMemberAge4", etMemberAge4.getText().toString());
            jsonData.put("etMemberRelation4", etMemberRelation4.getText().toString());
            jsonData.put("etMemberName5", etMemberName5.getText().toString());
            jsonData.put("etMemberAge5", etMemberAge5.getText().toString());
            jsonData.put("etMemberRelation5", etMemberRelation5.getText().toString());

            jsonData.put("etMobileNo1", etMobileNo1.getText().toString());
            jsonData.put("etMobileNo2", etMobileNo2.getText().toString());
            jsonData.put("etEmail", etEmail.getText().toString());
            jsonData.put("etFullAddress", etFullAddress.getText().toString());
            jsonData.put("etAdhaar", etAdhaar.getText().toString());
            jsonData.put("tvDOB", tvDOB.getText().toString());
            // Kept last so that every text field is already in jsonData before the asynchronous
            // chain reaches makeRequest.
            uploadImage();
        } catch (Exception e) {
            // Reached if any put or getText call fails; the dialog is dismissed here because no
            // request will follow.
            loading.dismiss();
            displayMessages.displayLongMessage(getBaseContext(), "Error" + e.toString());
        }
    }

    /**
     * A true return means the form is valid. It needs a non-empty name, a non-empty age, and a
     * first mobile number of exactly 10 characters. For example, "98765" has length 5, so that
     * field gets an error mark and false is returned; other fields are not checked.
     */
    private boolean validForm() {
        boolean errorFlag = false;
        if (etName.getText().toString().length() > 0
                && etAge.getText().toString().length() > 0
                && etMobileNo1.getText().toString().length() == 10) {
            errorFlag = true;
        } else {
            // Each failing field is marked on its own, so the user sees every problem at once next
            // to the summary message.
            if (etName.getText().toString().length() <= 0)
                etName.setError("आवश्यक हे");
            if (etAge.getText().toString().length() <= 0)
                etAge.setError("आवश्यक हे");
            if (etMobileNo1.getText().toString().length() != 10)
                etMobileNo1.setError("आवश्यक हे");
            displayMessages.displayLongMessage(getBaseContext(), "नाम,आयु,मोबाइल नं आवश्यक हे");
        }
        return errorFlag;
    }

    private void openFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser is limited to image MIME types, and the result comes back to
        // onActivityResult with PICK_IMAGE_REQUEST.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without a Uri leaves filePath and
        // the preview unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {

            filePath = data.getData();
            // Shows the Uri path as feedback, and Glide loads the same Uri into ivUser as a
            // preview.
            tvSelectImage.setText(filePath.getPath().toString());
            Glide.with(getBaseContext()).load(filePath).into(ivUser);
        }
    }

    private void uploadImage() {
        // Encodes the picked image off the UI thread, then sends the form
        class UploadImage extends AsyncTask<Uri, Void, String> {
            RequestHandler rh = new RequestHandler();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                makeRequest();
            }

            @Override
            protected String doInBackground(Uri... params) {

                try {
                    // Any exception is only logged, so uploadImage keeps its old value and the
                    // request is still sent.
                    uploadImage = getStringImage(params[0]);
                } catch (Exception e) {
                    if (e != null)
                        Log.i("AppDebug", e.getMessage().toString());
                }
                // The return value is not used; onPostExecute ignores s.
                return "";
            }
        }
        UploadImage ui = new UploadImage();
        ui.execute(filePath);
    }

    /**
     * Decodes the Uri into a full Bitmap, compresses it to JPEG at quality 25 to shrink the
     * payload, then Base64-encodes the bytes. Base64.DEFAULT adds line breaks, and these are sent
     * as part of the string. Any Exception is swallowed and "" is returned; an OutOfMemoryError,
     * which a large image can cause, shows a message asking for a smaller image, and "" is
     * returned too.
     */
    public String getStringImage(Uri filePath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String encodedImage = "";
        try {
            System.gc();
            Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);

            bmp.compress(Bitmap.CompressFormat.JPEG, 25, baos);

            byte[] imageBytes = baos.toByteArray();

            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            displayMessages.displayLongMessage(getBaseContext(), "कृपया छोटी इमेज के साथ फिर प्रयास करे");
        }

        return encodedImage;
    }

    private void makeRequest() {
        // A new queue is made for each save and stopped in both callbacks, so none is left running
        // after the single request.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);

        String URL = "http://portal.example/mobile_api/asldkjhdfgasd/index.php";

        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Any successful HTTP response counts as a completed registration; the response
                // body is not inspected.
                requestQueue.stop();
                displayMessages.displayLongMessage(getBaseContext(), "रजिस्ट्रेशन के लिए धन्यवाद | नागरिक मंच में आप का स्वागत हे");
                loading.dismiss();
                try {
                    System.gc();
                } catch (Exception e)
                {
                    if(e!=null)
                    Log.i("AppDebug",e.getMessage().toString());
                }
                // Closes the form and returns the RESULT_OK result to the caller.
                onBackPressed();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                loading.dismiss();
                displayMessages.displayLongMessage(getBaseContext(), "Error");
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                try {
                    jsonData.put("Image", uploadImage);
                } catch (Exception e) {
                }
                ApplicationInfo applicationInfo = new ApplicationInfo(getBaseContext());
                params.put("Action", "SaveMember");
                params.put("AppVersion", applicationInfo.getVersionCode());
                params.put("RequestToken", applicationInfo.getVersionCode());
                params.put("RequestData", jsonData.toString());
                return params;
            }

        };
        // Caching is turned off so each save reaches the server.
        request.setShouldCache(false);

        // The timeout is 500000 ms, or 500 s per attempt, which leaves room for a large Base64
        // image over a slow link; the retry count and backoff use Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(request);
    }

    @Override
    public void onBackPressed() {
        // Every exit goes through here (hardware back, the home arrow, and a successful save), so
        // the caller always gets RESULT_OK with "Result" = ["1"], whether or not anything was
        // saved.
        Intent intent = new Intent();
        ArrayList<String> userInfo = new ArrayList<String>();
        userInfo.add("1");
        intent.putStringArrayListExtra("Result", userInfo);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;
        switch (item.getItemId()) {
            // The toolbar up arrow enabled in onCreate leaves through the same path as the back
            // button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
