/*
 * Moves the ripple hotspot of the row's background to the touch point, then returns false so the
 * touch is not consumed.
 */
package com.ixretro.dictionary.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

class RowTouchListener implements View.OnTouchListener {
	private final LinearLayout l;

	RowTouchListener(LinearLayout l) {
		this.l = l;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		this.l.getBackground().setHotspot(event.getX(), event.getY());
		return false;
	}
}
