package com.dranonor.suratwaqiah;

import static android.content.Context.ALARM_SERVICE;
import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.RadioButton;
import android.widget.Switch;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reminder screen and the alarm it sets. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static final long DAY = 86400000L;

    private static ActivityController<SetReminder> openFromHome() {
        MainActivity main = LaunchTest.launch();
        main.findViewById(R.id.btAlarm).performClick();
        return Robolectric.buildActivity(SetReminder.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Sets the time picker that is showing and presses its OK. */
    private static void setTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses a dialog's button; the dialog hands the click on through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowAlarmManager alarmManager() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) app.getSystemService(ALARM_SERVICE));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("suratwaqiah", MODE_PRIVATE);
    }

    private static String shown(Calendar c) {
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return hour + ":" + c.get(Calendar.MINUTE) + ":00 " + (hour < 12 ? "AM" : "PM");
    }

    /** Checks a repeating wake-up alarm at the next coming hour:minute, within the interval. */
    private static Calendar assertNextAt(ScheduledAlarm alarm, int hour, int minute, long interval) {
        long now = System.currentTimeMillis();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(interval, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > now - 1000 && alarm.getTriggerAtMs() <= now + interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        return at;
    }

    @Test
    public void switchOnStoresEverydayNowRestoresAndOffCancelsAndClears() {
        ActivityController<SetReminder> controller = openFromHome();
        SetReminder reminder = controller.get();
        Calendar before = Calendar.getInstance();
        reminder.findViewById(R.id.switchReminder).performClick();
        Calendar after = Calendar.getInstance();
        assertEquals("on", prefs().getString("Reminder", ""));
        assertEquals("everyday", prefs().getString("Day", ""));
        String time = reminder.etTime.getText().toString();
        assertTrue(time, time.equals(shown(before)) || time.equals(shown(after)));

        reminder.etTime.performClick();
        setTime(14, 30);
        assertEquals(1, alarmManager().getScheduledAlarms().size());
        controller.pause().stop().destroy();

        reminder = Robolectric.buildActivity(SetReminder.class).setup().get();
        assertTrue(((Switch) reminder.findViewById(R.id.switchReminder)).isChecked());
        assertTrue(((RadioButton) reminder.findViewById(R.id.rbAllDay)).isChecked());
        assertEquals("14:30:00 PM ", reminder.etTime.getText().toString());

        reminder.findViewById(R.id.switchReminder).performClick();
        assertEquals("off", prefs().getString("Reminder", ""));
        assertEquals("", prefs().getString("Day", "x"));
        assertEquals(0, prefs().getLong("hour", -1));
        assertTrue(alarmManager().getScheduledAlarms().isEmpty());

        shadowOf(reminder).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reminder.isFinishing());
    }

    @Test
    public void everydayTimeSetsDailyAlarmTodayOrTomorrowWhenPast() {
        SetReminder reminder = openFromHome().get();
        reminder.findViewById(R.id.rbAllDay).performClick();
        Calendar now = Calendar.getInstance();
        int later = (now.get(Calendar.HOUR_OF_DAY) + 1) % 24;
        for (int hour : new int[] {later, now.get(Calendar.HOUR_OF_DAY)}) {
            reminder.etTime.performClick();
            setTime(hour, now.get(Calendar.MINUTE));
            List<ScheduledAlarm> alarms = alarmManager().getScheduledAlarms();
            assertEquals(1, alarms.size());
            assertEquals(100, shadowOf(alarms.get(0).operation).getRequestCode());
            assertNextAt(alarms.get(0), hour, now.get(Calendar.MINUTE), DAY);
        }
    }

    @Test
    public void selectedDaysSetOneWeeklyAlarmEachAndEmptyOkOrCancelChangeNothing() {
        SetReminder reminder = openFromHome().get();
        reminder.findViewById(R.id.rbOneDaySelection).performClick();
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 7; i++) {
            shadowOf(days).clickOnItem(i);
        }
        press(days, DialogInterface.BUTTON_POSITIVE);
        // The current minute: already past today, so today's weekday comes next week.
        Calendar now = Calendar.getInstance();
        setTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));

        List<ScheduledAlarm> alarms = alarmManager().getScheduledAlarms();
        assertEquals(7, alarms.size());
        for (ScheduledAlarm alarm : alarms) {
            // Request code 5 + the dialog's index: Monday 0 ... Saturday 5, Sunday 6.
            int index = shadowOf(alarm.operation).getRequestCode() - 5;
            Calendar at = assertNextAt(alarm, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 7 * DAY);
            assertEquals(index == 6 ? Calendar.SUNDAY : index + 2, at.get(Calendar.DAY_OF_WEEK));
        }

        String stored = prefs().getAll().toString();
        reminder.etDay.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        reminder.etDay.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("You Have Cancel the Dialog box", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, prefs().getAll().toString());
        assertEquals(7, alarmManager().getScheduledAlarms().size());

        reminder.findViewById(R.id.rbAllDay).performClick();
        reminder.etTime.performClick();
        setTime(10, 0);
        alarms = alarmManager().getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(100, shadowOf(alarms.get(0).operation).getRequestCode());
    }

    @Test
    public void firedAlarmNotifiesAndWhenNoScreenIsVisibleRunsServiceAndVibrates() throws Exception {
        ActivityController<SetReminder> controller = openFromHome();
        controller.get().findViewById(R.id.rbAllDay).performClick();
        controller.get().etTime.performClick();
        setTime(10, 0);
        ScheduledAlarm alarm = alarmManager().getScheduledAlarms().get(0);
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals(NotificationHelper.channel_ID, reminder.getChannelId());
        assertEquals(SplashScreen.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        controller.pause();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());

        AlarmService alarmService = Robolectric.buildService(AlarmService.class, service).create().get();
        alarmService.onHandleIntent(service);
        assertEquals(1, shadowOf(alarmService).getLastForegroundNotificationId());
        Notification home = shadowOf(notifications).getNotification(1);
        assertEquals(NotificationHelper.channel_ID, home.getChannelId());
        assertEquals(MainActivity.class.getName(), shadowOf(home.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
