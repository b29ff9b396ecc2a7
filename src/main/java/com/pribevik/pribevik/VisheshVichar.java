/*
 * Shows a fixed page of Hindi points, rendered from HTML into a TextView under a toolbar that has
 * an up button. Leaving by the back key or by the up button both go through onBackPressed, which
 * gives the caller an OK result with a one-item string list under "Result". The floating action
 * button gets a placeholder click listener but is hidden at once.
 */
package com.pribevik.pribevik;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class VisheshVichar extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vishesh_vichar);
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
        fab.setVisibility(View.GONE);
        TextView text = findViewById(R.id.content_vishesh_vichar);
        String s="<p> > रामपुर बघेलान विधानसभा को पूर्णतः नशा मुक्त / भ्रस्टाचार मुक्त करना ।</p>\n" +
                "        <p> > शिक्षा के स्तर को सुधार कर स्वरोजगार को बढ़ावा देना ।</p>\n" +
                "        <p> > विधानसभा के समस्त ग्रामो को सड़क के माध्यम से जोड़ना ।</p>\n" +
                "        <p> > नहर के पानी को विधानसभा के अंतिम खेत तक पहुँचना ।</p>\n" +
                "        <p> > बिजली के अनधिकृत बिल से किसानो को मुक्ति दिलाना ।</p>\n" +
                "        <p> > रामपुर बघेलान विधानसभा के समस्त ग्रामो को स्वच्छ भारत अभियान के तहत खुले में शौच से मुक्ति दिलाना ।</p>\n" +
                "        <p> > खेल एवं योग के माध्यम से शारीरिक एवं मानसिक विकास को बढ़ावा देना ।</p>\n" +
                "        <p> > गरीबो की समस्या को जनसुनवाई के द्वारा समाप्त करना ।</p>\n" +
                "        <p> > जातिवाद के जहर से मुक्ति दिलाना ।</p>\n" +
                "        <p> > समय - समय पर अंतिम व्यक्ति तक चिकित्सा सेवा को शिविर लगाकर पहुँचना ।</p>\n" +
                "        <p> > शासन की योजनाओ का लाभ जन - जन तक पहुँचना ।</p>";
        // Html.fromHtml turns each p element into its own paragraph, while the "\n" and leading
        // spaces in the string are collapsed as HTML whitespace and not shown.
        text.setText(Html.fromHtml(s));

        // These two calls make the toolbar show the up arrow, and its clicks arrive in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent();
        ArrayList<String> strings = new ArrayList<>();
        // The result list holds one entry, "1", stored under the extra key "Result".
        strings.add("1");
        intent.putStringArrayListExtra("Result",strings);
        // The result must be set before the activity finishes, otherwise it is not delivered
        setResult(RESULT_OK,intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {

            // The up arrow is routed to onBackPressed so that it returns the same OK result as the
            // back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Any other menu item is left to the superclass.
                return super.onOptionsItemSelected(item);
        }

    }

}
