/*
 * Tests the Homework day view and the add/edit form under Robolectric on a 640dp-tall screen: a
 * parent moving through days and months, an admin switching sections, teachers adding homework
 * with an image and SMS, editing it and removing an image, a one-subject teacher saving a lesson
 * with signs and a line break, and a failed upload. Images enter through crop, which registers a
 * camera app, answers the chooser, and feeds results first from the camera or gallery and then
 * from the crop screen. attach waits until the grid grows. A change saved on the form shows in the
 * day view after it is resumed or a section is picked again.
 */
package com.welderio.school.successhighschool.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.ScreenTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import Utils.Urls;

/** Homework (on a phone-sized screen; the default one leaves the list no room below the strip): the day view of a parent and of a section, adding and editing homework with images. */
@Config(qualifiers = "h640dp")
public class HomeworkTest extends ScreenTestBase {

    @Test
    public void parentSeesTheDayMovesThroughDaysAndMonths() throws Exception {
        Activity hw = tile(login("Parent"), "Homework");
        assertTrue(texts(hw.findViewById(R.id.homeWork_recycler_view)).contains("Exercise 4.2"));
        // today is this month's day as a zero-based index; the other day picked is the one before
        // it, or index 1 when today is the first. On the 15th, today is 14 and index 13 is picked
        // first.
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) - 1;
        day(hw, today == 0 ? 1 : today - 1);
        // The other day has no homework, so the no-data view shows.
        assertEquals(View.VISIBLE, hw.findViewById(R.id.txtNoData).getVisibility());
        String month = ((TextView) hw.findViewById(R.id.txtDemoTitle)).getText().toString();
        hw.findViewById(R.id.imgArrowRight).performClick();
        // Moving a month right changes the title; moving back and picking today's index again
        // brings the homework back.
        assertFalse(month.equals(((TextView) hw.findViewById(R.id.txtDemoTitle)).getText().toString()));
        hw.findViewById(R.id.imgArrowLeft).performClick();
        settle(hw);
        day(hw, today);
        assertEquals(View.GONE, hw.findViewById(R.id.txtNoData).getVisibility());
        assertTrue(texts(hw.findViewById(R.id.homeWork_recycler_view)).contains("Exercise 4.2"));
    }

    @Test
    public void adminPicksASectionAndSeesItsHomework() throws Exception {
        Activity hw = tile(login("Admin"), "Homework");
        // Class 5 B has no homework, while Class 5 A shows Mathematics.
        pickSection(hw, "Class 5 B");
        assertEquals(View.VISIBLE, hw.findViewById(R.id.txtNoData).getVisibility());
        pickSection(hw, "Class 5 A");
        assertEquals(View.GONE, hw.findViewById(R.id.txtNoData).getVisibility());
        assertTrue(texts(hw.findViewById(R.id.homeWork_recycler_view)).contains("Mathematics"));
    }

    @Test
    public void teacherAddsHomeworkWithAPickedImageAndSms() throws Exception {
        Activity hw = tile(login("Teacher"), "Homework");
        hw.findViewById(R.id.homework_fab).performClick();
        Activity tg = follow(hw);
        // Each save names the first empty field, in order. After each message the loop fills that
        // field: Science for the subject, the first entry (null) elsewhere, and id 0 for the
        // lesson step, whose text is typed after the loop.
        String[] missing = {"Choose section", "Choose subject", "Choose assignment type", "Please enter assignment lesson"};
        for (int i = 0; i < missing.length; i++) {
            tg.findViewById(R.id.button_save).performClick();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            choose(tg, new int[] {R.id.layoutTGHMSections, R.id.layoutTGHMSubject, R.id.layoutTGHMType, 0}[i], i == 1 ? "Science" : null);
        }
        ((EditText) tg.findViewById(R.id.teacher_lesson)).setText("Draw a leaf & label it");
        // Adds a gallery image, which must be the grid's only item.
        attach(tg, false);
        GridView grid = tg.findViewById(R.id.gridHomeWork);
        assertEquals(1, grid.getAdapter().getCount());
        tg.findViewById(R.id.button_save).performClick();
        // Answering yes to the SMS question sends it, and the form closes with the SMS toast.
        answer(tg, DialogInterface.BUTTON_POSITIVE);
        until(tg, tg::isFinishing);
        assertEquals("SMS Sent Successfully", ShadowToast.getTextOfLatestToast());

        pickSection(hw, "Class 5 A");
        RecyclerView rows = hw.findViewById(R.id.homeWork_recycler_view);
        String shown = texts(rows);
        // The row shows the lesson, the subject and the assignment type in brackets.
        assertTrue(shown, shown.contains("Draw a leaf & label it") && shown.contains("Science") && shown.contains("(Homework)"));
        // A row holder recycled from the new homework (one image) to the first shows the first's files.
        RecyclerView.Adapter adapter = rows.getAdapter();
        // One holder, made outside the list with view type 0, bound to row 1 and then row 0,
        // reproduces recycling without scrolling.
        RecyclerView.ViewHolder held = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(held, 1);
        adapter.bindViewHolder(held, 0);
        assertEquals(files(rows.findViewHolderForAdapterPosition(0)), files(held));
        String sms = texts(tile(login("Parent"), "Notifications").findViewById(R.id.homeWork_recycler_view));
        // The parent's Notifications list shows the SMS text, which carries the lesson followed by
        // a dash.
        assertTrue(sms, sms.contains("Draw a leaf & label it-"));
    }

    @Test
    public void teacherEditsHomeworkFromItsRowAndRemovesAnImage() throws Exception {
        Activity hw = tile(login("Teacher"), "Homework");
        pickSection(hw, "Class 5 A");
        RecyclerView rows = hw.findViewById(R.id.homeWork_recycler_view);
        // Row 0's edit control opens the form filled with that homework.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        Activity tg = follow(hw);
        EditText lesson = tg.findViewById(R.id.teacher_lesson);
        assertEquals("Exercise 4.2, sums 1 to 10", lesson.getText().toString());
        // A camera image and then a gallery image are added, each waited for by attach.
        attach(tg, true);
        attach(tg, false);
        GridView grid = tg.findViewById(R.id.gridHomeWork);
        String kept = (String) grid.getAdapter().getItem(1);
        // Grid item 1 is the image kept, held as an upload path under ~/Uploads/Homework/.
        assertTrue(kept, kept.startsWith("~/Uploads/Homework/"));
        // Removing grid item 0 through its own view leaves one item.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.txtRemoveImg).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        lesson.setText("");
        tg.findViewById(R.id.button_save).performClick();
        // An emptied lesson is refused before anything is sent.
        assertEquals("Please enter assignment lesson", ShadowToast.getTextOfLatestToast());
        lesson.setText("Exercise 4.2, sums 1 to 12");
        tg.findViewById(R.id.button_save).performClick();
        // Declining the SMS still saves, and the form closes with Success.
        answer(tg, DialogInterface.BUTTON_NEGATIVE);
        until(tg, tg::isFinishing);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hw);
        settle(hw);
        assertTrue(texts(rows).contains("sums 1 to 12"));
        RecyclerView images = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listAttachments);
        // After the reload, row 0 lists one attachment.
        assertEquals(1, images.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        // Opening the edit form again passes the kept path first in the att extra, so the stored
        // homework holds only that image.
        assertEquals(kept, shadowOf(hw).getNextStartedActivity().getStringArrayListExtra("att").get(0));
    }

    @Test
    public void teacherOfOneSubjectPicksItAndSavesALessonWithSignsAndLines() throws Exception {
        // This teacher logs in with separate credentials.
        Activity hw = tile(login("Teacher", "teacher2", "teacher234"), "Homework");
        hw.findViewById(R.id.homework_fab).performClick();
        Activity tg = follow(hw);
        choose(tg, R.id.layoutTGHMSections, "Class 5 B");
        choose(tg, R.id.layoutTGHMSubject, "English");
        choose(tg, R.id.layoutTGHMType, null);
        // The lesson mixes +, #, % and a newline, and must read back unchanged after the save and
        // the reload.
        String lesson = "Page 12 #3 + #4, 50% of them\nthen read page 13";
        ((EditText) tg.findViewById(R.id.teacher_lesson)).setText(lesson);
        tg.findViewById(R.id.button_save).performClick();
        answer(tg, DialogInterface.BUTTON_POSITIVE);
        until(tg, tg::isFinishing);
        assertEquals("SMS Sent Successfully", ShadowToast.getTextOfLatestToast());
        pickSection(hw, "Class 5 B");
        String shown = texts(hw.findViewById(R.id.homeWork_recycler_view));
        assertTrue(shown, shown.contains(lesson) && shown.contains("English"));
    }

    @Test
    public void teacherGetsNoImageWhenTheUploadFails() throws Exception {
        Activity hw = tile(login("Teacher"), "Homework");
        hw.findViewById(R.id.homework_fab).performClick();
        Activity tg = follow(hw);
        GridView grid = tg.findViewById(R.id.gridHomeWork);
        String root = Urls.rootUrl;
        // rootUrl is static: pointing it under down/ makes the upload fail with 404, and finally
        // puts the root back even if the wait fails.
        Urls.rootUrl = root + "down/";
        try {
            crop(tg, false);
            // A failed upload still gives the grid an adapter, but an empty one, so the wait ends
            // as soon as one is set.
            until(tg, () -> grid.getAdapter() != null);
        } finally {
            Urls.rootUrl = root;
        }
        assertEquals(0, grid.getCount());
        assertEquals("Error occurred! Http Status Code: 404", ShadowToast.getTextOfLatestToast());
    }

    private static int files(RecyclerView.ViewHolder row) {
        RecyclerView files = row.itemView.findViewById(R.id.listAttachments);
        // A row whose attachment list has no adapter counts as zero files.
        return files.getAdapter() == null ? 0 : files.getAdapter().getItemCount();
    }

    private static void pickSection(Activity hw, String name) throws Exception {
        choose(hw, R.id.layoutHMSections, name);
    }

    /** Attaches an image as the camera or the gallery and then the crop screen give it back. */
    private static void attach(Activity tg, boolean camera) throws Exception {
        GridView grid = tg.findViewById(R.id.gridHomeWork);
        int count = grid.getCount();
        crop(tg, camera);
        until(tg, () -> grid.getAdapter() != null && grid.getAdapter().getCount() > count);
    }

    /** Gives the screen an image as the camera or the gallery and then the crop screen do. */
    private static void crop(Activity tg, boolean camera) throws Exception {
        // Grants the camera and storage permissions before the capture button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "camera";
        cameraApp.activityInfo.name = "Camera";
        // Registers an activity for ACTION_IMAGE_CAPTURE, so a query for that intent finds a
        // camera app.
        shadowOf(tg.getPackageManager()).addResolveInfoForIntent(capture, cameraApp);
        tg.findViewById(R.id.imgHomeCap).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // In the chooser, item 0 is the camera and item 1 the gallery.
        options.performItemClick(null, camera ? 0 : 1, 0);
        Intent device = shadowOf(tg).getNextStartedActivity();
        // The camera's result carries no data, while the gallery's carries a file URI to a freshly
        // written PNG.
        shadowOf(tg).receiveResult(device, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(png("picked"))));
        Intent crop = shadowOf(tg).getNextStartedActivity();
        // The screen then starts a crop with an output URI. A PNG with that file name is written
        // into the cache directory, and the result hands the same URI back.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(out.getPath()).getName());
        shadowOf(tg).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
    }

    private static File png(String name) throws Exception {
        // Writes a blank 40 by 50 ARGB PNG into the app's cache directory, overwriting any file of
        // that name, and returns the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

}
