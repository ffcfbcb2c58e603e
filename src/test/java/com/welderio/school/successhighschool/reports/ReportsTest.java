package com.welderio.school.successhighschool.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.SchoolTestBase;
import com.welderio.school.successhighschool.exams.AdminExamsactivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Marks and skills as the admin enters them from "Update Marks", the parent's report of them (after), and the exams screens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReportsTest extends SchoolTestBase {

    /** Taps each of the screen's pickers in turn and takes the row at each position. */
    private static void choose(Activity screen, int[] pickers, int... positions) throws Exception {
        // positions needs at least as many entries as pickers, or this throws
        // ArrayIndexOutOfBoundsException; extra positions are ignored.
        for (int i = 0; i < pickers.length; i++) {
            screen.findViewById(pickers[i]).performClick();
            pick(positions[i]);
            // Settling after each pick lets whatever the pick started finish before the next
            // picker is tapped.
            settle(screen);
        }
    }

    private static RecyclerView rows(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // A RecyclerView only makes row views once laid out, so a measure with spec 0
        // (UNSPECIFIED) and a 480x2000 layout bind the rows that fit within 2000 px.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static EditText marksBox(RecyclerView list, int row) {
        // A row outside the laid-out area has no holder, so this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.edtRowMarks);
    }

    private static List<String> marks(Activity admin) throws Exception {
        admin.findViewById(R.id.txtReportsMarks).performClick();
        Activity screen = follow(admin);
        // Picks the first section, exam and subject, the same ones the marks test types into.
        choose(screen, new int[] {R.id.laysections, R.id.layexam, R.id.laysubject}, 0, 0, 0);
        RecyclerView list = rows(screen, R.id.Liststudents);
        List<String> marks = new ArrayList<>();
        // Reads every row's box, which only works while all rows fit in the 2000 px layout.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) marks.add(marksBox(list, i).getText().toString());
        return marks;
    }

    @Test
    public void a_adminEntersMarksWithinTheMaximumAndCancelSavesThemButStays() throws Exception {
        Activity reports = tile(login("Admin"), "Update Marks");
        reports.findViewById(R.id.txtReportsMarks).performClick();
        Activity screen = follow(reports);
        screen.findViewById(R.id.laysubject).performClick();
        // The subject picker refuses until a section is chosen.
        assertEquals("Choose section", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btnsvae).performClick();
        // Marks typed for one section are not saved once another section is picked.
        choose(screen, new int[] {R.id.laysections, R.id.layexam, R.id.laysubject}, 0, 0, 0);
        marksBox(rows(screen, R.id.Liststudents), 0).setText("20");
        choose(screen, new int[] {R.id.laysections}, 1);
        screen.findViewById(R.id.btnsvae).performClick();
        // Saving right after the section switch leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        choose(screen, new int[] {R.id.laysections, R.id.layexam, R.id.laysubject}, 0, 0, 0);
        // The chosen subject's maximum is 25.
        assertEquals("25", ((TextView) screen.findViewById(R.id.txtmaxmarks)).getText().toString());
        RecyclerView list = rows(screen, R.id.Liststudents);
        marksBox(list, 0).setText("24");
        marksBox(list, 1).setText("AB");
        marksBox(list, 2).setText("30");
        // A mark of 30 is over the maximum and gets an error on its box.
        assertEquals("Max marks 25", marksBox(list, 2).getError().toString());

        screen.findViewById(R.id.btnsvae).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(screen);
        // Declining keeps the screen open.
        assertFalse(screen.isFinishing());
        // Declining still stores the marks: a new screen reads back "24" and "AB", while the 30
        // that was over the maximum was not kept.
        assertEquals(Arrays.asList("24", "AB", ""), marks(reports));

        screen.findViewById(R.id.btnsvae).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(screen, () -> "Successfully submitted".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting returns to the reports screen.
        assertTrue(follow(screen) instanceof ReportsActivity);
    }

    @Test
    public void b_aStudentsRowOpensHisSkillsWhichSave() throws Exception {
        Activity reports = tile(login("Admin"), "Update Marks");
        reports.findViewById(R.id.txtReportsSkills).performClick();
        Activity screen = follow(reports);
        choose(screen, new int[] {R.id.layRepSections, R.id.layRepExam}, 0, 0);
        View row = rows(screen, R.id.listReports).getChildAt(0);
        // The row is opened by sending the list a down event and an up event at a point 5 px
        // inside the first row.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.findViewById(R.id.listReports).dispatchTouchEvent(MotionEvent.obtain(now, now + 10, action, row.getX() + 5, row.getY() + 5, 0));
        }
        Activity skills = follow(screen);
        // There are two skills: the first holds "A" and the second is empty.
        assertEquals(Arrays.asList("A", ""), grades(skills));
        ((EditText) ((LinearLayout) skills.findViewById(R.id.laySkills)).getChildAt(1).findViewById(R.id.edtRowMarks)).setText("B");
        skills.findViewById(R.id.btnSkillsSave).performClick();
        // Saving finishes the skills screen.
        until(skills, skills::isFinishing);
        assertEquals("Skills updated", ShadowToast.getTextOfLatestToast());
        // Later event times keep this gesture apart from the first one.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.findViewById(R.id.listReports).dispatchTouchEvent(MotionEvent.obtain(now + 50, now + 60, action, row.getX() + 5, row.getY() + 5, 0));
        }
        // Reopened, the second skill holds the saved "B".
        assertEquals(Arrays.asList("A", "B"), grades(follow(screen)));
        // Another section shows its own students.
        choose(screen, new int[] {R.id.layRepSections}, 1);
        // The first student of section 1 is Kavya Shah.
        assertEquals("Kavya Shah", text(rows(screen, R.id.listReports).getChildAt(0), R.id.txtRowRepName));
    }

    private static List<String> grades(Activity skills) {
        LinearLayout rows = skills.findViewById(R.id.laySkills);
        List<String> grades = new ArrayList<>();
        // Reads the grade box of every skill row, in layout order.
        for (int i = 0; i < rows.getChildCount(); i++) grades.add(((EditText) rows.getChildAt(i).findViewById(R.id.edtRowMarks)).getText().toString());
        return grades;
    }

    @Test
    public void c_parentSeesTheChildsSavedMarks() throws Exception {
        Activity charts = tile(login("Parent"), "Reports");
        ListView list = charts.findViewById(R.id.listScreen);
        // The parent's report has exactly one row, built from exam, subject, mark and maximum.
        assertEquals(1, list.getCount());
        assertEquals("Unit Test 1 - Mathematics: 24/25", list.getItemAtPosition(0));
    }

    @Test
    public void d_examsListByCategoryForTheirRole() throws Exception {
        Activity exams = tile(login("Parent"), "Exams");
        Spinner categories = exams.findViewById(R.id.spinnerScreen);
        // There are two exam categories; the first exam in the second one is Half Yearly, with a
        // maximum of 100.
        assertEquals(2, categories.getCount());
        categories.setSelection(1);
        settle(exams);
        assertEquals("Half Yearly (max 100)", ((ListView) exams.findViewById(R.id.listScreen)).getItemAtPosition(0));

        AppController.getInstance().getSessionManager().logoutUser();
        exams = tile(login("Admin"), "Exams");
        // The Admin's Exams tile opens AdminExamsactivity, which lists two exams.
        assertEquals(AdminExamsactivity.class, exams.getClass());
        settle(exams);
        assertEquals(2, ((ListView) exams.findViewById(R.id.listScreen)).getCount());
    }
}
