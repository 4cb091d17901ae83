// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Members shared by all view wrappers. Views are placed absolutely: position and size live in the
 * view's AbsoluteLayout.LayoutParams (x, y, width, height in px), so they are known before layout.
 * The static helpers work on any View and are also used by B4XViewWrapper.
 */
@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Marks a value that setBounds leaves unchanged. */
    public static final int KEEP = Integer.MIN_VALUE;

    public int getLeft() {
        return left(getObject());
    }

    public void setLeft(int left) {
        setBounds(getObject(), left, KEEP, KEEP, KEEP);
    }

    public int getTop() {
        return top(getObject());
    }

    public void setTop(int top) {
        setBounds(getObject(), KEEP, top, KEEP, KEEP);
    }

    public int getWidth() {
        return width(getObject());
    }

    public void setWidth(int width) {
        setBounds(getObject(), KEEP, KEEP, width, KEEP);
    }

    public int getHeight() {
        return height(getObject());
    }

    public void setHeight(int height) {
        setBounds(getObject(), KEEP, KEEP, KEEP, height);
    }

    /** Sets position and size at once (no animation: the duration is ignored). */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        setBounds(getObject(), left, top, width, height);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    // ---- helpers on plain views ----

    /** The view's layout params, made absolute (x/y) when the view is free or sits in an AbsoluteLayout. */
    public static ViewGroup.LayoutParams params(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams || p instanceof ViewGroup.MarginLayoutParams)
            return p;
        if (p == null || v.getParent() == null || v.getParent() instanceof AbsoluteLayout) {
            int w = p != null ? p.width : (v.getWidth() > 0 ? v.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
            int h = p != null ? p.height : (v.getHeight() > 0 ? v.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT);
            p = new AbsoluteLayout.LayoutParams(w, h, v.getLeft(), v.getTop());
        }
        return p;
    }

    /** Sets any of left, top, width, height (px); KEEP leaves a value as it is. */
    public static void setBounds(View v, int left, int top, int width, int height) {
        ViewGroup.LayoutParams p = params(v);
        if (width != KEEP)
            p.width = width;
        if (height != KEEP)
            p.height = height;
        if (p instanceof AbsoluteLayout.LayoutParams) {
            if (left != KEEP)
                ((AbsoluteLayout.LayoutParams) p).x = left;
            if (top != KEEP)
                ((AbsoluteLayout.LayoutParams) p).y = top;
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            if (left != KEEP)
                ((ViewGroup.MarginLayoutParams) p).leftMargin = left;
            if (top != KEEP)
                ((ViewGroup.MarginLayoutParams) p).topMargin = top;
        }
        v.setLayoutParams(p);
    }

    public static int left(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams)
            return ((AbsoluteLayout.LayoutParams) p).x;
        if (p instanceof ViewGroup.MarginLayoutParams)
            return ((ViewGroup.MarginLayoutParams) p).leftMargin;
        return v.getLeft();
    }

    public static int top(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams)
            return ((AbsoluteLayout.LayoutParams) p).y;
        if (p instanceof ViewGroup.MarginLayoutParams)
            return ((ViewGroup.MarginLayoutParams) p).topMargin;
        return v.getTop();
    }

    /** The size set in the layout params if there is one, else the laid-out size. */
    public static int width(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p != null && p.width >= 0)
            return p.width;
        return v.getWidth();
    }

    public static int height(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p != null && p.height >= 0)
            return p.height;
        return v.getHeight();
    }
}
