/*
 * Fetches the list of gallery images from the server, caches the raw response in shared
 * preferences, and shows a GridFragment once the list has at least one entry. startAction sends
 * the request through ServerRequestManager, and the answer comes back in serverResponse from the
 * AsyncResponse interface. When there is no connection or the request times out, the last cached
 * response is parsed instead. The static currentPosition is saved and restored through the
 * instance-state bundle, so it survives recreation.
 */
package com.pribevik.pribevik;

import Interface.AsyncResponse;
import Interface.Constants;

import Manager.ApplicationInfo;
import Manager.ConnectionDetector;
import Manager.DisplayMessages;
import Manager.ServerRequestManager;
import Manager.UserPreferenceManager;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.pribevik.pribevik.Adapter.ImageData;
import com.pribevik.pribevik.GalleryFragment.GridFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewGalleryActivity extends AppCompatActivity implements AsyncResponse {
    DisplayMessages displayMessages = new DisplayMessages();
    private ProgressDialog progressDialog;
    UserPreferenceManager userPreferenceManager;
    ArrayList<String> arrImages = new ArrayList<String>();
    ImageData imageData = new ImageData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_gallery);
        // The fetch runs only on a fresh start; on recreation only currentPosition is restored and
        // no request is sent.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, 0);
        } else {

            startAction();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save position to bundle.
        outState.putInt(KEY_CURRENT_POSITION, currentPosition);
    }

    private void startAction() {
        // Must be set before serverResponse runs, because every branch there reads or writes the
        // cache through it.
        userPreferenceManager = new UserPreferenceManager(getBaseContext());
        ConnectionDetector connectionDetector = new ConnectionDetector(getBaseContext());
        if (connectionDetector.isConnectingToInternet()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            ApplicationInfo applicationInfo = new ApplicationInfo(getBaseContext());
            ServerRequestManager serverRequestManager = new ServerRequestManager(Constants.SA_GET_GALLARY, this);
            // The body is form-encoded with each value passed through encodedData. The result
            // arrives asynchronously in serverResponse, tagged with SA_GET_GALLARY.
            serverRequestManager.execute(
                    "http://portal.example/mobile_api/asldkjhdfgasd/index.php",
                    "&Action=" + serverRequestManager.encodedData("GetGallary") +
                            "&AppVersion=" + serverRequestManager.encodedData(applicationInfo.getVersionCode()) +
                            "&RequestToken=" + serverRequestManager.encodedData("FutureUse") +
                            "&RequestData=" + serverRequestManager.encodedData("NoData"));

        } else {
            displayMessages.displayLongMessage(getBaseContext(), "Please Check internet connection");
            // When offline, the last successful response stored under "GetGallary" is shown, if
            // one exists.
            String sr = userPreferenceManager.getSharedPreference("GetGallary", null);
            if (sr != null) {
                gallary(sr);
            }
        }
    }


    @Override
    public void serverResponse(String serverResponse, int actionResult, boolean isTimeOut) {

        if (isTimeOut) {
            displayMessages.displayLongMessage(getBaseContext(), "Please Check internet connection");
            String sr = userPreferenceManager.getSharedPreference("GetGallary", null);
            if (sr != null) {
                gallary(sr);
            }
        } else if (serverResponse != null) {

            // The fresh response is cached before it is parsed, so it is stored even if gallary
            // later fails to parse it.
            userPreferenceManager.setSharedPreference("GetGallary", serverResponse);
            gallary(serverResponse);
        } else {
            String sr = userPreferenceManager.getSharedPreference("GetGallary", null);
            if (sr != null) {
                gallary(sr);
            } else {
                displayMessages.displayLongMessage(getBaseContext(), "Please Check internet connection");
            }
        }
        // progressDialog is created only on the online path, so it may be null here.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Shows the grid only when "ServerResponse" is 1 and "QueryStatus" has at least one entry. For
     * example, {"ServerResponse":1,"QueryStatus":["a.jpg","b.jpg"]} makes arrImages [a.jpg, b.jpg]
     * and stores "GetImages" as "[a.jpg, b.jpg]" in ArrayList.toString format. Any JSON error is
     * swallowed, and nothing is shown.
     */
    private void gallary(String serverResponse) {
        Log.e("galleries", serverResponse);
        try {
            JSONObject jsonObject = new JSONObject(serverResponse);

            int ServerResponse = jsonObject.getInt("ServerResponse");
            if (ServerResponse == 1) {
                JSONArray jsonArrGallary = jsonObject.getJSONArray("QueryStatus");
                for (int i = 0; i < jsonArrGallary.length(); i++) {
                    // arrImages is a field and is never cleared, so each call adds to any entries
                    // already there.
                    arrImages.add(jsonArrGallary.getString(i));
                }
                if (arrImages.size() > 0) {
                    userPreferenceManager.setSharedPreference("GetImages", arrImages.toString());
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragmentManager.beginTransaction().add(R.id.fragment_container, new GridFragment(), GridFragment.class.getSimpleName()).commit();

                }
            }
        } catch (Exception e) {
        }
    }

    private static final String KEY_CURRENT_POSITION =
            "key.currentPosition";
    /**
     * Static, so all instances of this activity share one value; onSaveInstanceState writes it to
     * the bundle under KEY_CURRENT_POSITION.
     */
    public static int currentPosition;
}
