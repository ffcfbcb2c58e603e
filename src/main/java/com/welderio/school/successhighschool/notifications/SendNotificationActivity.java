/*
 * Lets a staff user pick a recipient group and a message template, edit the text (or record an
 * audio clip), and post the message to the server as an SMS. Loading is a chain of callbacks.
 * onCreate asks Global for groups, and each requestCompleted branch fills one list and starts the
 * next request: groups, then templates, then predefined sub templates, then the SMS balance.
 * Submit checks the inputs and opens a Yes/No dialog. Only Yes builds and posts the JSON payload,
 * and the server's "message" reply closes the screen. The recorderIdle and playerIdle flags hold
 * the record and playback button states between taps.
 */
package com.welderio.school.successhighschool.notifications;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.Loader;
import Utils.NetworkConncetion;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.homework.BottomAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements ApiInterface so the Global request helpers report back through requestCompleted, with
 * a string tag naming which request finished.
 */
public class SendNotificationActivity extends AppCompatActivity implements ApiInterface {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.viewheader)
    View viewHeader;
    @BindView(R.id.laySNGroup)
    LinearLayout layGroup;
    @BindView(R.id.txtSNGroup)
    TextView txtGroup;
    @BindView(R.id.laySNTemplate)
    LinearLayout layTemplate;
    @BindView(R.id.txtSNTemplate)
    TextView txtTemplate;
    @BindView(R.id.laySNSubTemplate)
    LinearLayout laySubTemplate;
    @BindView(R.id.txtSNSubTemplate)
    TextView txtSubTemplate;
    @BindView(R.id.rbtext)
    RadioButton rbtext;
    @BindView(R.id.rbaudio)
    RadioButton rbaudio;
    @BindView(R.id.teacher_lesson)
    EditText editMessage;
    @BindView(R.id.txtsmsCount)
    TextView txtsmsCount;
    @BindView(R.id.txtMessageCount)
    TextView txtMessageCount;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.chAddSchool)
    CheckBox checkBox;
    @BindView(R.id.button_recharge)
    Button button_recharge;
    @BindView(R.id.button_save)
    Button btnSubmit;
