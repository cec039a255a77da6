/*
 * Stand-in for the support library's SearchView: the platform's SearchView, whose query listener
 * and collapse the app uses.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {

    /**
     * Only the layout constructor exists here, unlike the support SearchView, which also takes a
     * Context alone.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
