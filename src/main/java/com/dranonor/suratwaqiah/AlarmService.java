package com.dranonor.suratwaqiah;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

/**
 * IntentService runs onHandleIntent on a worker thread and stops itself once all queued intents
 * are handled.
 */
public class AlarmService extends IntentService
{
    private static final String TAG="BANANEALARM";
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    static final int NOTIFICATION_ID = 1;

    public AlarmService() {
        super(AlarmService.class.getSimpleName());
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startid)
    {
        return super.onStartCommand(intent, flags, startid);
    }
    @Override
    protected void onHandleIntent(Intent intent)
    {
        Log.i(TAG, "Alarm Service has started.");
        Context context=getApplicationContext();
        //Send the notification
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This intent is fired when notification is clicked
        Intent intent1 = new Intent(this,MainActivity.class);
        // Tapping the notification opens MainActivity with isLaunch set to true.
        intent1.putExtra("isLaunch",true);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and refreshes
        // its extras.
        pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        // Set notification title
        String title = "Surah Waqiah Alert";
        // Set notification information
        String message ="Its your time to Recite Surah Waqiah & get Allah's blessings.. JazakAllah.";
        // Create a notification
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        Resources res = this.getResources();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationHelper.channel_ID);
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.icon_app0)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.icon_app0))
                .setTicker(title)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setSound(soundUri );
        // Started with startForegroundService, the service must go to the foreground. It leaves it at
        // once, removing that notification, so that the one posted below outlives the service.
        startForeground(NOTIFICATION_ID, builder.build());
        stopForeground(true);
        // The notify below uses the same ID as AlarmReceiver, so it replaces the notification
        // posted there.
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fire the notification
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        Log.i(TAG, "Notifications sent.");
    }

}
