/*
 * Base for drawing an image view's bitmap clipped to a shape. It builds a BitmapShader from the
 * view's BitmapDrawable and computes a matrix that scales the bitmap to cover the area inside the
 * border, centred; subclasses draw the shape through setLayout, reset and drawShape. The owning
 * view calls loadAttributes once, setDrawable when the image changes, setSize when its size
 * changes and draw on each frame. The shader is built lazily on the first draw after setDrawable,
 * and drawables that are not BitmapDrawable yield none, so draw reports false.
 */
package com.lantalin.quizcharge.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.lantalin.quizcharge.activity.ShaderImageViewAttrs;

public abstract class BitmapShapeHelper {

    /**
     * Null until the first draw after setDrawable; whether it is set decides if setSize recomputes
     * the matrix and if draw can paint.
     */
    protected BitmapShader shader;

    /**
     * Maps bitmap pixels to view pixels; updateMatrix recomputes it from the current view size,
     * border width and bitmap size.
     */
    protected final Matrix shaderMatrix;
    protected final Paint borderPaint;
    protected final Paint imagePaint;
    protected int borderColor;
    /**
     * Border width in pixels, taken off each side of the view when fitting the bitmap and also
     * used as the stroke width of borderPaint.
     */
    protected int borderWidth;
    protected float borderAlpha;
    protected int viewWidth;
    protected int viewHeight;
    protected Drawable drawable;
    /**
     * When true, setSize uses the smaller side for both width and height.
     */
    protected boolean square;

    public BitmapShapeHelper() {
        this.borderColor = Color.BLACK;
        this.borderWidth = 0;
        this.borderAlpha = 1f;
        this.square = false;

        this.shaderMatrix = new Matrix();
        this.borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        this.imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
    }

    public boolean isSquare() {
        return square;
    }

    public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes
                    (attrs, ShaderImageViewAttrs.ShaderImageView, defStyle, 0);

            // indices into the ShaderImageView styleable: border color, border width, border alpha, square
            this.borderColor = a.getColor(5, borderColor);
            this.borderWidth = a.getDimensionPixelSize(6, borderWidth);
            this.borderAlpha = a.getFloat(7, borderAlpha);
            this.square = a.getBoolean(4, square);

            a.recycle();
        }

        borderPaint.setColor(borderColor);
        // Alpha is a fraction from 0 to 1, scaled to 0..255 and truncated: 0.5 gives 127.
        borderPaint.setAlpha(Float.valueOf(borderAlpha * 255.0F).intValue());
        borderPaint.setStrokeWidth((float) borderWidth);
    }

    /**
     * Returns true when the subclass painted the shape. Returns false when there is no usable
     * bitmap or the size is not yet positive, so the caller can draw normally instead.
     */
    public boolean draw(Canvas canvas) {
        if(shader == null) {
            initShader();
        }

        if(shader != null && viewWidth > 0 && viewHeight > 0) {
            drawShape(canvas, imagePaint, borderPaint);
            return true;
        }

        return false;
    }

    /**
     * Example with square on: 120 by 80 becomes 80 by 80.
     */
    public void setSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;

        if (isSquare()) {
            int size = Math.min(width, height);
            this.viewWidth = size;
            this.viewHeight = size;
        }

        // Needed only once a shader exists; before that, initShader computes the matrix itself
        // from whatever size is current at the first draw.
        if (shader != null) {
            updateMatrix();
        }
    }

    /**
     * Fits the bitmap so it covers the area inside the border, keeping its aspect ratio and
     * cropping the overflow evenly on both sides, then returns the bitmap. When there is no
     * bitmap, or it has no pixels, it calls reset and returns null.
     */
    public Bitmap updateMatrix() {
        Bitmap bitmap = getBitmapFromDrawable();
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                float dx = 0;
                float dy = 0;

                float scale;
                // Each side loses one border width. Example: a 100 by 60 view with border 5 leaves
                // 90 by 50.
                float availableWidth = Math.round(viewWidth - 2.0F * borderWidth);
                float availableHeight = Math.round(viewHeight - 2.0F * borderWidth);
                // Compares aspect ratios without dividing. A bitmap relatively wider than the area
                // is scaled to match the height and overflows sideways; otherwise it matches the
                // width and overflows vertically.
                if (bitmapWidth * availableHeight > availableWidth * bitmapHeight) {
                    scale = availableHeight / (float) bitmapHeight;
                    // dx is in bitmap pixels and is negative when the bitmap overflows. Example: a
                    // 200 by 100 bitmap in 90 by 50 gives scale 0.5 and dx = round((180 - 200) /
                    // 2) = -10.
                    dx = Math.round((availableWidth / scale - bitmapWidth) / 2);
                } else {
                    scale = availableWidth / (float) bitmapWidth;
                    dy = Math.round((availableHeight / scale - bitmapHeight) / 2);
                }

                shaderMatrix.setScale(scale, scale);
                // A bitmap point is first shifted by (dx, dy), then scaled, then moved past the
                // border. With the numbers above, bitmap x 10 lands on 5 and bitmap x 190 on 95,
                // the inner edges of the border.
                shaderMatrix.preTranslate(dx, dy);
                shaderMatrix.postTranslate(borderWidth, borderWidth);

                setLayout(bitmapWidth, bitmapHeight, availableWidth, availableHeight, scale, dx, dy);

                return bitmap;
            }
        }
        reset();
        return null;
    }

    /**
     * Clearing both the shader and the paint's shader forces the next draw to rebuild from the new
     * drawable, so nothing from the old image is painted.
     */
    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.shader = null;
        imagePaint.setShader(null);
    }

    /**
     * Computes the matrix first and creates the shader only when a bitmap with positive size came
     * back; otherwise shader stays null and draw keeps returning false.
     */
    protected void initShader() {
        Bitmap bitmap = updateMatrix();
        if (bitmap != null
                && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imagePaint.setShader(shader);
        }
    }

    /**
     * Only BitmapDrawable is supported; for any other drawable type, or none, null is returned and
     * the helper paints nothing.
     */
    protected Bitmap getBitmapFromDrawable() {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        return null;
    }

    public abstract void setLayout(int bitmapWidth, int bitmapHeight, float availableWidth, float availableHeight, float scale, float dx, float dy);

    public abstract void reset();

    public abstract void drawShape(Canvas canvas, Paint imagePaint, Paint borderPaint);
}
