// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** Cross-platform view: wraps any android View (panel, label, button, check box, image view...). */
@SuppressWarnings("deprecation")
public class B4XViewWrapper extends AbsObjectWrapper<Object> {

    private View view() {
        return (View) getObject();
    }

    private TextView textView() {
        Object o = getObject();
        if (!(o instanceof TextView))
            throw new RuntimeException("Not a text view: " + o);
        return (TextView) o;
    }

    private ViewGroup group() {
        return (ViewGroup) getObject();
    }

    public int getLeft() {
        return ViewWrapper.left(view());
    }

    public void setLeft(int left) {
        ViewWrapper.setBounds(view(), left, ViewWrapper.KEEP, ViewWrapper.KEEP, ViewWrapper.KEEP);
    }

    public int getTop() {
        return ViewWrapper.top(view());
    }

    public void setTop(int top) {
        ViewWrapper.setBounds(view(), ViewWrapper.KEEP, top, ViewWrapper.KEEP, ViewWrapper.KEEP);
    }

    public int getWidth() {
        return ViewWrapper.width(view());
    }

    public void setWidth(int width) {
        ViewWrapper.setBounds(view(), ViewWrapper.KEEP, ViewWrapper.KEEP, width, ViewWrapper.KEEP);
    }

    public int getHeight() {
        return ViewWrapper.height(view());
    }

    public void setHeight(int height) {
        ViewWrapper.setBounds(view(), ViewWrapper.KEEP, ViewWrapper.KEEP, ViewWrapper.KEEP, height);
    }

