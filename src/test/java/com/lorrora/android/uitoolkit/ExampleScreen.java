/*
 * Shared helpers for the uitoolkit tests and UitoolkitExample. A test first opens the example
 * layout in a Robolectric Activity and then drives views with taps or clicks. It lets main-looper
 * time pass through frames, which also draws the window, because some controls only move on when
 * they are drawn. Output is read either as the text a TextView displays, or by drawing a view onto
 * a Drawing. A Drawing records the arguments of selected draw calls instead of judging pixels.
 */
package com.lorrora.android.uitoolkit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorrora.android.uitoolkit.model.ExtendedItem;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The example layout in an Activity, as a caller shows it; shared by the tests and UitoolkitExample. */
final class ExampleScreen {

    static Activity open() {
        // setup takes the activity through its lifecycle, so the layout set next replaces an
        // already resumed window's content.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.uitoolkit_example);
        // Runs the tasks that setting the content queued on the main looper before a caller looks
        // at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lets time pass while the window draws a frame every 50 ms, as a screen would (pagers settle in draw). */
    static void frames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // One bitmap the size of the decor view is reused for every frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Time passes in 50 ms steps rounded up: 120 ms runs at t = 0, 50 and 100, so 150 ms pass
        // and three frames are drawn.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    static ExtendedItem item(final String name, final String url) {
        return new ExtendedItem() {
            public String getImageUrl() {
                // The name doubles as toString, so listeners that print an item show the name the
                // test gave it.
                return "img:" + name;
            }

            public String getTargetUrl() {
                return url;
            }

            public String toString() {
                return name;
            }
        };
    }

    /** The text as the view shows it (masked or not). */
    static String shown(TextView view) {
        // A transformation method such as password masking changes what is displayed without
        // changing getText.
        return view.getTransformationMethod() == null ? view.getText().toString()
                : view.getTransformationMethod().getTransformation(view.getText(), view).toString();
    }

    static void tap(View view, float x) {
        // Down at time 0 and up at 10 ms on the same point, at half the view's height, make one
        // tap at x.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A canvas that notes what a view draws on it. */
    static class Drawing extends Canvas {
        /**
         * Only the x centre of each circle is kept, which is enough to tell which box a dot sits
         * in.
         */
        final List<Float> dots = new ArrayList<Float>();
        final List<String> texts = new ArrayList<String>();
        int lines;
        int lineColor;
        /**
         * Stays -1 until the int overload of clipRect is called; only that overload is overridden
         * here.
         */
        int clipRight = -1;
        int color;
        float textX;
        float textWidth;

        Drawing of(View view) {
            view.draw(this);
            return this;
        }

        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            dots.add(cx);
        }

        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines++;
            lineColor = paint.getColor();
        }

        public boolean clipRect(int left, int top, int right, int bottom) {
            clipRight = right;
            return true;
        }

        public void drawColor(int color) {
            this.color = color;
        }

        /**
         * Only this drawText overload records; textX and textWidth describe the most recent call.
         */
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            textX = x;
            textWidth = paint.measureText(text);
        }
    }

    private ExampleScreen() {
    }
}
