/*
 * Circular image view: the three constructors only pass through to ShapeImageView, and
 * createHelper supplies a RingShape, which draws the image as a circle inside a circular border.
 */
package com.lantalin.quizcharge.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 *  Image view drawn as a circle.
 */
public class CircularImageView extends ShapeImageView{
		
    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
	public BitmapShapeHelper createHelper() {
		return new RingShape();
	}
}
