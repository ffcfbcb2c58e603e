package com.welderio.school.successhighschool.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welderio.school.successhighschool.Igurutermsandconditions;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.SchoolTestBase;

import Objects.DashboardItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Homework (on a phone-sized screen; the default one leaves the list no room below the strip): the day view of a parent and of a section, adding and editing homework with images. */
@Config(qualifiers = "h640dp")
public class HomeworkTest extends SchoolTestBase {

    @Test
    public void parentSeesTheDayMovesThroughDaysAndMonths() throws Exception {
        Activity hw = tile(login("Parent"), "Homework");
        assertTrue(texts(hw.findViewById(R.id.homeWork_recycler_view)).contains("Exercise 4.2"));
        RecyclerView days = hw.findViewById(R.id.listDates);
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) - 1;
        day(days, today == 0 ? 1 : today - 1);
        assertEquals(View.VISIBLE, hw.findViewById(R.id.txtNoData).getVisibility());
        String month = ((TextView) hw.findViewById(R.id.txtDemoTitle)).getText().toString();
        hw.findViewById(R.id.imgArrowRight).performClick();
        assertFalse(month.equals(((TextView) hw.findViewById(R.id.txtDemoTitle)).getText().toString()));
        hw.findViewById(R.id.imgArrowLeft).performClick();
        settle(hw);
        day(days, today);
        assertEquals(View.GONE, hw.findViewById(R.id.txtNoData).getVisibility());
        assertTrue(texts(hw.findViewById(R.id.homeWork_recycler_view)).contains("Exercise 4.2"));
    }

    @Test
    public void adminPicksASectionAndSeesItsHomework() throws Exception {
        Activity hw = tile(login("Admin"), "Homework");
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
        String[] missing = {"Choose section", "Choose subject", "Choose assignment type", "Please enter assignment lesson"};
        for (int i = 0; i < missing.length; i++) {
            tg.findViewById(R.id.button_save).performClick();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            choose(tg, new int[] {R.id.layoutTGHMSections, R.id.layoutTGHMSubject, R.id.layoutTGHMType, 0}[i], i == 1 ? "Science" : null);
        }
        ((EditText) tg.findViewById(R.id.teacher_lesson)).setText("Draw a leaf & label it");
        attach(tg, false);
        GridView grid = tg.findViewById(R.id.gridHomeWork);
        assertEquals(1, grid.getAdapter().getCount());
        tg.findViewById(R.id.button_save).performClick();
        answer(tg, DialogInterface.BUTTON_POSITIVE);
        assertEquals("SMS Sent Successfully", ShadowToast.getTextOfLatestToast());

        pickSection(hw, "Class 5 A");
        String shown = texts(hw.findViewById(R.id.homeWork_recycler_view));
        assertTrue(shown, shown.contains("Draw a leaf & label it") && shown.contains("Science") && shown.contains("(Homework)"));
    }

    @Test
    public void teacherEditsHomeworkFromItsRowAndRemovesAnImage() throws Exception {
        Activity hw = tile(login("Teacher"), "Homework");
        pickSection(hw, "Class 5 A");
        RecyclerView rows = hw.findViewById(R.id.homeWork_recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        Activity tg = follow(hw);
        EditText lesson = tg.findViewById(R.id.teacher_lesson);
        assertEquals("Exercise 4.2, sums 1 to 10", lesson.getText().toString());
        attach(tg, true);
        attach(tg, false);
        GridView grid = tg.findViewById(R.id.gridHomeWork);
        String kept = (String) grid.getAdapter().getItem(1);
        assertTrue(kept, kept.startsWith("~/Uploads/Homework/"));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.txtRemoveImg).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        lesson.setText("");
        tg.findViewById(R.id.button_save).performClick();
        assertEquals("Please enter assignment lesson", ShadowToast.getTextOfLatestToast());
        lesson.setText("Exercise 4.2, sums 1 to 12");
        tg.findViewById(R.id.button_save).performClick();
        answer(tg, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hw);
        settle(hw);
        assertTrue(texts(rows).contains("sums 1 to 12"));
        RecyclerView images = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.listAttachments);
        assertEquals(1, images.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        assertEquals(kept, shadowOf(hw).getNextStartedActivity().getStringArrayListExtra("att").get(0));
    }

    /** Opens the dashboard tile with this title (a slow first login may stop short of the dashboard). */
    static Activity tile(Activity dashboard, String title) throws Exception {
        for (int i = 0; i < 10 && dashboard.findViewById(R.id.listDashboard) == null; i++) {
            if (dashboard instanceof Igurutermsandconditions) {
                find(dashboard.getWindow().getDecorView(), Button.class).performClick();
            }
            dashboard = follow(dashboard);
        }
        GridView grid = dashboard.findViewById(R.id.listDashboard);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((DashboardItem) grid.getItemAtPosition(i)).getTitle().equals(title)) {
                grid.performItemClick(null, i, i);
            }
        }
        return follow(dashboard);
    }

    private static void pickSection(Activity hw, String name) throws Exception {
        choose(hw, R.id.layoutHMSections, name);
    }

    /** Taps the picker row and chooses the named entry (the first for null) in the sheet it opens. */
    private static void choose(Activity screen, int picker, String name) throws Exception {
        if (picker == 0) {
            return;
        }
        screen.findViewById(picker).performClick();
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (name == null ? i == 0 : name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        settle(screen);
    }

    private static void answer(Activity screen, int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        until(screen, screen::isFinishing);
    }

    /** Attaches an image as the camera or the gallery and then the crop screen give it back. */
    private static void attach(Activity tg, boolean camera) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "camera";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(tg.getPackageManager()).addResolveInfoForIntent(capture, cameraApp);
        GridView grid = tg.findViewById(R.id.gridHomeWork);
        int count = grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
        tg.findViewById(R.id.imgHomeCap).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, camera ? 0 : 1, 0);
        Intent device = shadowOf(tg).getNextStartedActivity();
        shadowOf(tg).receiveResult(device, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(png("picked"))));
        Intent crop = shadowOf(tg).getNextStartedActivity();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(out.getPath()).getName());
        shadowOf(tg).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        until(tg, () -> grid.getAdapter() != null && grid.getAdapter().getCount() > count);
    }

    private static File png(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void day(RecyclerView days, int position) throws Exception {
        days.scrollToPosition(position);
        settle((Activity) days.getContext());
        days.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle((Activity) days.getContext());
    }

    private static void until(Activity screen, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            settle(screen);
        }
        assertTrue(done.getAsBoolean());
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