// Android audio recording

    Random random;
    @BindView(R.id.buttonplay)
    Button buttonPlayLastRecordAudio;
    @BindView(R.id.buttonrecord)
    Button buttonStart;
    /**
     * Rebuilt by MediaRecorderReady before each recording and again after playback is stopped, so
     * a fresh configured instance is always used.
     */
    MediaRecorder mediaRecorder;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 1;
    MediaPlayer mediaPlayer;
    /**
     * Group names in the same order as groupDataarraylist, built in requestCompleted; it stays
     * null until the first response arrives.
     */
    String[] groupList;
    /**
     * groupID, groupname and groupType are copied from the chosen GroupData in chooseGroup;
     * groupID and groupType go into the payload.
     */
    String groupID, groupname, groupType, previewSelect;
    /**
     * template holds the chosen template title; while it is empty, both the sub template picker
     * and submit refuse to proceed.
     */
    String template, subTemplate;
    String[] templateList;
    /**
     * Built from preDefineList in the same order, so a list position here is also a valid index
     * into preDefineList.
     */
    String[] subTemplateList;

    private List<GroupData> groupDataarraylist = new ArrayList<>();
    private List<GroupBean> groupBeanList = new ArrayList<GroupBean>();
    private List<TemplatesBean> templateBeanList = new ArrayList<TemplatesBean>();
    private List<PredefinedTemplateBean> preDefineList = new ArrayList<PredefinedTemplateBean>();
    private List<SmsPackagebean> smspackageList = new ArrayList<SmsPackagebean>();
    /**
     * recorderIdle is true while idle and false while recording; playerIdle is true while no
     * playback is running.
     */
    boolean recorderIdle = true, playerIdle = true;
    /**
     * Set by the confirm dialog just before sendNotification; only true leads to a request.
     */
    private Boolean sendSMS = false;
    private static ApiInterface api;
    /**
     * True while the message carries the appended " - school name" suffix; the checkbox listener
     * toggles on this flag rather than on isChecked.
     */
    Boolean checkSchoolName = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notification);
        // Must run before any request starts, because it binds the views that the response
        // callbacks write into.
        initView();
        RecordAudio();

        // Loading starts only when online; offline, every list stays null and the three picker
        // rows ignore taps.
        if (NetworkConncetion.CheckInternetConnection(SendNotificationActivity.this))
            Global.getgroupdatalocal(SendNotificationActivity.this);
    }

    String AudioSavePathInDevice = null;
    /**
     * Alphabet that CreateRandomAudioFileName draws its characters from.
     */
    String RandomAudioFileName = "ABCDEFGHIJKLMNOP";
    String filePath = null;

    /**
     * Wires the record and play buttons; play stays hidden until a recording has been stopped at
     * least once.
     */
    private void RecordAudio() {
        buttonPlayLastRecordAudio.setVisibility(View.GONE);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // recorderIdle true means nothing is recording, so this tap starts a recording; the
                // else branch stops it.
                if (recorderIdle) {
                    // When either permission is missing, the request dialog is shown in place of
                    // recording, and the user has to tap record again after granting.
                    if (checkPermission()) {
                        // CreateRandomAudioFileName(0) appends no characters, so every recording
                        // is written to the same file under the external storage root and replaces
                        // the previous one.
                        AudioSavePathInDevice =
                                Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                                        CreateRandomAudioFileName(0) + "Acme-AudioRecording.3gp";

                        // The recorder must be configured with the new path before prepare, and
                        // prepare must come before start.
                        MediaRecorderReady();

                        // Failures in prepare or start are only printed, and the button state stays
                        // idle.
                        try {
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                            buttonStart.setBackgroundResource(R.drawable.recordstop);
                            Toast.makeText(SendNotificationActivity.this, "Recording Started",
                                    Toast.LENGTH_SHORT).show();
                            recorderIdle = false;
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Play stays disabled until stop finalises the file.
                        buttonPlayLastRecordAudio.setEnabled(false);

                    } else {

                        requestPermission();

                    }
                } else {
                    // Stopping finalises the file at AudioSavePathInDevice, after which the play
                    // button is shown and enabled.
                    mediaRecorder.stop();
                    buttonPlayLastRecordAudio.setEnabled(true);
                    buttonPlayLastRecordAudio.setVisibility(View.VISIBLE);
                    Toast.makeText(SendNotificationActivity.this, "Recording Stoped",
                            Toast.LENGTH_SHORT).show();
                    buttonStart.setBackgroundResource(R.drawable.record);
                    recorderIdle = true;
                }
            }
        });

        buttonPlayLastRecordAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
                    throws IllegalArgumentException,
                    SecurityException, IllegalStateException {
                // playerIdle true means no playback is running, so this tap starts one and disables
                // record until playback is stopped.
                if (playerIdle) {
                    buttonPlayLastRecordAudio.setBackgroundResource(R.drawable.mediastop);
                    buttonStart.setEnabled(false);
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(AudioSavePathInDevice);
                        mediaPlayer.prepare();
                        // getDuration is valid only after prepare and is in milliseconds.
                        int time = mediaPlayer.getDuration();
                        Log.e("time", time + "");
                        // Resets the play icon and playerIdle and re-enables the record button once
                        // the clip should have ended; for example, a 4000 ms clip resets after 4 s.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                buttonPlayLastRecordAudio.setBackgroundResource(R.drawable.mediaplay);
                                buttonStart.setEnabled(true);
                                playerIdle = true;
                            }
                        }, time);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.start();
                    Toast.makeText(SendNotificationActivity.this, "Recording Playing",
                            Toast.LENGTH_SHORT).show();
                    playerIdle = false;
                } else {
                    // Stop branch: re-enables both buttons, releases the player, and rebuilds the
                    // recorder for the current path.
                    buttonPlayLastRecordAudio.setBackgroundResource(R.drawable.mediaplay);
                    buttonStart.setEnabled(true);
                    buttonPlayLastRecordAudio.setEnabled(true);
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        MediaRecorderReady();
                    }
                    Toast.makeText(SendNotificationActivity.this, "Recording play Stoped",
                            Toast.LENGTH_SHORT).show();
                    playerIdle = true;
                }
            }
        });
    }

    /**
     * A new MediaRecorder each call; the setters follow the order MediaRecorder requires: source,
     * then output format, then encoder, then output file.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * Returns a string whose length is the argument, each character picked at random from
     * RandomAudioFileName; 0 gives an empty string, 3 gives three letters.
     */
    public String CreateRandomAudioFileName(int length) {
        StringBuilder stringBuilder = new StringBuilder(length);
        int i = 0;
        while (i < length) {
            stringBuilder.append(RandomAudioFileName.
                    charAt(random.nextInt(RandomAudioFileName.length())));

            i++;
        }
        return stringBuilder.toString();
    }

    /**
     * Storage comes first and microphone second; onRequestPermissionsResult reads the results by
     * these positions.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(SendNotificationActivity.this, new
                String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO}, RequestPermissionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only reports the outcome with a toast; it does not start a recording.
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    // Index 0 is storage and index 1 is the microphone, matching the order in
                    // requestPermission.
                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean RecordPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (StoragePermission && RecordPermission) {
                        Toast.makeText(SendNotificationActivity.this, "Permission Granted",
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(SendNotificationActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * True only when both storage and microphone permission are granted.
     */
    public boolean checkPermission() {
        int storageResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                WRITE_EXTERNAL_STORAGE);
        int recordResult = ContextCompat.checkSelfPermission(getApplicationContext(), RECORD_AUDIO);
        return storageResult == PackageManager.PERMISSION_GRANTED &&
                recordResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sets template to "" before anything else, so the sub template and submit checks treat it as
     * not chosen, then binds views and installs every listener.
     */
    public void initView() {
        template = "";
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed, which shows the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imgPic.setVisibility(View.GONE);
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.notification));

        txtType.setTextColor(getResources().getColor(R.color.notifications));

        txtName.setText(AppController.getInstance().getUserName());
        // Header subtitle by user type: Parent shows the section, Admin or SuperAdmin the role
        // name. Other users are treated as teachers: no subjects gives "Teacher", both subjects
        // give "A , B (Class Teacher)", and one subject gives just that one. Any exception from
        // the getters is logged and the subtitle is left unset.
        try {
            if (AppController.getInstance().getUserType().equals("Parent"))
                txtClass.setText(AppController.getInstance().getSectionName());
            else if ((AppController.getInstance().getUserType().equals("Admin"))
                    || (AppController.getInstance().getUserType().equals("SuperAdmin")))
                txtClass.setText(AppController.getInstance().getadminrollName());
            else if (AppController.getInstance().getfirstsubject().isEmpty()
                    && AppController.getInstance().getsecondsubject().isEmpty()) {
                txtClass.setText("Teacher");
            } else if (!AppController.getInstance().getfirstsubject().isEmpty()
                    && !AppController.getInstance().getsecondsubject().isEmpty()) {
                txtClass.setText(AppController.getInstance().getfirstsubject() + " , " + AppController.getInstance().getsecondsubject() + " (Class Teacher)");
            } else if (!AppController.getInstance().getfirstsubject().isEmpty()
                    && AppController.getInstance().getsecondsubject().isEmpty()) {
                txtClass.setText(AppController.getInstance().getfirstsubject() + "(Class Teacher)");
            } else if (AppController.getInstance().getfirstsubject().isEmpty()
                    && !AppController.getInstance().getsecondsubject().isEmpty()) {
                txtClass.setText(AppController.getInstance().getsecondsubject() + "(Class Teacher)");
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString() + "");
        }

        imgLogo.setBackgroundResource(R.drawable.notifications);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.notifications));
        viewHeader.setBackgroundColor(getResources().getColor(R.color.notifications));
        // setStatusBarColor only works with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucent
        // status cleared, and only from API 21.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.notifications));
        }

        layGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Remembers the group label shown before the chooser opens.
                    previewSelect = txtGroup.getText().toString();
                    // groupList is null before the groups response; the exception is caught, so an
                    // early tap does nothing.
                    if (groupList.length > 0)
                        chooseGroup();
                } catch (Exception e) {
                }
            }
        });
        layTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Unticking the checkbox here fires its listener only when it was ticked, and
                    // then checkSchoolName is true, so the suffix is stripped before the template
                    // replaces the text.
                    if (templateList.length > 0) {
                        chooseTemplate();
                        checkBox.setChecked(false);
                    }
                } catch (Exception e) {
                }
            }
        });
        laySubTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A sub template is appended after the template text, so a template has to be
                    // chosen first.
                    if (TextUtils.isEmpty((template))) {
                        Alert.shortMessage(SendNotificationActivity.this, "Select Template");
                    } else {
                        if (subTemplateList.length > 0) {
                            chooseSubTemplate();
                            checkBox.setChecked(false);
                        }
                    }

                } catch (Exception e) {
                }
            }
        });

        rbtext.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both radio listeners act only on becoming checked, since the other button's
                // unchecking also fires a callback.
                if (isChecked) {
                    lay1.setVisibility(View.VISIBLE);
                    lay2.setVisibility(View.GONE);
                }
            }
        });
        rbaudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lay2.setVisibility(View.VISIBLE);
                    lay1.setVisibility(View.GONE);
                    // The character counter belongs to the text mode and is hidden for audio.
                    txtMessageCount.setVisibility(View.GONE);
                }
            }
        });

        button_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recharge only shows a placeholder message.
                Alert.shortMessage(SendNotificationActivity.this, "Coming soon..");
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (group label not the placeholder or empty, template chosen,
                // message not empty), and the first failure shows its message; only a full pass
                // opens the confirm dialog.
                if (txtGroup.getText().toString().
                        contentEquals("Select Group") || TextUtils.isEmpty(txtGroup.getText().toString())) {
                    Alert.shortMessage(SendNotificationActivity.this, "Select group");
                } else if (TextUtils.isEmpty(template)) {
                    Alert.shortMessage(SendNotificationActivity.this, "Select Template");
                } else if (TextUtils.isEmpty(editMessage.getText().toString())) {
                    Alert.shortMessage(SendNotificationActivity.this, "Please enter message");
                } else
                    smsAlertDialog();
            }
        });
        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // one SMS per started block of 160 characters
                int smsCount = (editMessage.getText().length() + 159) / 160;
                // For example, 161 characters gives (161 + 159) / 160 = 2, shown as "Total
                // Characters 161/2"; 160 gives 1 and an empty box gives 0.
                txtMessageCount.setText("Total Characters " + editMessage.getText().length() + "/" + smsCount);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Toggles on checkSchoolName, not isChecked, so a programmatic setChecked that changes
        // state also flips the suffix.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String message = editMessage.getText().toString();
                if (checkSchoolName) {
                    // Removes every occurrence of " - " plus the school name, including one typed
                    // by hand.
                    String removedSchoolName = editMessage.getText().toString()
                            .replace(" - " + AppController.getInstance().getSchoolName(), "");
                    editMessage.setText(removedSchoolName);
                    // setText puts the cursor at the start, so it is moved back to the end.
                    editMessage.setSelection(editMessage.getText().length());
                    checkSchoolName = false;
                    checkBox.setButtonDrawable(R.drawable.attendancepresent);
                    // Grey tint marks the suffix as off; setButtonTintList needs API 21.
                    checkBox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.hashcolor)));
                } else {
                    checkSchoolName = true;
                    // Appends the suffix to the current text and uses the theme colour to mark it
                    // as on.
                    editMessage.setText(message + " - " + AppController.getInstance().getSchoolName());
                    editMessage.setSelection(editMessage.getText().length());
                    checkBox.setButtonDrawable(R.drawable.attendancepresent);
                    checkBox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.notifications)));
                }
            }
        });
    }

    /**
     * Yes and No both go through sendNotification with sendSMS set; because the dialog is
     * cancelable, back or an outside tap closes it without calling either.
     */
    public void smsAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to send sms")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        sendSMS = true;
                        sendNotification();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        sendSMS = false;
                        sendNotification();
                    }
                });
        builder.create().show();
    }

    /**
     * Shows the loader before building the payload; the No path hides it straight away inside
     * sendnotificationalert.
     */
    private void sendNotification() {
        Loader.showDialog(SendNotificationActivity.this);
        sendnotificationalert();
    }

    /**
     * Builds a one-element array holding an object with school, message, creator and a Groups
     * array of one {groupid, grouptype} entry, e.g.
     * [{"SchoolID":…,"SmsType":"G",…,"Groups":[{"groupid":…,"grouptype":…}]}].
     */
    private void sendnotificationalert() {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject smsobj = new JSONObject();

            smsobj.put("SchoolID", AppController.getInstance().getSchoolID());
            smsobj.put("IsEmployee", "0");
            smsobj.put("SmsType", "G");
            smsobj.put("Message", editMessage.getText().toString());
            smsobj.put("CreatedBy", AppController.getInstance().getEmpId());
            smsobj.put("ModifiedBy", AppController.getInstance().getEmpId());
            JSONArray groupsArray = new JSONArray();
            JSONObject group = new JSONObject();
            group.put("groupid", groupID);
            group.put("grouptype", groupType);

            groupsArray.put(group);


            smsobj.put("Groups", groupsArray);
            jsonArray.put(smsobj);

            // Only a Yes answer posts the payload; the server's reply comes back as "message" in
            // requestCompleted.
            if (sendSMS) {
                Global.sendSms(SendNotificationActivity.this, jsonArray.toString());
            } else {
                Loader.hideDialog();
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Bottom sheet of group names; setCancelable(false) means only OK, Cancel or picking an item
     * closes it.
     */
    public void chooseGroup() {
        final Dialog mBottomSheetDialog;


        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);


        LinearLayout lay1 = (LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.notifications));

        final ImageView okButton = (ImageView) view.findViewById(R.id.txtBottomOK);

        final ImageView cancelButton = (ImageView) view.findViewById(R.id.txtBottomCancel);

        TextView title = (TextView) view.findViewById(R.id.txtBottomTitle);
        title.setText("Select group");

        ListView listView = (ListView) view.findViewById(R.id.listDialog);
        mBottomSheetDialog = new Dialog(SendNotificationActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                mBottomSheetDialog.dismiss();

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });


        listView.setAdapter(new BottomAdapter(SendNotificationActivity.this, R.layout.item_bottom, groupList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                txtGroup.setText(groupList[position]);
                // Matches the tapped name against every GroupData; if names repeat, the last match
                // sets the id and type.
                for (int i = 0; i < groupDataarraylist.size(); i++) {
                    if (groupList[position].equals(groupDataarraylist.get(i).getGroupName())) {
                        groupID = groupDataarraylist.get(i).getGroupID();
                        groupname = groupDataarraylist.get(i).getGroupName();
                        groupType = groupDataarraylist.get(i).getGroupType();
                    }
                }
                mBottomSheetDialog.dismiss();

            }
        });
    }

    /**
     * Same bottom sheet layout, listing template titles.
     */
    public void chooseTemplate() {
        final Dialog mBottomSheetDialog;


        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);


        LinearLayout lay1 = (LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.notifications));

        final ImageView okButton = (ImageView) view.findViewById(R.id.txtBottomOK);

        final ImageView cancelButton = (ImageView) view.findViewById(R.id.txtBottomCancel);

        TextView title = (TextView) view.findViewById(R.id.txtBottomTitle);
        title.setText("Select Template");

        ListView listView = (ListView) view.findViewById(R.id.listDialog);
        mBottomSheetDialog = new Dialog(SendNotificationActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                mBottomSheetDialog.dismiss();

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });


        listView.setAdapter(new BottomAdapter(SendNotificationActivity.this, R.layout.item_bottom, templateList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                txtTemplate.setText(templateList[position]);
                // The title itself becomes template, so choosing one satisfies the submit check.
                template = templateList[position];

                mBottomSheetDialog.dismiss();
                if (!TextUtils.isEmpty(template)) {
                    // Replaces the whole message, dropping any typed text and school suffix, with
                    // the title and a newline.
                    String message = template + "\n";
                    editMessage.setText(message);
                    editMessage.setSelection(editMessage.getText().length());
                    // Overwrites the count that the TextWatcher wrote during setText with a fixed
                    // "/1".
                    txtMessageCount.setText("Total Characters " + editMessage.getText().length() + "/1");
                    mBottomSheetDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same bottom sheet layout, listing predefined sub template titles.
     */
    public void chooseSubTemplate() {
        final Dialog mBottomSheetDialog;


        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);


        LinearLayout lay1 = (LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.notifications));

        final ImageView okButton = (ImageView) view.findViewById(R.id.txtBottomOK);

        final ImageView cancelButton = (ImageView) view.findViewById(R.id.txtBottomCancel);

        TextView title = (TextView) view.findViewById(R.id.txtBottomTitle);
        title.setText("Select Sub Template");

        ListView listView = (ListView) view.findViewById(R.id.listDialog);
        mBottomSheetDialog = new Dialog(SendNotificationActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                mBottomSheetDialog.dismiss();

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });


        listView.setAdapter(new BottomAdapter(SendNotificationActivity.this, R.layout.item_bottom, subTemplateList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                txtSubTemplate.setText(subTemplateList[position]);
                // Uses the description, not the title shown in the list, and reads it by the same
                // position because subTemplateList was built from preDefineList in order.
                subTemplate = preDefineList.get(position).getTemplateDescription();
                // The message becomes template, newline, description and a trailing space,
                // replacing any earlier text.
                String message = template + "\n" + subTemplate + " ";

                editMessage.setText(message);
                editMessage.setSelection(editMessage.getText().length());
                txtMessageCount.setText("Total Characters " + editMessage.getText().length() + "/1");

                mBottomSheetDialog.dismiss();

            }
        });
    }


    /**
     * Dispatches on the tag. Each list response builds its name array and then starts the next
     * request, so the data always arrives as groups, templates, predefined, SMS balance.
     */
    @Override
    public void requestCompleted(final Object responseObj, final String requestType) {
        if (requestType.equals("allgroupdata")) {

            // Replaces the whole group list and rebuilds groupList with the same length and order.
            groupDataarraylist = (ArrayList<GroupData>) responseObj;
            groupList = new String[groupDataarraylist.size()];
            for (int i = 0; i < groupDataarraylist.size(); i++) {
                groupList[i] = groupDataarraylist.get(i).getGroupName();
            }
            Global.templateList(SendNotificationActivity.this);
        } else if (requestType.contentEquals("templatelist")) {
            templateBeanList = (List<TemplatesBean>) responseObj;
            templateList = new String[templateBeanList.size()];
            for (int i = 0; i < templateBeanList.size(); i++) {
                templateList[i] = templateBeanList.get(i).getTitle();
            }
            Global.preDefineTemplateList(SendNotificationActivity.this);

        } else if (requestType.contentEquals("predefinelist")) {
            preDefineList = (List<PredefinedTemplateBean>) responseObj;
            subTemplateList = new String[preDefineList.size()];
            for (int i = 0; i < preDefineList.size(); i++) {
                subTemplateList[i] = preDefineList.get(i).getTitle();
            }
            // The SMS balance is only requested when a connection is present at this point.
            if (NetworkConncetion.CheckInternetConnection(SendNotificationActivity.this)) {
                Global.getsmspackageinfo(SendNotificationActivity.this);
            }
        } else if (requestType.contentEquals("smspackageinfo")) {
            try {
                smspackageList = (List<SmsPackagebean>) responseObj;
                // Shows the available count of the first package; an empty or failing response
                // falls back to "SMS count : 0".
                txtsmsCount.setText("SMS count : " + smspackageList.get(0).getAvailbleSms());
            } catch (Exception e) {
                txtsmsCount.setText("SMS count : 0");
            }
        } else if (requestType.contentEquals("message")) {
            try {
                Alert.shortMessage(SendNotificationActivity.this, "SMS Sent Successfully");
            } catch (Exception e) {
            }
            // A "message" reply means the SMS request finished, so the screen closes.
            finish();

        }
    }

    /**
     * A failed send hides the loader and says so; other request failures change nothing here.
     */
    @Override
    public void requestError(final VolleyError error) {
        Loader.hideDialog();
        if (sendSMS) {
            Alert.shortMessage(SendNotificationActivity.this, "Sorry please try again");
        }
    }

}
