/*
 * A ViewPager that builds a fresh adapter from a list of image URLs, one FIT_XY ImageView per page
 * loaded through UtilsTool.imageload. Taps go to one optional listener along with the page's
 * position. The listener can be set before or after setDatas, because each page reads the field
 * only when tapped.
 */
package com.dradatro.app.advancedA62944.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradatro.app.advancedA62944.tool.UtilsTool;

import java.util.List;

/** A banner pager: one image a page; a tap reports the page's position. */
public class PdImagViewPager extends ViewPager {

	/**
	 * Receives the tapped page view and its index in the URL list.
	 */
	public interface ImageItemListener {
		void itemclik(View view, int position);
	}

	private List<String> urls;
	private ImageItemListener listener;

	public PdImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setonImageItemOnClickListener(ImageItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Each call installs a new adapter over the given list, which the pager then reads for its
	 * page count and URLs.
	 */
	public void setDatas(List<String> urls) {
		this.urls = urls;
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PdImagViewPager.this.urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Pages are the ImageViews themselves, so the key returned by instantiateItem is
				// compared by identity.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				UtilsTool.imageload(getContext(), imageView, PdImagViewPager.this.urls.get(position));
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						if (listener != null) {
							// position is the final argument captured when the page was built,
							// e.g. a tap on the third page reports 2.
							listener.itemclik(view, position);
						}
					}
				});
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the view added in instantiateItem, so the pager can build it again when
				// the page returns.
				container.removeView((View) object);
			}
		});
	}
}
