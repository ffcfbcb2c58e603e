/*
 * Logs in as Admin, opens the Students tile, narrows the list by class and then by section through
 * the picker dialog, and checks the row counts and the detail popup that a simulated touch opens.
 * Before logging in, the test blanks the LastName of the third seeded student in the server's
 * private "db" JSON, so the initials of a student without a last name can be checked.
 */
package com.welderio.school.successhighschool.Students;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.SchoolTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import schoolserver.SchoolServer;

/** Students (Admin): a whole class or one section, and a student's detail popup. */
public class StudentsTest extends SchoolTestBase {

    @Test
    public void listsClassOrSectionAndOpensStudent() throws Exception {
        // The server's data is reached by reflection because the db field is private.
        Field db = SchoolServer.class.getDeclaredField("db");
        db.setAccessible(true);
        ((JsonObject) db.get(server)).getAsJsonArray("Students").get(2).getAsJsonObject().addProperty("LastName", "");
        Activity students = tile(login("Admin"), "Students");
        RecyclerView rows = students.findViewById(R.id.rv_studentList);
        students.findViewById(R.id.layclass).performClick();
        pick("Class 5");
        settle(students);
        // Picking Class 5 alone lists all four of its students.
        assertEquals(4, rows.getAdapter().getItemCount());
        // section "A" of Class 5, though Class 6 has an "A" too; Rahul has no last name and no photo
        students.findViewById(R.id.laysubject).performClick();
        pick("A");
        settle(students);
        // Section "A" narrows the list to three students, even though another class also has a
        // section named "A".
        assertEquals(3, rows.getAdapter().getItemCount());
        // The row's initials show only "R", because the last name was blanked; trim removes the
        // leftover space.
        assertEquals("R", text(tap(rows, 1), R.id.tv_flname).trim());
        students.findViewById(R.id.laysubject).performClick();
        pick("B");
        settle(students);
        assertEquals(1, rows.getAdapter().getItemCount());
        View popup = tap(rows, 0);
        assertEquals("Kavya Shah", text(popup, R.id.tv_Fname));
        assertEquals("Nitin Shah", text(popup, R.id.tv_fathername));
        assertEquals("K S", text(popup, R.id.tv_flname));
        // The popup hides the photo view for a student who has no picture.
        assertEquals(View.GONE, popup.findViewById(R.id.iv_profilepic).getVisibility());

        // a class picked after a section lists the whole class again
        students.findViewById(R.id.layclass).performClick();
        pick("Class 6");
        settle(students);
        // Picking a class after a section lists that whole class again.
        assertEquals(1, rows.getAdapter().getItemCount());
        popup = tap(rows, 0);
        assertEquals("Divya Kumar", text(popup, R.id.tv_Fname));
        assertEquals("2015-05-20", text(popup, R.id.tv_dob));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_profilepic).getVisibility());
        // When the photo shows, the initials block is hidden.
        assertEquals(View.GONE, popup.findViewById(R.id.ll_flname).getVisibility());
    }

    /** Taps the row as a finger does and returns the popup that shows. */
    private static View tap(RecyclerView rows, int position) {
        // rowOf lays the list out first, so the row has a position that can be touched.
        View row = rowOf(rows, position);
        // The touch lands 5 px inside the row's top-left corner, so it hits this row and not its
        // neighbour.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 10 ms apart make a plain tap, well inside the long-press timeout.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // The popup is taken to be the latest dialog; this is null if the tap opened none.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
