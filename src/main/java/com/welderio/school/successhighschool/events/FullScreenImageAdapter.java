/*
 * Supplies ViewPager pages, each showing one gallery image full screen. instantiateItem inflates a
 * page layout and has Picasso load the item's large image into a zoomable view. It also wires a
 * close button that finishes the hosting activity and adds the page to the pager. The page's root
 * view is itself the key object returned to the pager, which is why isViewFromObject compares by
 * identity and destroyItem removes that same object.
 */
package com.welderio.school.successhighschool.events;

import Objects.GalleryObject;

import Utils.TouchImageView;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.welderio.school.successhighschool.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private ArrayList<GalleryObject> _imagePaths;
	private LayoutInflater inflater;

	// constructor
	public FullScreenImageAdapter(Activity activity,
								  ArrayList<GalleryObject> imagePaths) {
		this._activity = activity;
		this._imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		// The page count follows the list given to the constructor, so the pager shows exactly one
		// page per GalleryObject.
		return this._imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The cast assumes the page layout's root is a RelativeLayout; that root is what
		// instantiateItem returns as the key.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TouchImageView imgDisplay;
		Button btnClose;
		inflater = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false because the addView call below attaches the page; passing true
		// here would return the container instead of the page.
		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
				false);

		imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);

		// The profile image drawable is shown both while loading and when the load fails.
		Picasso.with(_activity)
				.load(_imagePaths.get(position).getLarge())
				.placeholder(R.drawable.profile_image)
				.error(R.drawable.profile_image)
				.into(imgDisplay);

		btnClose = (Button) viewLayout.findViewById(R.id.btnClose);

		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing from any page ends the whole viewer activity, not just that page.
				_activity.finish();
			}
		});

		((ViewPager) container).addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

}
