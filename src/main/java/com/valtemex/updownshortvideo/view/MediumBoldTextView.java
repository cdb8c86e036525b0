package com.valtemex.updownshortvideo.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn medium-bold: its glyphs are filled and stroked with a thin outline.
 */
public class MediumBoldTextView extends TextView {

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke width is in pixels, not dp, so the extra weight looks thinner on denser
        // screens.
        getPaint().setStrokeWidth(0.8f);
    }
}
