/*
 * Shows the signed-in user's profile photo full screen, loaded from Urls.ImageUrl plus the photo
 * path the session holds.
 */
package com.welderio.school.successhighschool.profile;

import Utils.Urls;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.squareup.picasso.Picasso;

public class ProfileImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_image);
        ImageView imgProfile = (ImageView) findViewById(R.id.imgProfileFull);
        // "~/Photos/a b.jpg" becomes "/Photos/a%20b.jpg" after Urls.ImageUrl.
        String photo = AppController.getInstance().getPhoto().replace("~/", "/").replaceAll(" ", "%20");
        Picasso.with(this).load(Urls.ImageUrl + photo).error(R.drawable.profile_image).into(imgProfile);
    }
}
