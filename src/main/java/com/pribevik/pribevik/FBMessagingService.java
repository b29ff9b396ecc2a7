/*
 * Turns incoming Firebase data messages into system notifications that open MainActivity.
 * onMessageReceived copies four data fields into a MessageBody; when Image is non-empty it
 * downloads that picture with getBitmapfromUrl and posts a big-picture notification, otherwise a
 * text-only one. Both sendNotification overloads build the same launcher intent carrying the
 * Object field and give each notification a fresh random id, so new messages add notifications
 * rather than replacing earlier ones.
 */
package com.pribevik.pribevik;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class FBMessagingService extends FirebaseMessagingService
{

    private static final String TAG = "MyFirebaseMsgService";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Any exception thrown while reading the fields, downloading or posting lands in the empty
        // catch below, so that message shows no notification.
        try
        {
            MessageBody messageBody = new MessageBody(remoteMessage.getData().get("body"),remoteMessage.getData().get("Image") ,remoteMessage.getData().get("Title") ,remoteMessage.getData().get("Object"));
            // Image must be non-null here; an empty string selects the text-only overload. A null
            // bitmap from a failed download still goes to the picture overload.
            if(messageBody.Image.length()>0)
            {
                Bitmap bitmap = getBitmapfromUrl(messageBody.Image);
                sendNotification(messageBody,bitmap);
            }
            else
            {
                sendNotification(messageBody);
            }
        }
        catch(Exception ex){}
    }

    /**
     * Holder for the payload values keyed "body", "Image", "Title" and "Object"; a key the sender
     * leaves out arrives as null.
     */
    class MessageBody
    {
        public String body;
        public String Image;
        public String Title;
        public String Object;


        public MessageBody(String body,String Image,String Title,String Object)
        {
            this.body = body;
            this.Image=Image;
            this.Title=Title;
            this.Object=Object;

        }
    }

    private void sendNotification(MessageBody messageBody,Bitmap bitmap)
    {
        Random rand = new Random();
        int min =0, max= 99999;
        // nextInt(99999 - 0) + 0 yields 0 to 99998; the same value is used as both the
        // PendingIntent request code and the notification id.
        int random = rand.nextInt(max - min) + min;
        Intent intent = new Intent(this, MainActivity.class);
        // Object must be non-null, since toString is called on it; MainActivity receives it under
        // the extra "Notification".
        intent.putExtra("Notification",messageBody.Object.toString());

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Intents that differ only in extras match the same PendingIntent, so the random request
        // code keeps FLAG_UPDATE_CURRENT from overwriting an earlier notification's extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, random, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The downloaded bitmap serves as both the large icon and the expanded picture;
        // auto-cancel removes the notification once tapped.
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(messageBody.Title)
                .setContentText(messageBody.body)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bitmap)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(random , notification);
    }



    /**
     * Text-only counterpart of the overload above, used when Image is empty; intent, request code
     * and id are built the same way.
     */
    private void sendNotification(MessageBody messageBody)
    {
        Random rand = new Random();
        int min =0, max= 99999;
        int random = rand.nextInt(max - min) + min;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Notification",messageBody.Object.toString());

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, random, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(messageBody.Title)
                .setContentText(messageBody.body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(random, notificationBuilder.build());
    }

    /**
     * Connects to imageUrl, decodes the whole response body into a Bitmap and returns it, or null
     * when the URL, connection or stream fails.
     */
    public Bitmap getBitmapfromUrl(String imageUrl)
    {
        Bitmap bitmap = null;
        try
        {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for bytes that are not a decodable image, so null can also
            // come back without an exception.
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        }
        catch (Exception e)
        {
            Log.i("Image Load Error",e.toString());
            e.printStackTrace();
            return null;
        }

        return bitmap;
    }
}
