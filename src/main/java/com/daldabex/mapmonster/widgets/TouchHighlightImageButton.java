/*
 * Image button that draws the theme's selectable-item background on top of its image rather than
 * behind it, so touch feedback shows even over an opaque image. Each constructor runs
 * initHighlight to fetch that drawable. onSizeChanged keeps a full-size bounds rectangle, and
 * drawableStateChanged passes the pressed and focused state into the drawable. onDraw paints the
 * highlight after the image.
 */
package com.daldabex.mapmonster.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.daldabex.mapmonster.R;

public class TouchHighlightImageButton extends ImageButton {

    private Drawable highlight;

    private Rect bounds = new Rect();

    public TouchHighlightImageButton(Context context) {
        super(context);
        initHighlight();
    }

    public TouchHighlightImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHighlight();
    }

    public TouchHighlightImageButton(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        initHighlight();
    }

    // Uses the theme's selectable background as an overlay drawn above the image
    private void initHighlight() {
        // The normal background and padding are removed so the image and the overlay both cover
        // the whole view.
        setBackgroundColor(Color.TRANSPARENT);
        setPadding(0, 0, 0, 0);
        TypedArray typedArray = getContext().obtainStyledAttributes(
                new int[]{R.attr.selectableItemBackground});
        highlight = typedArray.getDrawable(0);
        highlight.setCallback(this);
        typedArray.recycle();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepts the highlight's own redraw requests, so an animated highlight plays.
        return who == highlight || super.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (highlight.isStateful()) {
            highlight.setState(getDrawableState());
        }
        // Invalidating makes onDraw repaint the overlay in its new state.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds stay 0 by 0 until the first onSizeChanged call sets them.
        highlight.setBounds(bounds);
        highlight.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }
}
