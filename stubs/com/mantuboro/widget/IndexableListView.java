/*
 * Stand-in for the indexable list library's IndexableListView: the platform's ListView, whose fast
 * scroller reads the adapter's SectionIndexer; the index stays visible, so a short list shows it.
 */
package com.mantuboro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class IndexableListView extends ListView {

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        super.setFastScrollEnabled(enabled);
        setFastScrollAlwaysVisible(enabled);
    }
}
