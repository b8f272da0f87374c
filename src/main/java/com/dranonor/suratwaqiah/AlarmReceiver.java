/*
 * Handles the alarm broadcast. It posts a reminder notification through NotificationHelper. When
 * CustomApp reports that no activity is visible, it also starts AlarmService and vibrates for one
 * second. The service's own notification uses AlarmService.NOTIFICATION_ID too, so it replaces the
 * receiver's notification rather than adding a second one.
 */
package com.dranonor.suratwaqiah;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver
{
    private static final String TAG="BANANEALARM";
    private NotificationHelper mHelper;
    NotificationManager notificationManager;
    PendingIntent pendingIntent;
    Intent intent;
    private String title;
    private String details;
    private String expandable_details;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.i(TAG, "BroadcastReceiver has received alarm intent.");

        // A new helper is built on each broadcast. On API 26 and above its constructor registers
        // the channel, which must exist before notify is called.
        mHelper=new NotificationHelper(context);
        title="Surah Waqiah Alert";
        details="Recitation Time";
        expandable_details="It is time now to recite Surah Waqiah and get Allah's blessings. Please spare your time to recite. May Allah bless you. Ameen";
        NotificationCompat.Builder nb=mHelper.getChannel1Notification(title,
                details,expandable_details);
        // The service's notification uses the same ID, so it replaces this one instead of stacking.
        mHelper.getManager().notify(AlarmService.NOTIFICATION_ID,nb.build());

        //Start the AlarmService class
        //Dont start service if activity of this app is running in foreground
        if(!CustomApp.isActivityVisible())
        {
            Intent service = new Intent(context, AlarmService.class);
            // From API 26 a background app must use startForegroundService, and the started
            // service then has to call startForeground promptly.
            if (Build.VERSION.SDK_INT >= 26)
            {
                context.startForegroundService(service);
            }
            else
            {
                context.startService(service);
            }
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 1000 milliseconds
            v.vibrate(1000);

        }
    }


}
