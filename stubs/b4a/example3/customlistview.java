// Stand-in for the tool's UI library class CustomListView (not served by any registry): written from the app's callers.
package b4a.example3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Designer custom view: a vertical scrolling list of caller-made panels. Each item is the panel
 * given to Add (kept at the height the caller sets, before or after Add) plus a value; a click on
 * an item raises &lt;EventName&gt;_ItemClick (Index As Int, Value As Object).
 */
@SuppressWarnings("deprecation")
public class customlistview {
    public BA ba;
    Object callback;
    String eventName = "";
    /** The designer placeholder, the scroll view inside it and the stack of item containers. */
    ViewGroup base;
    ScrollView scroll;
    ItemStack stack;
    final ArrayList<Item> items = new ArrayList<Item>();

    static class Item {
        AbsoluteLayout container;
        View panel;
        Object value;
    }

    public customlistview() {
    }

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = callback instanceof B4AClass && ((B4AClass) callback).getBA() != null ? ((B4AClass) callback).getBA() : ba;
        this.callback = callback;
        this.eventName = eventName == null ? "" : eventName;
        return "";
    }

    public String _designercreateview(Object base, Object lbl, Map props) {
        this.base = (ViewGroup) base;
        Context ctx = this.base.getContext();
        scroll = new ScrollView(ctx);
        scroll.setVerticalScrollBarEnabled(true);
        stack = new ItemStack(ctx);
        scroll.addView(stack, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.base.addView(scroll, this.base instanceof AbsoluteLayout
                ? new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    /** Appends pnl as a new item with that value. */
    public String _add(B4XViewWrapper pnl, Object value) {
        final Item item = new Item();
        item.panel = (View) pnl.getObject();
        item.value = value;
        if (item.panel.getParent() instanceof ViewGroup)
            ((ViewGroup) item.panel.getParent()).removeView(item.panel);
        ViewGroup.LayoutParams lp = item.panel.getLayoutParams();
        if (!(lp instanceof AbsoluteLayout.LayoutParams)) {
            lp = new AbsoluteLayout.LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            item.panel.setLayoutParams(lp);
        }
        ((AbsoluteLayout.LayoutParams) lp).x = 0;
        ((AbsoluteLayout.LayoutParams) lp).y = 0;
        item.container = new AbsoluteLayout(item.panel.getContext());
        item.container.addView(item.panel);
        item.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int index = items.indexOf(item);
                if (index >= 0)
                    ba.raiseEvent(customlistview.this, eventName + "_ItemClick", Integer.valueOf(index), item.value);
            }
        });
        items.add(item);
        stack.addView(item.container, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight(item.panel), 0, 0));
        stack.requestLayout();
        return "";
    }

    /** The panel of item index (the one given to Add). */
    public B4XViewWrapper _getpanel(int index) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(items.get(index).panel);
        return w;
    }

    public int _getsize() {
        return items.size();
    }

    /** Removes every item. */
    public String _clear() {
        for (Item item : items) {
            item.container.removeView(item.panel);
            if (stack != null)
                stack.removeView(item.container);
        }
        items.clear();
        if (stack != null)
            stack.requestLayout();
        return "";
    }

    static int panelHeight(View panel) {
        ViewGroup.LayoutParams p = panel.getLayoutParams();
        if (p != null && p.height >= 0)
            return p.height;
        panel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return panel.getMeasuredHeight();
    }

    /** Stacks the item containers top to bottom, each as tall as its panel is at measure time. */
    class ItemStack extends AbsoluteLayout {
        ItemStack(Context ctx) {
            super(ctx);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? Math.max(0, base.getWidth()) : MeasureSpec.getSize(widthMeasureSpec);
            int y = 0;
            for (Item item : items) {
                int h = panelHeight(item.panel);
                AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) item.container.getLayoutParams();
                lp.x = 0;
                lp.y = y;
                lp.width = width;
                lp.height = h;
                y += h;
            }
            measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : y;
            setMeasuredDimension(width, height);
        }
    }
}
