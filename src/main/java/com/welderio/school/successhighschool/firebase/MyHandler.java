/*
 * Turns a push message from the notification hub into a system notification. onReceive reads the
 * "message" extra and passes it to sendNotification. sendNotification parses the message as JSON
 * with icon, title, body and category keys, picks the activity to open from the category,
 * downloads the icon as a bitmap and posts the notification. The context given to onReceive is
 * kept in ctx, and every later step uses it, so sendNotification only works after onReceive has
 * set it.
 */
package com.welderio.school.successhighschool.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.SplashActivity;
import com.welderio.school.successhighschool.attendence.StuendtAttendenceActivity;
import com.welderio.school.successhighschool.homework.HomeWorkActivity;
import com.welderio.school.successhighschool.notifications.NotificationActivity;
import com.microsoft.windowsazure.notifications.NotificationsHandler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHandler extends NotificationsHandler {
    Context ctx;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    /**
     * Every notification is posted under this single ID, so a new message replaces the one still
     * showing instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onReceive(Context context, Bundle bundle) {
        ctx = context;
        String nhMessage = bundle.getString("message");
        Log.e("nhMessage", nhMessage+"");
        try {
            // Only JSONException is caught here. A message that is not JSON, or lacks one of the
            // four keys, makes getString throw, and no notification is shown.
            sendNotification(nhMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void sendNotification(String msg) throws JSONException {
        Intent intent = null;

        JSONObject jobj = new JSONObject(msg);

        String icon = jobj.getString("icon");
        String title = jobj.getString("title");
        // Literal "%n" markers are stripped from the body, so "Due today%n" becomes "Due today".
        String body = jobj.getString("body").replace("%n","");
        String category = jobj.getString("category");

        Log.e("icon",""+icon);
        Log.e("title",""+title);
        Log.e("body",""+body);

        // The category picks the screen opened on tap. Matching is exact and case-sensitive; any
        // other category opens the app at its start.
        if(category.equals("HOMEWORK")){
             intent = new Intent(ctx, HomeWorkActivity.class);
        }else if(category.equals("ATTENDANCE")){
             intent = new Intent(ctx, StuendtAttendenceActivity.class);
        }else if(category.equals("GROUPS")){
             intent = new Intent(ctx, NotificationActivity.class);
        }else{
             intent = new Intent(ctx, SplashActivity.class);
        }

        // If the target activity is already in the task, the activities above it are closed
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // FLAG_ONE_SHOT lets this pending intent fire only once.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0,intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx)
                .setContentTitle("WELDERIO")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title+"\n"+body))
                .setSound(defaultSoundUri)
                .setLargeIcon(bitmap(icon))
                .setAutoCancel(true)
                .setContentText(body);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        if(icon!=null){
            builder.setLargeIcon(bitmap(icon));
        }
        builder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, builder.build());
    }


    /**
     * Opens a connection to the URL and decodes the response through an 8192-byte buffer. Any
     * exception is printed and null is returned, and undecodable data also yields null. The
     * buffered stream is closed before the raw stream, each in its own try, so a failing close
     * does not skip the other.
     */
    private Bitmap bitmap(String imageURL) {
        Bitmap bitmap=null;
        BufferedInputStream buf=null;
        InputStream in=null;
        try {
            URLConnection conn = new URL(imageURL).openConnection();
            conn.connect();
            in = conn.getInputStream();
            buf=new BufferedInputStream(in, 8192);
            bitmap = BitmapFactory.decodeStream(buf);
        }
         catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(buf!=null){
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(in!=null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
