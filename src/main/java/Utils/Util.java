package Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class Util {
    /**
     * Days in the month; month0 counts from 0 (January), as Calendar does.
     */
    public static int getMonthDays(int year, int month0) {
        return new GregorianCalendar(year, month0, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Every day from start up to, not including, end.
     */
    public static List<Date> getCalendersList(Date start, Date end) {
        List<Date> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        while (calendar.getTime().before(end)) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * The ordinal suffix: 1 gives "st", 2 "nd", 3 "rd", 11 "th", 22 "nd".
     */
    public static String peroidName(int number) {
        String suffix = "th";
        if (number % 100 < 11 || number % 100 > 13) {
            switch (number % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
            }
        }
        return suffix;
    }
}
