/*
 * Holds a row's text view so recycled rows skip the lookup.
 */
package com.ixretro.dictionary.adapter;

import android.widget.TextView;

class ViewHolder {
	TextView text;
}
