/*
 * Runs the Holidays list and its add/edit form under Robolectric on a 640dp-tall screen: as a
 * parent, then as an admin adding and editing. save taps send and checks the toast of the first
 * unmet check. date picks a day counted from today and returns it in the month-day-year form the
 * screen writes. After the form finishes, the list is resumed by hand and settled, and listed
 * searches the text of all rows.
 */
package com.welderio.school.successhighschool.holidays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.ScreenTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Holidays: the list by role, adding one (with the SMS to all) and editing one from its row. */
@Config(qualifiers = "h640dp")
public class HolidaysTest extends ScreenTestBase {

    @Test
    public void parentListsTheHolidaysWithoutEditing() throws Exception {
        Activity list = tile(login("Parent"), "Holidays");
        RecyclerView rows = list.findViewById(R.id.listHolidays);
        // A row shows its name, then on the next line from to to, followed by the description.
        assertTrue(listed(list, "Sankranti", "1-13-2027 to 1-16-2027\nSankranti holidays"));
        assertEquals(View.GONE, list.findViewById(R.id.fabHoliday).getVisibility());
        // For a parent the add button is gone and each row's edit control is invisible.
        assertEquals(View.INVISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).getVisibility());
    }

    @Test
    public void adminAddsAHolidayWithSmsAndSeesItListed() throws Exception {
        Activity list = tile(login("Admin"), "Holidays");
        list.findViewById(R.id.fabHoliday).performClick();
        Activity add = follow(list);
        EditText message = add.findViewById(R.id.editAddHolidayMessage);
        save(add, "Please Enter holiday name");
        ((EditText) add.findViewById(R.id.editAddHolidayName)).setText("Ugadi");
        save(add, "Please Select Template");
        // Choosing the Holiday template fills the message with the title, a newline, a space and
        // the holiday name.
        choose(add, R.id.laySNTemplate, "Holiday");
        assertEquals("Holiday\n Ugadi", message.getText().toString());
        save(add, "Please Select From Date");
        String from = date(add, R.id.layFromDate, 10);
        save(add, "Please Select To Date");
        // A to date of 9 days is before the from date of 10 and is refused; 11 is then accepted.
        date(add, R.id.layToDate, 9);
        assertEquals("Choose greater or different date", ShadowToast.getTextOfLatestToast());
        String to = date(add, R.id.layToDate, 11);
        // A from date of 12 days falls after the to date of 11 and is refused, so from stays at
        // 10, as the next assert checks.
        date(add, R.id.layFromDate, 12);
        assertEquals("Choose lesser or different date", ShadowToast.getTextOfLatestToast());
        assertEquals(from + "/" + to, text(add, R.id.txtAddHolidaysFrom) + "/" + text(add, R.id.txtAddHolidaysTo));
        // Ticking chAddSchool appends the school's name to the message.
        add.findViewById(R.id.chAddSchool).performClick();
        assertEquals("Holiday\n Ugadi - Success High School", message.getText().toString());
        add.findViewById(R.id.btnHolidaySend).performClick();
        // Send asks about SMS; the positive answer sends it, and the form closes with the SMS
        // toast.
        answer(add, DialogInterface.BUTTON_POSITIVE);
        until(add, add::isFinishing);
        assertEquals("SMS Sent Successfully", ShadowToast.getTextOfLatestToast());

        // The list stays paused under Robolectric; calling onResume directly has it refresh as a
        // return to it would.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        settle(list);
        assertTrue(listed(list, "Ugadi", from + " to " + to + "\nHoliday\n Ugadi - Success High School"));
    }

    @Test
    public void adminEditsAHolidayFromItsRow() throws Exception {
        Activity list = tile(login("Admin"), "Holidays");
        RecyclerView rows = list.findViewById(R.id.listHolidays);
        // Row 1 is Christmas, and for an admin its edit control is visible.
        View christmas = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit);
        assertEquals(View.VISIBLE, christmas.getVisibility());
        christmas.performClick();
        Activity edit = follow(list);
        assertEquals("Christmas", text(edit, R.id.editAddHolidayName));
        // The edit form opens filled from the row, its from date in month-day-year form.
        assertEquals("12-25-2026", text(edit, R.id.txtAddHolidaysFrom));
        ((EditText) edit.findViewById(R.id.editAddHolidayName)).setText("Christmas break");
        // Only the name and the end date change, so the description stays Christmas day.
        String to = date(edit, R.id.layToDate, 30);
        edit.findViewById(R.id.btnHolidaySend).performClick();
        // Declining the SMS still saves the change.
        answer(edit, DialogInterface.BUTTON_NEGATIVE);
        until(edit, edit::isFinishing);

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        settle(list);
        assertTrue(listed(list, "Christmas break", "12-25-2026 to " + to + "\nChristmas day"));
    }

    private static void save(Activity add, String toast) {
        add.findViewById(R.id.btnHolidaySend).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Picks today plus days on the row's date picker, which starts at today; returns the date as the screen writes it. */
    private static String date(Activity add, int row, int days) throws Exception {
        add.findViewById(row).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The picker's minimum date must fall within the last minute, so it was set to now when
        // the picker opened and earlier days cannot be chosen.
        assertTrue(picker.getDatePicker().getMinDate() <= day.getTimeInMillis() && picker.getDatePicker().getMinDate() > day.getTimeInMillis() - 60000);
        day.add(Calendar.DATE, days);
        // updateDate takes Calendar's zero-based month, so the fields of day go in as they are.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(add);
        // The month gets 1 added and no padding: MONTH 0 with DAY_OF_MONTH 5 gives 1-5- followed
        // by the year.
        return (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH) + "-" + day.get(Calendar.YEAR);
    }

    /** Whether a row shows the name, and the dates followed by the description. */
    private static boolean listed(Activity list, String name, String datesAndDescription) {
        String shown = texts(list.findViewById(R.id.listHolidays));
        // The newline after the name keeps Christmas from matching a row named Christmas break.
        return shown.contains(name + "\n") && shown.contains(datesAndDescription);
    }
}
