/*
 * Drives the Admin's Admissions screens under Robolectric in name order (a to d): the list count
 * and class filter, the form's checks and an online save, an offline save with its duplicate
 * check, then a class download, offline browsing of the cache and the sync. Each test opens the
 * list from the dashboard tile and reaches the form through the floating button. fill walks the
 * form's pickers in the order the form demands. Rows are read through rowView, and a row's status
 * tint is compared with a filter that tint builds the same way.
 */
package com.welderio.school.successhighschool.admissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.SchoolTestBase;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Admissions (Admin): the enquiry list and its class filter, the form online and offline, the offline cache and the sync. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdmissionsTest extends SchoolTestBase {

    @Test
    public void a_listsAllEnquiriesThenOneClass() throws Exception {
        // With no class chosen, both enquiries count; choosing Class 6 leaves one, so row 0 is
        // then that class's only enquiry.
        Activity list = tile(login("Admin"), "Admissions");
        assertEquals("2", text(list, R.id.total_students));
        list.findViewById(R.id.layAttSections).performClick();
        pick("Class 6");
        settle(list);
        assertEquals("1", text(list, R.id.total_students));
        assertEquals("Pooja", text(rowView(list, 0), R.id.txtfirstname));
        assertEquals("Female", text(rowView(list, 0), R.id.txtgender));
    }

    @Test
    public void b_createsEnquiryOnlineAfterValidation() throws Exception {
        Activity list = tile(login("Admin"), "Admissions");
        list.findViewById(R.id.homework_fab).performClick();
        Activity form = follow(list);
        // An empty form stops at the first check, the first name.
        form.findViewById(R.id.button_save).performClick();
        assertEquals("Please Enter Firstname", ShadowToast.getTextOfLatestToast());
        // The state picker refuses to open before a country is chosen, so the state list depends
        // on the country.
        form.findViewById(R.id.laystate).performClick();
        assertEquals("Choose Countrty", ShadowToast.getTextOfLatestToast());
        // A five-digit phone passes every other check, so the next save fails only on the phone
        // number.
        fill(form, "Kiran & Ravi", "90000");
        form.findViewById(R.id.button_save).performClick();
        assertEquals("Eneter valid phone number", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.txtcontactnumber)).setText("9000002010");
        form.findViewById(R.id.button_save).performClick();
        // A ten-digit number lets the save through; the wait ends once the form has started the
        // next screen, the list.
        until(form, () -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(form.isFinishing());
        list = follow(form);
        assertEquals("3", text(list, R.id.total_students));
        // The new enquiry is the third row (position 2). fill set year 2016, month 2 and day 7,
        // and Calendar months start at zero, so the row shows 07/03/2016.
        assertEquals("Kiran & Ravi", text(rowView(list, 2), R.id.txtfirstname));
        assertEquals("Male", text(rowView(list, 2), R.id.txtgender));
        assertEquals("07/03/2016", text(rowView(list, 2), R.id.txtdob));
    }

    @Test
    public void c_cachesListsThenSavesEnquiryOfflineOnce() throws Exception {
        Activity list = tile(login("Admin"), "Admissions");
        list.findViewById(R.id.homework_fab).performClick();
        Activity form = follow(list);
        // txtoffline on the form loads the pickers' lists while still online, so the same pickers
        // can still be filled after the next step cuts the network.
        form.findViewById(R.id.txtoffline).performClick();
        settle(form);
        online(false);
        fill(form, "Meera", "9000002011");
        form.findViewById(R.id.button_save).performClick();
        // Offline, the save is stored locally and reported by toast, and the form closes.
        assertEquals("Data Stored Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // A fresh form, built directly, tries the same name, parent and phone. The local check
        // rejects it and the form stays open, so one pending row remains.
        Activity again = Robolectric.buildActivity(EditEnquirylist.class).setup().get();
        fill(again, "Meera", "9000002011");
        again.findViewById(R.id.button_save).performClick();
        assertEquals("Name,Parent Name And Phone Number Already Exists...", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(1, new DbHelperAdmission(again).getPendingAdmissionData().getCount());
    }

    @Test
    public void d_downloadsClassBrowsesOfflineAndSyncsPending() throws Exception {
        Activity list = tile(login("Admin"), "Admissions");
        list.findViewById(R.id.txtoffline).performClick();
        // The offline sheet is a dialog, so its buttons are found on the dialog's decor view and
        // not on the activity.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.btn_loadsections).performClick();
        settle(list);
        assertEquals("Sections Loaded Successfully", ShadowToast.getTextOfLatestToast());
        // After the sections load, Class 5 is chosen on the sheet, and btn_idcardsinfo downloads
        // that class's enquiries.
        sheet.findViewById(R.id.layIdCardSec).performClick();
        pick("Class 5");
        sheet.findViewById(R.id.btn_idcardsinfo).performClick();
        settle(list);
        // the list showing online keeps its rows
        assertEquals(Integer.parseInt(text(list, R.id.total_students)), ((RecyclerView) list.findViewById(R.id.listAttendce)).getAdapter().getItemCount());
        DbHelperAdmission db = new DbHelperAdmission(list);
        // Two Class 5 rows are written straight into the local store: Asha as a downloaded
        // enquiry, and Arun & Varun as a pending offline save, which the later sync posts.
        db.insert_enquirylist("1", "Asha", "false", "2016-04-02", "5", "Class 5", "Class 5");
        db.SaveStudentDetailsInOffline("1", "Arun & Varun", "false", "2016-01-05", "5", "Class 5", "7", "1", "Sunil", "9000002012", "1", "1", "1", "1");

        online(false);
        // Offline, choosing Class 5 reads the cache. Downloaded rows come first with a green tint,
        // then Asha, and the pending Arun & Varun comes last with a red tint.
        list.findViewById(R.id.layAttSections).performClick();
        pick("Class 5");
        int cached = Integer.parseInt(text(list, R.id.total_students));
        assertEquals("Nikhil", text(rowView(list, 0), R.id.txtfirstname));
        assertEquals(tint(R.color.green), status(list, 0));
        assertEquals("Arun & Varun", text(rowView(list, cached - 1), R.id.txtfirstname));
        assertEquals(tint(R.color.red), status(list, cached - 1));
        assertEquals("Asha", text(rowView(list, cached - 2), R.id.txtfirstname));
        // Class 6 was not downloaded in this test, so offline its choice shows the schoolHolidays
        // view.
        list.findViewById(R.id.layAttSections).performClick();
        pick("Class 6");
        assertEquals(View.VISIBLE, list.findViewById(R.id.schoolHolidays).getVisibility());

        online(true);
        // Back online, Sync posts the pending row; the wait ends on its toast, and the pending
        // table is then empty.
        list.findViewById(R.id.txtSync).performClick();
        until(list, () -> "Successfully Submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, db.getPendingAdmissionData().getCount());
        pick("Class 5");
        // The pending copy is gone from the cached list, so the count drops by one; with 4 cached
        // rows, 3 remain.
        assertEquals("" + (cached - 1), text(list, R.id.total_students));
        list.findViewById(R.id.layAttSections).performClick();
        // Choosing Class 5 again online fetches from the server, where the synced Arun & Varun now
        // ends the list.
        pick("Class 5");
        settle(list);
        assertEquals("Arun & Varun", text(rowView(list, Integer.parseInt(text(list, R.id.total_students)) - 1), R.id.txtfirstname));
    }

    /** Fills every field of the enquiry form, each picker by its first row. */
    private static void fill(Activity form, String name, String phone) {
        ((EditText) form.findViewById(R.id.txtfirstname)).setText(name);
        form.findViewById(R.id.laygender).performClick();
        pick("Male");
        form.findViewById(R.id.txtdob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2016, 2, 7);
        // Calling onClick with the positive button hands the picked date to the form's listener,
        // as tapping OK would.
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        form.findViewById(R.id.layadmission).performClick();
        pick("Class 5");
        form.findViewById(R.id.layyear).performClick();
        pick("2026-2027");
        form.findViewById(R.id.layparent).performClick();
        pick("Father");
        ((EditText) form.findViewById(R.id.txtparentname)).setText("Sunil");
        ((EditText) form.findViewById(R.id.txtcontactnumber)).setText(phone);
        // Country, state, district and city go in this order because the state picker will not
        // open until a country is set.
        form.findViewById(R.id.laycountry).performClick();
        pick("India");
        form.findViewById(R.id.laystate).performClick();
        pick("Andhra Pradesh");
        form.findViewById(R.id.laydistrict).performClick();
        pick("Guntur");
        form.findViewById(R.id.laycity).performClick();
        pick("Guntur");
    }

    private static View rowView(Activity list, int position) {
        // Returns the row view at that adapter position of the enquiry list.
        return rowOf(list.findViewById(R.id.listAttendce), position);
    }

    private static Object status(Activity list, int position) {
        // Reads the colour filter set on the row's status icon; the tests compare it with
        // assertEquals against tint's result.
        return ((ImageView) rowView(list, position).findViewById(R.id.ivStatus)).getColorFilter();
    }

    private static Object tint(int color) {
        // Resolves the colour resource against the application and pairs it with SRC_ATOP, the
        // form the tests expect a row's status tint to have.
        return new PorterDuffColorFilter(ContextCompat.getColor(org.robolectric.RuntimeEnvironment.getApplication(), color), PorterDuff.Mode.SRC_ATOP);
    }
}
