/*
 * A ProgressBar forced into indeterminate mode in every constructor, so it spins with no progress
 * value whether it is built in code or inflated.
 */
package com.welderia.android.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round loading spinner shown over the submit buttons; inflated from layouts.
 */
public class MaterialProgressBar extends ProgressBar {
    public MaterialProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    /**
     * Layout inflation calls this constructor; the XML attributes are applied first, then
     * indeterminate mode overrides any setting from XML.
     */
    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
