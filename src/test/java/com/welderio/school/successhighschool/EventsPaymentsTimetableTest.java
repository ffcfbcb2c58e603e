/*
 * Exercises three dashboard tiles for several roles. Gallery covers the event list with Admin's
 * validation, add and edit, and a parent's photo grid, swipe viewer and video list. Payments
 * covers the parent's fee ticks and the totals they move, including rebinding and offline opening.
 * Timetable covers the class and teacher views for Admin, Parent and Teacher. Screens are reached
 * through the shared login and tile helpers. Lists are read row by row through row and text, and
 * helpers here turn a screen into strings (totals, day) that are compared whole. After a screen on
 * top closes, the list under it only reloads once reopen has resumed it.
 */
package com.welderio.school.successhighschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.welderio.school.successhighschool.events.EventsActivity;
import com.welderio.school.successhighschool.payments.PaymentsActivity;
import com.welderio.school.successhighschool.timetable.AdminTimeTableActivity;
import com.welderio.school.successhighschool.timetable.TimeTableActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gallery tile (events, photos, swipe viewer, videos, Admin's add and edit), Parent's payments, and the timetables. */
public class EventsPaymentsTimetableTest extends SchoolTestBase {

    /** The screen shown again after another on top of it closed. */
    private static Activity reopen(Activity screen) {
        // Resuming through the instrumentation runs the screen's resume step, which is what
        // reloads the lists in these tests.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        return screen;
    }

    @Test
    public void adminAddsAndEditsEvents() throws Exception {
        Activity events = tile(login("Admin"), "Gallery");
        assertSame(EventsActivity.class, events.getClass());
        // Two events exist before any are added; the final count of 3 shows that the later edit
        // did not add a row.
        assertEquals(2, ((RecyclerView) events.findViewById(R.id.listEvents)).getAdapter().getItemCount());

        events.findViewById(R.id.fabEvents).performClick();
        Activity add = follow(events);
        // Saving with nothing filled in stops at the description first, then at the date.
        add.findViewById(R.id.btnEventSave).performClick();
        assertEquals("Please Enter Event Description", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.editEventDescription)).setText("Book Fair");
        ((EditText) add.findViewById(R.id.editEventLocation)).setText("Library");
        add.findViewById(R.id.btnEventSave).performClick();
        assertEquals("Please Select Event Date", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.txtEventDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so (2027, 2, 20) is 20 March 2027 and shows as "20/03/2027".
        picker.updateDate(2027, 2, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the date set through the dialog reaches the screen before
        // the next save.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btnEventSave).performClick();
        settle(add);
        // A valid save closes the add screen.
        assertEquals(true, add.isFinishing());

        // back on the list, which reloads on resume
        events = follow(reopen(events));
        // The new event is read at index 2, after the two that were there before.
        View third = row(events, R.id.listEvents, 2);
        assertEquals("Book Fair", text(third, R.id.EventDescription));
        assertEquals("20/03/2027, Library", text(third, R.id.EventLocation));
        // The new event's gallery link is hidden.
        assertEquals(View.GONE, third.findViewById(R.id.layoutViewGallery).getVisibility());

        // The edit screen opens with the first event's fields filled in, so only the location
        // needs changing.
        row(events, R.id.listEvents, 0).findViewById(R.id.edit).performClick();
        Activity edit = follow(events);
        EditText location = edit.findViewById(R.id.editEventLocation);
        assertEquals("School ground", location.getText().toString());
        location.setText("Stadium");
        edit.findViewById(R.id.btnEventSave).performClick();
        settle(edit);
        events = follow(reopen(events));
        // After the edit the first event keeps its date and only its location changes.
        assertEquals("14/11/2026, Stadium", text(row(events, R.id.listEvents, 0), R.id.EventLocation));
        assertEquals(3, ((RecyclerView) events.findViewById(R.id.listEvents)).getAdapter().getItemCount());
    }

    @Test
    public void parentSeesPhotosAndVideos() throws Exception {
        Activity events = tile(login("Parent"), "Gallery");
        // A parent gets no add button, and each event's edit control stays INVISIBLE.
        assertEquals(View.GONE, events.findViewById(R.id.fabEvents).getVisibility());
        View first = row(events, R.id.listEvents, 0);
        assertEquals(View.INVISIBLE, first.findViewById(R.id.edit).getVisibility());

        first.findViewById(R.id.layoutViewGallery).performClick();
        Activity gallery = follow(events);
        assertEquals("Annual Sports Day", ((TextView) gallery.findViewById(R.id.EventDescription)).getText().toString());
        GridView grid = gallery.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second photo (index 1) opens the viewer on page 1, with one dot per photo.
        grid.performItemClick(null, 1, 1);
        Activity viewer = follow(gallery);
        assertSame(ImagesShowingActivity.class, viewer.getClass());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(2, ((TabLayout) viewer.findViewById(R.id.tabDots)).getTabCount());

        events.findViewById(R.id.fabyoutube).performClick();
        // The video button loads the video list before its first row is read.
        settle(events);
        View video = row(events, R.id.listVideos, 0);
        assertEquals("Annual Day 2026", text(video, R.id.video_title1));
        video.performClick();
        Activity player = follow(events);
        // The player shows the video id of the tapped row.
        assertEquals("annualday26", ((YouTubePlayerView) player.findViewById(R.id.youtubeview)).player.videoId);
    }

    @Test
    public void parentTicksFeesAndSeesPayments() throws Exception {
        Activity dashboard = login("Parent");
        Activity pay = tile(dashboard, "Payments");
        // Checks the fee list: ticking and unticking move the three totals, a rebind keeps each
        // row's tick, and offline opening shows a toast with no list.
        assertSame(PaymentsActivity.class, pay.getClass());
        // Tuition (FeeType "0") is ticked at once: 24000 less 12000 paid
        assertEquals("12000.0 0.0 12000.0", totals(pay));
        View transport = row(pay, R.id.listfeestudentdetails, 1);
        assertEquals("Transport Fee", text(transport, R.id.txtfeetype));
        assertEquals("6000.0", text(transport, R.id.txtbalanceamount));
        transport.findViewById(R.id.addfeedetails).performClick();
        // Ticking transport adds 6000 to charges and 500 to discount: 12000+6000 = 18000, 0+500 =
        // 500, and dues 18000-500 = 17500.
        assertEquals("18000.0 500.0 17500.0", totals(pay));
        transport.findViewById(R.id.addfeedetails).performClick();
        // Unticking takes the same amounts off again, back to the tuition-only totals.
        assertEquals("12000.0 0.0 12000.0", totals(pay));
        // Bound again (rows may swap holders), each row keeps its tick and counts once
        transport.findViewById(R.id.addfeedetails).performClick();
        ((RecyclerView) pay.findViewById(R.id.listfeestudentdetails)).getAdapter().notifyDataSetChanged();
        // The row is looked up again after the rebind because its old view may now hold another
        // row.
        transport = row(pay, R.id.listfeestudentdetails, 1);
        assertEquals("18000.0 500.0 17500.0", totals(pay));
        // The tuition row is still ticked after the rebind.
        assertTrue(((CheckBox) row(pay, R.id.listfeestudentdetails, 0).findViewById(R.id.addfeedetails)).isChecked());
        transport.findViewById(R.id.addfeedetails).performClick();
        assertEquals("12000.0 0.0 12000.0", totals(pay));

        View paid = row(pay, R.id.listpaymentstudentdetails, 0);
        // The paid list shows receipt number and date on two lines in one text.
        assertEquals("Reciept No : R-0001\nPaid Date : 15/06/2026", text(paid, R.id.txttotalfees));
        assertEquals("12000", text(paid, R.id.txtbalanceamount));
        pay.findViewById(R.id.paynowbutton).performClick();
        assertEquals("Coming soon..", ShadowToast.getTextOfLatestToast());

        // With no active network the next open of Payments is refused.
        shadowOf((ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pay = tile(dashboard, "Payments");
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // The screen shows the toast and never sets an adapter on the fee list.
        assertNull(((RecyclerView) pay.findViewById(R.id.listfeestudentdetails)).getAdapter());
    }

    /**
     * Reads charges, discount and dues from the window and joins them with spaces, e.g. "18000.0
     * 500.0 17500.0".
     */
    private static String totals(Activity pay) {
        return text(pay.getWindow().getDecorView(), R.id.txttotalfeecharges) + " " + text(pay.getWindow().getDecorView(), R.id.txttotaldiscount)
                + " " + text(pay.getWindow().getDecorView(), R.id.txttotaldues);
    }

    /** Picks the entry of the bottom-sheet picker that the tap on the view opens. */
    private static void pick(Activity screen, int view, String entry) throws Exception {
        screen.findViewById(view).performClick();
        // The entries are read from the list in the dialog that the tap just opened.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listDialog);
        int i = 0;
        while (!list.getAdapter().getItem(i).equals(entry)) i++;
        list.performItemClick(null, i, i);
        // Settling lets the work the pick starts finish before the caller reads the screen.
        settle(screen);
    }

    /** Taps the weekday (0 Monday .. 5 Saturday) and returns the periods shown, one line each. */
    private static String day(Activity screen, int d) {
        // Rows are read after the day's tap, so the list must already hold that day's periods.
        row(screen, R.id.listDates, d).performClick();
        StringBuilder periods = new StringBuilder();
        // Reading stops at the first missing row, so an empty day gives an empty string.
        for (int i = 0; row(screen, R.id.listTimeTable, i) != null; i++) {
            View p = row(screen, R.id.listTimeTable, i);
            // A break row gives "break " and its time; any other row gives time and subject, plus
            // " " and the teacher's name when that part is visible.
            periods.append(p.findViewById(R.id.llBreak).getVisibility() == View.VISIBLE ? "break " + text(p, R.id.txtTimeTimings1)
                    : text(p, R.id.txtTimeTimings) + text(p, R.id.txtTimeSubject) + (p.findViewById(R.id.layTTTeacherDetails).getVisibility() == View.VISIBLE ? " " + text(p, R.id.txtRowTTTeacherName) : "")).append('\n');
        }
        return periods.toString();
    }

    @Test
    public void adminSeesClassAndTeacherTimetables() throws Exception {
        Activity tt = tile(login("Admin"), "Timetable");
        assertSame(AdminTimeTableActivity.class, tt.getClass());
        // Settling first lets the section list load before pick opens it.
        settle(tt);
        pick(tt, R.id.layAttSections, "Class 5 B");
        // A section without a timetable shows the no-data layout.
        assertEquals(View.VISIBLE, tt.findViewById(R.id.layoutNoData).getVisibility());
        pick(tt, R.id.layAttSections, "Class 5 A");
        // Monday for the class: three periods with a break after the second.
        assertEquals("09:00-09:45(Mathematics) Anitha Rao\n09:45-10:30(English) Suresh Babu\nbreak 10:30-10:45\n10:45-11:30(Science) Anitha Rao\n", day(tt, 0));
        assertEquals("09:00-09:45(Science) Anitha Rao\n", day(tt, 1));

        ((RadioButton) tt.findViewById(R.id.rbAttendenceEmployees)).setChecked(true);
        settle(tt);
        pick(tt, R.id.layfaculty, "Suresh Babu");
        // A teacher's day mixes classes, and subjects show as class-subject, without a teacher
        // name.
        assertEquals("09:45-10:30(Class 5 A-English)\nbreak 10:30-10:45\n09:00-09:45(Class 6 A-English)\n", day(tt, 0));
        // offline, picking another teacher empties the list at once
        row(tt, R.id.listDates, 0).performClick();
        settle(tt);
        online(false);
        pick(tt, R.id.layfaculty, "Anitha Rao");
        // The network comes back before the check; the list must already be empty.
        online(true);
        assertEquals(0, ((RecyclerView) tt.findViewById(R.id.listTimeTable)).getChildCount());
    }

    @Test
    public void parentAndTeacherSeeTheirTimetables() throws Exception {
        Activity tt = tile(login("Parent"), "Timetable");
        assertSame(TimeTableActivity.class, tt.getClass());
        // Parent's Monday is the same class timetable Admin sees for that class.
        assertEquals("09:00-09:45(Mathematics) Anitha Rao\n09:45-10:30(English) Suresh Babu\nbreak 10:30-10:45\n10:45-11:30(Science) Anitha Rao\n", day(tt, 0));
        // Period names follow the slot and not the row: the break sits at index 2, so index 3 is
        // the 3rd period.
        assertEquals("3rd Period", text(row(tt, R.id.listTimeTable, 3), R.id.txtTimePeriodName));
        assertEquals(View.GONE, tt.findViewById(R.id.txtNoData).getVisibility());
        AppController.getInstance().getSessionManager().logoutUser();
        tt = tile(login("Teacher"), "Timetable");
        // The teacher's Monday drops the period taught by someone else, so the break moves up to
        // index 1.
        assertEquals("09:00-09:45(Class 5 A-Mathematics)\nbreak 10:30-10:45\n10:45-11:30(Class 5 A-Science)\n", day(tt, 0));
        // The 3rd period is now the row at index 2, since the name comes from the slot.
        assertEquals("3rd Period", text(row(tt, R.id.listTimeTable, 2), R.id.txtTimePeriodName));
        // Day 3 (Thursday) has no periods, so day returns "" and the no-data text shows.
        assertEquals("", day(tt, 3));
        assertEquals(View.VISIBLE, tt.findViewById(R.id.txtNoData).getVisibility());
    }
}
