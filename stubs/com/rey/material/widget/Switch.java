// Stand-in for the rey5137 material Switch widget (com.rey.material.widget.Switch); a plain View,
// since the code only shows and hides it.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Has no checked state or toggling, unlike the library's Switch.
 */
public class Switch extends View {

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
