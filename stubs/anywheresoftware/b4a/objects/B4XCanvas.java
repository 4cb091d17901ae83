// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Draws on a view: Initialize creates a mutable bitmap of the view's size and shows it (as the
 * image of an ImageView, else as the view's background, which it starts from).
 */
public class B4XCanvas {
    private View target;
    private Bitmap bitmap;
    private Canvas canvas;

    public void Initialize(B4XViewWrapper view) {
        target = (View) view.getObject();
        int w = Math.max(1, ViewWrapper.width(target));
        int h = Math.max(1, ViewWrapper.height(target));
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // The view's current background is kept as the start of the drawing.
        Drawable old = target.getBackground();
        if (old != null && !(target instanceof ImageView)) {
            old.setBounds(0, 0, w, h);
            old.draw(canvas);
        }
        if (target instanceof ImageView)
            ((ImageView) target).setImageBitmap(bitmap);
        else
            target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
    }

    private Canvas canvas() {
        if (canvas == null)
            throw new RuntimeException("B4XCanvas should first be initialized.");
        return canvas;
    }

    static Paint paint(int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        // A transparent colour replaces the pixels (clears) instead of blending over them.
        if (Color.alpha(color) == 0)
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return p;
    }

    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    public void DrawRect(B4XRect rect, int color, boolean filled, float strokeWidth) {
        canvas().drawRect(rect.toRectF(), paint(color, filled, strokeWidth));
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas().drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas().drawCircle(x, y, radius, paint(color, filled, strokeWidth));
    }

    public void DrawPath(B4XPath path, int color, boolean filled, float strokeWidth) {
        canvas().drawPath(path.getObject(), paint(color, filled, strokeWidth));
    }

    /** y is the baseline. */
    public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
        Paint p = textPaint(font);
        p.setColor(color);
        p.setTextAlign(align);
        canvas().drawText(text, x, y, p);
    }

    /** Scales the bitmap into the rectangle. */
    public void DrawBitmap(Bitmap bmp, B4XRect dest) {
        canvas().drawBitmap(bmp, null, dest.toRectF(), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }

    /** Width of the text and its glyph bounds relative to the baseline (top is negative). */
    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Paint p = textPaint(font);
        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);
        B4XRect r = new B4XRect();
        r.Initialize(0, bounds.top, p.measureText(text), bounds.bottom);
        return r;
    }

    private static Paint textPaint(B4XViewWrapper.B4XFont font) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(font.typeface);
        p.setTextSize(font.sizePx());
        return p;
    }

    public void ClipPath(B4XPath path) {
        canvas().save();
        canvas().clipPath(path.getObject());
    }

    public void RemoveClip() {
        if (canvas().getSaveCount() > 1)
            canvas().restore();
    }

    /** A copy of the drawing. */
    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return b;
    }

    public void Invalidate() {
        target.invalidate();
    }

    /** Frees the canvas; the drawing stays on the view. */
    public void Release() {
        canvas = null;
    }

    public static class B4XRect {
        private float left, top, right, bottom;

        public void Initialize(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float getLeft() {
            return left;
        }

        public void setLeft(float v) {
            left = v;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float v) {
            top = v;
        }

        public float getRight() {
            return right;
        }

        public void setRight(float v) {
            right = v;
        }

        public float getBottom() {
            return bottom;
        }

        public void setBottom(float v) {
            bottom = v;
        }

        public float getWidth() {
            return right - left;
        }

        public float getHeight() {
            return bottom - top;
        }

        public float getCenterX() {
            return (left + right) / 2;
        }

        public float getCenterY() {
            return (top + bottom) / 2;
        }

        public RectF toRectF() {
            return new RectF(left, top, right, bottom);
        }

        @Override
        public String toString() {
            return "(" + left + ", " + top + ", " + right + ", " + bottom + ")";
        }
    }

    public static class B4XPath extends AbsObjectWrapper<Path> {
        public B4XPath Initialize(float x, float y) {
            Path p = new Path();
            p.moveTo(x, y);
            setObject(p);
            return this;
        }

        public B4XPath LineTo(float x, float y) {
            getObject().lineTo(x, y);
            return this;
        }

        /** Replaces the path with a rounded rectangle. */
        public B4XPath InitializeRoundedRect(B4XRect rect, float cornerRadius) {
            Path p = new Path();
            p.addRoundRect(rect.toRectF(), cornerRadius, cornerRadius, Path.Direction.CW);
            setObject(p);
            return this;
        }
    }
}
