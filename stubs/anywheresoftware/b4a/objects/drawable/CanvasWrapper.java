// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Draws on a view: Initialize creates a mutable bitmap of the view's size (starting with the
 * view's current background) and makes it the view's background. Every drawing call invalidates
 * the view.
 */
public class CanvasWrapper {
    private View target;
    private Bitmap bitmap;
    private Canvas canvas;

    public void Initialize(View view) {
        target = view;
        int w = Math.max(1, ViewWrapper.width(view));
        int h = Math.max(1, ViewWrapper.height(view));
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        Drawable old = view.getBackground();
        if (old != null) {
            old.setBounds(0, 0, w, h);
            old.draw(canvas);
        }
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    private Canvas canvas() {
        if (canvas == null)
            throw new RuntimeException("Canvas should first be initialized.");
        return canvas;
    }

    private static Paint paint(int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        // A transparent colour replaces the pixels (clears) instead of blending over them.
        if (Color.alpha(color) == 0)
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return p;
    }

    private static Paint textPaint(Typeface typeface, float textSize, int color, Paint.Align align) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, BA.context().getResources().getDisplayMetrics()));
        p.setColor(color);
        p.setTextAlign(align);
        return p;
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas().drawCircle(x, y, radius, paint(color, filled, strokeWidth));
        target.invalidate();
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas().drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
        target.invalidate();
    }

    /** A filled path is closed implicitly. */
    public void DrawPath(Path path, int color, boolean filled, float strokeWidth) {
        canvas().drawPath(path, paint(color, filled, strokeWidth));
        target.invalidate();
    }

    /** A transparent filled rectangle clears that area. */
    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        canvas().drawRect(rect, paint(color, filled, strokeWidth));
        target.invalidate();
    }

    /** y is the baseline; textSize in text units (sp). */
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
        canvas().drawText(text, x, y, textPaint(typeface, textSize, color, align));
        target.invalidate();
    }

    /** Like DrawText, rotated by degrees (clockwise) about (x, y). */
    public void DrawTextRotated(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color,
            Paint.Align align, float degrees) {
        Canvas c = canvas();
        c.save();
        c.rotate(degrees, x, y);
        c.drawText(text, x, y, textPaint(typeface, textSize, color, align));
        c.restore();
        target.invalidate();
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }

    public static class PathWrapper extends AbsObjectWrapper<Path> {
        /** Starts a new path at (x, y). */
        public void Initialize(float x, float y) {
            Path p = new Path();
            p.moveTo(x, y);
            setObject(p);
        }

        public void LineTo(float x, float y) {
            getObject().lineTo(x, y);
        }
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }
}
