/*
 * Logs in as the SuperAdmin seed user, opens dashboard tiles and compares the started activity and
 * the text of its txtFigures view. The branch helper changes the dashboard's selected branch,
 * which decides the screen that Income and Expenditure start. With no branch or "All" chosen, the
 * combined screens list each branch as a block separated by a blank line; with one branch chosen,
 * the branch screen shows only that branch. Every figure comes from the server's seed data.
 */
package com.welderio.school.successhighschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.welderio.school.successhighschool.superadmin.CurrentDayExpenditureActivity;
import com.welderio.school.successhighschool.superadmin.CurrentPayments;
import com.welderio.school.successhighschool.superadmin.ExpenditureActivity;
import com.welderio.school.successhighschool.superadmin.IncomeActivity;
import com.welderio.school.successhighschool.superadmin.SuperadminSettingsActivity;


/** SuperAdmin: the dashboard's branch choice and the screens of its tiles. */
public class SuperAdminTest extends SchoolTestBase {

    private static WelderioDashboard dashboard() throws Exception {
        return (WelderioDashboard) login("SuperAdmin");
    }

    /** Picks the branch with this name in the dashboard's branch sheet. */
    private static void branch(WelderioDashboard dashboard, String name) throws Exception {
        // laybranch opens the branch sheet, whose rows live in the listDialog view.
        dashboard.laybranch.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listDialog);
        for (int i = 0; i < list.getCount(); i++) {
            // The loop does not stop at a match, so every row with this name is clicked; with
            // distinct names that is one row.
            if (list.getItemAtPosition(i).equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        // Settling lets any request the choice triggers finish before the next tile is opened.
        settle(dashboard);
    }

    private static String figures(Activity screen) {
        return ((TextView) screen.findViewById(R.id.txtFigures)).getText().toString();
    }

    @Test
    public void incomeShowsAllBranchesOrTheChosenOne() throws Exception {
        WelderioDashboard dashboard = dashboard();
        Activity all = tile(dashboard, "Income");
        assertTrue(all instanceof CurrentPayments);
        // With no branch chosen yet, both branches appear, Main first.
        assertEquals("Main Branch\nIncome: 25000.0\n\nEast Branch\nIncome: 42000.0", figures(all));
        branch(dashboard, "East Branch");
        Activity east = tile(dashboard, "Income");
        assertTrue(east instanceof IncomeActivity);
        assertEquals("East Branch\nIncome: 42000.0", figures(east));
        // Choosing "All" brings back the combined screen.
        branch(dashboard, "All");
        assertTrue(tile(dashboard, "Income") instanceof CurrentPayments);
    }

    @Test
    public void expenditureOfAllOrOfTheBranch() throws Exception {
        WelderioDashboard dashboard = dashboard();
        Activity all = tile(dashboard, "Expenditure");
        assertTrue(all instanceof CurrentDayExpenditureActivity);
        // The combined expenditure screen lists both branches, in the same order as the income
        // screen.
        assertEquals("Main Branch\nExpenditure: 18000.0\n\nEast Branch\nExpenditure: 9500.0", figures(all));
        branch(dashboard, "Main Branch");
        Activity main = tile(dashboard, "Expenditure");
        assertTrue(main instanceof ExpenditureActivity);
        assertEquals("Main Branch\nExpenditure: 18000.0", figures(main));
    }

    @Test
    public void studentsAndEmployeesAttendanceOfTheBranch() throws Exception {
        WelderioDashboard dashboard = dashboard();
        branch(dashboard, "East Branch");
        // With East chosen, attendance shows only that branch's four counts.
        assertEquals("East Branch\nStudents present: 1\nStudents: 1\nEmployees present: 1\nEmployees: 1",
                figures(tile(dashboard, "Students and Employees Attendance")));
    }

    @Test
    public void notificationsSentToTheBranch() throws Exception {
        WelderioDashboard dashboard = dashboard();
        // With no branch chosen, notification counts are listed for both branches.
        assertEquals("Main Branch\nNotifications sent: 1\n\nEast Branch\nNotifications sent: 1", figures(tile(dashboard, "Notifications")));
    }

    @Test
    public void transportationOfTheBranch() throws Exception {
        WelderioDashboard dashboard = dashboard();
        branch(dashboard, "Main Branch");
        assertEquals("Main Branch\nVehicles: 3", figures(tile(dashboard, "Transportation")));
    }

    @Test
    public void settingsOfTheChosenBranch() throws Exception {
        WelderioDashboard dashboard = dashboard();
        branch(dashboard, "East Branch");
        Activity settings = tile(dashboard, "Settings");
        assertTrue(settings instanceof SuperadminSettingsActivity);
        assertEquals("East Branch\nSchool: Success High School East", figures(settings));
    }

    /** Offline from the start no report is kept: the screens say so. */
    @Test
    public void withoutAReportTheScreensShowNoData() throws Exception {
        WelderioDashboard dashboard = dashboard();
        // Clearing the "getSuperAdminDataall" preferences removes the stored report, so the
        // expenditure screen shows "No data found" instead of figures.
        dashboard.getSharedPreferences("getSuperAdminDataall", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("No data found", figures(tile(dashboard, "Expenditure")));
    }
}
