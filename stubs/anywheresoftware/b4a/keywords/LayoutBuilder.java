// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Loads designer layouts (res/layout/NAME.xml) into panels, binds the named views to the fields
 * of the module that owns the BA, wires their events and runs the layout's designer script.
 */
public class LayoutBuilder {
    private static double scaleRate = 0.3;

    /** A view as the designer scripts see it. */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * The auto-scale factor: 1 + rate * (diag / diag_ref - 1), where diag is the screen diagonal
     * in dip and diag_ref that of a 320 x 480 dip screen.
     */
    public static double scaleFactor() {
        DisplayMetrics dm = BA.context().getResources().getDisplayMetrics();
        double w = dm.widthPixels / dm.density, h = dm.heightPixels / dm.density;
        return 1 + scaleRate * (Math.sqrt(w * w + h * h) / Math.sqrt(320 * 320 + 480 * 480) - 1);
    }

    /** Scales position, size and text size of every view in the map by scaleFactor(). */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double f = scaleFactor();
        if (f == 1)
            return;
        for (ViewWrapperAndAnchor a : views.values()) {
            View v = a.vw.getObject();
            ViewGroup.LayoutParams p = ViewWrapper.params(v);
            ViewWrapper.setBounds(v, (int) Math.round(ViewWrapper.left(v) * f), (int) Math.round(ViewWrapper.top(v) * f),
                    p.width >= 0 ? (int) Math.round(p.width * f) : ViewWrapper.KEEP,
                    p.height >= 0 ? (int) Math.round(p.height * f) : ViewWrapper.KEEP);
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
            }
        }
    }

    /**
     * 1. inflates the layout and moves the children of its root into parent, in order;
     * 2. sets the field "_" + lower-case id name of ba's target to a wrapper of each named view;
     * 3. runs the designer script LS_NAME (LS_general, then the variant closest to the screen);
     * 4. creates the custom views (fields of other types) inside their placeholder views;
     * 5. wires NAME_click, NAME_itemclick and NAME_checkedchange when the sub exists.
     */
    public static void loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
        Context ctx = parent.getContext();
        Resources res = ctx.getResources();
        // Layouts are looked up here as Android layout resources under the lower-cased name; B4A
        // reads the designer's .bal layout files from the assets instead.
        int id = res.getIdentifier(name.toLowerCase(), "layout", ctx.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + name);
        ViewGroup root = (ViewGroup) LayoutInflater.from(ctx).inflate(id, null, false);
        Drawable background = root.getBackground();
        if (background != null) {
            root.setBackground(null);
            parent.setBackground(background);
        }
        ArrayList<View> named = new ArrayList<View>();
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            parent.addView(child);
            collectNamed(child, named);
        }
        Object target = ba == null ? null : ba.eventsTarget;
        LinkedHashMap<String, ViewWrapperAndAnchor> anchors = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        HashMap<View, Object> senders = new HashMap<View, Object>();
        ArrayList<Object[]> customViews = new ArrayList<Object[]>();
        for (View v : named) {
            String viewName = res.getResourceEntryName(v.getId());
            ViewWrapper<View> vw = new ViewWrapper<View>();
            vw.setObject(v);
            anchors.put(viewName.toLowerCase(), new ViewWrapperAndAnchor(vw));
            Field f = field(target, "_" + viewName.toLowerCase());
            if (f == null)
                continue;
            if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                Object w = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) f.getType().getDeclaredConstructor().newInstance(), v);
                f.set(target, w);
                senders.put(v, w);
            } else if (!f.getType().isPrimitive() && findMethod(f.getType(), "_designercreateview") != null) {
                customViews.add(new Object[] {f, v, viewName});
            }
        }
        runScript(ctx, parent, name, ba, anchors);
        for (Object[] cv : customViews)
            createCustomView(ba, (Field) cv[0], (View) cv[1], (String) cv[2]);
        if (ba != null) {
            for (View v : named) {
                Object sender = senders.containsKey(v) ? senders.get(v) : AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
                wireEvents(ba, v, res.getResourceEntryName(v.getId()).toLowerCase(), sender);
            }
        }
    }

    private static void collectNamed(View v, ArrayList<View> named) {
        if (v.getId() != View.NO_ID)
            named.add(v);
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collectNamed(g.getChildAt(i), named);
        }
    }

    private static Field field(Object target, String name) {
        if (target == null)
            return null;
        try {
            return target.getClass().getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Method findMethod(Class<?> cls, String name) {
        for (Method m : cls.getMethods())
            if (m.getName().equals(name))
                return m;
        return null;
    }

    /** _initialize(ba, callback, eventName), then _designercreateview(base, label holding the tag text, empty Map). */
    private static void createCustomView(BA ba, Field f, View base, String viewName) throws Exception {
        Object cv = f.getType().getDeclaredConstructor().newInstance();
        f.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(cv, ba, ba.eventsTarget, viewName);
        TextView lbl = new TextView(base.getContext());
        lbl.setText(base.getTag() == null ? "" : String.valueOf(base.getTag()));
        // The properties Map stays empty and the label's text comes from the placeholder's tag in
        // this stub; B4A fills the Map with the custom view's designer properties and gives the
        // label the text set in the designer.
        anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
        props.Initialize();
        try {
            findMethod(f.getType(), "_designercreateview").invoke(cv, base, lbl, props);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw BA.asRuntime(e);
        }
        f.set(ba.eventsTarget, cv);
    }

    private static void wireEvents(final BA ba, View v, String viewName, final Object sender) {
        // Only Click, ItemClick and CheckedChange are wired in this stub; B4A also raises the
        // other events of each view type, such as LongClick, when the matching sub exists.
        final String click = viewName + "_click", itemClick = viewName + "_itemclick", checked = viewName + "_checkedchange";
        if (v instanceof ListView) {
            if (ba.subExists(itemClick))
                ((ListView) v).setOnItemClickListener((parent, row, position, id) ->
                        ba.raiseEvent(sender, itemClick, Integer.valueOf(position), parent.getItemAtPosition(position)));
            return;
        }
        if (v instanceof CompoundButton && ba.subExists(checked))
            ((CompoundButton) v).setOnCheckedChangeListener((b, isChecked) -> ba.raiseEvent(sender, checked, Boolean.valueOf(isChecked)));
        if (ba.subExists(click))
            v.setOnClickListener(x -> ba.raiseEvent(sender, click));
    }

    /** Runs LS_general and then the variant method (LS_WxH_S) closest to this screen, if the script class exists. */
    private static void runScript(Context ctx, ViewGroup parent, String name, BA ba, Map<String, ViewWrapperAndAnchor> anchors)
            throws Exception {
        Class<?> cls;
        try {
            cls = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + name.toLowerCase());
        } catch (ClassNotFoundException e) {
            return;
        }
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        int width = ViewWrapper.width(parent), height = ViewWrapper.height(parent);
        for (View p = parent; (width <= 0 || height <= 0) && p.getParent() instanceof View; ) {
            p = (View) p.getParent();
            if (width <= 0)
                width = ViewWrapper.width(p);
            if (height <= 0)
                height = ViewWrapper.height(p);
        }
        if (width <= 0)
            width = dm.widthPixels;
        if (height <= 0)
            height = dm.heightPixels;
        Method general = null, variant = null;
        double best = Double.MAX_VALUE;
        double sw = dm.widthPixels / dm.density, sh = dm.heightPixels / dm.density;
        for (Method m : cls.getMethods()) {
            String n = m.getName();
            if (n.equals("LS_general"))
                general = m;
            else if (n.matches("LS_\\d+x\\d+_[\\d.]+")) {
                String[] parts = n.substring(3).split("[x_]");
                double d = Math.abs(Double.parseDouble(parts[0]) - sw) + Math.abs(Double.parseDouble(parts[1]) - sh)
                        + 100 * Math.abs(Double.parseDouble(parts[2]) - dm.density);
                if (d < best) {
                    best = d;
                    variant = m;
                }
            }
        }
        Object[] args = {ba, parent, new LayoutValues(), new HashMap<Object, Object>(), anchors, width, height, dm.density};
        try {
            if (general != null)
                general.invoke(null, args);
            if (variant != null)
                variant.invoke(null, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw BA.asRuntime(e);
        }
    }
}
