// Stand-in for the tool's UI library class B4XTable (not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Designer custom view: a table with a top panel (pnlHeader) and below it a horizontally
 * scrolling grid: one header row and one row per data row (up to MaximumRowsPerPage), columns
 * side by side, each as wide as its Width. Every cell is a panel whose view 0 is its label; a
 * column's CellsLayouts lists its cells, index 0 being the header cell. SetData/RefreshNow fill
 * the cells at once; the grid is laid out again (picking up Width changes) and
 * &lt;EventName&gt;_DataUpdated is raised from the message queue, after the caller's code returns.
 */
@SuppressWarnings("deprecation")
public class b4xtable {
    public BA ba;
    public int _column_type_text = 1;
    public B4XViewWrapper _mbase;
    public B4XViewWrapper _pnlheader;
    public int _maximumrowsperpage = 20;
    public int _headersheight = 30;
    public int _rowheight = 35;
    public B4XViewWrapper.B4XFont _labelsfont;
    public List _visiblecolumns;

    Object callback;
    String eventName = "";
    B4XViewWrapper.B4XFont headerFont;
    final ArrayList<_b4xtablecolumn> columns = new ArrayList<_b4xtablecolumn>();
    /** The rows given to SetData (Object[] per row, one value per column in AddColumn order). */
    List data;
    ViewGroup base;
    HorizontalScrollView hscroll;
    Grid grid;
    private boolean refreshPosted;

    /** A table column (B4X type). */
    public static class _b4xtablecolumn {
        public boolean IsInitialized;
        public String Id = "";
        public int ColumnType;
        public int Width;
        public boolean Sortable = true;
        /** The cell panels of this column: index 0 is the header cell, 1..n the rows. */
        public List CellsLayouts;
        final ArrayList<AbsoluteLayout> cells = new ArrayList<AbsoluteLayout>();

        public _b4xtablecolumn() {
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public b4xtable() {
    }

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = callback instanceof B4AClass && ((B4AClass) callback).getBA() != null ? ((B4AClass) callback).getBA() : ba;
        this.callback = callback;
        this.eventName = eventName == null ? "" : eventName;
        _headersheight = Common.DipToCurrent(30);
        _rowheight = Common.DipToCurrent(35);
        _labelsfont = B4XViewWrapper.XUI.CreateFont(Typeface.DEFAULT, 14);
        headerFont = B4XViewWrapper.XUI.CreateFont(Typeface.DEFAULT_BOLD, 14);
        _visiblecolumns = new List();
        _visiblecolumns.Initialize();
        return "";
    }

    /** Builds the top panel and the grid inside base (the placeholder panel from the layout). */
    public String _designercreateview(Object base, Object lbl, Map props) {
        this.base = (ViewGroup) base;
        Context ctx = this.base.getContext();
        _mbase = wrap(this.base);
        int topHeight = Common.DipToCurrent(40);

        AbsoluteLayout header = new AbsoluteLayout(ctx);
        header.setBackgroundColor(0xFFF0F0F0);
        this.base.addView(header, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight, 0, 0));
        _pnlheader = wrap(header);