    /** Position and size at once; the change is immediate (no animation). */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // The duration is ignored in this stub, while B4A's B4XView.SetLayoutAnimated animates
        // from the current layout to the new one over that many milliseconds.
        ViewWrapper.setBounds(view(), left, top, width, height);
    }

    public void setVisible(boolean visible) {
        view().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        view().setEnabled(enabled);
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public void setColor(int color) {
        view().setBackgroundColor(color);
    }

    // ---- text ----

    public String getText() {
        return textView().getText().toString();
    }

    /** The text keeps its spans (rich text). */
    public void setText(CharSequence text) {
        textView().setText(text);
    }

    public void setTextColor(int color) {
        textView().setTextColor(color);
    }

    /** Size in text units (sp), like a designer label's text size. */
    public void setTextSize(float size) {
        textView().setTextSize(size);
    }

    public void setFont(B4XFont font) {
        TextView t = textView();
        t.setTypeface(font.typeface);
        t.setTextSize(font.size);
    }

    /** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = "TOP".equalsIgnoreCase(vertical) ? Gravity.TOP
                : "BOTTOM".equalsIgnoreCase(vertical) ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = "LEFT".equalsIgnoreCase(horizontal) ? Gravity.LEFT
                : "RIGHT".equalsIgnoreCase(horizontal) ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        textView().setGravity(v | h);
    }

    public boolean getChecked() {
        return ((CompoundButton) getObject()).isChecked();
    }

    public void setChecked(boolean checked) {
        ((CompoundButton) getObject()).setChecked(checked);
    }

    /** An image view shows the bitmap; any other view gets it as background. */
    public void SetBitmap(Bitmap bitmap) {
        View v = view();
        if (v instanceof ImageView)
            ((ImageView) v).setImageBitmap(bitmap);
        else
            v.setBackground(new BitmapDrawable(v.getResources(), bitmap));
    }

    // ---- panels ----

    public B4XViewWrapper GetView(int index) {
        return wrap(group().getChildAt(index));
    }

    public void AddView(View child, int left, int top, int width, int height) {
        group().addView(child, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void RemoveAllViews() {
        group().removeAllViews();
    }

    public B4XViewWrapper getParent() {
        return wrap(view().getParent());
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(group(), layoutFile, ba);
    }

    public void Invalidate() {
        view().invalidate();
    }

    static B4XViewWrapper wrap(Object o) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(o);
        return w;
    }

    /** Cross-platform constants and helpers (stateless: every member is static). */
    public static class XUI {
        public static final int Color_White = Color.WHITE;
        public static final int Color_Gray = Color.GRAY;
        public static final int Color_Blue = Color.BLUE;
        public static final int Color_Transparent = Color.TRANSPARENT;
        public static final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;
        public static final int DialogResponse_Negative = DialogInterface.BUTTON_NEGATIVE;
        public static final int DialogResponse_Cancel = DialogInterface.BUTTON_NEUTRAL;

        public static int Color_ARGB(int alpha, int red, int green, int blue) {
            return Color.argb(alpha, red, green, blue);
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            B4XFont f = new B4XFont();
            f.typeface = typeface;
            f.size = size;
            return f;
        }

        /** A new transparent panel (not yet added anywhere). eventName gets its Click and Touch subs if they exist. */
        public static B4XViewWrapper CreatePanel(final BA ba, String eventName) {
            final AbsoluteLayout panel = new AbsoluteLayout(BA.context());
            final B4XViewWrapper w = wrap(panel);
            final String ev = eventName == null ? "" : eventName.toLowerCase();
            if (ev.length() > 0 && ba != null) {
                if (ba.subExists(ev + "_click"))
                    panel.setOnClickListener(v -> ba.raiseEvent(w, ev + "_click"));
                if (ba.subExists(ev + "_touch"))
                    panel.setOnTouchListener((v, e) -> {
                        ba.raiseEvent(w, ev + "_touch", e.getActionMasked(), e.getX(), e.getY());
                        return true;
                    });
            }
            return w;
        }

        /** dir "AssetsDir" (File.getDirAssets) reads from the assets, else from the file system. */
        public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio)
                throws IOException {
            Bitmap b;
            try (InputStream in = "AssetsDir".equals(dir) ? BA.context().getAssets().open(fileName)
                    : new FileInputStream(new java.io.File(dir, fileName))) {
                b = BitmapFactory.decodeStream(in);
            }
            if (b == null)
                throw new IOException("Cannot decode bitmap: " + fileName);
            if (width > 0 && height > 0) {
                int w = width, h = height;
                if (keepAspectRatio) {
                    double s = Math.min((double) width / b.getWidth(), (double) height / b.getHeight());
                    w = Math.max(1, (int) Math.round(b.getWidth() * s));
                    h = Math.max(1, (int) Math.round(b.getHeight() * s));
                }
                b = Bitmap.createScaledBitmap(b, w, h, true);
            }
            B4XBitmapWrapper r = new B4XBitmapWrapper();
            r.setObject(b);
            return r;
        }

        public static void MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
            Msgbox2Async(ba, message, title, "OK", "", "", null);
        }

        /**
         * Shows a dialog and returns the object that raises msgbox_result (Integer: -1 positive,
         * -2 negative, -3 cancel or dismissed). An empty button text hides that button.
         */
        public static Object Msgbox2Async(final BA ba, CharSequence message, CharSequence title, String positive,
                String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
            final Object sender = new Object();
            final boolean[] done = new boolean[1];
            DialogInterface.OnClickListener click = (d, which) -> {
                if (!done[0] && ba != null) {
                    done[0] = true;
                    ba.raiseEvent2(sender, true, "msgbox_result", false, Integer.valueOf(which));
                }
            };
            AlertDialog.Builder b = new AlertDialog.Builder(BA.activity);
            b.setMessage(message).setTitle(title);
            if (positive != null && positive.length() > 0)
                b.setPositiveButton(positive, click);
            if (negative != null && negative.length() > 0)
                b.setNegativeButton(negative, click);
            if (cancel != null && cancel.length() > 0)
                b.setNeutralButton(cancel, click);
            if (icon != null && icon.IsInitialized())
                b.setIcon(new BitmapDrawable(BA.activity.getResources(), icon.getObject()));
            b.setOnDismissListener(d -> {
                if (!done[0] && ba != null) {
                    done[0] = true;
                    ba.raiseEvent2(sender, true, "msgbox_result", false, Integer.valueOf(DialogResponse_Cancel));
                }
            });
            b.show();
            return sender;
        }
    }

    /** A bitmap (px sizes). */
    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public double getWidth() {
            return getObject().getWidth();
        }

        public double getHeight() {
            return getObject().getHeight();
        }
    }

    /** A typeface and a size in text units (sp). */
    public static class B4XFont {
        public Typeface typeface = Typeface.DEFAULT;
        public float size = 14;

        /** The size in px for drawing on a canvas. */
        public float sizePx() {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, BA.context().getResources().getDisplayMetrics());
        }
    }
}
