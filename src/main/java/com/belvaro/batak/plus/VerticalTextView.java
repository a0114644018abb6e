/*
 * Draws its text turned 90 degrees counterclockwise and swaps the measured width and height to
 * match. When the XML gravity is bottom, the gravity becomes top and the text is drawn unrotated.
 */
package com.belvaro.batak.plus;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView
        extends TextView
{

    public final boolean _rotated;

    public VerticalTextView (final Context context, final AttributeSet attributes)
    {
        super (context, attributes);

        final int gravity = getGravity();
        // Keeps the horizontal part of the gravity and replaces only the bottom with top.
        if (Gravity.isVertical (gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            _rotated = false;
        } else {
            _rotated = true;
        }
    }

    @Override
    public void onDraw (Canvas canvas)
    {
        final TextPaint textPaint = getPaint();
        if (textPaint != null) {
            textPaint.setColor (getCurrentTextColor());
            textPaint.drawableState = getDrawableState();
        }
        if (canvas != null) {
            canvas.save();
        }
        if (_rotated) {
            if (canvas != null) {
                // Moves the origin to the bottom edge, 6 pixels in, before rotating, so the
                // rotated text stays inside the view.
                canvas.translate (6.0f, (float) getHeight());
                canvas.rotate (-90.0f);
            }
        }
        if (canvas != null) {
            // The padding shift comes after the rotation, so it applies along the rotated axes.
            canvas.translate ((float) getCompoundPaddingLeft(), (float) getExtendedPaddingTop());
        }
        if (getLayout() != null && canvas != null) {
            getLayout().draw (canvas);
        }
        if (canvas != null) {
            canvas.restore();
        }
    }

    // Measures with width and height swapped, since the text is drawn rotated
    @Override
    public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure (heightMeasureSpec, widthMeasureSpec);
        // Example: if super measures 200 by 40, the view reports 40 by 200.
        setMeasuredDimension (getMeasuredHeight(), getMeasuredWidth());
    }
}
