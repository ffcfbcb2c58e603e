/*
 * Tests attendance as each role reaches it from the dashboard tile, in name order: a teacher, an
 * admin for students and employees, a teacher with no class or no network, and a parent. section
 * and present read each row's present flag from the adapter's backing list, so they need no
 * layout. markAbsentAndSave lays the list out so a row holder exists, toggles one checkbox,
 * submits and waits for a named toast. server.answerNext forces one refused save, and a freshly
 * opened screen then shows what was last stored.
 */
package com.welderio.school.successhighschool.attendence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import Objects.TeacherSectionStudentData;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.SchoolTestBase;
import com.welderio.school.successhighschool.adapters.TeacherSectionStudentAdapter;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Attendance as each role reaches it from the dashboard; the parent's view (last) reads what the teacher saved. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AttendanceTest extends SchoolTestBase {

    /** Picks the section at position on the screen's picker and returns the rows' present flags. */
    private static List<Boolean> section(Activity screen, int position) throws Exception {
        screen.findViewById(R.id.layAttSections).performClick();
        pick(position);
        // The wait lets the chosen section's rows load before the flags are read.
        settle(screen);
        return present(screen);
    }

    private static List<Boolean> present(Activity screen) {
        List<Boolean> flags = new ArrayList<>();
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        // Reading the adapter's list instead of the views includes rows that are off screen.
        for (TeacherSectionStudentData row : ((TeacherSectionStudentAdapter) list.getAdapter()).TotalArray()) flags.add(row.isSelected());
        return flags;
    }

    /** Unchecks the row's box (absent), submits, answers the SMS question if asked and waits for the toast. */
    private static void markAbsentAndSave(Activity screen, int row, int smsAnswer, String toast) throws Exception {
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        // A RecyclerView created off screen has no children until it is measured and laid out; the
        // 480 by 2000 box gives the holder at row a place, so findViewHolderForAdapterPosition can
        // return it.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.btnAttendenceSubmit).performClick();
        // An smsAnswer of 0 means no SMS question is expected; any other value is the dialog
        // button to press.
        if (smsAnswer != 0) ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(smsAnswer).performClick();
        until(screen, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a_teacherMarksAbsenteesAndTheDayReadsBack() throws Exception {
        Activity dashboard = login("Teacher"), screen = tile(dashboard, "Attendance");

        assertEquals(TeacherAttendenceActivity.class, screen.getClass());
        // Every pupil starts present: three rows, all true.
        assertEquals(Arrays.asList(true, true, true), section(screen, 0));
        markAbsentAndSave(screen, 1, DialogInterface.BUTTON_NEGATIVE, "Successfully inserted");
        // Row 1 marked absent and the SMS declined gives the 2/3 summary.
        assertEquals("Attendance (2/3)", ((TextView) screen.findViewById(R.id.txtAttendenceStatus)).getText().toString());
        // a refused save sends no SMS
        server.answerNext("postSaveStudentAttendence", "{\"message\":\"failure\"}");
        markAbsentAndSave(screen, 1, DialogInterface.BUTTON_POSITIVE, "Sorry please try again");
        // The second call toggled row 1 back to present, but that save was refused, so a reloaded
        // screen still shows row 1 absent.
        assertEquals(Arrays.asList(true, false, true), section(tile(dashboard, "Attendance"), 0));
    }

    @Test
    public void b_adminSavesStudentsWithSmsAndEmployees() throws Exception {
        Activity dashboard = login("Admin"), screen = tile(dashboard, "Attendance");
        // no employees yet, then back to students
        server.answerNext("getEmployees", "{\"Employees\":[]}");
        screen.findViewById(R.id.rbAttendenceEmployees).performClick();
        settle(screen);
        screen.findViewById(R.id.rbAttendenceStudent).performClick();
        // Section 1 holds a single pupil.
        assertEquals(Arrays.asList(true), section(screen, 1));
        markAbsentAndSave(screen, 0, DialogInterface.BUTTON_POSITIVE, "SMS Sent Successfully");
        server.answerNext("postSaveStudentAttendence", "{\"message\":\"failure\"}");
        markAbsentAndSave(screen, 0, DialogInterface.BUTTON_POSITIVE, "Sorry please try again");
        // As with the teacher: the first save with SMS stored the pupil as absent, and the refused
        // save that toggled it back changed nothing.
        assertEquals(Arrays.asList(false), section(tile(dashboard, "Attendance"), 1));

        screen.findViewById(R.id.rbAttendenceEmployees).performClick();
        settle(screen);
        // The employee list has five rows; saving it asks no SMS question, hence 0.
        assertEquals(5, present(screen).size());
        markAbsentAndSave(screen, 1, 0, "Successfully inserted");
        // Switching to students and back reloads the employees, so index 1 shows the stored
        // absence.
        screen.findViewById(R.id.rbAttendenceStudent).performClick();
        screen.findViewById(R.id.rbAttendenceEmployees).performClick();
        settle(screen);
        assertEquals(Arrays.asList(true, false, true, true, true), present(screen));
    }

    @Test
    public void c_teacherWithoutAClassOrOfflineGetsNoList() throws Exception {
        Activity dashboard = login("Teacher", "teacher3", "teacher345");
        // A teacher with no class is refused with a toast and stays on the dashboard, which tile
        // then returns.
        assertEquals(dashboard, tile(dashboard, "Attendance"));
        assertEquals("You are not authorised to take attendance", ShadowToast.getTextOfLatestToast());

        dashboard = login("Teacher");
        shadowOf((ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network and the dialog record cleared, tapping the section picker must
        // open no dialog and only toast.
        ShadowDialog.reset();
        Activity screen = tile(dashboard, "Attendance");
        screen.findViewById(R.id.layAttSections).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void d_parentSeesTheChildsDaysAndAbsences() throws Exception {
        Activity screen = tile(login("Parent"), "Attendance");
        // The parent sees two of three days present and one date in the list, the single absence.
        assertEquals("Attendance (2/3), absent on:", ((TextView) screen.findViewById(R.id.txtScreenTitle)).getText().toString());
        ListView list = screen.findViewById(R.id.listScreen);
        assertEquals(1, list.getCount());
        assertEquals("2026-12-01", list.getItemAtPosition(0));
    }
}
