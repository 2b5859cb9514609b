/*
 * Drawing helper that paints a circular border and the image as a circle inside it. setSize fixes
 * the border circle from the view width, and setLayout fixes the image circle in shader
 * coordinates. drawShape draws both, applying shaderMatrix only to the image; reset clears the
 * image circle.
 */
package com.lantalin.quizcharge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class RingShape extends BitmapShapeHelper {
	private int innerRadius;
	private float outerRadius;
	
	private float innerX;
	private float innerY;
	private float center;
	
	@Override
	public void loadAttributes(Context context, AttributeSet attrs,
			int defStyle) {
		super.loadAttributes(context, attrs, defStyle);
		square = true;
	}
	
	@Override
	public void drawShape(Canvas canvas, Paint imagePaint, Paint borderPaint) {
		canvas.drawCircle(center, center, outerRadius, borderPaint);
		canvas.save();
		// Save and restore keep shaderMatrix to the image circle alone, so the border is drawn in
		// plain view coordinates.
		canvas.concat(shaderMatrix);
		canvas.drawCircle(innerX, innerY, innerRadius, imagePaint);
		canvas.restore();
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		center = Math.round(viewWidth / 2.0f);
		outerRadius = Math.round((viewWidth - borderWidth) / 2.0f);
	}

	@Override
	public void setLayout(int viewWidth, int viewHeight, float srcWidth, float srcHeight, float scale,
			float borderWidth, float shadowRadius) {
		innerX = Math.round(viewWidth / 2.0f);
		innerY = Math.round(viewHeight / 2.0f);
		// The radius is half the source width divided by scale, plus .5 before rounding: srcWidth
		// 200 with scale 0.5 gives 200 / 0.5 / 2 + .5 = 200.5, which rounds to 201.
		innerRadius = Math.round(srcWidth / scale / 2 + .5f);
	}

	@Override
	public void reset() {
		innerRadius = 0;
		innerX = innerY = 0.0f;
	}
}
