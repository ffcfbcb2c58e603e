/*
 * Read-only holiday row that Gson fills from the "Holidays" list of Global.getHolidaysList by
 * exact field name. Keys the reply lacks leave their fields null, and the date strings are
 * returned unparsed.
 */
package Objects;

/**
 * A school holiday; the dates are as the server stores them.
 */
public class SchoolHolidaysObjects {
    private String HolidayID, HolidayName, Description, HolidayDate, HolidayDate_End, AcadamicYear, School_ID;

    public String getHolidayID() {
        return HolidayID;
    }

    public String getHolidayName() {
        return HolidayName;
    }

    public String getDescription() {
        return Description;
    }

    public String getHolidayDate() {
        return HolidayDate;
    }

    public String getHolidayDate_End() {
        return HolidayDate_End;
    }

    public String getAcadamicYear() {
        return AcadamicYear;
    }

    public String getSchool_ID() {
        return School_ID;
    }
}
