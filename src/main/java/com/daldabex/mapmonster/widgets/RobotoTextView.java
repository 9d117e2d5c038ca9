/*
 * TextView that takes its typeface from TypefaceCache, chosen by an integer attribute. All three
 * constructors lead into init, which reads index 0 of the RobotoTextView styleable. It falls back
 * to 0, the light font, when attributes are absent or the value is unset.
 */
package com.daldabex.mapmonster.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.daldabex.mapmonster.R;

public class RobotoTextView extends TextView {

    public RobotoTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (!isInEditMode()) {
            int typefaceValue = 0;
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs,
                        R.styleable.RobotoTextView, defStyle, 0);
                // TypefaceCache throws IllegalArgumentException for a value outside 0 to 5, so
                // inflating this view with such a value fails.
                typefaceValue = typedArray.getInt(0, 0);
                typedArray.recycle();
            }
            setTypeface(TypefaceCache.getTypeface(context, typefaceValue));
        }
    }

}
