/*
 * Runs the reminder settings screen: a switch turns the reminder on or off, a radio group picks
 * everyday or chosen weekdays, and pickers set the time, all kept in the "suratwaqiah"
 * SharedPreferences and turned into AlarmManager broadcasts to AlarmReceiver. Control goes from
 * the switch or radio group through DaysDialog for weekdays to the time dialog, whose listener
 * commits the time, cancels old alarms with stopAlarm and reschedules by the stored Day value.
 * Daily reminders use request code 100 and weekday reminders use codes from 5 upward, one per
 * selected day, and stopAlarm cancels these codes. The prefs and edit fields are shared and
 * reassigned by several methods, so puts left uncommitted on one editor are written by the next
 * commit on that same object. onCreate rebuilds the screen from the same keys before it attaches
 * the listeners.
 */
package com.dranonor.suratwaqiah;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class SetReminder extends Activity{

    private Switch switchReminder;
    RadioButton rbAllDay, rbOneDaySelection,rbAuto,rbManual;
    RadioGroup radioReminderType,radioGroupDay;
    /**
     * Raw preference strings read in onCreate: "on" or "off" for the switch and "everyday" or
     * "oneday" for the day mode; an empty string means the key was never written.
     */
    String reminder,reminderType,dayType;
    private FirebaseAnalytics mFirebaseAnalytics;
    TextView tvGroupDay;

    EditText etDay,etTime;
    /**
     * year, month and day seed the date dialog; hour and minute seed the time dialog and are
     * overwritten by each time pick and by the alarm methods that read the stored time back.
     */
    private int year, month, day, hour, minute;
    /**
     * Ids passed to showDialog and matched in onCreateDialog.
     */
    static final int DATE_PICKER_ID = 1111;
    static final int TIME_DIALOG_ID = 1112;
    /**
     * Puts made on this editor are written only by a later commit on the same object; each
     * reassignment with prefs.edit() starts a new batch, and anything still pending on the old
     * editor is not written.
     */
    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    /**
     * Alarm handles kept by setAutoAlarm and setOnceManualAlarm, both under request code 0.
     */
    PendingIntent pendingIntent;
    Intent alarmIntent;
    public AlarmManager alarmManager;
    /**
     * 1 while the reminder is switched off and 0 otherwise; only at 0 does the day listener show
     * its everyday toast.
     */
    int offSwitch=0;
    /**
     * Applies window flags, inflates the layout and restores the switch, day mode, day list and
     * time from preferences, then attaches the listeners. Because the listeners are attached after
     * the restore, the restoring setChecked calls do not fire them, so they neither rewrite
     * preferences nor reschedule.
     */
    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        prefs = getSharedPreferences("suratwaqiah", MODE_PRIVATE);
        edit = prefs.edit();
        // Only the exact string "true" keeps the screen on; a missing key gives "" and takes the
        // else branch.
        String checkToggle= prefs.getString("isScreenOn", "");
        Log.i("check", "toggle value is "+checkToggle);
        	getWindow().setFlags(
    				WindowManager.LayoutParams.FLAG_FULLSCREEN,
    				WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		if(checkToggle.equals("true"))
    		{
                Log.i("check", "toggle value was true ");
    			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    		}
    		else
    		{
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                Log.i("check", "toggle value was false ");
    		}
        setContentView(R.layout.reminder);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        switchReminder = findViewById(R.id.switchReminder);
        rbManual=findViewById(R.id.rbManual);
        tvGroupDay=findViewById(R.id.tvGroupDay);
        radioGroupDay=findViewById(R.id.radioGroupDay);
        rbAllDay=findViewById(R.id.rbAllDay);
        rbOneDaySelection=findViewById(R.id.rbOneDaySelection);
        etDay=findViewById(R.id.etDay);
        // Clicking the day field checks the specific-days option and opens the weekday dialog.
        etDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbOneDaySelection.setChecked(true);
                DaysDialog();
            }
        });
        etTime=findViewById(R.id.etTime);
        // Clicking the time field opens the time picker, whose result goes to timepickerListener.
        etTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(TIME_DIALOG_ID);
                Log.d("robin", "here");
            }
        });
        /*******Get Current Date************/
         prefs = getSharedPreferences("suratwaqiah", MODE_PRIVATE);
        edit = prefs.edit();
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // month is 1-based from here on, while Calendar.MONTH runs 0 to 11.
        month=month+1;
        reminder=prefs.getString("Reminder","");
        // A missing "Reminder" key gives "", which matches neither branch and leaves the switch in
        // its layout default.
        if(reminder.equals("on"))
        {
        	switchReminder.setChecked(true);
            switchReminder.setText("Reminder is ON");
            rbManual.setChecked(true);
        }
        else if(reminder.equals("off"))
        {
            switchReminder.setChecked(false);
            switchReminder.setText("Reminder is OFF");
            rbManual.setEnabled(false);
            // In the off state each launch cancels all reminder alarm codes and resets the stored
            // day and time.
            stopAlarm();
            ClearAll();
        }
        reminderType=prefs.getString("ReminderType","");

        dayType=prefs.getString("Day","");

        if(dayType.equals("everyday"))
        {

            rbAllDay.setChecked(true);
            rbOneDaySelection.setChecked(false);
            etDay.setVisibility(View.INVISIBLE);
            // The test needs an hour above 0 and a minute of at least 0, and ClearAll stores hour
            // 0 and minute -1, so after a reset the time field stays empty.
            if(prefs.getLong("hour", 0)>0&&prefs.getLong("minute", 0)>=0)
            {
                // The minute is not zero-padded: hour 9, minute 5 and "AM" show as "9:5:00 AM ".
                etTime.setText(prefs.getLong("hour", 0) + ":"
                        + prefs.getLong("minute", 0) + ":" + "00" + " " + prefs.getString("am_pm", "") + " ");
            }
        }
        else if(dayType.equals("oneday"))
        {
            rbAllDay.setChecked(false);
            rbOneDaySelection.setChecked(true);
            etDay.setVisibility(View.VISIBLE);
            String dayName = "";
            // ListDaysName holds the comma-joined names written by DaysDialog, such as
            // "Monday,Wednesday".
            if(prefs.contains("ListDaysIndex"))
            {
                dayName= prefs.getString("ListDaysName", "");
                etDay.setText(dayName);
                String listDays = prefs.getString("ListDaysIndex", null);
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>(){}.getType();
                final List<String> listDaysNew = gson.fromJson(listDays, type);
            }
            // dd, mm and yy are written only by the date listener; when all three are above 0, the
            // date text replaces the day names in the field.
            if(prefs.getLong("dd", 0)>0&&prefs.getLong("mm", 0)>0&&prefs.getLong("yy", 0)>0)
            {
                etDay.setText(prefs.getLong("mm", 0)+"-"+prefs.getLong("dd", 0)+"-"
                        +prefs.getLong("yy", 0)+" ");
            }
            if(prefs.getLong("hour", 0)>0&&prefs.getLong("minute", 0)>=0)
            {
                etTime.setText(prefs.getLong("hour", 0) + ":"
                        + prefs.getLong("minute", 0) + ":" + "00" + " " + prefs.getString("am_pm", "") + " ");
            }
            // dayName stays "" when no day list was stored, so the toast then shows only the time.
            Toast.makeText(this,"Alarm is already set for "+dayName
                    +" , "+etTime.getText(), Toast.LENGTH_LONG).show();
        }


        // A RadioGroup listener fires only when the checked button changes, and that includes the
        // setChecked calls made after onCreate, such as the one in the switch listener.
        radioGroupDay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // This will get the radiobutton in the radiogroup that is checked
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Everyday mode takes the current time as the reminder time and stores it; this
                // branch schedules nothing itself, and alarms are set when a time is chosen in
                // timepickerListener.
                if (rbAllDay.getId() == checkedId) {
                    edit.putString("Day", "everyday");
                    edit.commit();
                    etDay.setVisibility(View.INVISIBLE);
                    etTime.setText("");
                    Calendar c = Calendar.getInstance();
                    hour=c.get(Calendar.HOUR_OF_DAY);
                    minute=c.get(Calendar.MINUTE);

                    String am_pm;
                    // HOUR_OF_DAY runs 0 to 23, so 12 and later read as PM while the number stays
                    // in 24-hour form: hour 15 shows as "15:...:00 PM".
                    if (hour < 12) {
                        am_pm = "AM";
                    } else {
                        am_pm = "PM";
                    }
                    etTime.setText(hour + ":"
                            + minute + ":" + "00" + " " + am_pm);
                    if(offSwitch==0)
                    {
                        Toast.makeText(SetReminder.this, "Everyday Reminder is set for time " + etTime.getText(), Toast.LENGTH_SHORT).show();
                    }

                    // Both values come from the same Calendar c as the displayed hour and minute,
                    // so the stored and shown times match.
                    edit.putLong("hour", c.get(Calendar.HOUR_OF_DAY));
                    edit.putLong("minute", c.get(Calendar.MINUTE));
                    edit.putString("am_pm", am_pm);
                    edit.commit();


                }
                else if(rbOneDaySelection.getId() == checkedId) {
                    // Day is committed before the weekday dialog opens, so cancelling that dialog
                    // still leaves the mode as "oneday".
                    edit.putString("Day", "oneday");
                    edit.commit();
                    etDay.setVisibility(View.VISIBLE);
                    etTime.setText("");
                    DaysDialog();

                }
            }
        });



        // The Up arrow is routed through onOptionsItemSelected to onBackPressed.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle("Set Reminder");
        switchReminder.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Turning on resets to everyday mode at the current time. offSwitch is
                        // cleared first so that rbAllDay.setChecked below, which fires the day
                        // listener when it changes the checked button, shows that listener's
                        // toast.
                        if (isChecked) {
                            offSwitch=0;
                            switchReminder.setText("Reminder is ON");
                            edit.putString("Reminder","on");
                            rbManual.setEnabled(true);
                            rbManual.setChecked(true);
                            tvGroupDay.setVisibility(View.VISIBLE);
                            radioGroupDay.setVisibility(View.VISIBLE);
                            rbAllDay.setChecked(true);

                                edit.putString("Day", "everyday");

                                edit.commit();
                                etDay.setVisibility(View.INVISIBLE);
                                Calendar c = Calendar.getInstance();

                                String am_pm;
                                if (c.get(Calendar.HOUR_OF_DAY) < 12) {
                                    am_pm = "AM";
                                } else {
                                    am_pm = "PM";
                                }
                                etTime.setText(c.get(Calendar.HOUR_OF_DAY) + ":"
                                        + c.get(Calendar.MINUTE) + ":" + "00" + " " + am_pm);
                                edit.putLong("hour", c.get(Calendar.HOUR_OF_DAY));
                                edit.putLong("minute", c.get(Calendar.MINUTE));
                                edit.putString("am_pm", am_pm);
                                edit.commit();


                        } else {
                            // Turning off cancels every reminder alarm code and wipes the stored
                            // day and time; the setChecked(false) below matches the current state,
                            // so it does not call this listener again.
                            offSwitch=1;
                            Toast.makeText(SetReminder.this, "Reminder is set OFF.", Toast.LENGTH_SHORT).show();

                            switchReminder.setChecked(false);
                            switchReminder.setText("Reminder is OFF");
                            edit.putString("Reminder", "off");
                            edit.commit();
                            rbManual.setEnabled(false);
                            rbManual.setChecked(true);
                            stopAlarm();
                            ClearAll();
                        }

                    }
                });


    }

    /**
     * Shows a multi-choice list of the seven weekdays with nothing pre-checked, so each OK
     * replaces any earlier selection. On OK with at least one day checked, it stores the selection
     * and opens the time dialog, whose listener does the scheduling.
     */
    public void DaysDialog()
    {
        final CharSequence[] items = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

        // Indices are kept in click order: checking Friday and then Monday gives [4, 0].
        // Unchecking removes the boxed value, not the position.
        final List<Integer> selList = new ArrayList<Integer>();
        // Create an alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.create();
        builder.setTitle("Select Days..");

        builder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialogInterface, int indexSelected, boolean isChecked) {
                if (isChecked) {
                    // If the user checked the item, add it to the selected items
                    selList.add(indexSelected);
                } else if (selList.contains(indexSelected)) {
                    // Else, if the item is already in the array, remove it
                    selList.remove(Integer.valueOf(indexSelected));
                }
            }
        })

                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // With no day checked, OK stores nothing and no time dialog follows.
                        if (selList != null && selList.size() > 0) {
                            // Build a comma separated list of the selected day names
                            String ListDays = "";
                            int index = 0;
                            String str = null;
                            for (index = 0; index < selList.size(); index++) {
                                // Indices 0 to 6 follow the items array, Monday first.
                                switch (selList.get(index)) {
                                    case 0:
                                        str = "Monday";

                                        break;
                                    case 1:
                                        str = "Tuesday";
                                        break;

                                    case 2:
                                        str = "Wednesday";
                                        break;

                                    case 3:
                                        str = "Thursday";
                                        break;

                                    case 4:
                                        str = "Friday";
                                        break;

                                    case 5:
                                        str = "Saturday";

                                        break;

                                    case 6:
                                        str = "Sunday";
                                        break;


                                }
                                ListDays += str + ",";
                            }

                            // Drops the trailing comma, so "Monday,Wednesday," becomes
                            // "Monday,Wednesday".
                            if (ListDays.length() > 0) {
                                ListDays = ListDays.substring(0, ListDays.length() - 1);
                            }
                            // These puts are not committed here; they wait on this new editor and
                            // are written by the commit in timepickerListener, which uses the same
                            // editor object.
                            prefs = getSharedPreferences("suratwaqiah", MODE_PRIVATE);
                            edit = prefs.edit();
                            Gson gson = new Gson();
                            // Stored as a JSON number array such as [0,2]; setOnceManual reads it
                            // back as a list of strings.
                            String listDaysIndex = gson.toJson(selList);
                            edit.putString("ListDaysIndex", listDaysIndex);
                            edit.putString("ListDaysName", ListDays );
                            edit.putString("Day", "oneday");
                            etDay.setText(ListDays);
                            showDialog(TIME_DIALOG_ID);
                            Toast.makeText(getApplicationContext(), "Your Reminder has been set for " + ListDays, Toast.LENGTH_LONG).show();


                        }


                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(getApplicationContext(), "You Have Cancel the Dialog box", Toast.LENGTH_LONG).show();
                    }
                });

        builder.show();

    }

    /**
     * The reset values are ones that onCreate's display checks reject: hour 0 fails the hour > 0
     * test and the zero date fields fail their > 0 tests, so neither field is filled on the next
     * launch.
     */
    public void ClearAll()
    {
        tvGroupDay.setVisibility(View.INVISIBLE);
        radioGroupDay.setVisibility(View.INVISIBLE);
        edit.putString("Day", "");
        edit.putLong("hour", 0);
        edit.putLong("minute", -1);
        edit.putString("am_pm", "");
        edit.putLong("dd", 0);
        edit.putLong("mm", 0);
        edit.putLong("yy", 0);
        edit.commit();
        etDay.setText("");
        etTime.setText("");
    }


    /**
     * The Activity calls this the first time showDialog is used with an id and then caches and
     * reuses that dialog, so the time picker opens with the hour and minute the fields held when
     * it was first built. Unknown ids give null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:

                return new DatePickerDialog(this, pickerListener, year, month, day);
            case TIME_DIALOG_ID:
                // false selects a 12-hour display; the listener still receives hours 0 to 23.
                return new TimePickerDialog(this, timepickerListener, hour, minute, false);


        }
        return null;
    }

    /**
     * Stores the picked date with a 1-based month, so month index 2 is saved as mm 3 and the field
     * shows month-day-year with a trailing space. It then chains to the time dialog.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
           etDay.setText((month + 1) + "-"
                    + day + "-" + year + " " );
           edit.putLong("dd", day);
            edit.putLong("mm", month+1);
            edit.putLong("yy", year);
            edit.commit();
            showDialog(TIME_DIALOG_ID);


        }
    };
    /**
     * Final step of each scheduling path: it stores the picked time, cancels existing alarms, then
     * schedules by the committed Day value, daily for "everyday" and weekly per weekday for
     * "oneday". Any other Day value stores the time without scheduling.
     */
    private TimePickerDialog.OnTimeSetListener timepickerListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;
            String am_pm;
            if (hour < 12) {
                am_pm = "AM";
            } else {
                am_pm = "PM";
            }
            etTime.setText(hour + ":"
                    + minute + ":" + "00" + " " + am_pm);
            edit.putLong("hour", hour);
            edit.putLong("minute", minute);
            edit.putString("am_pm", am_pm);
            // This commit also writes any day list that DaysDialog left pending on the same
            // editor.
            edit.commit();
            // Cancelling first makes a new time replace the old alarms instead of adding to them.
            stopAlarm();
            // A fresh editor is taken after the commit, so later puts start a new batch.
            prefs = getSharedPreferences("suratwaqiah", MODE_PRIVATE);
            edit = prefs.edit();
            // Read back from preferences, so the mode committed by the radio listener or the
            // switch decides the branch.
            if(Objects.equals(prefs.getString("Day", ""), "everyday"))
            {
                setRepeatingManualAlarm();
                Bundle event = new Bundle();
                event.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "String");
                event.putString(FirebaseAnalytics.Param.ITEM_ID, "AlarmSet");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, event);
                Log.i("check", "set repeating called in timepickerlistener");
                Toast.makeText(SetReminder.this
                        , "Alarm is set for everyday.", Toast.LENGTH_SHORT).show();
            }
            else if(Objects.equals(prefs.getString("Day", ""), "oneday"))
            {
                setOnceManual();
                Bundle event = new Bundle();
                event.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "String");
                event.putString(FirebaseAnalytics.Param.ITEM_ID, "AlarmSet");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, event);
                Log.i("check", "once method called");

            }

        }

    };


    /**
     * Schedules under request code 0 with RTC, which does not wake the device, first firing 30
     * minutes from now.
     */
    public void setAutoAlarm()
    {
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmIntent = new Intent(SetReminder.this, AlarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(SetReminder.this, 0, alarmIntent, 0);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE,30);
        alarmManager.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(), getInterval(30,0), pendingIntent);
    }
    /**
     * Daily alarm under request code 100, one of the codes stopAlarm cancels. The stored 24-hour
     * time is applied to today: with 7:30 stored and the clock at 8:00, the first alarm is
     * tomorrow at 7:30 and then every INTERVAL_DAY (86,400,000 ms). RTC_WAKEUP wakes the device.
     */
    public void setRepeatingManualAlarm()
    {
        prefs = getSharedPreferences("suratwaqiah", MODE_PRIVATE);
        edit = prefs.edit();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        hour = (int) prefs.getLong("hour", 0);
        minute = (int) prefs.getLong("minute", 0);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

        Calendar now = Calendar.getInstance();
        // If today's time has already passed, the first alarm is tomorrow.
        if (!calendar.after(now)) {
            calendar.add(Calendar.DATE, 1);
        }
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        PendingIntent pMIntent = PendingIntent.getBroadcast(this, 100, alarmIntent, 0);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), getDayInterval(), pMIntent);
    }

    /**
     * For each stored weekday index, moves a calendar to that weekday at the stored time, a week
     * later when that is already past. It then sets an alarm that repeats every 7 days.
     */
    public void setOnceManual()
    {
        List<PendingIntent> pendingIntents = new ArrayList<>();
        Log.i("check", "Here reached");
        prefs = getSharedPreferences("suratwaqiah", MODE_PRIVATE);
        edit = prefs.edit();
        String listDays = prefs.getString("ListDaysIndex", null);
        Log.i("check", "list day index"+listDays);
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        // Gson reads the stored number array, such as [0,2], as the strings "0" and "2" that the
        // branches below compare against; a missing key gives null, and then no alarm is set.
        final List<String> listDaysNew = gson.fromJson(listDays, type);
        final Calendar calendarNew = Calendar.getInstance();
        calendarNew.get(Calendar.DAY_OF_WEEK);
        Calendar calendar = Calendar.getInstance();
        int tempDays = 0;
        // All weekday codes are cancelled first, so days dropped from the new selection stop
        // firing.
        stopAlarm();
        if(listDaysNew!=null)
        {
            for (int index=0;index<listDaysNew.size();index++){
                // A fresh Calendar on each pass keeps the weekday set for one day from carrying
                // into the next.
                calendar = Calendar.getInstance();
                int nowDay = calendarNew.get(Calendar.DAY_OF_WEEK);
                Log.i("check", "value of Day of week is "+nowDay);
                String dayIndex=listDaysNew.get(index);
                Log.i("check", "value of dayIndex is "+dayIndex);
                Log.i("check", "list favourites: "+listDaysNew);
                if(dayIndex.equals("0"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    tempDays=nowDay-Calendar.MONDAY;
                    Log.i("check", "No idea of 0");
                }
                else if(dayIndex.equals("1"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                    if(nowDay==Calendar.SATURDAY)
                    {
                        tempDays=1;
                    }
                    else if(nowDay<Calendar.SATURDAY)
                        tempDays=nowDay-Calendar.TUESDAY;
                }
                else if(dayIndex.equals("2"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                    tempDays=nowDay-Calendar.WEDNESDAY;
                }
                else if(dayIndex.equals("3"))
                {
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                    tempDays=nowDay-Calendar.THURSDAY;
                }
                else if(dayIndex.equals("4"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                    tempDays=nowDay-Calendar.FRIDAY;
                }
                else if(dayIndex.equals("5"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                    tempDays=nowDay-Calendar.SATURDAY;
                }
                else if(dayIndex.equals("6"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    tempDays=nowDay-Calendar.SUNDAY;
                }
                // Each selected day comes back once a week.
                int days= 7;
                Log.i("check", "Here "+days);
                hour = (int) prefs.getLong("hour", 0);
                minute = (int) prefs.getLong("minute", 0);
                Log.i("check", "hour now set to "+hour);
                Log.i("check", "min now set to "+minute);
                // Setting DAY_OF_WEEK stays within the current calendar week. A weekday time
                // already past this week moves to the next week.
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.SECOND, 0);
                Calendar now = Calendar.getInstance();
                AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                if(!calendar.after(now))
                {
                    calendar.add(Calendar.DATE, 7);
                }
                // each selected day gets its own request code so the alarms don't replace each other
                Intent alarmIntent = new Intent(this, AlarmReceiver.class);
                PendingIntent pMIntent = PendingIntent.getBroadcast(this, index+5, alarmIntent, 0);
                // getMultipleDayInterval(7) gives 604,800,000 ms, one week.
                am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), getMultipleDayInterval(days), pMIntent);
                pendingIntents.add(pMIntent);
            }
        }

    }

    /**
     * Reads the same stored day list and time as setOnceManual, but uses request code 0 with one
     * PendingIntent and one Calendar shared by all days. The repeat interval in days is the
     * absolute difference between today's DAY_OF_WEEK and the chosen weekday's constant.
     */
    public void setOnceManualAlarm()
    {
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmIntent = new Intent(this, AlarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);

        prefs = getSharedPreferences("suratwaqiah", MODE_PRIVATE);
        edit = prefs.edit();
        String listDays = prefs.getString("ListDaysIndex", null);

        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        final List<String> listDaysNew = gson.fromJson(listDays, type);
        final Calendar calendarNew = Calendar.getInstance();
        calendarNew.get(Calendar.DAY_OF_WEEK);
        Calendar calendar = Calendar.getInstance();
        int tempDays = 0;
        calendar.setTimeInMillis(System.currentTimeMillis());
        if(listDaysNew!=null)
        {

            for (int index = 0;index<listDaysNew.size();index++){
                int nowDay = calendarNew.get(Calendar.DAY_OF_WEEK);
                String dayIndex = listDaysNew.get(index);
                if(dayIndex.equals("0"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    tempDays=nowDay-Calendar.MONDAY;
                }
                else if(dayIndex.equals("1"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                    if(nowDay==Calendar.SATURDAY)
                    {
                        tempDays=1;
                    }
                    else if(nowDay<Calendar.SATURDAY)
                        tempDays=nowDay-Calendar.TUESDAY;
                }
                else if(dayIndex.equals("2"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                    tempDays=nowDay-Calendar.WEDNESDAY;
                }
                else if(dayIndex.equals("3"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                    tempDays=nowDay-Calendar.THURSDAY;
                }
                else if(dayIndex.equals("4"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                    tempDays=nowDay-Calendar.FRIDAY;
                }
                else if(dayIndex.equals("5"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                    tempDays=nowDay-Calendar.SATURDAY;
                }
                else if(dayIndex.equals("6"))
                {
                    Log.d("robin", "index2");
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    tempDays=nowDay-Calendar.SUNDAY;
                }
                // Example: with today Thursday (5) and Monday (2) chosen, the difference is 3, and
                // getMultipleDayInterval(3) yields 259,200,000 ms. In the Tuesday branch on a
                // Saturday the value is 1.
                int days= Math.abs(tempDays);
                hour = (int) prefs.getLong("hour", 0);
                minute = (int) prefs.getLong("minute", 0);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), getMultipleDayInterval(days), pendingIntent);
                }
       }
    }

    /**
     * Cancels the reminder alarms: request code 0, 100 (everyday) and 5 to 11 (weekdays), each
     * with an equal AlarmReceiver intent.
     */
    public void stopAlarm()
    {
    // With flags 0, getBroadcast returns the matching existing PendingIntent or creates one, and
    // cancel removes alarms whose request code and intent match, so each code can be cancelled
    // whether or not it was ever set.
    AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
    for (int code : new int[] {0, 100, 5, 6, 7, 8, 9, 10, 11}) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, code, new Intent(this, AlarmReceiver.class), 0);
        alarmManager.cancel(pendingIntent);
    }
    }

    /**
     * Home goes through onBackPressed; super is still called afterwards for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back opens MainActivity and finishes this screen rather than returning along the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Repeat period for the daily alarm in setRepeatingManualAlarm.
     */
    private long getDayInterval() {
        return AlarmManager.INTERVAL_DAY;
    }

    /**
     * Multiplies the two arguments as seconds and then by 1000 for milliseconds: getInterval(30,
     * 2) gives 60,000. The result is an int.
     */
    private int getInterval(int Interval, int dangerInterval){
        return (dangerInterval * Interval) * 1000;
    }
    /**
     * Converts days to milliseconds in int arithmetic: 7 gives 604,800,000. Values up to 24 fit
     * (2,073,600,000); 25 and above exceed Integer.MAX_VALUE and wrap.
     */
    private int getMultipleDayInterval(int Interval){
        return (86400*Interval) * 1000;
    }
    /**
     * Reports each resume to CustomApp; onPause reports the matching pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CustomApp.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomApp.activityPaused();
    }
}
