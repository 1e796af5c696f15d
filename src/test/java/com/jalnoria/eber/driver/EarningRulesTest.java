/*
 * Checks two pieces of the earnings logic without any screen. The first is how WeekCalendar splits
 * a year into Monday-to-Sunday weeks. The second is how ResponseHandler turns one earnings
 * response into sections of rows plus an analytics list. days() is shared with the activity test,
 * which uses it to move a trip into a chosen week. The report test parses one response and reads
 * it twice, once for the day and once for the week, clearing the output lists in between.
 */
package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.models.datamodels.Analytic;
import com.jalnoria.eber.driver.models.datamodels.EarningData;
import com.jalnoria.eber.driver.models.datamodels.WeekData;
import com.jalnoria.eber.driver.models.responsemodels.EarningResponse;
import com.jalnoria.eber.driver.utils.WeekCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class EarningRulesTest {

    /** The week as "first..last" (yyyy-MM-dd). */
    static String days(WeekData week) {
        // Locale.US keeps the pattern and digits fixed whatever the default locale is. Index 0 of
        // the week's date list is its first day and index 1 its last.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(week.getListWeekDate().get(0)) + ".." + format.format(week.getListWeekDate().get(1));
    }

    @Test
    public void weeksRunMondayToSundayAcrossTheYearBoundary() {
        List<WeekData> weeks2026 = new WeekCalendar().getYearWeeks(2026);
        // A week is listed under a year even when it starts in the year before or ends in the year
        // after, which gives this year 53 weeks. The next year then begins on the Monday right
        // after that last week.
        assertEquals(53, weeks2026.size());
        assertEquals("2025-12-29..2026-01-04", days(weeks2026.get(0)));
        assertEquals("2026-12-28..2027-01-03", days(weeks2026.get(52)));
        assertEquals("2027-01-04..2027-01-10", days(new WeekCalendar().getYearWeeks(2027).get(0)));
        // 1 January 2023 is a Sunday: it ends the last week of 2022.
        assertEquals("2023-01-02..2023-01-08", days(new WeekCalendar().getYearWeeks(2023).get(0)));
    }

    @Test
    public void earningReportReadsTheDayOrTheWeekInThreeSections() {
        ResponseHandler handler = ResponseHandler.getInstance();
        // The handler is a shared instance that needs the application before it builds reports.
        handler.init(RuntimeEnvironment.getApplication());
        // The day block gives a service total of 7 and fees of 10. Each analytic block gives a
        // request count and a completed ratio.
        EarningResponse response = new Gson().fromJson("{provider_day_earning:{service_total:7,"
                + "total_provider_service_fees:10}, provider_daily_analytic:{received:2,completed_ratio:50},"
                + "provider_week_analytic:{received:9,completed_ratio:88.889}}", EarningResponse.class);
        ArrayList<ArrayList<EarningData>> sections = new ArrayList<>();
        ArrayList<Analytic> analytics = new ArrayList<>();
        handler.buildEarningReport(response, sections, analytics, false);
        // Reading the day gives three sections of 6, 3 and 4 rows. The 7 shows as 7.00 in the
        // first and the fees of 10 as 10.00 in the payment section. Ten analytics follow, whose
        // second and sixth entries are the day's 2 requests and 50.00%.
        assertEquals("Trip earning 6 7.00, Provider transactions 3 0.00, Payment 4 10.00, 10 2 50.00%",
                outline(sections, analytics));

        // true reads the week; its earning block is missing here, so its rows read zero.
        sections.clear();
        analytics.clear();
        handler.buildEarningReport(response, sections, analytics, true);
        // The week ratio 88.889 is rounded to two places, giving 88.89%.
        assertEquals("Trip earning 6 0.00, Provider transactions 3 0.00, Payment 4 0.00, 10 9 88.89%",
                outline(sections, analytics));
    }

    /** Each section's header, size and first price; the analytics' count, requests and completed ratio. */
    private static String outline(List<ArrayList<EarningData>> sections, List<Analytic> analytics) {
        // Each section adds its header, row count and first row's price, followed by a comma and a
        // space. The analytics count and two analytic values come last, which yields exactly the
        // strings asserted above.
        StringBuilder outline = new StringBuilder();
        for (ArrayList<EarningData> section : sections) {
            outline.append(section.get(0).getTitleMain() + " " + section.size() + " " + section.get(0).getPrice() + ", ");
        }
        return outline + "" + analytics.size() + " " + analytics.get(1).getValue() + " " + analytics.get(5).getValue();
    }
}
