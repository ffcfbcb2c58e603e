/*
 * Covers three dashboard areas. Student IdCards is tested online, through the offline cache, photo
 * capture and the sync of pending photos. The QR reader's stored scans are checked across a
 * restart and a logout. The library screens are opened directly by intent. The helpers stand in
 * for what the device does. pick clicks a bottom-sheet entry, and started opens the screen that a
 * list row started from the application. grant gives the camera and storage permissions. snap and
 * scan answer the camera and scanner requests with results made in the test. Pending photos live
 * in the helper's local database and in an image folder on external storage, and the sync test
 * checks both.
 */
package com.welderio.school.successhighschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.welderio.school.successhighschool.idcards.IdCardsActivity;
import com.welderio.school.successhighschool.idcards.StudentFullImageActivity;
import com.welderio.school.successhighschool.library.BookSubmittedActivity;
import com.welderio.school.successhighschool.library.BooksIssueActivity;
import com.welderio.school.successhighschool.qrreader.DbHelper;
import com.welderio.school.successhighschool.qrreader.QRReaderActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import Utils.Urls;

/** Student IdCards (online, offline cache, photos and sync), the QR reader, and the library screens. */
public class IdCardsQRLibraryTest extends SchoolTestBase {

    /** Taps the view that opens a bottom-sheet list, then entry i of the list. */
    private static void pick(Activity screen, View opener, int i) throws Exception {
        // The list is taken from the dialog that the opener's tap shows, and settling lets the
        // resulting load finish.
        opener.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listDialog);
        list.performItemClick(null, i, i);
        settle(screen);
    }

    /** The screen the row's adapter started (it starts them from the application). */
    private static Activity started() throws Exception {
        // Rows here start their screen from the application, so the intent is read from the
        // application and not from the list screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class named in the intent is built with that same intent, so the new screen sees the
        // extras the row passed.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static void grant() {
        // Camera and both storage permissions are granted up front so capture and saving go ahead
        // without a prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The camera app hands back a photo to the ID-photo screen. */
    private static void snap(Activity upload) {
        grant();
        // The capture button starts a camera intent, which is answered at once with a result.
        upload.findViewById(R.id.btnIdCardCapture).performClick();
        Intent camera = shadowOf(upload).getNextStartedActivity();
        // RESULT_OK with an 8x8 bitmap under "data" plays the role of the camera's returned
        // thumbnail.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void teacherBrowsesASectionAndOpensAPhoto() throws Exception {
        Activity cards = tile(login("Teacher"), "Student IdCards");
        assertSame(IdCardsActivity.class, cards.getClass());
        // Picks the first section, so the list holds that section's three students.
        pick(cards, cards.findViewById(R.id.layIdCardSec), 0);
        assertEquals("Class 5 A", text(cards, R.id.txtIdcardSec));
        assertEquals(3, ((RecyclerView) cards.findViewById(R.id.listIdcards)).getAdapter().getItemCount());
        View first = row(cards, R.id.listIdcards, 0);
        assertEquals("Arjun Kumar", text(first, R.id.txtItemIDName));
        // The number line joins roll number, class and section, as in "1 Class 5-A".
        assertEquals("1 Class 5-A", text(first, R.id.txtItemIDNumber));

        first.findViewById(R.id.imgItemIdCardPic).performClick();
        Activity full = follow(cards);
        assertSame(StudentFullImageActivity.class, full.getClass());
        // The full-size screen gets the photo URL built from the image base URL and the student id
        // 1001.
        assertEquals(Urls.ImageUrl + "/Photos/Students/1001.jpg", full.getIntent().getStringExtra("studentpic"));
    }

    @Test
    public void teacherReplacesAStudentsPhoto() throws Exception {
        Activity cards = tile(login("Teacher"), "Student IdCards");
        String header = AppController.getInstance().getPhoto();
        pick(cards, cards.findViewById(R.id.layIdCardSec), 0);
        // Tapping the row itself, not its photo, opens the ID-photo screen for student 1003.
        row(cards, R.id.listIdcards, 1).performClick();
        Activity upload = started();
        assertEquals("Rahul Verma", text(upload, R.id.txtIdCardName));
        snap(upload);
        // The upload screen finishes by itself once the upload succeeds.
        until(upload, upload::isFinishing);
        // the student's photo, not the teacher's own
        assertEquals(header, AppController.getInstance().getPhoto());

        // the list reloads when shown again and now points at the uploaded photo
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cards);
        settle(cards);
        row(cards, R.id.listIdcards, 1).findViewById(R.id.imgItemIdCardPic).performClick();
        // After the reload the student's photo URL points at the uploaded file, named with a
        // number and the id 1003.
        assertTrue(follow(cards).getIntent().getStringExtra("studentpic").matches(".*/Uploads/\\d+_1003\\.jpg"));
    }

    @Test
    public void adminCachesASectionTakesAPhotoOfflineAndSyncsIt() throws Exception {
        Activity cards = tile(login("Admin"), "Student IdCards");
        online(false);
        cards.findViewById(R.id.layIdCardSec).performClick();
        // Offline, the section picker refuses to open until sections have been cached.
        assertEquals("Please Load Sections First", ShadowToast.getTextOfLatestToast());
        online(true);
        pick(cards, cards.findViewById(R.id.layIdCardSec), 0);

        // prepare: the sections, then the section's students that still have no photo of their own
        cards.findViewById(R.id.txtoffline).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Loading sections into the cache comes first; the section chosen in the sheet is then
        // cached with its students.
        sheet.findViewById(R.id.btn_loadsections).performClick();
        settle(cards);
        assertEquals("Sections Loaded Successfully", ShadowToast.getTextOfLatestToast());
        pick(cards, sheet.findViewById(R.id.layIdCardSec), 0);
        sheet.findViewById(R.id.btn_idcardsinfo).performClick();
        settle(cards);
        // Caching the students closes the sheet.
        assertFalse(sheet.isShowing());
        // the section showing online keeps its students
        assertEquals(3, ((RecyclerView) cards.findViewById(R.id.listIdcards)).getAdapter().getItemCount());
        cards.findViewById(R.id.txtoffline).performClick();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.layIdCardSec).performClick();
        // A second section is cached the same way so both can be browsed offline.
        pick("Class 6 A");
        sheet.findViewById(R.id.btn_idcardsinfo).performClick();
        settle(cards);

        // offline: browse the cache and take a photo, which waits for the sync
        online(false);
        pick(cards, cards.findViewById(R.id.layIdCardSec), 0);
        // Offline, the first section lists only the one cached student, id 1004.
        assertEquals(1, ((RecyclerView) cards.findViewById(R.id.listIdcards)).getAdapter().getItemCount());
        View sneha = row(cards, R.id.listIdcards, 0);
        assertEquals("Sneha Iyer", text(sneha, R.id.txtItemIDName));
        sneha.performClick();
        Activity upload = started();
        snap(upload);
        // Offline the capture ends at once and the photo waits in the pending table.
        assertTrue(upload.isFinishing());
        DbHelper db = new DbHelper(cards);
        assertEquals(1, db.getPendingRecords().getCount());

        // an upload that fails (the photo has gone from the phone) is reported and the photo waits
        online(true);
        // Deleting the saved image makes the upload fail with FileNotFoundException, which is
        // shown in the toast.
        new File(Environment.getExternalStorageDirectory(), "welderio_images/1004.jpg").delete();
        cards.findViewById(R.id.txtSync).performClick();
        until(cards, () -> ShadowToast.getTextOfLatestToast().contains("FileNotFoundException"));
        // A failed upload leaves the record pending.
        assertEquals(1, db.getPendingRecords().getCount());
        online(false);
        row(cards, R.id.listIdcards, 0).performClick();
        // Retaking student 1004's photo does not add a record: after this and one new photo in the
        // second section, the count is 2, not 3.
        snap(started());
        cards.findViewById(R.id.layIdCardSec).performClick();
        pick("Class 6 A");
        settle(cards);
        row(cards, R.id.listIdcards, 0).performClick();
        snap(started());
        assertEquals(2, db.getPendingRecords().getCount());

        // the second photo is still sent after the first one is saved
        online(true);
        List<Runnable> uploads = new ArrayList<>();
        // Queued uploads are collected instead of run, so the test runs them one at a time in
        // order.
        ShadowPausedAsyncTask.overrideExecutor(uploads::add);
        cards.findViewById(R.id.txtSync).performClick();
        uploads.get(0).run();
        // The first upload removes student 1004's pending record before the second one is started.
        until(cards, () -> db.getStudentInfo("1004").getCount() == 0);
        uploads.get(1).run();
        // The second upload, for 1002, still completes after the first has been saved.
        until(cards, () -> db.getStudentInfo("1002").getCount() == 0);
        assertEquals("Successfully Saved", ShadowToast.getTextOfLatestToast());
        // Both saved photos are deleted from the image folder after upload.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "welderio_images").list().length);
        cards.findViewById(R.id.txtSync).performClick();
        // With nothing pending, sync only reports that.
        assertEquals("No Pending Records Found", ShadowToast.getTextOfLatestToast());
        // the portal now holds the photo, so the section's students show it
        pick(cards, cards.findViewById(R.id.layIdCardSec), 0);
        row(cards, R.id.listIdcards, 2).findViewById(R.id.imgItemIdCardPic).performClick();
        // The portal now holds student 1004's photo, so the online list shows the uploaded file.
        assertTrue(follow(cards).getIntent().getStringExtra("studentpic").matches(".*/Uploads/\\d+_1004\\.jpg"));
        cards.findViewById(R.id.layIdCardSec).performClick();
        pick("Class 6 A");
        settle(cards);
        row(cards, R.id.listIdcards, 0).findViewById(R.id.imgItemIdCardPic).performClick();
        // The same holds for 1002 in the second section.
        assertTrue(follow(cards).getIntent().getStringExtra("studentpic").matches(".*/Uploads/\\d+_1002\\.jpg"));
    }

    /** The scanner app answers the scan with these contents (null: cancelled). */
    private static void scan(Activity qr, String contents) {
        qr.findViewById(R.id.buttonqrscanner).performClick();
        Intent request = shadowOf(qr).getNextStartedActivity();
        // Null contents answer with RESULT_CANCELED; any other text comes back as "SCAN_RESULT"
        // with RESULT_OK.
        shadowOf(qr).receiveResult(request, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
    }

    @Test
    public void qrReaderKeepsDistinctScansUntilLogout() throws Exception {
        Activity dashboard = login("Teacher");
        Activity qr = tile(dashboard, "QR reader");
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new android.content.pm.ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "Scanner";
        // A resolver entry for the scan intent with the default category lets the scan button find
        // a scanner activity.
        shadowOf(qr.getPackageManager()).addResolveInfoForIntent(new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
        grant();

        // Scans are split at underscores into three fields.
        scan(qr, "A7_S100_Ravi");
        scan(qr, "A8_S100_Ravi K");
        // The second scan shares only "S100" with the first and is still refused.
        assertEquals("Data Already Exist", ShadowToast.getTextOfLatestToast());
        scan(qr, "no-parts");
        // Text without underscores is not stored; it is shown back as a toast.
        assertEquals("no-parts", ShadowToast.getTextOfLatestToast());
        scan(qr, null);
        assertEquals("Result Not Found", ShadowToast.getTextOfLatestToast());
        scan(qr, "A9_S101_Meena");
        // Two entries are kept: the first scan and "A9_S101_Meena".
        assertEquals("2", text(qr, R.id.totalstudents));
        // one divider under each entry, however many are added
        assertEquals(1, ((RecyclerView) qr.findViewById(R.id.listAttendce)).getItemDecorationCount());

        // a restart shows the same entries in the same layout
        qr = Robolectric.buildActivity(QRReaderActivity.class).setup().get();
        assertEquals("2", text(qr, R.id.totalstudents));
        assertEquals(1, ((RecyclerView) qr.findViewById(R.id.listAttendce)).getItemDecorationCount());
        View first = row(qr, R.id.listAttendce, 0);
        // The fields show in the order S100, name, A7: the middle part first and the first part
        // last.
        assertEquals("S100 Ravi A7", text(first, R.id.scandataone) + " " + text(first, R.id.scandatatwo) + " " + text(first, R.id.scandatathr));

        // After logout a new reader finds no entries and leaves the list without an adapter.
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        qr = Robolectric.buildActivity(QRReaderActivity.class).setup().get();
        assertNull(((RecyclerView) qr.findViewById(R.id.listAttendce)).getAdapter());
    }

    @Test
    public void libraryTileWaitsAndTheIssueScreensOpenByIntent() throws Exception {
        Activity dashboard = login("Admin");
        // The Library tile only shows a toast; the library screens are opened directly below.
        tile(dashboard, "Library");
        assertEquals("Coming soon..", ShadowToast.getTextOfLatestToast());

        Activity books = Robolectric.buildActivity(BooksIssueActivity.class).setup().get();
        settle(books);
        pick(books, books.findViewById(R.id.layAttSections), 0);
        assertEquals("Class 5 A", text(books, R.id.txtAttSections));
        assertEquals("Arjun Kumar", text(row(books, R.id.listReports, 0), R.id.txtRowRepName));
        assertEquals(3, ((RecyclerView) books.findViewById(R.id.listReports)).getAdapter().getItemCount());
        // a section without students empties the list
        server.answerNext("getSectionStudents", "{\"Students\":[],\"PresentCount\":0}");
        pick(books, books.findViewById(R.id.layAttSections), 1);
        // The list is emptied instead of keeping the previous section's rows.
        assertNull(row(books, R.id.listReports, 0));

        // the strip holds this month's days; a tap puts that day in the header
        Calendar now = Calendar.getInstance();
        RecyclerView strip = books.findViewById(R.id.listDates);
        // The date strip has one row per day of the current month, e.g. 31 in March.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), strip.getAdapter().getItemCount());
        View day = row(books, R.id.listDates, 0);
        day.performClick();
        String month = new DateFormatSymbols(Locale.US).getShortMonths()[now.get(Calendar.MONTH)];
        // The header reads the tapped day with its suffix and the short month, e.g. "1st Mar",
        // prefixed with "Today, " when it is today.
        assertTrue(text(books, R.id.txtHmToday).matches("(Today, )?" + text(day, R.id.txtCalDay) + "(st|nd|rd|th) " + month));

        books.findViewById(R.id.layselectdata).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March, so the picked date shows as "2027-03-05".
        picker.updateDate(2027, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle(books);
        assertEquals("2027-03-05", text(books, R.id.txtselectdata));

        books.findViewById(R.id.homework_fab).performClick();
        // The floating button opens the returned-books screen.
        assertSame(BookSubmittedActivity.class, follow(books).getClass());
    }
}
