/*
 * Formats timestamps as short display labels. formatRelativeTime asks formatDateLabel whether the
 * time falls today, and only then gives right_now, minutes or hours; any other day is shown as
 * HH:mm. formatDateLabel gives the today or yestday string, or a yyyy-MM-dd date.
 */
package com.snail.nextqueen.log;

import android.content.Context;

import com.snail.nextqueen.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static String formatRelativeTime(Context context, long time) {
        String dateLabel = formatDateLabel(context, time);
        if (dateLabel.equals(context.getString(R.string.today))) {
            long delta = System.currentTimeMillis() - time;
            // Under 3 minutes, including future times with a negative delta, gives right_now. 25
            // minutes (1,500,000 ms) gives "25" followed by the minute_ago string.
            if (delta < 3 * 60 * 1000) {
                return context.getString(R.string.right_now);
            } else if (delta < 60 * 60 * 1000) {
                return delta / 1000 / 60 + context.getString(R.string.minute_ago);
            } else if (delta < 60 * 60 * 1000 * 24) {
                return delta / 1000 / 60 / 60 + context.getString(R.string.hour_ago);
            }
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }

    public static String formatDateLabel(Context context, long time) {
        long now = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        int nowYear = cal.get(Calendar.YEAR);
        int nowMonth = cal.get(Calendar.MONTH);
        int nowDay = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTimeInMillis(time);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Yesterday is recognized only inside the same month and year, so the last day of the
        // previous month is shown as a date.
        if (nowYear == year && nowMonth == month) {
            if (nowDay == day) {
                return context.getString(R.string.today);
            } else if (nowDay == (day + 1)) {
                return context.getString(R.string.yestday);
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }
}
