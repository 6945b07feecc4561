/*
 * Turns a timestamp into a short label relative to now. Today gives an "HH:mm" time, yesterday
 * gives a resource label, and anything else gives a resource "days ago" format filled with a day
 * count. The labels and the time formatter are static and only set on the first
 * getInstance(context) call, so getTimeDiffString needs that call first. The static helpers check
 * for yesterday or tomorrow by matching the year and the day of year.
 */
package com.eldevex.albertheijn.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.eldevex.albertheijn.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeUtils extends DateUtils
{
    private static DateTimeUtils instance;

    /**
     * 60*60*1000 = 3,600,000 fits in an int; the 24L widens the product to long, giving
     * 86,400,000.
     */
    public static final long millisInADay = 60*60*1000*24L;

    // 'yesterday' and 'days ago' labels
    private static String mTimestampLabelYesterday;
    private static String mTimestampLabelDaysAgo;

    private static SimpleDateFormat timeDateFormat;

    /**
     * getWeekdays returns eight entries for the default locale; index 0 is empty and the days use
     * the Calendar constants 1 to 7.
     */
    public static String[] weekdays = new DateFormatSymbols().getWeekdays();
    // Singleton pattern
    public static DateTimeUtils getInstance(Context context)
    {
        // The context is only read on the first call; later calls return the same instance and
        // ignore their argument.
        if(instance == null)
        {
            instance = new DateTimeUtils();
            mTimestampLabelYesterday = context.getResources().getString(R.string.date_gisteren);
            mTimestampLabelDaysAgo = context.getResources().getString(R.string.date_days_ago);
            timeDateFormat = new SimpleDateFormat("HH:mm");
        }
        return instance;
    }

    /************************************************************************/
    /* STATIC DATE UTILITY METHODS                                          */
    /************************************************************************/

    /**
     * Check if given time is yesterday
     */
    public static boolean isYesterday(long time)
    {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTimeInMillis(time);

        Calendar yesterCal = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so on 1 January this gives 31
        // December of the previous year.
        yesterCal.add(Calendar.DATE, -1);

        // compare year and day
        if(yesterCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) && yesterCal.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR))
            return true;

        return false;
    }

    /**
     * Check if given time is tomorrow
     */
    public static boolean isTomorrow(long time)
    {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTimeInMillis(time);

        Calendar tomorrowCal = Calendar.getInstance();
        // adjustDate moves the time forward by exactly 86,400,000 ms, not by a calendar day.
        adjustDate(tomorrowCal, 1); // add one day for tomorrow

        // compare year and day
        if(tomorrowCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) && tomorrowCal.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR))
            return true;

        return false;
    }

    /**
     * date adjustment is done here
     */
    private static Calendar adjustDate(Calendar cal, int difference)
    {
        // A negative difference moves the calendar backwards. The same calendar object is changed
        // and returned.
        cal.setTimeInMillis(cal.getTimeInMillis() + (millisInADay * difference));
        return cal;
    }

    /************************************************************************/
    /* DATE UTILITY METHODS                                                 */
    /************************************************************************/

    /**
     * Returns the timediff as a string
     */
    public String getTimeDiffString(long timedate)
    {
        Calendar startDateTime = Calendar.getInstance();
        Calendar endDateTime = Calendar.getInstance();

        endDateTime.setTimeInMillis(timedate);

        // Both times are truncated to local midnight so the count is in calendar days. For
        // example, 09:00 on the 10th against 23:00 on the 7th gives 3, not 2.
        for (Calendar cal : new Calendar[] { startDateTime, endDateTime })
        {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        }

        long milliseconds1 = startDateTime.getTimeInMillis();
        long milliseconds2 = endDateTime.getTimeInMillis();

        // Calendar days between the two midnights, rounded so a daylight-saving change does not shift the count.
        long days = Math.round((milliseconds1 - milliseconds2) / (double) millisInADay);

        // Today is checked before yesterday, and days is only used in the last branch. There a
        // past date gives a positive count and a date after tomorrow gives a negative one.
        boolean today = DateUtils.isToday(timedate);
        boolean yesterday = isYesterday(timedate);

        // today
        if(today)
            return timeDateFormat.format(timedate);
        // yesterday
        else if(yesterday)
            return mTimestampLabelYesterday;
        // days ago
        else
            return String.format(mTimestampLabelDaysAgo, days);
    }
}
