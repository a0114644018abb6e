/*
 * Measures VerticalTextView next to a plain TextView holding the same text, and checks how an
 * attribute gravity of bottom is handled. The first test expects the turned view's width and
 * height to equal the plain view's height and width. The second builds attributes through
 * Robolectric and expects the view to stay unrotated, with its vertical gravity read back as TOP.
 */
package com.belvaro.batak.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: BatakApp's ads and analytics setup plays no part here.
@Config(application = Application.class)
public class VerticalTextViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void measuresTheTextBoxTurned() {
        // Exact specs come back as given (swapped twice); the text's own box is what turns.
        TextView plain = new TextView(activity);
        VerticalTextView view = new VerticalTextView(activity, null);
        plain.setText("Zafer 12");
        view.setText("Zafer 12");
        // UNSPECIFIED with size 0 lets each view take its text's natural size, so both
        // measurements start from the same box.
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        plain.measure(free, free);
        view.measure(free, free);

        assertTrue(view._rotated);
        // The sizes are swapped: text measuring 80 wide and 20 high in the plain view gives 20
        // wide and 80 high here.
        assertEquals(plain.getMeasuredHeight(), view.getMeasuredWidth());
        assertEquals(plain.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void bottomGravityStaysUpright() {
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.gravity, "bottom").build();
        VerticalTextView view = new VerticalTextView(activity, attributes);

        assertFalse(view._rotated);
        // A bottom gravity from the attributes comes back as TOP in the vertical bits, and
        // _rotated stays false.
        assertEquals(Gravity.TOP, view.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
    }
}
