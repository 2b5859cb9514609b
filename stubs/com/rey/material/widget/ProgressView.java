// Stand-in for the rey5137 material ProgressView widget (com.rey.material.widget.ProgressView); a
// plain View, since the code only shows and hides it.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike the library's animated progress indicator.
 */
public class ProgressView extends View {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
