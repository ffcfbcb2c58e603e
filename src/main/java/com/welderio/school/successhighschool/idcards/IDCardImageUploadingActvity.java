/*
 * Needs the extras "student_id", "name" and "studentpic" in the starting intent. onCreate shows
 * the name and current photo, and the capture button opens the camera under CAMERA_REQUEST.
 * onActivityResult writes the returned bitmap to a JPEG named after the student id. It then either
 * starts the upload, or records the file through DbHelper and closes the screen. When online, the
 * screen closes only when requestCompleted receives "imageupload".
 */
package com.welderio.school.successhighschool.idcards;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.NetworkConncetion;
import Utils.PermissionPage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.qrreader.DbHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a new ID photo of one student and keeps it in <external storage>/welderio_images. Online
 * it is uploaded at once; offline it is written into the student's cached row as pending, for
 * IdCardsActivity's sync.
 */
public class IDCardImageUploadingActvity extends AppCompatActivity implements ApiInterface {

    /**
     * Only ties the camera result to this request in onActivityResult.
     */
    private static final int CAMERA_REQUEST = 1888;
    ImageView imgPhoto;
    String studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_image_uploading);
        studentId = getIntent().getStringExtra("student_id");
        imgPhoto = (ImageView) findViewById(R.id.imgIdCardPhoto);
        ((TextView) findViewById(R.id.txtIdCardName)).setText(getIntent().getStringExtra("name"));
        String pic = getIntent().getStringExtra("studentpic");
        // A value starting with "/" is loaded as a local file, such as a photo saved earlier
        // offline; anything else is parsed as a URI. The extra must be present, because startsWith
        // is called on it.
        Picasso.with(this).load(pic.startsWith("/") ? Uri.fromFile(new File(pic)) : Uri.parse(pic))
                .placeholder(R.drawable.profile_image)
                .error(R.drawable.profile_image)
                .into(imgPhoto);

        findViewById(R.id.btnIdCardCapture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera opens only when PermissionPage.readPermission returns true; otherwise
                // the tap does nothing here.
                if (PermissionPage.readPermission(IDCardImageUploadingActvity.this)) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // With no output URI given, the camera app returns only a small thumbnail bitmap under
            // "data", and that thumbnail is what gets saved and uploaded.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/welderio_images");
            myDir.mkdirs();
            // The file is named by student id, so a new photo of the same student overwrites the
            // earlier file.
            File file = new File(myDir, studentId + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (IOException e) {
                // If the write fails, the photo is not shown, not uploaded and not stored offline.
                Alert.shortMessage(this, getResources().getString(R.string.error_image_save));
                return;
            }
            imgPhoto.setImageBitmap(photo);
            if (NetworkConncetion.InternetConnectivity(this)) {
                Global.UploadImageFile(this, file.getPath(), studentId, "Student", "2", null);
            } else {
                new DbHelper(this).updateIdCardImage(studentId, file.getPath());
                Alert.shortMessage(this, "Saved offline, sync when online");
                finish();
            }
        }
    }

    @Override
    public void requestCompleted(Object response, String type) {
        if (type.equals("imageupload")) {
            finish();
        }
    }

    @Override
    public void requestError(VolleyError error) {

    }
}
