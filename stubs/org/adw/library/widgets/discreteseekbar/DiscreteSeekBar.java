/*
 * Stand-in for the discrete seek bar library's DiscreteSeekBar: the platform's SeekBar, so its
 * listeners attach, that shows the transformer's value for the current progress beside the thumb.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {

    /** Turns the progress into the value the bar shows. */
    public abstract static class NumericTransformer {
        public abstract int transform(int value);
    }

    private NumericTransformer transformer;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(getResources().getDisplayMetrics().density * 14);
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        this.transformer = transformer;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (transformer != null && getThumb() != null) {
            // Always draws the value beside the thumb, whereas the library shows it in a bubble
            // only while the bar is pressed.
            canvas.drawText(String.valueOf(transformer.transform(getProgress())),
                    getPaddingLeft() + getThumb().getBounds().right, getHeight() / 2f - paint.ascent() / 2, paint);
        }
    }
}
