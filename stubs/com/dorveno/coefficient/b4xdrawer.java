// Stand-in for the tool's UI library class B4XDrawer (not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * A sliding drawer inside a parent panel: a centre panel that fills the parent and a left panel
 * (LeftWidth wide, full height) that lies over it while open, with a dim overlay between them; a
 * click on the overlay closes the drawer. Opening and closing are immediate.
 */
@SuppressWarnings("deprecation")
public class b4xdrawer extends B4AClass.ImplB4AClass {
	public Common __c = null;
	public Object _callback = null;
	public String _eventname = "";
	public B4XViewWrapper _parent = null;
	public int _leftwidth = 0;
	public B4XViewWrapper _centerpanel = null;
	public B4XViewWrapper _leftpanel = null;
	public B4XViewWrapper _darkpanel = null;
	public boolean _leftopen = false;
	/** Colour of the overlay over the centre panel while the drawer is open. */
	public int _dimcolor = 0x80000000;

	public String _initialize(BA _ba, Object _callback, String _eventname, B4XViewWrapper _parent, int _leftwidth) throws Exception {
		ba = _ba;
		this._callback = _callback;
		this._eventname = _eventname;
		this._parent = _parent;
		this._leftwidth = _leftwidth;
		ViewGroup pv = (ViewGroup) _parent.getObject();
		int w = _sizeof(pv, true);
		int h = _sizeof(pv, false);
		AbsoluteLayout center = new AbsoluteLayout(BA.context());
		pv.addView(center, new AbsoluteLayout.LayoutParams(w, h, 0, 0));
		AbsoluteLayout dark = new AbsoluteLayout(BA.context());
		dark.setBackgroundColor(_dimcolor);
		dark.setVisibility(View.GONE);
		dark.setClickable(true);
		dark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					_setleftopen(false);
				} catch (Exception e) {
					throw BA.asRuntime(e);
				}
			}
		});
		pv.addView(dark, new AbsoluteLayout.LayoutParams(w, h, 0, 0));
		AbsoluteLayout left = new AbsoluteLayout(BA.context());
		left.setBackgroundColor(Color.WHITE);
		left.setClickable(true);
		left.setVisibility(View.GONE);
		pv.addView(left, new AbsoluteLayout.LayoutParams(_leftwidth, h, -_leftwidth, 0));
		_centerpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), center);
		_darkpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), dark);
		_leftpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), left);
		// The panels follow the parent's size if it changes later (the page root is resized with
		// the activity's content area).
		pv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				final int nw = r - l, nh = b - t;
				if (nw == or - ol && nh == ob - ot)
					return;
				BA.post(new Runnable() {
					@Override
					public void run() {
						_resize(nw, nh);
					}
				}, 0);
			}
		});
		return "";
	}

	/** Width (or height) of a panel: its layout size when set, else its measured size. */
	private static int _sizeof(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -1 : (width ? lp.width : lp.height);
		if (s >= 0)
			return s;
		return width ? v.getWidth() : v.getHeight();
	}

	private void _resize(int w, int h) {
		View center = (View) _centerpanel.getObject();
		View dark = (View) _darkpanel.getObject();
		View left = (View) _leftpanel.getObject();
		if (_sizeof(center, true) == w && _sizeof(center, false) == h)
			return;
		center.setLayoutParams(new AbsoluteLayout.LayoutParams(w, h, 0, 0));
		dark.setLayoutParams(new AbsoluteLayout.LayoutParams(w, h, 0, 0));
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) left.getLayoutParams();
		left.setLayoutParams(new AbsoluteLayout.LayoutParams(_leftwidth, h, lp.x, 0));
	}

	public B4XViewWrapper _getcenterpanel() throws Exception {
		return _centerpanel;
	}

	public B4XViewWrapper _getleftpanel() throws Exception {
		return _leftpanel;
	}

	public boolean _getleftopen() throws Exception {
		return _leftopen;
	}

	/** Opens (True) or closes (False) the left panel. */
	public String _setleftopen(boolean _open) throws Exception {
		if (_open == _leftopen)
			return "";
		_leftopen = _open;
		View dark = (View) _darkpanel.getObject();
		View left = (View) _leftpanel.getObject();
		int h = ((AbsoluteLayout.LayoutParams) left.getLayoutParams()).height;
		left.setLayoutParams(new AbsoluteLayout.LayoutParams(_leftwidth, h, _open ? 0 : -_leftwidth, 0));
		dark.setVisibility(_open ? View.VISIBLE : View.GONE);
		left.setVisibility(_open ? View.VISIBLE : View.GONE);
		return "";
	}
}
