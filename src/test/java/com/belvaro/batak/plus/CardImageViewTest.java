/*
 * Draws a CardImageView onto a bitmap canvas twice, once with drawCard off and once with it on,
 * and compares Robolectric's text record of the drawing calls.
 */
package com.belvaro.batak.plus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plain Application keeps the game's own application class, and its startup work, out of this
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardImageViewTest {

    // What the view drew on its canvas, as Robolectric records it.
    private String drawn(boolean drawCard) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardImageView view = new CardImageView(activity);
        view.drawCard = drawCard;
        // Measuring and laying out at exactly 40 by 40 gives the view a size before onDraw is
        // called directly.
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 40, 40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        view.onDraw(canvas);
        return shadowOf(canvas).getDescription();
    }

    @Test
    public void drawsTheOverlayOnlyWhenDrawCardIsSet() {
        // A fresh activity and view are built for each call, so the two drawings share no state.
        assertFalse(drawn(false).contains("trans"));
        assertTrue(drawn(true).contains("trans"));
    }
}
