/*
 * Shows one post that arrives as a JSON string under the "PostObject" extra, fills the header
 * views straight from that JSON, then asks the server for the post's detail. startAction sends the
 * request with this activity as the AsyncResponse. serverResponse later replaces the description
 * with the server's copy and lists the related posts in rv_posts. Tapping a related post comes
 * back through onButtonClickListener and opens a fresh ReadPost on that post's JSON, so these
 * screens stack. progressDialog is shared state: startAction creates and shows it, and
 * serverResponse dismisses it, so startAction must run before any response can arrive.
 */
package com.pribevik.pribevik;

import Adaptors.PostAdapter;

import Data.Tables.TablePostMedia;

import Interface.AsyncResponse;
import Interface.Constants;
import Interface.CustomButtonListener;

import Manager.ApplicationInfo;
import Manager.DisplayMessages;
import Manager.FontManager;
import Manager.ServerRequestManager;
import Manager.UserPreferenceManager;

import UI.LoadImage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadPost extends AppCompatActivity implements AsyncResponse, CustomButtonListener {
    private static final int RECOVERY_DIALOG_REQUEST = 1;


    DisplayMessages displayMessages = new DisplayMessages();
    ArrayList<TablePostMedia> arrayList = new ArrayList<>();
    RecyclerView rv_post_media, rv_posts;
    /**
     * Related posts from the detail response, kept in server order; the positions the adapter
     * reports index into this list.
     */
    ArrayList<JSONObject> arrayListPosts = new ArrayList<>();
    String name = "", authorID = "", image = "", coverImage = "";
    ImageView iv_post_image, iv_author;
    LinearLayout ll_author;
    private TextView tv_post_category, tv_post_name, tv_like, tv_like_count, tv_view, tv_view_count;
    private TextView tv_date, tv_post_description, tv_share;
    /**
     * category is read from the passed post, shown in the header and sent back to the server
     * together with postId.
     */
    private String category = "", VideoID = "", CategoryID = "-1", postImage = "", postId;
    ProgressDialog progressDialog;
    private String Language = "en";
    JSONObject postObject = null;
    CardView cvFaceBook;
    private TextView tv_publish_by, tv_facebook;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_post);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setVisibility(View.GONE);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // The caller passes the whole post as a JSON string; a missing extra or unparseable text
        // leaves postObject null, and the parse error is swallowed.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String str = extras.getString("PostObject", null);
            if (str != null) {
                try {
                    postObject = new JSONObject(str);
                    Log.i("PostObject", postObject.toString());
                } catch (Exception e) {
                }
            }
         }


        // This only warns; startAction still runs, and with a null postObject its first getString
        // throws into its catch.
        if (postObject == null) {
            displayMessages.displayLongMessage(getApplicationContext(), "No post found.");
        }

        iv_post_image = findViewById(R.id.iv_post_image);
        tv_post_category = findViewById(R.id.tv_post_category);
        tv_post_name = findViewById(R.id.tv_post_name);
        tv_like = findViewById(R.id.tv_like);
        tv_like_count = findViewById(R.id.tv_heart_count);
        tv_view = findViewById(R.id.tv_view);
        tv_view_count = findViewById(R.id.tv_view_count);
        tv_date = findViewById(R.id.tv_date);
        tv_post_description = findViewById(R.id.tv_post_description);
        // Lets links inside the HTML description respond to taps.
        tv_post_description.setMovementMethod(LinkMovementMethod.getInstance());
        rv_post_media = findViewById(R.id.rv_post_media);
        // Turns off nested scrolling so this list does not scroll on its own; both lists get the
        // same call again further down.
        rv_post_media.setNestedScrollingEnabled(false);
        iv_author = findViewById(R.id.iv_author);
        tv_publish_by = findViewById(R.id.tv_publish_by);
        ll_author = findViewById(R.id.ll_author);
        tv_share = findViewById(R.id.tv_share);
        rv_posts=findViewById(R.id.rv_posts);
        rv_posts.setNestedScrollingEnabled(false);

        // Icons are Font Awesome glyphs
        Typeface font = FontManager.getTypeface(getBaseContext(), "fontawesome-webfont.ttf");

        // Each icon code is a hex string parsed to a number and cast to a single char, e.g. "f004"
        // gives 0xF004 = 61444, which the icon font draws as a glyph rather than as text.
        long valLike = Long.parseLong("f004", 16);
        tv_like.setText("" + (char) valLike);
        tv_like.setTypeface(font);

        long valViews = Long.parseLong("f06e", 16);
        tv_view.setText("" + (char) valViews);
        tv_view.setTypeface(font);

        long valShare = Long.parseLong("f1e0", 16);
        tv_share.setText("" + (char) valShare);
        tv_share.setTypeface(font);

        rv_post_media.setNestedScrollingEnabled(false);
        rv_posts.setNestedScrollingEnabled(false);


        // The share icon is the only control here that starts an action of its own.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShare();
            }
        });

        startAction();
    }

    /**
     * Builds a plain-text share from the title currently in tv_post_name, so it reflects what
     * startAction set, and lets the user pick the target app through the system chooser.
     */
    private void openShare() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Demo News - " + tv_post_name.getText().toString()+" Read more story download our app. http://share.example/app";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Social Khbari");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


    /**
     * Fills the header from postObject, then sends a GetPostDetail request. The dialog cannot be
     * cancelled, so the screen stays blocked until serverResponse or the catch below dismisses it.
     */
    private void startAction() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            tv_date.setText(postObject.getString("date"));
            tv_post_name.setText(postObject.getString("title"));
            category = postObject.getString("categories");
            // The description is HTML; this first copy from the passed JSON is shown until
            // serverResponse puts in the server's version.
            tv_post_description.setText(Html.fromHtml(postObject.getString("description")));
            postId = postObject.getString("id");
            tv_post_category.setText(category);
            LoadImage loadImage = new LoadImage();
            postImage = postObject.getString("fimage");
            loadImage.loadImage(getBaseContext(), iv_post_image, postImage, R.mipmap.ic_launcher);

            // Formatter.formatIpAddress turns the Wi-Fi address int, stored low byte first, into
            // dotted text: 0x0100A8C0 becomes 192.168.0.1. With no Wi-Fi connection the int is 0,
            // so the text is 0.0.0.0.
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

            // The RequestData payload holds the post id, its category text and the device IP.
            JSONObject jsonObject = new JSONObject();
            UserPreferenceManager userPreferenceManager = new UserPreferenceManager(getBaseContext());

            jsonObject.put("PostID", postId);
            jsonObject.put("Category", category);
            jsonObject.put("ip", ip);

            ApplicationInfo applicationInfo = new ApplicationInfo(getBaseContext());
            // The result comes back asynchronously to serverResponse on this activity, tagged with
            // SA_GET_POST_DETAIL.
            ServerRequestManager serverRequestManager = new ServerRequestManager(Constants.SA_GET_POST_DETAIL, this);
            // The body is a run of &key=value pairs, each value passed through encodedData;
            // RequestToken always carries the same fixed text.
            serverRequestManager.execute("http://api.example/mobile_api/asldkjhdfgasd/index.php",
                    "&Action=" + serverRequestManager.encodedData("GetPostDetail") +
                            "&AppVersion=" + serverRequestManager.encodedData(applicationInfo.getVersionCode()) +
                            "&RequestToken=" + serverRequestManager.encodedData("FutureUse") +
                            "&RequestData=" + serverRequestManager.encodedData(jsonObject.toString()));
        } catch (Exception e) {
            // A null postObject or any missing key ends here; only the dialog is closed, so no
            // request is sent and no message is shown.
            progressDialog.dismiss();
        }
    }


    /**
     * Hands the caller RESULT_OK with a "Result" list holding "1". setResult must come before
     * super.onBackPressed, which finishes the activity and fixes the result that is sent back.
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
            // The toolbar's up arrow goes through onBackPressed so the caller gets the same result
            // as with the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the detail reply. The dialog is dismissed first whatever the outcome. A
     * ServerResponse other than 1 is ignored silently, and parse errors or missing keys show a
     * generic message.
     */
    @Override
    public void serverResponse(String serverResponse, int actionResult, boolean isTimeOut) {

        progressDialog.dismiss();
        if (isTimeOut == true) {
            displayMessages.displayLongMessage(getBaseContext(), "Please check internet connection");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(serverResponse);
                if (jsonObject.getInt("ServerResponse") == 1) {
                    JSONObject jsonObjectQueryStatus = jsonObject.getJSONObject("QueryStatus");

                    // Posts are appended to arrayListPosts, and the adapter below receives that
                    // same list object, which onButtonClickListener also indexes into.
                    JSONArray jsonArrayRelatedPost = jsonObjectQueryStatus.getJSONArray("ArrPosts");
                    for (int i = 0; i < jsonArrayRelatedPost.length(); i++) {
                        JSONObject jsonPostObject = jsonArrayRelatedPost.getJSONObject(i);
                        arrayListPosts.add(jsonPostObject);
                    }
                    // An empty ArrPosts leaves rv_posts without an adapter and its visibility
                    // unchanged.
                    if (arrayListPosts.size() > 0) {
                        rv_posts.setVisibility(View.VISIBLE);
                        PostAdapter postAdapter = new PostAdapter(getBaseContext(), this);
                        postAdapter.arr = arrayListPosts;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv_posts.setLayoutManager(linearLayoutManager);
                        rv_posts.setAdapter(postAdapter);
                        rv_posts.setVisibility(View.VISIBLE);
                    }

                    // Post is read after the related list is set up, so if it is missing, the
                    // related posts stay on screen and the error message still appears.
                    JSONObject jsonObjectPost = jsonObjectQueryStatus.getJSONObject("Post");
                    tv_post_description.setText(Html.fromHtml(jsonObjectPost.getString("description")));



                }
            } catch (Exception e) {
                displayMessages.displayLongMessage(getBaseContext(),"Something went wrong.");
            }
        }

    }


    /**
     * position is the tapped row in arrayListPosts. Its JSON goes under the same "PostObject" key
     * that onCreate reads, which opens a new ReadPost on top of this one; value is not used.
     */
    @Override
    public void onButtonClickListener(int value, int position) {
        Intent intent = new Intent(getBaseContext(), ReadPost.class);
        intent.putExtra("PostObject", arrayListPosts.get(position).toString());
        startActivity(intent);
    }

    @Override
    public void onButtonClickListener(int value, int position, EditText editText) {

    }
}
