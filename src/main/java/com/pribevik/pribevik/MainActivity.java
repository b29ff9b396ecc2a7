/*
 * Shows a fixed menu and the latest posts on one screen. The posts come from a home-data request
 * sent at start and again from the Home row. serverResponse refills the post list in place and
 * sets the menu adapter's needUpdate flag from the server's app version. A launch intent carrying
 * a "Notification" extra opens that post in ReadPost straight away. Taps from both adapters arrive
 * in onButtonClickListener, which tells posts from menu rows by its value argument.
 */
package com.pribevik.pribevik;

import Adaptors.CategoryAdapter;
import Adaptors.PostAdapter;

import Interface.AsyncResponse;
import Interface.Constants;
import Interface.CustomButtonListener;

import Manager.ApplicationInfo;
import Manager.ConnectionDetector;
import Manager.DisplayMessages;
import Manager.ServerRequestManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home: the menu above the latest posts. The last menu row, Update, shows only while the
 * server's latest app version is newer than this one.
 */
public class MainActivity extends AppCompatActivity implements AsyncResponse, CustomButtonListener {

    // Menu rows: name and Font Awesome code; Home reloads the posts and Update opens the store
    private static final String[][] MENU = {{"Home", "f015"}, {"Gallery", "f03e"}, {"Photos", "f030"},
            {"Membership", "f007"}, {"Vishesh Vichar", "f0eb"}, {"Search", "f002"}, {"Update", "f019"}};
    /**
     * Runs parallel to MENU by index; Home and Update have no screen because onButtonClickListener
     * handles their positions before it indexes this array.
     */
    private static final Class<?>[] SCREENS = {null, Gallary.class, NewGalleryActivity.class,
            MemberShip.class, VisheshVichar.class, Search.class, null};

    DisplayMessages displayMessages = new DisplayMessages();
    ArrayList<JSONObject> arrMenu = new ArrayList<>();
    /**
     * Shared with postAdapter by reference, so serverResponse refills this list and then only has
     * to notify the adapter.
     */
    ArrayList<JSONObject> arrPosts = new ArrayList<>();
    CategoryAdapter categoryAdapter;
    PostAdapter postAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            for (String[] item : MENU) {
                // Each row becomes a JSON object with Name and FontCode keys.
                arrMenu.add(new JSONObject().put("Name", item[0]).put("FontCode", item[1]));
            }
        } catch (Exception e) {
        }
        categoryAdapter = new CategoryAdapter(this, this);
        categoryAdapter.arr = arrMenu;
        showList(R.id.rv_menu, categoryAdapter);

        postAdapter = new PostAdapter(this, this);
        postAdapter.arr = arrPosts;
        showList(R.id.rv_posts, postAdapter);

        // Present when the app is opened from a push notification; its text goes to ReadPost
        // unchanged, in the same form a tapped post sends.
        String notification = getIntent().getStringExtra("Notification");
        if (notification != null) {
            openPost(notification);
        }
        // Runs after both adapters are attached, so the later reply has adapters to notify.
        startAction();
    }

    // both lists lie in one scroll view, so each shows all its rows
    private void showList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    private void startAction() {
        ConnectionDetector connectionDetector = new ConnectionDetector(getBaseContext());
        if (connectionDetector.isConnectingToInternet()) {
            ApplicationInfo applicationInfo = new ApplicationInfo(getBaseContext());
            ServerRequestManager serverRequestManager = new ServerRequestManager(Constants.SA_GET_HOME_DATA, this);
            // The body starts with "&" and sends every value through encodedData; the version sent
            // is this build's version code, the same value later compared with the server's.
            serverRequestManager.execute(Constants.URL,
                    "&Action=" + serverRequestManager.encodedData(Constants.SAM_GET_HOME_DATA) +
                            "&AppVersion=" + serverRequestManager.encodedData(applicationInfo.getVersionCode()) +
                            "&RequestToken=" + serverRequestManager.encodedData("FutureUse") +
                            "&RequestData=" + serverRequestManager.encodedData("NoData"));
        } else {
            displayMessages.displayLongMessage(getBaseContext(), "Please Check internet connection");
        }
    }

    @Override
    public void serverResponse(String serverResponse, int actionResult, boolean isTimeOut) {
        try {
            JSONObject jsonObject = new JSONObject(serverResponse);
            // Any other ServerResponse value leaves both lists as they were.
            if (jsonObject.getInt("ServerResponse") == 1) {
                JSONObject jsonObjectQueryStatus = jsonObject.getJSONObject("QueryStatus");
                JSONArray jsonArrayPosts = jsonObjectQueryStatus.getJSONArray("ArrPosts");
                arrPosts.clear();
                for (int i = 0; i < jsonArrayPosts.length(); i++) {
                    arrPosts.add(jsonArrayPosts.getJSONObject(i));
                }
                postAdapter.notifyDataSetChanged();

                int versionCode = Integer.parseInt(new ApplicationInfo(getBaseContext()).getVersionCode());
                // Example: the server reports 2 and this build is 1, so needUpdate becomes 1 and
                // the menu shows all seven rows, Update included; an equal or older server version
                // sets 0 and hides that row.
                categoryAdapter.needUpdate = (jsonObjectQueryStatus.getInt("AppVersion") > versionCode) ? 1 : 0;
                categoryAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // a time-out or a failed connection leaves no answer to read
            displayMessages.displayLongMessage(getBaseContext(), "Please Check internet connection");
        }
    }

    private void openPost(String post) {
        Intent intent = new Intent(getBaseContext(), ReadPost.class);
        intent.putExtra("PostObject", post);
        startActivity(intent);
    }

    @Override
    public void onButtonClickListener(int value, int position) {
        // Post rows report Constants.BCL_POSTS, and any other value counts as a menu tap: position
        // 0 reloads, the last position opens the store page for this package, and the rest start
        // SCREENS[position].
        if (value == Constants.BCL_POSTS) {
            openPost(arrPosts.get(position).toString());
        } else if (position == 0) {
            startAction();
        } else if (position == MENU.length - 1) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else {
            startActivity(new Intent(this, SCREENS[position]));
        }
    }

    @Override
    public void onButtonClickListener(int value, int position, EditText editText) {

    }
}
