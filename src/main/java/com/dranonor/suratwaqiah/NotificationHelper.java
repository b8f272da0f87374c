/*
 * Wraps a context to post alarm reminders. On API 26 and above the constructor registers a
 * high-importance channel. getManager caches the system NotificationManager, and
 * getChannel1Notification returns a builder on that channel that opens SplashScreen when tapped.
 * Callers build and post the notification themselves.
 */
package com.dranonor.suratwaqiah;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public class NotificationHelper extends ContextWrapper
{
    /**
     * AlarmService's builder uses this channel ID too, so both notifications share this channel's
     * settings.
     */
    public static final String channel_ID="chan_1";
    public static final String channel_name="channel 1";
    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    private NotificationManager nManager;
    public NotificationHelper(Context base)
    {
        super(base);
        if(android.os.Build.VERSION.SDK_INT >=Build.VERSION_CODES.O) {
            createchannels();
        }
    }
    /**
     * Recreating a channel with an existing ID leaves its settings as they were, so running this
     * for every new helper does not reset them. Edits here reach only devices where the channel
     * does not yet exist.
     */
    public void createchannels()
    {
        NotificationChannel channel1=new NotificationChannel(channel_ID,channel_name,
                NotificationManager.IMPORTANCE_HIGH);
        channel1.enableLights(true);
        channel1.enableVibration(true);
        channel1.setLightColor(ContextCompat.getColor(this, R.color.browser_actions_bg_grey));

        channel1.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        getManager().createNotificationChannel(channel1);
    }
    public NotificationManager getManager()
    {
        // Fetched once per helper and reused.
        if(nManager==null)
        {
            nManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return nManager;
    }
    public NotificationCompat.Builder getChannel1Notification(String title, String details, CharSequence expanded)
    {
        Intent resultintent=new Intent(this, SplashScreen.class);

        // The fixed request code 500 with FLAG_UPDATE_CURRENT means every call reuses one
        // PendingIntent, updated to the latest intent.
        PendingIntent resultPendingIntent =PendingIntent.getActivity(this, 500,resultintent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,channel_ID)
                .setSmallIcon(R.drawable.icon_app0)
                .setContentTitle(title)
                .setContentText(details)
                .setSound(alarmSound)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(expanded)
                        .setBigContentTitle(title)
                        .setSummaryText(expanded));
        builder.setContentIntent(resultPendingIntent);


        return builder;
    }
}
