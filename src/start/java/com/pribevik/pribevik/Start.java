/*
 * Launches MainActivity under Robolectric with all plain-http traffic routed to a local ApiServer.
 * It polls the main looper until the home request has filled the post list, then writes the
 * visible rows to standard output. The server is stopped in a finally block, so a failed launch
 * does not leave its port open.
 */
package com.pribevik.pribevik;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import apiserver.ApiServer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, the host's part: starts the stand-in API server of stubs/, points
 * the JVM's HTTP proxy at it, launches MainActivity in Robolectric as the launcher does, waits for
 * the home posts and prints what the screen shows. The tests start the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the stand-in and sends every http request of the app to it. */
    public static ApiServer startApi() throws Exception {
        ApiServer server = ApiServer.start();
        // The proxy properties apply JVM-wide to http URLs opened through HttpURLConnection, so
        // the app's http requests reach the local port whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of idling, each with a 20 ms sleep, give the ten-second ceiling; the sleep
        // leaves time for the background request thread to finish.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void run() throws Exception {
        ApiServer server = startApi();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            RecyclerView posts = (RecyclerView) activity.findViewById(R.id.rv_posts);
            // The result is not checked: after the wait, whatever rows exist are printed.
            idleUntil(() -> posts.getChildCount() > 0);
            System.out.println("Menu:");
            print((RecyclerView) activity.findViewById(R.id.rv_menu), R.id.tv_Category);
            System.out.println("Posts:");
            print(posts, R.id.tv_post_title);
        } finally {
            server.stop();
        }
    }

    private static void print(RecyclerView list, int textId) {
        // Only the RecyclerView's attached children are counted, so rows that were never laid out
        // are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(textId)).getText());
        }
    }
}
