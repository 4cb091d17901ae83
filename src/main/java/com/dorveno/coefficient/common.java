/*
 * Two unrelated helpers for the app. One draws a bitmap into a rounded rectangle with a thin light
 * gray border on a temporary canvas. The other snaps values close to zero to exactly 0.
 * _process_globals must run first so the shared XUI exists.
 */
package com.dorveno.coefficient;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

public class common {
	private static common mostCurrent = new common();

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static B4XViewWrapper.XUI _xui = null;
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public geometry _geometry = null;
	public boltmodule _boltmodule = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public xuiviewsutils _xuiviewsutils = null;
	public httputils2service _httputils2service = null;

	public static String _process_globals() throws Exception {
		_xui = new B4XViewWrapper.XUI();
		return "";
	}

	// Draws the bitmap clipped to a rounded rectangle with a light gray border
	public static B4XViewWrapper.B4XBitmapWrapper _createroundrectbitmap(BA _ba, B4XViewWrapper.B4XBitmapWrapper _su,
			float _radius) throws Exception {
		// Border width is 1 dip, scaled to the screen density.
		int _bordersize = Common.DipToCurrent(1);
		B4XCanvas _cvs = new B4XCanvas();
		B4XViewWrapper _xpnl = new B4XViewWrapper();
		// A panel sized to the source bitmap serves as the canvas target; processBA is used when
		// present.
		_xpnl = B4XViewWrapper.XUI.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba, "");
		_xpnl.SetLayoutAnimated(0, 0, 0, (int) _su.getWidth(), (int) _su.getHeight());
		_cvs.Initialize(_xpnl);
		B4XCanvas.B4XPath _path = new B4XCanvas.B4XPath();
		_path.InitializeRoundedRect(_cvs.getTargetRect(), _radius);
		_cvs.ClipPath(_path);
		// The whole rounded area is filled light gray first; the bitmap later covers only the
		// inner rect, so the gray stays as a ring.
		_cvs.DrawRect(_cvs.getTargetRect(), Colors.LightGray, true, (float) _bordersize);
		_cvs.RemoveClip();
		B4XCanvas.B4XRect _innerrect = new B4XCanvas.B4XRect();
		_innerrect.Initialize((float) _bordersize, (float) _bordersize, _cvs.getTargetRect().getWidth() - _bordersize,
				_cvs.getTargetRect().getHeight() - _bordersize);
		// Inner radius is 0.7 border widths smaller, so the inner curve sits inside the outer one.
		_path.InitializeRoundedRect(_innerrect, (float) (_radius - _bordersize * 0.7));
		_cvs.ClipPath(_path);
		_cvs.DrawBitmap(_su.getObject(), _innerrect);
		_cvs.RemoveClip();
		_cvs.Invalidate();
		B4XViewWrapper.B4XBitmapWrapper _b = new B4XViewWrapper.B4XBitmapWrapper();
		// The bitmap is captured before Release frees the canvas.
		_b = _cvs.CreateBitmap();
		_cvs.Release();
		return _b;
	}

	// Returns 0 when |value| is not above 0.1 with the given number of zeros after the point
	public static double _tozero(BA _ba, double _value, int _places) throws Exception {
		String _sval = "";
		// The threshold has places zeros before the final 1: places = 2 builds "0.001". A places
		// value of 0 or less gives 0.1.
		for (int _i = 1; _i <= _places; _i++) {
			_sval = _sval + "0";
		}
		double _number = Double.parseDouble("0." + _sval + "1");
		if (Common.Abs(_value) <= _number) {
			return 0;
		}
		return _value;
	}
}
