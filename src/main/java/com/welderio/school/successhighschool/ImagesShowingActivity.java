package com.welderio.school.successhighschool;

import Utils.Urls;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Swipes through an event's photos full screen, from the extras "imageslist" (server paths such as
 * "~/Gallery/a b.jpg") and "imgpos" (the photo tapped); the dots show the position.
 */
public class ImagesShowingActivity extends AppCompatActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabDots)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_showing);
        ButterKnife.bind(this);
        final ArrayList<String> images = getIntent().getStringArrayListExtra("imageslist");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagesShowingActivity.this);
                Picasso.with(ImagesShowingActivity.this)
                        .load(Urls.ImageUrl + images.get(position).replace("~/", "/").replaceAll(" ", "%20"))
                        .placeholder(R.drawable.no_media)
                        .error(R.drawable.no_media)
                        .into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.setCurrentItem(getIntent().getIntExtra("imgpos", 0));
    }
}
