// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A ListView with "two lines and bitmap" rows. Each row is built from the item layout returned by
 * getTwoLinesAndBitmap(): template views whose position, size, text size, colour, gravity and
 * visibility are copied into every row. An item's value (ItemClick) is its first line as a String.
 */
@SuppressWarnings("deprecation")
public class ListViewWrapper extends ViewWrapper<ListView> {

    private Adapter adapter() {
        ListView lv = getObject();
        if (!(lv.getAdapter() instanceof Adapter))
            lv.setAdapter(new Adapter(lv.getContext()));
        return (Adapter) lv.getAdapter();
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return adapter().layout;
    }

    public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
        Adapter a = adapter();
        a.items.add(new Object[] {text1, text2, bitmap});
        a.notifyDataSetChanged();
    }

    /** {left, top, right, bottom} in px. */
    public void setPadding(int[] padding) {
        getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    static int dip(Context c, float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics()));
    }

    /** Item layout: the template views and the row height (px). */
    public static class TwoLinesAndBitmapLayout {
        public final LabelWrapper Label = new LabelWrapper();
        public final LabelWrapper SecondLabel = new LabelWrapper();
        public final ImageViewWrapper ImageView = new ImageViewWrapper();
        private int itemHeight;

        TwoLinesAndBitmapLayout(Context c) {
            itemHeight = dip(c, 60);
            ImageView imageView = new ImageView(c);
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new AbsoluteLayout.LayoutParams(dip(c, 40), dip(c, 40), dip(c, 10), dip(c, 10)));
            ImageView.setObject(imageView);
            TextView first = new TextView(c);
            first.setTextSize(18);
            first.setTextColor(Color.BLACK);
            first.setSingleLine(true);
            first.setGravity(Gravity.CENTER_VERTICAL);
            first.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(c, 30), dip(c, 60), dip(c, 2)));
            Label.setObject(first);
            TextView second = new TextView(c);
            second.setTextSize(14);
            second.setTextColor(Color.GRAY);
            second.setSingleLine(true);
            second.setGravity(Gravity.CENTER_VERTICAL);
            second.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(c, 26), dip(c, 60), dip(c, 32)));
            SecondLabel.setObject(second);
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    /** A template label of the item layout. */
    public static class LabelWrapper extends ViewWrapper<TextView> {
        public void setGravity(int gravity) {
            getObject().setGravity(gravity);
        }

        public void setTextColor(int color) {
            getObject().setTextColor(color);
        }

        /** Text units (sp). */
        public void setTextSize(float size) {
            getObject().setTextSize(size);
        }
    }

    /** The template image view of the item layout. */
    public static class ImageViewWrapper extends ViewWrapper<ImageView> {
    }

    static class Adapter extends BaseAdapter {
        final ArrayList<Object[]> items = new ArrayList<Object[]>();
        final TwoLinesAndBitmapLayout layout;

        Adapter(Context c) {
            layout = new TwoLinesAndBitmapLayout(c);
        }

        public int getCount() {
            return items.size();
        }

        /** The value of an item: its first line. */
        public Object getItem(int position) {
            Object t = items.get(position)[0];
            return t == null ? "" : t.toString();
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Context c = parent.getContext();
            Object[] item = items.get(position);
            AbsoluteLayout row = new AbsoluteLayout(c);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout.itemHeight));
            ImageView iv = new ImageView(c);
            copy(layout.ImageView.getObject(), iv);
            iv.setScaleType(layout.ImageView.getObject().getScaleType());
            iv.setImageBitmap((Bitmap) item[2]);
            row.addView(iv);
            row.addView(label(c, layout.Label.getObject(), (CharSequence) item[0]));
            row.addView(label(c, layout.SecondLabel.getObject(), (CharSequence) item[1]));
            return row;
        }

        private static TextView label(Context c, TextView template, CharSequence text) {
            TextView t = new TextView(c);
            copy(template, t);
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
            t.setTextColor(template.getTextColors());
            t.setGravity(template.getGravity());
            t.setTypeface(template.getTypeface());
            t.setMaxLines(template.getMaxLines());
            t.setEllipsize(template.getEllipsize());
            t.setText(text);
            return t;
        }

        private static void copy(View template, View v) {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) ViewWrapper.params(template);
            v.setLayoutParams(new AbsoluteLayout.LayoutParams(p.width, p.height, p.x, p.y));
            v.setVisibility(template.getVisibility());
        }
    }
}
