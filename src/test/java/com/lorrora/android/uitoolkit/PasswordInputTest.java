/*
 * Tests the password field and the trade-password keyboard of the example screen at xxhdpi, where
 * 1 dp is 3 px. Before each test the screen is opened and "s3cret" is put into the field. Taps are
 * placed by x relative to getTotalPaddingRight: the eye toggle lies 2 px left of that edge, and
 * the clear icon one icon width further left. Keyboard tests attach a TextUpdateCallback that
 * appends each key's text to the TradePwdView, then draw the boxes onto a Drawing to count the
 * dots and read the lines.
 */
package com.lorrora.android.uitoolkit;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.widget.TextView;

import com.lorrora.android.uitoolkit.ExampleScreen.Drawing;
import com.lorrora.android.uitoolkit.view.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.lorrora.android.uitoolkit.ExampleScreen.shown;
import static com.lorrora.android.uitoolkit.ExampleScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** CustomerPasswordEditText and the trade-password keyboard from the example layout, at density 3. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xxhdpi")
public class PasswordInputTest {
    private Activity activity;
    private CustomerPasswordEditText password;

    @Before
    public void open() {
        activity = ExampleScreen.open();
        password = (CustomerPasswordEditText) activity.findViewById(R.id.example_password);
        password.setText("s3cret");
    }

    @Test
    public void masksTheTextUntilTheToggleIsTappedAndMasksItAgainOnTheNextTap() {
        // Masked, each of the six characters shows as one bullet.
        assertEquals("••••••", shown(password));
        tap(password, password.getWidth() - password.getTotalPaddingRight() - 2);
        assertEquals("s3cret", shown(password));
        // Unmasked, the input type becomes plain text rather than a password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL, password.getInputType());
        tap(password, password.getWidth() - password.getTotalPaddingRight() - 2);
        assertEquals("••••••", shown(password));
    }

    @Test
    public void clearIconLeftOfTheToggleEmptiesTheTextOnlyWhileFocused() {
        // app:password_drawable_height is 16dp: 48 px here, kept at 48 (not converted again)
        Drawable hide = activity.getResources().getDrawable(android.R.drawable.ic_secure);
        // Scales the icon to a height of 48 px and keeps its aspect ratio, e.g. a 60 × 80 icon
        // becomes 0.75 × 48 = 36 px wide.
        int hideWidth = (int) ((float) hide.getIntrinsicWidth() / hide.getIntrinsicHeight() * 48);
        int clearX = password.getWidth() - password.getTotalPaddingRight() - hideWidth - 2;
        // Without focus, a tap on the clear icon leaves the text as it was.
        tap(password, clearX);
        assertEquals("s3cret", password.getText().toString());
        password.requestFocus();
        tap(password, clearX);
        assertEquals("", password.getText().toString());
        // Clearing leaves the field in its password input type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void keyboardHandsTappedDigitsToItsCallbackAndTheBoxesShowOneDotPerDigit() {
        InputTradePwdKeyboardView keyboard = (InputTradePwdKeyboardView) activity.findViewById(R.id.example_trade_keyboard);
        final TradePwdView boxes = (TradePwdView) keyboard.findViewById(R.id.passwordInputView);
        // A one-element array so the anonymous callback can count refresh calls.
        final int[] refreshed = {0};
        keyboard.setTextUpdateCallback(new TextUpdateCallback() {
            public void bindTextView(TextView key) {
                boxes.append(key.getText());
            }

            public void refresh() {
                refreshed[0]++;
            }
        });
        for (int id : new int[]{R.id.tv1, R.id.tv9, R.id.tv0, R.id.tv5}) {
            keyboard.findViewById(id).performClick();
        }
        // Across the four digit taps and the ivKeyboard tap, refresh runs once in total.
        keyboard.findViewById(R.id.ivKeyboard).performClick();
        assertEquals("1905", boxes.getText().toString());
        assertEquals(1, refreshed[0]);

        Drawing drawing = new Drawing().of(boxes);
        assertEquals(4, drawing.dots.size());
        // 6 boxes: dots centred in boxes 0..3
        int cell = boxes.getWidth() / 6;
        // Box i's dot is centred at i × cell + cell / 2, e.g. width 600 gives cell 100, so dots at
        // 50 and 350.
        assertEquals(cell / 2, drawing.dots.get(0), 1f);
        assertEquals(3 * cell + cell / 2, drawing.dots.get(3), 1f);
        assertEquals(0xffcccccc, drawing.lineColor);
        // Five drawLine calls with six boxes; lineColor holds the colour of the last one.
        assertEquals(5, drawing.lines);
    }

    @Test
    public void selectedBoxesDrawTheirGridInTheLineColour() {
        TradePwdView boxes = (TradePwdView) activity.findViewById(R.id.passwordInputView);
        boxes.setSelected(true);
        assertTrue(boxes.isSelected());
        // Selection switches the grid colour, and clearing it brings back the grey of the
        // unselected state.
        assertEquals(0xffeb5120, new Drawing().of(boxes).lineColor);
        boxes.setSelected(false);
        assertEquals(0xffcccccc, new Drawing().of(boxes).lineColor);
    }
}
