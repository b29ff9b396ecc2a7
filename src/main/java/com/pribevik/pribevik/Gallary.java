/*
 * Shows a grid of gallery images fetched from the server and keeps the last reply as an offline
 * fallback. startAction either posts a GetGallary request, whose reply arrives in serverResponse,
 * or, with no connection, goes straight to the copy cached under the "GetGallary" preference key.
 * gallary parses the JSON into arrImages and binds a GridViewAdapter; grid taps come back through
 * onButtonClickListener and open an ImageZoomDialog at that position. Leaving the screen reports
 * RESULT_OK to the caller.
 */
package com.pribevik.pribevik;

import Adaptors.GridViewAdapter;

import Dialog.ImageZoomDialog;

import Interface.AsyncResponse;
import Interface.Constants;
import Interface.CustomButtonListener;

import Manager.ApplicationInfo;
import Manager.ConnectionDetector;
import Manager.DisplayMessages;
import Manager.ServerRequestManager;
import Manager.UserPreferenceManager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gallary extends AppCompatActivity implements AsyncResponse, CustomButtonListener
{
    GridView content_gallary;
    private ProgressDialog progressDialog;
    UserPreferenceManager userPreferenceManager;
    /**
     * Strings from the reply's QueryStatus array; the adapter and the zoom dialog share this same
     * list, so positions line up. gallary only appends to it.
     */
    ArrayList<String> arrImages = new ArrayList<String>();
    DisplayMessages displayMessages = new DisplayMessages();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // The floating button is hidden right after its listener is set, so its snackbar cannot be
        // reached from this screen.
        fab.setVisibility(View.GONE);

        content_gallary = findViewById(R.id.content_gallary);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        startAction();
    }

    private void startAction()
    {
        // Created before either branch because both the offline path and serverResponse read the
        // cached reply through it.
        userPreferenceManager = new UserPreferenceManager(getBaseContext());
        ConnectionDetector connectionDetector = new ConnectionDetector(getBaseContext());
        if(connectionDetector.isConnectingToInternet())
        {
            progressDialog = new ProgressDialog(this);
            // Non-cancelable, so the dialog stays until serverResponse dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            ApplicationInfo applicationInfo = new ApplicationInfo(getBaseContext());
            ServerRequestManager serverRequestManager = new ServerRequestManager(Constants.SA_GET_GALLARY,this);
            // The form string carries four URL-encoded fields: the action name, the app version
            // code and two fixed values; the reply is delivered to serverResponse tagged with
            // SA_GET_GALLARY.
            serverRequestManager.execute("http://app.example/mobile_api/asldkjhdfgasd/index.php","&Action=" + serverRequestManager.encodedData("GetGallary") + "&AppVersion=" + serverRequestManager.encodedData(applicationInfo.getVersionCode()) + "&RequestToken=" + serverRequestManager.encodedData("FutureUse") + "&RequestData=" + serverRequestManager.encodedData("NoData"));
        }
        else
        {
            displayMessages.displayLongMessage(getBaseContext(), "Please Check internet connection");
            // Offline, the last cached reply is shown if one was ever saved; otherwise the grid
            // stays empty.
            String sr = userPreferenceManager.getSharedPreference("GetGallary", null);
            if (sr != null)
            {
                gallary(sr);
            }
        }
    }

    /**
     * A timeout or null reply falls back to the cache, while a non-null reply replaces the cache
     * before being shown; actionResult is not examined.
     */
    @Override
    public void serverResponse(String serverResponse, int actionResult, boolean isTimeOut)
    {
        if (isTimeOut)
        {
            displayMessages.displayLongMessage(getBaseContext(), "Please Check internet connection");
            String sr = userPreferenceManager.getSharedPreference("GetGallary", null);
            if (sr != null)
            {
                gallary(sr);
            }
        }
        else
        {
            if (serverResponse != null)
            {
                // Any non-null reply is cached, even one whose ServerResponse is not 1, so a later
                // offline visit replays exactly what was last received.
                userPreferenceManager.setSharedPreference("GetGallary", serverResponse);
                gallary(serverResponse);
            }
            else
            {
                String sr = userPreferenceManager.getSharedPreference("GetGallary", null);
                if (sr != null)
                {
                    gallary(sr);
                }
                else
                {
                    displayMessages.displayLongMessage(getBaseContext(), "Please Check internet connection");
                }
            }
        }

        // Dismissed on every outcome so the screen is not left blocked after a reply or timeout.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Expects text like {"ServerResponse":1,"QueryStatus":[...]}; two strings in QueryStatus give
     * arrImages of size 2 and a two-cell grid. Another ServerResponse value, malformed JSON or a
     * missing key leaves the grid unchanged, since the exception is swallowed.
     */
    private void gallary(String serverResponse)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(serverResponse);
            int serverResponsevalue = jsonObject.getInt("ServerResponse");
            if(serverResponsevalue==1)
            {
                JSONArray jsonArrGallary = jsonObject.getJSONArray("QueryStatus");
                for(int i=0;i<jsonArrGallary.length();i++)
                {
                    arrImages.add(jsonArrGallary.getString(i));
                }

                // An empty array binds no adapter, so the grid keeps whatever it showed before.
                if(arrImages.size()>0)
                {
                    GridViewAdapter gridViewAdapter = new GridViewAdapter(getApplicationContext(), this);
                    // The adapter holds a reference to arrImages itself, not a copy, so its
                    // positions match the list later given to the zoom dialog.
                    gridViewAdapter.arr = arrImages;
                    content_gallary.setAdapter(gridViewAdapter);
                }
            }
        }
        catch (Exception ex){}
    }

    /**
     * action is ignored; the dialog receives the whole list together with the tapped position.
     */
    @Override
    public void onButtonClickListener(int action, int position)
    {
        FragmentManager fm = getSupportFragmentManager();
        ImageZoomDialog imageZoomDialog = new ImageZoomDialog();
        imageZoomDialog.setContext(getBaseContext());
        imageZoomDialog.setArr(arrImages, position);
        imageZoomDialog.show(fm,"Image");
    }

    /**
     * The EditText variant of the listener does nothing on this screen.
     */
    @Override
    public void onButtonClickListener(int action, int position, EditText textView) {

    }

    /**
     * Every exit, including the toolbar's up arrow, hands the caller RESULT_OK with a "Result"
     * list holding the single string "1".
     */
    @Override
    public void onBackPressed()
    {
        Intent intent=new Intent();
        ArrayList<String> result = new ArrayList<String>();
        result.add("1");
        intent.putStringArrayListExtra("Result", result);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate arrives as android.R.id.home and is routed through
            // onBackPressed so the same result is set.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
