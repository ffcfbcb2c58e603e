/*
 * Shows images full screen in a swipeable pager. The image list and the starting index come from
 * the launching intent; the list is handed to FullScreenImageAdapter, and the pager then jumps to
 * that index.
 */
package com.welderio.school.successhighschool.events;

import Objects.GalleryObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welderio.school.successhighschool.R;

import java.util.ArrayList;

public class FullScreenViewActivity extends  Activity{

	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;
	ArrayList<GalleryObject> arrayList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);

		viewPager = (ViewPager) findViewById(R.id.pager);

		Intent i = getIntent();
		// With no "position" extra, the viewer opens at the first image.
		int position = i.getIntExtra("position", 0);
		// The "imglist" extra must be a serializable ArrayList of GalleryObject; the adapter reads
		// its size to count pages.
		arrayList = (ArrayList<GalleryObject>) getIntent().getSerializableExtra("imglist");

		adapter = new FullScreenImageAdapter(FullScreenViewActivity.this, arrayList);

		// The adapter is set before the current item is chosen, because a pager without an adapter
		// has no pages to move to.
		viewPager.setAdapter(adapter);

		// displaying selected image first
		viewPager.setCurrentItem(position);
	}

}
