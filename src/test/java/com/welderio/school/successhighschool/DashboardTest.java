/*
 * Checks the dashboard each role lands on. It asserts the stored user type, the header fields and,
 * through tiles, what every tile leads to. The other tests each work on one role's dashboard. The
 * parent's child strip is tapped with raw touch events. The super admin's branch dialog changes
 * the stored figures and the branch a tile passes on. Logout from the menu ends the session and
 * empties the local QR table.
 */
package com.welderio.school.successhighschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.welderio.school.successhighschool.qrreader.DbHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import Objects.DashboardItem;

/** The dashboard of each role (SuperAdmin is role 29): user type, header, tiles and where they lead, the child strip, the branch choice, logout. */
public class DashboardTest extends SchoolTestBase {

    /** Taps each tile; returns "title>screen opened (or message shown)" for each, in order. */
    private static String tiles(Activity dashboard) {
        // Every grid position is tapped in turn, so the result lists all tiles in the order the
        // grid holds them.
        GridView grid = dashboard.findViewById(R.id.listDashboard);
        StringBuilder tiles = new StringBuilder();
        for (int i = 0; i < grid.getCount(); i++) {
            // The toast count taken before the tap tells whether this tile showed a new toast
            // instead of starting a screen.
            int toasts = ShadowToast.shownToastCount();
            grid.performItemClick(null, i, i);
            // Taking the next started intent also removes it, so each tile sees only the screen
            // that its own tap started.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            String name = next == null ? null : next.getComponent().getClassName();
            // Each entry reads title>result, where result is the class name after its last dot (a
            // name ending in .HomeWorkActivity gives HomeWorkActivity), else the new toast's text,
            // else "-" when the tap did neither.
            tiles.append(i == 0 ? "" : ", ").append(((DashboardItem) grid.getItemAtPosition(i)).getTitle()).append('>')
                    .append(name != null ? name.substring(name.lastIndexOf('.') + 1) : ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : "-");
        }
        return tiles.toString();
    }

    @Test
    public void eachRoleSeesItsHeaderAndTilesThatOpenTheirScreens() throws Exception {
        // Each row holds the role, the expected header as two texts joined by " | ", and the
        // expected tiles string in grid order.
        String[][] roles = {
            {"Parent", "Arjun Kumar | Class 5 A", "Notifications>NotificationActivity, Attendance>StuendtAttendenceActivity, Homework>HomeWorkActivity, "
                + "Timetable>TimeTableActivity, Exams>Examsactivity, Tracking>TrackingActivity, Certificates>Coming soon.., Gallery>EventsActivity, "
                + "Library>Coming soon.., Reports>ParentCharts, Holidays>SchoolHolidays, Student Profile>ProfileActivity, Payments>PaymentsActivity, Sports>Coming soon.."},
            {"Teacher", "Anitha Rao | Mathematics , Science (Class Teacher)", "Notifications>NotificationActivity, Attendance>TeacherAttendenceActivity, "
                + "Homework>HomeWorkActivity, Timetable>TimeTableActivity, Exams>Examsactivity, Gallery>EventsActivity, QR reader>QRReaderActivity, "
                + "Reports>Coming soon.., Holidays>SchoolHolidays, My Profile>ProfileActivity, Student IdCards>IdCardsActivity"},
            {"Admin", "Meena Reddy | Principal", "Students>StudentsActivity, Admissions>Admissionslist, Notifications>NotificationActivity, "
                + "Attendance>AdminAttendceActivity, Homework>HomeWorkActivity, Timetable>AdminTimeTableActivity, Exams>AdminExamsactivity, "
                + "Tracking>AdminTrackingActivity, Certificates>Coming soon.., Gallery>EventsActivity, Library>Coming soon.., Inventory>InventoryActivity, "
                + "QR reader>QRReaderActivity, Update Marks>ReportsActivity, Holidays>SchoolHolidays, My Profile>ProfileActivity, Sports>Coming soon.., "
                + "Student IdCards>IdCardsActivity"},
            {"SuperAdmin", "Prakash Naidu | Chairman", "Income>CurrentPayments, Expenditure>CurrentDayExpenditureActivity, "
                + "Students and Employees Attendance>StudentAndEmployeesActivity, Notifications>SuperAdminNotificationActivity, "
                + "Transportation>TransportationActivity, Gallery>EventsActivity, Holidays>SchoolHolidays, Settings>SuperadminSettingsActivity"}};
        for (String[] role : roles) {
            // Logging out before each login keeps one role's session from carrying into the next.
            AppController.getInstance().getSessionManager().logoutUser();
            Activity dashboard = login(role[0]);
            boolean parent = role[0].equals("Parent");
            assertEquals(role[0], WelderioDashboard.class, dashboard.getClass());
            assertEquals(role[0], AppController.getInstance().getUserType());
            assertEquals("Success High School", text(dashboard, R.id.txtMainSchoolName));
            // Parents are checked on the student header fields and the other roles on the teacher
            // fields, so which ids are read depends on the role.
            assertEquals(role[1], text(dashboard, parent ? R.id.txtStudentName : R.id.txtTeacherName) + " | "
                    + text(dashboard, parent ? R.id.txtStudentSchoolName : R.id.txtTeacherSection));
            assertEquals(role[2], tiles(dashboard));
        }
        // No tile of any role may have opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void parentSwitchesBetweenChildren() throws Exception {
        Activity dashboard = login("Parent");
        RecyclerView strip = dashboard.findViewById(R.id.listStudentsList);
        // The second child is found through the layout manager and tapped at its centre; a view
        // 100 wide with its left edge at 200 gives x = 250.
        View second = strip.getLayoutManager().findViewByPosition(1);
        float x = second.getLeft() + second.getWidth() / 2f, y = second.getTop() + second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make up one tap on that child.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("Divya Kumar", text(dashboard, R.id.txtStudentName));
        // The tap changes both the shown name and the current student id.
        assertEquals("1002", AppController.getInstance().getStudentId());
    }

