/*
 * Lets the user pick a panchayat from a spinner and shows the users the server returns for it in a
 * grid of two per row. onCreate sends a first Search request with the filter "NoData"; its reply
 * supplies the spinner choices, and later requests send the chosen entry as RequestData.
 * serverResponse fills spinnerArray only while it is empty and builds the spinner adapter only
 * while currFilter is still "NoData", so the choices are loaded once. It also resizes the grid to
 * fit every row of users. currFilter and progressDialog are shared between the request path and
 * the response path.
 */
package com.pribevik.pribevik;

import Adaptors.GridViewUser;

import Interface.AsyncResponse;
import Interface.Constants;
import Interface.CustomButtonListener;

import Manager.ApplicationInfo;
import Manager.ConnectionDetector;
import Manager.DisplayMessages;
import Manager.ServerRequestManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Search extends AppCompatActivity implements AsyncResponse, CustomButtonListener, AdapterView.OnItemSelectedListener {

    DisplayMessages displayMessages = new DisplayMessages();
    /**
     * Spinner choices. They are filled from the first reply that carries ArrSpinnerItems and then
     * left as they are, since the spinner's adapter keeps referring to this list.
     */
    ArrayList<String> spinnerArray = new ArrayList<>();
    CoordinatorLayout clSearch;
    GridView gvSearch;
    /**
     * "NoData" means nothing has been chosen yet. It is the filter sent with the first request and
     * the condition for setting up the spinner adapter.
     */
    String currFilter = "NoData";
    Spinner spPanchayat;
    Button btnSearch;
    /**
     * Created anew for each request that passes the connection check; serverResponse dismisses it.
     */
    private ProgressDialog progressDialog;
    NestedScrollView content_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        content_search = findViewById(R.id.content_search);
        clSearch = findViewById(R.id.clSearch);
        btnSearch = findViewById(R.id.btnSearch);


        // spPanchayat is looked up later in onCreate, but before any click can reach this
        // listener.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No selection, or the prompt entry whose text equals the message shown here,
                // counts as nothing chosen and sends no request.
                if (spPanchayat.getSelectedItem() == null || spPanchayat.getSelectedItem().toString().equals("पंचायत चयन करे")) {
                    displayMessages.displayLongMessage(getBaseContext(), "पंचायत चयन करे");
                } else {
                    // Moving currFilter away from "NoData" stops later replies from rebuilding the
                    // spinner adapter.
                    startAction(spPanchayat.getSelectedItem().toString());
                    currFilter = spPanchayat.getSelectedItem().toString();
                }

            }
        });
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        fab.setVisibility(View.GONE);
        spPanchayat = findViewById(R.id.spPanchayat);
        gvSearch = findViewById(R.id.gvSearch);
        gvSearch.setFocusable(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The first request sends "NoData" as RequestData; its reply is what supplies the spinner
        // choices.
        startAction(currFilter);
    }



    private void scrollToTop() {
    }

    /**
     * Returns RESULT_OK with a "Result" list holding "1", set before super.onBackPressed finishes
     * the activity.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        ArrayList<String> result = new ArrayList<>();
        result.add("1");
        returnIntent.putStringArrayListExtra("Result", result);
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a Search request whose RequestData is the panchayat text itself, not wrapped in JSON.
     * Without a connection only a message is shown and no new dialog is created, so progressDialog
     * keeps whatever it held before.
     */
    private void startAction(String selectedPanchayat) {

        ConnectionDetector connectionDetector = new ConnectionDetector(getBaseContext());
        if (connectionDetector.isConnectingToInternet()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.show();
            ApplicationInfo applicationInfo = new ApplicationInfo(getBaseContext());
            ServerRequestManager serverRequestManager = new ServerRequestManager(Constants.SA_SEARCH, this);
            serverRequestManager.execute("http://api.example/mobile_api/asldkjhdfgasd/index.php", "&Action=" + serverRequestManager.encodedData("Search") + "&AppVersion=" + serverRequestManager.encodedData(applicationInfo.getVersionCode()) + "&RequestToken=" + serverRequestManager.encodedData("FutureUse") + "&RequestData=" + serverRequestManager.encodedData(selectedPanchayat));
        } else {
            displayMessages.displayLongMessage(getBaseContext(), "Please Check internet connection");
        }
    }

    /**
     * The dialog is dismissed first. A timeout shows a message, while a null body or a
     * ServerResponse other than 1 is dropped silently. The spinner part and the user part sit in
     * separate try blocks, so a missing ArrSpinnerItems does not stop the grid from updating, and
     * the other way round.
     */
    @Override
    public void serverResponse(String serverResponse, int actionResult, boolean isTimeOut) {
        progressDialog.dismiss();
        Log.i("Search", String.valueOf(serverResponse));
        if (isTimeOut == true) {
            displayMessages.displayLongMessage(getBaseContext(),"Please Check internet connection");
        } else {
            if (serverResponse != null) {
                JSONObject jsonObject, jsonObjectQueryStatus;
                try {
                    jsonObject = new JSONObject(serverResponse);
                    if (jsonObject.getInt("ServerResponse") == 1) {
                        jsonObjectQueryStatus = jsonObject.getJSONObject("QueryStatus");
                        try {

                            JSONArray jsonArrayPanchayat = jsonObjectQueryStatus.getJSONArray("ArrSpinnerItems");
                            // the spinner's adapter holds this list: only the first answer fills it
                            if (spinnerArray.isEmpty())
                            for (int i = 0; i < jsonArrayPanchayat.length(); i++)
                                spinnerArray.add(jsonArrayPanchayat.getString(i));
                            // The adapter is built only before the user has chosen anything. The
                            // reply to the first request fills both the list and the spinner,
                            // while replies after a choice keep the existing adapter and its
                            // selection.
                            if (spinnerArray.size() > 0 && currFilter.equals("NoData")) {
                                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);
                                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spPanchayat.setAdapter(spinnerArrayAdapter);
                            }

                        } catch (Exception e) {

                        }
                        try {
                            JSONArray jsonArray = jsonObjectQueryStatus.getJSONArray("ArrUsers");
                            if (jsonArray.length() > 0) {
                                // Each reply gets a new GridViewUser holding the whole ArrUsers
                                // array, which replaces the previous grid contents.
                                GridViewUser gridViewArrayAdapter = new GridViewUser(getApplicationContext(), Search.this);
                                gridViewArrayAdapter.arr = jsonArray;
                                gvSearch.setAdapter(gridViewArrayAdapter);
                                // Grid height: 195dp per row of two users
                                int rows = (jsonArray.length() + 1)/2;
                                // Worked example: 5 users give rows = (5+1)/2 = 3, and at density
                                // 2.0 the height is 195*3*2.0+0.5 = 1170.5, which the cast turns
                                // into 1170 px. The +0.5 makes the cast round to the nearest pixel
                                // instead of cutting off.
                                final float scale = getBaseContext().getResources().getDisplayMetrics().density;
                                int height = (int) (195 * rows * scale + 0.5f);

                                // The grid's height is set to cover every row, so all users are
                                // laid out at once.
                                ViewGroup.LayoutParams layoutParams = gvSearch.getLayoutParams();
                                layoutParams.height = height;
                                gvSearch.setVisibility(View.VISIBLE);
                                scrollToTop();

                            } else {
                                // An empty ArrUsers hides the grid and says so; a missing ArrUsers
                                // key is swallowed by the catch and leaves the grid as it was.
                                gvSearch.setVisibility(View.GONE);
                                displayMessages.displayLongMessage(getBaseContext(), "No User found.");
                            }
                        } catch (Exception e) {

                        }
                    }
                } catch (Exception e) {

                }

            }
        }
    }


    @Override
    public void onButtonClickListener(int value, int position) {

    }
    @Override
    public void onButtonClickListener(int value, int position, EditText editText) {

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each spinner selection becomes the filter and sends a new Search request at once.
        currFilter = spPanchayat.getSelectedItem().toString();
        startAction(spPanchayat.getSelectedItem().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
