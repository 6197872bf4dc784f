package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AdMob banner, which is not rebuilt here: a plain view that only holds the
 * banner's place in the layout, with the size and background the layout gives it. It shows no ad.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