    @Test
    public void superAdminPicksABranchAndGetsItsFigures() throws Exception {
        Activity dashboard = login("SuperAdmin");
        dashboard.findViewById(R.id.laybranch).performClick();
        // The branch list is read from the dialog that the tap opened; three branches are offered
        // and the third (index 2) is picked.
        ListView branches = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals(3, branches.getCount());
        branches.performItemClick(null, 2, 2);
        settle(dashboard);
        assertEquals("East Branch", text(dashboard, R.id.txtbranch));
        // Figures loaded for the chosen branch are stored under "Data"; they must name school 2
        // and no longer school 1.
        String figures = dashboard.getSharedPreferences("getSuperAdminDataall", 0).getString("Data", "");
        assertTrue(figures, figures.contains("\"SchoolID\":\"2\"") && !figures.contains("\"SchoolID\":\"1\""));
        ((GridView) dashboard.findViewById(R.id.listDashboard)).performItemClick(null, 0, 0);
        // The first tile hands the chosen branch on as the "branchid" extra.
        assertEquals("2", shadowOf(dashboard).getNextStartedActivity().getStringExtra("branchid"));
    }

    @Test
    public void logoutClearsTheSessionAndQrCodes() throws Exception {
        Activity dashboard = login("Teacher");
        // A scanned row is stored first so the test can show that logout removes it.
        new DbHelper(dashboard).getWritableDatabase().execSQL("INSERT INTO tbl_qrcodes_data (scandataone) VALUES ('S1')");
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        assertTrue(dashboard.isFinishing());
        // Besides finishing the dashboard, logout starts the login screen.
        assertTrue(follow(dashboard) instanceof LoginActivity);
        assertFalse(AppController.getInstance().getSessionManager().isLoggedIn());
        // The QR table is counted through a fresh helper, so the check reads what is stored and
        // not a cached list.
        assertEquals(0, DatabaseUtils.queryNumEntries(new DbHelper(dashboard).getReadableDatabase(), "tbl_qrcodes_data"));
    }
}
