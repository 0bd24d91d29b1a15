/*
 * TextView that always reports itself as focused. Marquee scrolling, which TextView runs when the
 * view is focused, therefore keeps going without real focus.
 */
package com.fentenix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

/**
 * 可以实现跑马灯效果的TextView
 * 
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 始终视为已获得焦点，使跑马灯效果持续
    @ViewDebug.ExportedProperty(category = "focus")
    public boolean isFocused() {
        // Only this query is overridden, and actual focus handling is unchanged.
        return true;
    }

}