        hscroll = new HorizontalScrollView(ctx);
        hscroll.setHorizontalScrollBarEnabled(true);
        grid = new Grid(ctx);
        hscroll.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.base.addView(hscroll, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, topHeight));
        return "";
    }

    /** Adds a column titled title (the title is also its key for GetColumn). */
    public _b4xtablecolumn _addcolumn(String title, int columnType) {
        _b4xtablecolumn c = new _b4xtablecolumn();
        c.IsInitialized = true;
        c.Id = title;
        c.ColumnType = columnType;
        c.Width = Common.DipToCurrent(100);
        c.Sortable = true;
        c.CellsLayouts = new List();
        c.CellsLayouts.Initialize();
        columns.add(c);
        _visiblecolumns.Add(c);
        addCell(c, true);
        if (data != null)
            fill();
        else
            syncCellsList(c);
        if (grid != null)
            grid.requestLayout();
        return c;
    }

    public _b4xtablecolumn _getcolumn(String title) {
        for (_b4xtablecolumn c : columns) {
            if (c.Id.equals(title))
                return c;
        }
        return null;
    }

    /** Sets the rows (a List of Object[]) and fills the cells; DataUpdated follows from the queue. */
    public String _setdata(List rows) {
        data = rows;
        fill();
        return "";
    }

    /** Refills the cells from the data now; DataUpdated follows from the queue. */
    public String _refreshnow() {
        if (data != null)
            fill();
        return "";
    }

    private void fill() {
        int total = data == null ? 0 : data.getSize();
        int rows = Math.max(0, Math.min(total, _maximumrowsperpage));
        for (int ci = 0; ci < columns.size(); ci++) {
            _b4xtablecolumn c = columns.get(ci);
            while (c.cells.size() < rows + 1)
                addCell(c, false);
            while (c.cells.size() > rows + 1) {
                AbsoluteLayout cell = c.cells.remove(c.cells.size() - 1);
                if (cell.getParent() instanceof ViewGroup)
                    ((ViewGroup) cell.getParent()).removeView(cell);
            }
            syncCellsList(c);
            label(c.cells.get(0)).setText(c.Id);
            for (int r = 1; r <= rows; r++) {
                Object[] row = (Object[]) data.Get(r - 1);
                Object value = ci < row.length ? row[ci] : "";
                label(c.cells.get(r)).setText(value == null ? "" : BA.ObjectToString(value));
            }
        }
        if (grid != null)
            grid.requestLayout();
        postRefresh();
    }

    /** Lays the grid out again from the queue, then raises DataUpdated once. */
    private void postRefresh() {
        if (refreshPosted)
            return;
        refreshPosted = true;
        BA.post(new Runnable() {
            public void run() {
                refreshPosted = false;
                if (grid != null)
                    grid.requestLayout();
                ba.raiseEvent(b4xtable.this, eventName + "_DataUpdated");
            }
        }, 0);
    }

    private void syncCellsList(_b4xtablecolumn c) {
        c.CellsLayouts.Initialize();
        for (AbsoluteLayout cell : c.cells)
            c.CellsLayouts.Add(wrap(cell));
    }

    private void addCell(_b4xtablecolumn c, boolean header) {
        Context ctx = base != null ? base.getContext() : BA.context();
        AbsoluteLayout cell = new AbsoluteLayout(ctx);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(header ? 0xFFE6E6E6 : 0xFFFFFFFF);
        bg.setStroke(1, 0xFFCCCCCC);
        cell.setBackground(bg);
        TextView lbl = new TextView(ctx);
        lbl.setTextColor(0xFF000000);
        lbl.setGravity(Gravity.CENTER);
        lbl.setSingleLine(true);
        if (header)
            lbl.setText(c.Id);
        int h = header ? _headersheight : _rowheight;
        cell.addView(lbl, new AbsoluteLayout.LayoutParams(c.Width, h, 0, 0));
        B4XViewWrapper.B4XFont font = header ? headerFont : _labelsfont;
        if (font != null)
            wrap(lbl).setFont(font);
        c.cells.add(cell);
        if (grid != null)
            grid.addView(cell, new AbsoluteLayout.LayoutParams(c.Width, h, 0, 0));
    }

    private static TextView label(AbsoluteLayout cell) {
        return (TextView) cell.getChildAt(0);
    }

    private static B4XViewWrapper wrap(Object view) {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), view);
    }

    /** Places every cell from the columns' current widths, the header height and the row height. */
    class Grid extends AbsoluteLayout {
        Grid(Context ctx) {
            super(ctx);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int x = 0;
            int rows = 0;
            for (_b4xtablecolumn c : columns) {
                int w = Math.max(0, c.Width);
                for (int i = 0; i < c.cells.size(); i++) {
                    AbsoluteLayout cell = c.cells.get(i);
                    AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) cell.getLayoutParams();
                    lp.x = x;
                    lp.y = i == 0 ? 0 : _headersheight + (i - 1) * _rowheight;
                    lp.width = w;
                    lp.height = i == 0 ? _headersheight : _rowheight;
                    View lbl = cell.getChildAt(0);
                    AbsoluteLayout.LayoutParams llp = (AbsoluteLayout.LayoutParams) lbl.getLayoutParams();
                    llp.width = Math.max(0, w - llp.x);
                    llp.height = Math.max(0, lp.height - llp.y);
                }
                rows = Math.max(rows, c.cells.size() - 1);
                x += w;
            }
            int height = columns.isEmpty() ? 0 : _headersheight + rows * _rowheight;
            measureChildren(MeasureSpec.makeMeasureSpec(x, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(x, height);
        }
    }
}
