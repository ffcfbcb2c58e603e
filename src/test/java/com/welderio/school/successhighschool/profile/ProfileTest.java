/*
 * Robolectric tests of the profile screens, each opened from a logged-in role's dashboard tile.
 * The teacher and parent tests edit fields through the field and set helpers, save with the edit
 * button, and then check that a fresh profile screen shows the saved values. The photo test grants
 * the permissions and answers the permission callback itself. It then plays the camera, gallery
 * and crop steps by handing results back through the activity shadow. The password test checks the
 * rejections, then logs out and shows that only the new password logs in.
 */
package com.welderio.school.successhighschool.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.SchoolTestBase;
import com.welderio.school.successhighschool.WelderioDashboard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Profile: view, edit and save it, change the photo and see it full size, change the password. */
public class ProfileTest extends SchoolTestBase {

    @Test
    public void teacherSeesEditsAndSavesOwnProfile() throws Exception {
        Activity profile = tile(login("Teacher"), "My Profile");
        assertEquals("Anitha", field(profile, R.id.editProfileName));
        assertEquals("9000000301", field(profile, R.id.editProfilePhone));
        // The teacher's profile hides the aadhar row, which the child profile shows.
        assertEquals(View.GONE, profile.findViewById(R.id.layoutProfileadhar).getVisibility());
        View fab = profile.findViewById(R.id.fabEditProfile);
        fab.performClick();
        fab.performClick();
        // A tap with nothing changed only shows the "No Changes" toast.
        assertEquals("No Changes", ShadowToast.getTextOfLatestToast());
        fab.performClick();
        set(profile, R.id.editProfilePhone, "90000");
        fab.performClick();
        assertEquals("Eneter valid phone number", ShadowToast.getTextOfLatestToast());
        set(profile, R.id.editProfileEmail, "anitha@");
        // The phone is still "90000" here, yet the email error is the one shown, so email is
        // checked before phone.
        fab.performClick();
        assertEquals("Eneter valid email", ShadowToast.getTextOfLatestToast());
        set(profile, R.id.editProfileName, "");
        // With phone and email both still bad, the empty name is the one reported, so the name is
        // checked first of the three.
        fab.performClick();
        assertEquals("Eneter name", ShadowToast.getTextOfLatestToast());
        set(profile, R.id.editProfileName, "Anita");
        set(profile, R.id.editProfileEmail, "anita.rao@mail.example");
        set(profile, R.id.editProfilePhone, "9000000399");
        set(profile, R.id.editProfileAddress, "Flat #4 & 5, Hill Street");
        fab.performClick();
        // The save is not immediate, so the test waits for its toast.
        until(profile, () -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The header joins the saved name with " Rao", which the name field does not hold.
        assertEquals("Anita Rao", text(profile, R.id.txtHeaderName));
        // A freshly set-up ProfileActivity starts the profile form, so the values read there come
        // from the save, not from the old screen's fields.
        Activity again = follow(org.robolectric.Robolectric.buildActivity(ProfileActivity.class).setup().get());
        assertEquals("Anita", field(again, R.id.editProfileName));
        assertEquals("9000000399", field(again, R.id.editProfilePhone));
        assertEquals("Flat #4 & 5, Hill Street", field(again, R.id.editProfileAddress));
    }

    @Test
    public void parentSeesAndSavesChildProfile() throws Exception {
        Activity profile = tile(login("Parent"), "Student Profile");
        assertEquals("Arjun", field(profile, R.id.editProfileName));
        // The child's aadhar is shown as groups of four digits separated by spaces.
        assertEquals("1111 2222 3333", field(profile, R.id.editProfileadhar));
        assertEquals("12 Lake Road", field(profile, R.id.editProfileAddress));
        View fab = profile.findViewById(R.id.fabEditProfile);
        fab.performClick();
        set(profile, R.id.editProfileadhar, "1111");
        fab.performClick();
        // A four-digit aadhar is rejected.
        assertEquals("Eneter valid aadhar number", ShadowToast.getTextOfLatestToast());
        set(profile, R.id.editProfileadhar, "1111 2222 3333");
        set(profile, R.id.editProfileAddress, "Flat #4 & 5, Lake Road");
        set(profile, R.id.editProfileName, "Arjun K");
        fab.performClick();
        // The toast says the change waits on Admin approval, yet the header and a fresh screen
        // already show the new values.
        until(profile, () -> "Profile Updated Successfully waiting for Admin approval".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Arjun K Kumar", text(profile, R.id.txtHeaderName));
        Activity again = follow(org.robolectric.Robolectric.buildActivity(ProfileActivity.class).setup().get());
        assertEquals("Flat #4 & 5, Lake Road", field(again, R.id.editProfileAddress));
    }

    @Test
    public void parentChangesPhotoThenOpensItFullSize() throws Exception {
        Activity profile = tile(login("Parent"), "Student Profile");
        profile.findViewById(R.id.txtUploadProfilePic).performClick();
        // Without the permissions, the upload tap raises no chooser AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registers a handler for the capture intent so that resolving it finds a camera.
        shadowOf(profile.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ShadowActivity shadow = shadowOf(profile);
        // Once the permissions are granted, calling the result for request code 100, even with
        // empty arrays, brings up the source chooser.
        profile.onRequestPermissionsResult(100, new String[0], new int[0]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 is the camera: its capture intent carries an EXTRA_OUTPUT uri. Each
        // getNextStartedActivityForResult call takes that request off the queue.
        assertNotNull(shadow.getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        profile.onRequestPermissionsResult(100, new String[0], new int[0]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 is the gallery: the pick is answered with a real PNG in the cache directory, and
        // the screen then asks for a crop.
        File picked = png(new File(profile.getCacheDir(), "picked.png"));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop request names its output uri; a PNG is written there before the result is
        // handed back, so the crop output exists.
        png(new File(cropped.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // Drops anything else started so far, so the later follow sees only what the logo tap
        // starts.
        shadow.clearNextStartedActivities();
        until(profile, () -> "Successfully Saved".equals(ShadowToast.getTextOfLatestToast()));
        // The stored photo path is "~/Uploads/", then digits, then "_profile.png".
        assertTrue(AppController.getInstance().getPhoto().matches("~/Uploads/\\d+_profile.png"));

        profile.findViewById(R.id.imgHeaderLogo).performClick();
        // Tapping the header logo opens the photo full size in ProfileImageActivity.
        assertTrue(follow(profile) instanceof ProfileImageActivity);
    }

    @Test
    public void adminChangesPasswordThenLogsInWithIt() throws Exception {
        Activity profile = tile(login("Admin"), "My Profile");
        profile.findViewById(R.id.layoutProfileChangePsw).performClick();
        Activity change = follow(profile);
        set(change, R.id.editOldPassword, "admin999");
        change.findViewById(R.id.btnChangePassword).performClick();
        // A wrong old password is reported even while the new fields are empty.
        assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast());
        set(change, R.id.editOldPassword, "admin123");
        set(change, R.id.editNewPassword, "admin456");
        set(change, R.id.editConfirmPassword, "admin465");
        change.findViewById(R.id.btnChangePassword).performClick();
        // Mismatched new and confirm fields are rejected.
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        set(change, R.id.editConfirmPassword, "admin456");
        change.findViewById(R.id.btnChangePassword).performClick();
        settle(change);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // A successful change finishes the screen.
        assertTrue(change.isFinishing());

        AppController.getInstance().getSessionManager().logoutUser();
        // After logout, the old password leaves the app on LoginActivity, while the new one
        // reaches the dashboard.
        assertTrue(login("Admin", "admin", "admin123") instanceof com.welderio.school.successhighschool.LoginActivity);
        assertTrue(login("Admin", "admin", "admin456") instanceof WelderioDashboard);
    }

    /**
     * Reads an EditText's text by id; any other view type throws ClassCastException.
     */
    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void set(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Writes a blank 40x40 ARGB bitmap to the file as PNG, closing the stream even on failure, and
     * returns the file for chaining; PNG ignores the quality value of 100.
     */
    private static File png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
