/*
 * An EditText that draws up to two icons at its right edge. One is a password show/hide toggle,
 * the other a clear-text button placed to the toggle's left. The constructor reads the icon
 * resources and sizes from XML attributes, scales each icon to its height, and records the input
 * types to switch between. onDraw paints the icons, onTouchEvent hit-tests taps on them by x
 * position, and the focus and text callbacks show the clear icon only while the field is focused
 * and non-empty.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorrora.android.uitoolkit.R;

public class CustomerPasswordEditText extends EditText implements android.text.TextWatcher, View.OnFocusChangeListener {

    private int hideDrawableRes;
    private int showDrawableRes;

    private int clearDrawableRes;

    private int drawableMargin;
    private int passwordDrawableHeight;
    private int clearDrawableHeight;

    private Drawable passwordHideDrawable;
    private Drawable passwordShowDrawable;

    private Drawable clearDrawable;
    private Drawable clearBlankDrawable;

    /**
     * The type restored when the password is hidden again; updateInputType derives
     * toggledInputType from it.
     */
    private int originalInputType;
    private int toggledInputType;

    /**
     * Starts true, so the first tap on the toggle switches to toggledInputType.
     */
    private boolean passwordHidden = true;
    private boolean clearVisible = false;

    /**
     * Mirrors focus so onTextChanged only changes the clear icon while the field has focus.
     */
    private boolean focused;

    public CustomerPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }


    public CustomerPasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomerPasswordEditText);
        // A resource id of 0 means the attribute is absent, and initDrawables then skips that
        // icon.
        hideDrawableRes = array.getResourceId(R.styleable.CustomerPasswordEditText_password_hide_drawable, 0);
        showDrawableRes = array.getResourceId(R.styleable.CustomerPasswordEditText_password_show_drawable, 0);

        clearDrawableRes = array.getResourceId(R.styleable.CustomerPasswordEditText_clear_content_drawable, 0);
        drawableMargin = (int) array.getDimension(R.styleable.CustomerPasswordEditText_inner_drawable_margin, 0);

        //default = 20 dp
        passwordDrawableHeight = (int) array.getDimension(R.styleable.CustomerPasswordEditText_password_drawable_height, dp2px(context, 20f));
        // getDimension returns pixels, so only the 20 dp fallback is converted.
        clearDrawableHeight = (int) array.getDimension(R.styleable.CustomerPasswordEditText_clear_drawable_height, dp2px(context, 20f));
        array.recycle();

        // Runs after the superclass constructor has applied the XML inputType, which
        // updateInputType reads at the end of initDrawables.
        initDrawables(context);
    }

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adds 0.5 before truncating to round to the nearest pixel: at density 2.0, 20 dp gives
        // 40.5, which becomes 40 px.
        return (int) (dp * scale + 0.5f);
    }

    private void updateInputType(){
        // TYPE_TEXT_VARIATION_NORMAL is 0, so the first branch matches a plain TYPE_CLASS_TEXT
        // field.
        originalInputType = getInputType();
        if (originalInputType == (EditorInfo.TYPE_CLASS_TEXT |  EditorInfo.TYPE_TEXT_VARIATION_NORMAL)) {
            toggledInputType = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD;
        } else if (originalInputType == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)) {
            toggledInputType = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_NORMAL;
        } else if (originalInputType == (EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_VARIATION_NORMAL)) {
            toggledInputType = EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD;

        } else if (originalInputType == (EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD)) {
            toggledInputType = EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_VARIATION_NORMAL;

        }  else{
            //default as text
            originalInputType = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_NORMAL;
            toggledInputType = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD;
        }
    }

    private void initDrawables(Context context) {

        // The toggle needs both drawables; if only one is given, neither is loaded and no toggle
        // is drawn or hit-tested.
        if (hideDrawableRes != 0 && showDrawableRes != 0) {
            passwordHideDrawable = getResources().getDrawable(hideDrawableRes);

            // Keeps the aspect ratio at the configured height: an intrinsic 48x32 icon at height
            // 60 becomes 90 wide.
            int hideDrawableWidth = (int) (((float) passwordHideDrawable.getIntrinsicWidth() / passwordHideDrawable.getIntrinsicHeight()) * passwordDrawableHeight);
            passwordHideDrawable.setBounds(0, 0, hideDrawableWidth, passwordDrawableHeight);

            passwordShowDrawable = getResources().getDrawable(showDrawableRes);

            int showDrawableWidth = (int) (((float) passwordShowDrawable.getIntrinsicWidth() / passwordShowDrawable.getIntrinsicHeight()) * passwordDrawableHeight);

            passwordShowDrawable.setBounds(0, 0, showDrawableWidth, passwordDrawableHeight);

            refreshDrawable(passwordShowDrawable);
        }

        if (clearDrawableRes != 0) {

            clearDrawable = getResources().getDrawable(clearDrawableRes);

            int clearWidth = (int) (((float) clearDrawable.getIntrinsicWidth() / clearDrawable.getIntrinsicHeight()) * clearDrawableHeight);

            clearDrawable.setBounds(0, 0, clearWidth, clearDrawableHeight);

            //used to clear text image
            clearBlankDrawable = new ColorDrawable();
            // The blank drawable gets the same bounds as the clear icon and is drawn in its place
            // while the clear icon is hidden.
            clearBlankDrawable.setBounds(0, 0, clearWidth, clearDrawableHeight);

        }

        // The listeners are attached whether or not any icons exist.
        this.setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
        updateInputType();
    }


    private void drawPasswordToggle(Canvas canvas) {

        if (hasPasswordDrawables()) {
            if (passwordHidden) {
                passwordHideDrawable.draw(canvas);
            } else {
                passwordShowDrawable.draw(canvas);
            }
        }
    }


    private void drawClear(Canvas canvas) {
        // Called only inside onDraw's hasClearDrawable block, so clearBlankDrawable has been
        // created by the time it is drawn.
        if (hasClearDrawable() && this.clearVisible) {
            clearDrawable.draw(canvas);
        } else {
            clearBlankDrawable.draw(canvas);
        }
    }

    private boolean hasPasswordDrawables() {
        return passwordHideDrawable != null && passwordShowDrawable != null;
    }

    private boolean hasClearDrawable() {
        return clearDrawable != null;
    }

    private void togglePasswordVisibility() {
        if (passwordHidden) {
            passwordHidden = false;

            // Changing the input type switches the field between masked and plain display.
            setInputType(toggledInputType);

            refreshDrawable(passwordHideDrawable);
        } else {
            passwordHidden = true;

            setInputType(originalInputType);

            refreshDrawable(passwordShowDrawable);
        }
    }


    private void clearText() {
        setText("");
    }


    protected void refreshDrawable(Drawable drawable) {
        drawable.invalidateSelf();
    }

    protected void setClearVisible(boolean visible) {
        // Without a clear drawable the request is ignored and clearVisible stays false.
        if (hasClearDrawable()) {

            this.clearVisible = visible;
            clearDrawable.invalidateSelf();

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingL = getCompoundPaddingLeft();
        int paddingT = getCompoundPaddingTop();
        int paddingR = getCompoundPaddingRight();
        int paddingB = getCompoundPaddingBottom();
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        int right = getRight();
        int left = getLeft();
        // Both sizes come from the view's edges minus the compound padding, i.e. the area the text
        // occupies.
        int availableHeight = getBottom() - getTop() - paddingB - paddingT;
        int availableWidth = right - left - paddingR - paddingL;
        if (hasClearDrawable()) {
            canvas.save();
            int height = 0;
            int translateRight = 0;

            // With a toggle present, the clear icon sits to its left with drawableMargin between
            // them, so the shift covers both widths plus the margin.
            if (hasPasswordDrawables()) {
                height = clearDrawable.getBounds().bottom;
                translateRight = clearDrawable.getBounds().right + passwordShowDrawable.getBounds().right + drawableMargin;
            } else {
                height = clearDrawable.getBounds().bottom;
                translateRight = clearDrawable.getBounds().right;
            }

            // scrollX and scrollY are added so the icon stays fixed on screen while the text
            // scrolls. Vertical centering example: height 100, top and bottom padding 10, icon 40
            // gives y = 10 + (80-40)/2 = 30.
            canvas.translate(scrollX + right - left - paddingR - translateRight,
                    scrollY + paddingT + (availableHeight - height) / 2);

            drawClear(canvas);
            canvas.restore();
        }

        if (hasPasswordDrawables()) {


            canvas.save();
            int height = passwordShowDrawable.getBounds().bottom;
            int translateRight = passwordShowDrawable.getBounds().right;
            // The toggle is right-aligned against the right compound padding, using the show
            // drawable's width.
            canvas.translate(scrollX + right - left - paddingR - translateRight, scrollY + paddingT + (availableHeight - height) / 2);
            drawPasswordToggle(canvas);
            canvas.restore();
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;

        if (hasFocus) {
            // On gaining focus, the clear icon appears only if text is already present.
            setClearVisible(getText().length() > 0);
        } else {
            setClearVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (focused) {
            setClearVisible(s.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Hits are checked only on ACTION_UP and only against x, so a tap at any height within an
        // icon's column counts.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            boolean passwordToggleClicked = false;
            boolean clearClicked = false;

            if (hasPasswordDrawables()) {


                // The toggle zone is the hide drawable's width, ending at the total right padding.
                passwordToggleClicked = event.getX() > getWidth()
                        - getTotalPaddingRight()
                        - passwordHideDrawable.getBounds().right && event.getX() < getWidth()
                        - getTotalPaddingRight();


                if (hasClearDrawable() && this.clearVisible) {
                    // The clear zone lies left of the toggle and spans the clear icon's width plus
                    // drawableMargin. It is tested only while the clear icon is visible.
                    if (clearClicked = event.getX() > getWidth()
                            - getTotalPaddingRight()
                            - passwordHideDrawable.getBounds().right
                            -clearDrawable.getBounds().right
                            -drawableMargin
                            && event.getX() < getWidth()
                            - getTotalPaddingRight()
                            -passwordHideDrawable.getBounds().right) {
                        clearClicked = true;
                    }
                }

            } else {
                if (hasClearDrawable() && this.clearVisible) {
                    if (clearClicked = event.getX() > getWidth()
                            - getTotalPaddingRight()
                            -clearDrawable.getBounds().right
                            && event.getX() < getWidth()
                            - getTotalPaddingRight()) {
                        clearClicked = true;
                    }
                }
            }
            if (passwordToggleClicked) {
                togglePasswordVisibility();
            }

            if (clearClicked) {
                clearText();
            }
        }

        // The event always reaches EditText afterwards, so normal cursor and focus handling still
        // runs after an icon tap.
        return super.onTouchEvent(event);

    }

}
