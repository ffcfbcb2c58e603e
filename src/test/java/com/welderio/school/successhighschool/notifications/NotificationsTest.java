/*
 * Robolectric tests drive the notification screens on a 640dp-tall screen, by clicking views and
 * answering the dialogs they raise. The parent test moves through the day list with the arrow
 * buttons. The admin SMS test goes from validation toasts through a declined confirm, a failed
 * send and a successful one, then checks the list and the SMS count. The audio test records and
 * plays through shadowed MediaRecorder and MediaPlayer. compose opens the send screen from the
 * list, and balance reads its SMS count. Urls.rootUrl is a shared static, so the SMS test puts it
 * back before any assertion can fail.
 */
package com.welderio.school.successhighschool.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.ScreenTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;

import Utils.Urls;

/** Notifications (on a phone-sized screen): the day view and the Admin's group SMS with its audio option. */
@Config(qualifiers = "h640dp")
public class NotificationsTest extends ScreenTestBase {

    @Test
    public void parentSeesTheDaysNotificationsMovingThroughDaysAndMonths() throws Exception {
        Activity na = tile(login("Parent"), "Notifications");
        assertTrue(texts(na.findViewById(R.id.homeWork_recycler_view)).contains("Welcome to the new academic year."));
        // Zero-based index of today's date: on the 10th it is 9.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        // Picks a day other than today, one that holds no notification: the day before today, or
        // index 1 when today is index 0.
        day(na, today == 0 ? 1 : today - 1);
        assertEquals(View.VISIBLE, na.findViewById(R.id.txtNoData).getVisibility());
        // The same index shows no data after the right arrow and shows data after the left one, so
        // the arrows move the shown period, not the picked day.
        na.findViewById(R.id.imgArrowRight).performClick();
        day(na, today);
        assertEquals(View.VISIBLE, na.findViewById(R.id.txtNoData).getVisibility());
        na.findViewById(R.id.imgArrowLeft).performClick();
        day(na, today);
        assertEquals(View.GONE, na.findViewById(R.id.txtNoData).getVisibility());
    }

    @Test
    public void adminSendsAnSmsToAGroupOnlyOnYes() throws Exception {
        Activity na = tile(login("Admin"), "Notifications");
        Activity sn = compose(na);
        int balance = balance(sn);
        sn.findViewById(R.id.button_save).performClick();
        assertEquals("Select group", ShadowToast.getTextOfLatestToast());
        choose(sn, R.id.laySNGroup, "Class 5 A");
        // Opening the sub-template picker before a template is chosen only shows a toast.
        sn.findViewById(R.id.laySNSubTemplate).performClick();
        assertEquals("Select Template", ShadowToast.getTextOfLatestToast());
        choose(sn, R.id.laySNTemplate, "Holiday");
        choose(sn, R.id.laySNSubTemplate, "Holiday");
        // Ticking chAddSchool is what adds the school-name ending to the template text.
        sn.findViewById(R.id.chAddSchool).performClick();
        String message = "Holiday\nSchool remains closed tomorrow.  - Success High School";
        assertEquals(message, ((EditText) sn.findViewById(R.id.teacher_lesson)).getText().toString());
        // The message is 62 characters long, so the counter reads "Total Characters 62/1".
        assertEquals("Total Characters " + message.length() + "/1", ((TextView) sn.findViewById(R.id.txtMessageCount)).getText().toString());
        sn.findViewById(R.id.button_save).performClick();
        // Declining the confirm sends nothing and leaves the screen open.
        answer(sn, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(sn.isFinishing());
        // A send that fails lets go of the loader and says so
        Urls.rootUrl = "http://127.0.0.1:1/";
        sn.findViewById(R.id.button_save).performClick();
        answer(sn, DialogInterface.BUTTON_POSITIVE);
        // Restored before the assertions, so a failing assertion cannot leave later sends pointed
        // at the dead address.
        Urls.rootUrl = System.getProperty("school.rootUrl");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Sorry please try again", ShadowToast.getTextOfLatestToast());
        sn.findViewById(R.id.button_save).performClick();
        answer(sn, DialogInterface.BUTTON_POSITIVE);
        // The screen finishes on its own once the send succeeds.
        until(sn, sn::isFinishing);
        assertEquals("SMS Sent Successfully", ShadowToast.getTextOfLatestToast());

        // Resuming the list is what makes it load again and show the sent message.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(na);
        settle(na);
        assertTrue(texts(na.findViewById(R.id.homeWork_recycler_view)).contains(message));
        // One sent message to Class 5 A takes 3 off the count shown on a new compose screen; the
        // failed send took nothing.
        assertEquals(balance - 3, balance(compose(na)));
    }

    @Test
    public void adminRecordsAndPlaysAnAudioMessage() throws Exception {
        // The cast gives access to the screen's mediaRecorder and mediaPlayer fields.
        SendNotificationActivity sn = (SendNotificationActivity) compose(tile(login("Admin"), "Notifications"));
        sn.findViewById(R.id.rbaudio).performClick();
        assertEquals(View.VISIBLE, sn.findViewById(R.id.lay2).getVisibility());
        // Play stays hidden until something has been recorded.
        assertEquals(View.GONE, sn.findViewById(R.id.buttonplay).getVisibility());
        // Without the permissions each tap only asks for them
        sn.findViewById(R.id.buttonrecord).performClick();
        sn.findViewById(R.id.buttonrecord).performClick();
        // Two taps without the permissions create no recorder.
        assertNull(sn.mediaRecorder);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        sn.findViewById(R.id.buttonrecord).performClick();
        String file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Acme-AudioRecording.3gp";
        assertEquals(file, shadowOf(sn.mediaRecorder).getOutputPath());
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(sn.mediaRecorder).getAudioSource());
        // A second tap while the recorder runs stops it and shows play.
        sn.findViewById(R.id.buttonrecord).performClick();
        assertEquals("Recording Stoped", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, sn.findViewById(R.id.buttonplay).getVisibility());

        // Registers the recorded file as 2000 ms of media with no prepare delay, so the shadow
        // player can play it and reach its end after 2000 ms of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(2000, 0));
        sn.findViewById(R.id.buttonplay).performClick();
        MediaPlayer player = sn.mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // Record stays disabled for as long as playback runs.
        assertFalse(sn.findViewById(R.id.buttonrecord).isEnabled());
        sn.findViewById(R.id.buttonplay).performClick();
        // Stopping by hand leaves the player in END, that is, released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals("Recording play Stoped", ShadowToast.getTextOfLatestToast());
        // Played to its end, record is back
        sn.findViewById(R.id.buttonplay).performClick();
        assertFalse(sn.findViewById(R.id.buttonrecord).isEnabled());
        // Advancing the main looper by the registered 2000 ms lets playback complete, which
        // enables record again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(sn.findViewById(R.id.buttonrecord).isEnabled());
    }

    /**
     * Taps the list's add button and returns the activity that the tap starts.
     */
    private static Activity compose(Activity na) throws Exception {
        na.findViewById(R.id.btnAddNotification).performClick();
        return follow(na);
    }

    /**
     * Strips the "SMS count : " prefix and parses the rest; a label in any other format throws
     * NumberFormatException.
     */
    private static int balance(Activity sn) {
        return Integer.parseInt(((TextView) sn.findViewById(R.id.txtsmsCount)).getText().toString().replace("SMS count : ", ""));
    }
}
