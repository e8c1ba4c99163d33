/*
 * Draws an ImageView's drawable as a center-cropped circle, with an optional border ring and a
 * drop shadow. onDraw first calls updateDrawable, which turns a changed drawable into a Bitmap
 * through drawableToBitmap. updateShader then crops that bitmap to a square and scales it to the
 * current diameter in a BitmapShader on fillPaint. Two concentric circles follow: borderPaint
 * (border color plus shadow layer) underneath and the shader fill on top. The diameter is shared
 * between onSizeChanged, onDraw and measurement, and is the smaller side of the view or canvas.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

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
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CircularImageView extends ImageView {

    /** Border width, in pixels */
    private float borderWidth;

    /** Shadow color */
    private int shadowColor = Color.BLACK;

    /** Paint for filling */
    private Paint fillPaint;

    /** Paint for border and shadow */
    private Paint borderPaint;

    /** Drawable */
    private Drawable drawable;

    /** Bitmap to use as drawable */
    private Bitmap bitmap;

    /** Default dimension */
    private int diameter;

    /** Shadow radius */
    private float shadowRadius;

    /** Constant ScaleType for every instance */
    private static final ScaleType centerCropScaleType = ScaleType.CENTER_CROP;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors reach here with null attrs and style 0. Attributes
     * are applied only after super has built the ImageView.
     */
    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs, defStyle);
    }

    /**
     * Only ScaleType.CENTER_CROP is supported; any other value throws.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {

        // CENTER_CROP is accepted but does nothing here, since super is not called. That is
        // harmless because onDraw never calls super.onDraw, so ImageView's own scaling is never
        // used for drawing.
        if (scaleType != centerCropScaleType) {
            throw new IllegalArgumentException(String.format(
                    "ScaleType %s not supported. "
                            + "ScaleType.CENTER_CROP is used by default. So you don't need to use ScaleType.",
                    scaleType));
        }

    }

    /**
     * Always returns ScaleType.CENTER_CROP for every instance.
     */
    @Override
    public ScaleType getScaleType() {
        return centerCropScaleType;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The diameter is the smaller side, so a 300x200 view gets 200. The shader is rebuilt
        // because its scale depends on the diameter.
        diameter = w;

        if (h < diameter) {
            diameter = h;
        }

        if (bitmap != null) {
            updateShader();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // This runs before the null check so that an image set through ImageView's setters since
        // the last frame is converted before anything is drawn.
        updateDrawable();

        // With no usable bitmap nothing is drawn at all, not even the border.
        if (bitmap == null) {
            return;
        }

        // In the layout editor the diameter from onSizeChanged is kept; at runtime it is the
        // canvas's smaller side.
        if (!isInEditMode()) {
            diameter = canvas.getWidth();
            if (canvas.getHeight() < diameter) {
                diameter = canvas.getHeight();
            }
        }

        // Example: diameter 200 and border 12 give imageSize 176 and circleCenter 88, so both
        // circles are centered at 100. When the border attribute is off, borderWidth is 0 and both
        // circles get the same radius, so the fill covers the border paint.
        int imageSize = (int) (diameter - (borderWidth * 2));

        int circleCenter = (imageSize / 2);

        // The border circle is pulled in by 1.5 times the shadow radius so the blur fits inside
        // the view. With shadow 8 the inset is 12, giving a radius of 100 - 12 = 88.
        canvas.drawCircle(circleCenter + borderWidth, circleCenter
                + borderWidth, circleCenter + borderWidth
                - (shadowRadius + shadowRadius / 2), borderPaint);

        // The fill circle is borderWidth smaller than the border circle, 88 - 12 = 76 in the
        // example, which leaves a ring of border color visible.
        canvas.drawCircle(circleCenter + borderWidth, circleCenter
                + borderWidth, circleCenter
                - (shadowRadius + shadowRadius / 2), fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Width and height are measured separately, so the view is square only when its parent
        // gives equal specs.
        int width = measureSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Sets the width of Border.
     */
    public void setBorderWidth(final float borderWidth) {
        this.borderWidth = borderWidth;

        // The border width changes the circle geometry, so a layout pass and a redraw are both
        // requested.
        requestLayout();
        invalidate();
    }

    /**
     * Sets the color of border.
     */
    public void setBorderColor(final int borderColor) {
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }

        invalidate();
    }

    /**
     * Sets the shadow color of View.
     */
    public void setShadowColor(int shadowColor) {
        // The new color is used together with the current radius; applyShadow stores both in the
        // fields.
        applyShadow(shadowRadius, shadowColor);

        invalidate();
    }

    /**
     * Sets the {@code shadowRadius} of View.
     */
    public void setShadowRadius(float shadowRadius) {
        applyShadow(shadowRadius, shadowColor);

        invalidate();
    }

    /**
     * Enable Shadow on View.
     */
    public void enableShadow() {
        // A radius of 8 px is used when no radius has been set yet.
        if (shadowRadius == 0) {
            shadowRadius = 8.0f;
        }

        applyShadow(shadowRadius, shadowColor);

        invalidate();
    }

    private void applyShadow(float radius, int color) {
        shadowRadius = radius;
        shadowColor = color;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            // On API 11 and up the view is switched to a software layer, because
            // hardware-accelerated drawing does not render shadow layers on shapes on many API
            // levels.
            setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);

        }

        // borderPaint must already exist here; initAttributes creates it before enableShadow can
        // be reached.
        borderPaint.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);
    }

    /**
     * Implemented the things that are based on attributes. Fetching it from
     * XML and applying them
     */
    private void initAttributes(Context context, AttributeSet attrs,
                                int defStyle) {

        // Initializing Paint objects
        fillPaint = new Paint();
        // Both paints are created before any attribute is applied, because setBorderColor and
        // enableShadow write to borderPaint.
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        // Obtaining the attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.CircularImageView, defStyle, 0);

        // The border is on by default. The default width is 4 dp in pixels, for example 12 px at
        // density 3. The shadow is off by default.
        if (attributes.getBoolean(R.styleable.CircularImageView_border, true)) {

            setBorderWidth(attributes.getDimension(R.styleable.CircularImageView_border_width, 4.0f
                    * getContext().getResources().getDisplayMetrics().density));

            setBorderColor(attributes.getColor(R.styleable.CircularImageView_border_color, Color.WHITE));
        }

        // The shadow is turned on only when the XML asks for it, and then it uses enableShadow's
        // default radius.
        if (attributes.getBoolean(R.styleable.CircularImageView_shadow, false)) {

            enableShadow();
        }

        // Freeing up the TypedArray
        attributes.recycle();
    }

    /**
     * Returns the square border measure of View.
     */
    private int measureSize(int measureSpec) {

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int size;

        // An EXACTLY or AT_MOST spec gives the full spec size. An UNSPECIFIED spec falls back to
        // the diameter, which stays 0 until the first onSizeChanged.
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {

            size = specSize;

        } else {

            size = diameter;

        }

        return size;
    }

    /**
     * Returns the square border height of View.
     */
    private int measureHeight(int measureSpec) {

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int size = (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) ? specSize
                : diameter;

        // Two pixels are added to whichever size was chosen, so an AT_MOST height of 300 is
        // measured as 302.
        return size + 2;
    }

    /**
     * Crops the bitmap into square.
     */
    private Bitmap cropToSquare(Bitmap bitmap) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // A 400x300 image keeps a centered 300x300 square starting at x = 200 - 150 = 50. A taller
        // image is cropped vertically in the same way.
        if (width >= height) {
            return Bitmap.createBitmap(bitmap, width / 2 - height / 2, 0, height, height);
        }

        return Bitmap.createBitmap(bitmap, 0, height / 2 - width / 2, width, width);
    }

    /**
     * Updates the drawable of View based on new drawable
     */
    private void updateDrawable() {

        // The drawable is compared by identity, so the bitmap conversion and the shader rebuild
        // happen only when a different Drawable object has been set.
        if (drawable != getDrawable()) {

            drawable = getDrawable();
            bitmap = drawableToBitmap(drawable);
            updateShader();
        }

    }

    /**
     * Updates {@code BitmapShader} to draw on {@code Canvas}
     */
    private void updateShader() {

        if (null != bitmap) {
            // The bitmap field is replaced by its square crop, so any later rebuild works on the
            // already-square image.
            bitmap = cropToSquare(bitmap);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // The square is scaled to the diameter; a 400 px crop drawn at a diameter of 200 gets
            // a scale of 0.5 on both axes.
            matrix.setScale(diameter / (float) bitmap.getWidth(), diameter / (float) bitmap.getHeight());
            shader.setLocalMatrix(matrix);
            fillPaint.setShader(shader);
        }

    }

    /**
     * Converts Drawable to {@code Bitmap}
     *
     * @return bitmap {@code null} if {@code Exception}
     */
    private Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable == null) {

            return null;

        } else if (drawable instanceof BitmapDrawable) {

            // A BitmapDrawable's own bitmap is returned as is, without rendering.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // Drawables with no intrinsic size, which report -1, cannot be rendered at a fixed size,
        // so null is returned.
        if (!(intrinsicWidth > 0 && intrinsicHeight > 0)) {
            return null;
        }

        try {

            Bitmap aBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas aCanvas = new Canvas(aBitmap);
            // The bounds match the new bitmap so the drawable fills it completely.
            drawable.setBounds(0, 0, aCanvas.getWidth(), aCanvas.getHeight());
            drawable.draw(aCanvas);

            return aBitmap;

        } catch (OutOfMemoryError e) {
            // When memory runs out, null leaves onDraw with nothing to draw instead of crashing.
            return null;
        }
    }
}
