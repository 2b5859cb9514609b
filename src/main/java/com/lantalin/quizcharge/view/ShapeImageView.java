/*
 * An ImageView that hands its drawing to a BitmapShapeHelper, which each subclass supplies through
 * createHelper. Every image setter passes the view's resulting drawable to the helper, size
 * changes pass the new size, and onDraw lets the helper paint the shaped image. When the helper
 * cannot draw, the view falls back to normal ImageView drawing. The helper's attributes are read
 * in each constructor, and its square flag also forces equal measured width and height.
 */
package com.lantalin.quizcharge.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class ShapeImageView extends ImageView {

    /**
     * Has no field initializer, so a helper created while the superclass constructor runs is not
     * overwritten afterwards.
     */
    private BitmapShapeHelper pathHelper;

    public ShapeImageView(Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context, attrs, defStyle);
    }

    private void initHelper(Context context, AttributeSet attrs, int defStyle) {
        getPathHelper().loadAttributes(context, attrs, defStyle);
    }

    protected abstract BitmapShapeHelper createHelper();

    /**
     * Created on first use, because overridden methods such as the image setters can be called
     * from the ImageView constructor before initHelper runs.
     */
    protected BitmapShapeHelper getPathHelper() {
        if (pathHelper == null) {
            pathHelper = createHelper();
        }

        return pathHelper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getPathHelper().isSquare()) {
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // getDrawable() is passed rather than bm, so the helper gets the drawable ImageView built
        // from the bitmap; the other two setters do the same.
        getPathHelper().setDrawable(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        getPathHelper().setDrawable(getDrawable());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        getPathHelper().setDrawable(getDrawable());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        getPathHelper().setSize(w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // draw returns false when there is no bitmap shader or the size is zero, and ordinary
        // ImageView drawing is used then.
        if (!getPathHelper().draw(canvas)) {
            super.onDraw(canvas);
        }
    }
}
