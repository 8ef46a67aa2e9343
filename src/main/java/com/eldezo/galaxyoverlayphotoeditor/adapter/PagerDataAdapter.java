/*
 * Supplies ViewPager pages, one per URI string in contentlist. Each page is an inflated layout
 * whose TouchImageView shows that URI. A page's root view is added to the container on creation,
 * removed on destruction, and also serves as the page key.
 */
package com.eldezo.galaxyoverlayphotoeditor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldezo.galaxyoverlayphotoeditor.R;
import com.eldezo.galaxyoverlayphotoeditor.TouchImageView;

public class PagerDataAdapter extends PagerAdapter {
	Context context;
	LayoutInflater inflater;
	String[] contentlist;

	public PagerDataAdapter(Context context, String[] uris) {
		this.context = context;
		this.contentlist = uris;
	}

	public int getCount() {
		return this.contentlist.length;
	}

	public boolean isViewFromObject(View view, Object object) {
		// The page key is the inflated root view itself.
		return view == object;
	}

	public Object instantiateItem(ViewGroup container, int position) {
		// The inflater is fetched again on every page creation and simply overwrites the field.
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = this.inflater.inflate(R.layout.item_pager, container, false);
		((TouchImageView) view.findViewById(R.id.imgDisplay)).setImageURI(Uri.parse(this.contentlist[position]));
		container.addView(view);
		return view;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same root view that instantiateItem returned as the key.
		container.removeView((View) object);
	}
}
