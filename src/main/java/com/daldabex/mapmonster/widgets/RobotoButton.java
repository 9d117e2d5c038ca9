/*
 * Button that sets its typeface from the shared fonts in TypefaceCache. Every constructor calls
 * init, which reads the typeface index from the RobotoTextView styleable in the layout attributes.
 * It uses 0 when no attributes or no value are given.
 */
package com.daldabex.mapmonster.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.daldabex.mapmonster.R;

public class RobotoButton extends Button {

    public RobotoButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RobotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RobotoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Skipped in the layout editor's preview, where isInEditMode is true, so no font asset is
        // loaded there.
        if (!isInEditMode()) {
            int typefaceValue = 0;
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs,
                        R.styleable.RobotoTextView, defStyle, 0);
                typefaceValue = typedArray.getInt(0, 0);
                typedArray.recycle();
            }
            setTypeface(TypefaceCache.getTypeface(context, typefaceValue));
        }
    }

}
