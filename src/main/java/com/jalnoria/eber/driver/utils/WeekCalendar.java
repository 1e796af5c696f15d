package com.jalnoria.eber.driver.utils;

import com.jalnoria.eber.driver.models.datamodels.WeekData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * The weeks of a year as ISO 8601 counts them: Monday to Sunday, each week belonging to the year
 * of its Thursday. So the first week may start in the December before and the last one may end
 * in the January after; the weeks of one year and the next follow each other without a gap.
 */
public class WeekCalendar {

    /** The 52 or 53 weeks of the year, each with its first and last day (at midnight). */
    public ArrayList<WeekData> getYearWeeks(int year) {
        ArrayList<WeekData> weeks = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Clears the current time, so every day is at midnight and no field is left from now.
        calendar.clear();
        // 4 January is always in the first week; its Thursday is the first one of the year.
        calendar.set(year, Calendar.JANUARY, 4);
        // DAY_OF_WEEK runs from Sunday (1) to Saturday (7) and Thursday is 5. A Sunday 4 January
        // goes back 4 - 7 = -3 days to Thursday 1 January, because the ISO week ends on Sunday.
        calendar.add(Calendar.DATE, Calendar.THURSDAY - calendar.get(Calendar.DAY_OF_WEEK)
                + (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? -7 : 0));
        // Stops at the first Thursday in the next year, which gives 52 or 53 weeks.
        while (calendar.get(Calendar.YEAR) == year) {
            // Monday is 3 days before the Thursday and Sunday is 6 days after the Monday.
            calendar.add(Calendar.DATE, -3);
            Date monday = calendar.getTime();
            calendar.add(Calendar.DATE, 6);
            WeekData week = new WeekData();
            week.setListWeekDate(Arrays.asList(monday, calendar.getTime()));
            weeks.add(week);
            // On to the next week's Thursday.
            calendar.add(Calendar.DATE, 4);
        }
        return weeks;
    }
}
