package com.dorveno.coefficient;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public b4xdrawer _drawer = null;
	/**
	 * True while a bolt dialog is shown. A close request then leaves the drawer as it is.
	 */
	public boolean _dialogactive = false;
	public b4xdialog _boltdialog = null;
	public b4xdialog _boltgroupdialog = null;
	/**
	 * This array is replaced, not edited in place, on every add. _boltpoint is derived from it and
	 * is rebuilt after each change.
	 */
	public geometry._circle[] _boltdata = null;
	public double _bdiameter = 0;
	public boolean _normalizedview = false;
	public b4xfloattextfield _axcoord = null;
	public b4xfloattextfield _aycoord = null;
	public B4XViewWrapper _cntlab = null;
	public PanelWrapper _dpanel = null;
	public b4xfloattextfield _bgrow = null;
	public b4xfloattextfield _bgrowspacing = null;
	public b4xfloattextfield _bgcol = null;
	public b4xfloattextfield _bgcolspacing = null;
	public b4xfloattextfield _bgxcoord = null;
	public b4xfloattextfield _bgycoord = null;
	public boltmodule._pointdata[] _boltpoint = null;
	public starter _starter = null;
	public geometry _geometry = null;
	public b4xpages _b4xpages = null;

	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		Object _sf = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this,null);
						return;

					case 0:
						state = 1;
						continue;
					case 1:
						state = 8;
						// While this starter flag is set, a close request only toggles the drawer
						// and never exits. Nothing in this sub clears the flag.
						if (starter._maindrawerclicked) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						continue;
					case 4:
						state = 7;
						if (!parent._dialogactive) {
							state = 6;
						}
						continue;
					case 6:
						state = 7;
						// The toggle is skipped while a dialog is open, but state 7 still answers
						// False, so the page stays.
						parent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.Not(parent._drawer._getleftopen()));
						continue;
					case 7:
						state = 8;
						Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
						return;
					case 8:
						state = 11;
						// An open drawer is closed first and the page is kept, so the exit prompt
						// only appears with the drawer shut.
						if (parent._drawer._getleftopen()) {
							state = 10;
						}
						continue;
					case 10:
						state = 11;
						parent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
						Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
						return;
					case 11:
						state = 12;
						_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence("Are you sure you want to exit?"), BA.ObjectToCharSequence("Confirm:"), "OK", "", "CANCEL", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null));
						Common.WaitFor("msgbox_result", ba, this, _sf);
						state = 16;
						return;
					case 12:
						state = 15;
						// Only the positive (OK) response lets the page close. Cancel or dismiss
						// falls through to False in state 15.
						if (_result== B4XViewWrapper.XUI.DialogResponse_Positive) {
							state = 14;
						}
						continue;
					case 14:
						state = 15;
						Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
						return;
					case 15:
						state = -1;
						Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
						return;
					case 16:
						// result of the exit confirmation message box
						state = 12;
						// The message box result arrives here and is checked in state 12.
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
		public ResumableSub_B4XPage_Appear(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		BitmapDrawable _bd = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						// yield once before touching the action bar
						state = -1;
						// The action bar is set up only after this zero-length sleep returns,
						// which resumes at state 1.
						Common.Sleep(ba, this, 0);
						state = 1;
						return;
					case 1:
						state = -1;
						JavaObject actionBar = b4xpages._getmanager(ba)._actionbar;
						actionBar.RunMethod("setDisplayHomeAsUpEnabled", new Object[]{anywheresoftware.b4a.keywords.Common.True});
						_bd = new BitmapDrawable();
						_bd.Initialize(parent._fontawesometobitmap(BA.ObjectToString(Common.Chr(0xf0c9)), 25.0F, Colors.Blue).getObject());
						b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator", new Object[]{_bd.getObject()});
						// Each appearance of the page clears the starter recalculation flag.
						starter._solutionrecalculate = anywheresoftware.b4a.keywords.Common.False;
						continue;
					default:
						continue;
				}
			}
		}
	}

	public static class ResumableSub_AddSingleBolt extends BA.ResumableSub {
		public ResumableSub_AddSingleBolt(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		B4XViewWrapper _pnl = null;
		Object _sf = null;
		int _result = 0;
		geometry._circle _xy = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						parent._dialogactive = true;
						parent._boltdialog._title = "Enter Bolt Coordinates";
						parent._boltdialog._backgroundcolor = -1;
						parent._boltdialog._buttonscolor = -1;
						parent._boltdialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
						parent._boltdialog._overlaycolor = 0;
						parent._boltdialog._bordercolor = -7829368;
						parent._boltdialog._borderwidth = Common.DipToCurrent(1);
						parent._boltdialog._putattop = true;
						parent._boltdialog._buttonsheight = 0;
						_pnl = new B4XViewWrapper();
						_pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
						_pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(250), Common.DipToCurrent(310));
						_pnl.LoadLayout("addbolt", ba);
						parent._axcoord._largelabeltextsize = 14.0F;
						parent._axcoord._smalllabeltextsize = 14.0F;
						parent._axcoord._update();
						parent._aycoord._largelabeltextsize = 14.0F;
						parent._aycoord._smalllabeltextsize = 14.0F;
						parent._aycoord._update();
						// The count shown is taken before the new bolt is added. _boltdata must
						// already be an array, possibly empty.
						parent._cntlab.setText(BA.ObjectToCharSequence("Current Bolt Count: " + BA.NumberToString(parent._boltdata.length)));
						_sf = parent._boltdialog._showcustom(_pnl, "APPLY", "CANCEL", "");
						Common.WaitFor("complete", ba, this, _sf);
						state = 5;
						return;
					case 1:
						state = 4;
						// -1 is the positive response, meaning APPLY was pressed. Any other result
						// leaves the bolt list untouched.
						if (_result == -1) {
							state = 3;
						}
						continue;
					case 3:
						// add the entered bolt and refresh the view
						state = 4;
						_xy = new geometry._circle();
						// An empty or non-numeric entry throws NumberFormatException here, before
						// state 4 clears _dialogactive.
						_xy.X = Double.parseDouble(parent._axcoord._gettext());
						_xy.Y = Double.parseDouble(parent._aycoord._gettext());
						_xy.Diameter = parent._bdiameter;
						_xy.StrokeWidth = Common.DipToCurrent(2);
						// _addboltdata returns the array that replaces _boltdata. _boltpoint is
						// rebuilt from it right after, so both describe the same bolts.
						parent._boltdata = geometry._addboltdata(ba, parent._boltdata, _xy);
						parent._boltpoint = geometry._getpointdata(ba, parent._boltdata);
						// The normalized flag is cleared on every add, before _zoomextent runs.
						parent._normalizedview = false;
						parent._zoomextent();
						continue;
					case 4:
						state = -1;
						parent._dialogactive = false;
						continue;
					case 5:
						state = 1;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	public static class ResumableSub_AddBoltGroup extends BA.ResumableSub {
		public ResumableSub_AddBoltGroup(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		int limit49;
		int limit50;
		int limit58;
		int step49;
		int step50;
		int step58;
		B4XViewWrapper _pnl = null;
		ScrollViewWrapper _dscroll = null;
		Object _sf = null;
		int _result = 0;
		int _row = 0;
		int _col = 0;
		double _rs = 0;
		double _cs = 0;
		double _xc = 0;
		double _yc = 0;
		geometry._circle[] _xy = null;
		int _n = 0;
		int _i = 0;
		int _k = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						parent._dialogactive = true;
						parent._boltgroupdialog._title = "Enter Bolt Group Data";
						parent._boltgroupdialog._backgroundcolor = -1;
						parent._boltgroupdialog._buttonscolor = -1;
						parent._boltgroupdialog._buttonstextcolor = B4XViewWrapper.XUI.Color_ARGB(255, 0, 142, 255);
						parent._boltgroupdialog._overlaycolor = 0;
						parent._boltgroupdialog._bordercolor = -7829368;
						parent._boltgroupdialog._borderwidth = Common.DipToCurrent(1);
						parent._boltgroupdialog._putattop = true;
						parent._boltgroupdialog._buttonsheight = 0;
						_pnl = new B4XViewWrapper();
						_pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
						_pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(250), Common.DipToCurrent(350));
						_pnl.LoadLayout("boltgroupframe", ba);
						_dscroll = new ScrollViewWrapper();
						_dscroll.Initialize(ba, 100);
						parent._dpanel.AddView(_dscroll.getObject(), 0, 30, Common.DipToCurrent(250), Common.DipToCurrent(350));
						_dscroll.getPanel().LoadLayout("bgrplayout", ba);
						// The inner panel is taller than the 350 dip scroll view so its layout can
						// scroll. The view starts at the top.
						_dscroll.getPanel().setHeight(Common.DipToCurrent(660));
						_dscroll.setScrollPosition(0);
						parent._bgrow._largelabeltextsize = 14.0F;
						parent._bgrow._smalllabeltextsize = 14.0F;
						parent._bgrow._update();
						parent._bgrowspacing._largelabeltextsize = 14.0F;
						parent._bgrowspacing._smalllabeltextsize = 14.0F;
						parent._bgrowspacing._update();
						parent._bgcol._largelabeltextsize = 14.0F;
						parent._bgcol._smalllabeltextsize = 14.0F;
						parent._bgcol._update();
						parent._bgcolspacing._largelabeltextsize = 14.0F;
						parent._bgcolspacing._smalllabeltextsize = 14.0F;
						parent._bgcolspacing._update();
						parent._bgxcoord._largelabeltextsize = 14.0F;
						parent._bgxcoord._smalllabeltextsize = 14.0F;
						parent._bgxcoord._update();
						parent._bgycoord._largelabeltextsize = 14.0F;
						parent._bgycoord._smalllabeltextsize = 14.0F;
						parent._bgycoord._update();
						_sf = parent._boltgroupdialog._showcustom(_pnl, "APPLY", "CANCEL", "");
						Common.WaitFor("complete", ba, this, _sf);
						state = 16;
						return;
					case 1:
						state = 15;
						if (_result == -1) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						// An empty or non-numeric field throws here, before any bolt is added and
						// before state 15 clears _dialogactive.
						_row = (int) Double.parseDouble(parent._bgrow._gettext());
						_col = (int) Double.parseDouble(parent._bgcol._gettext());
						_rs = Double.parseDouble(parent._bgrowspacing._gettext());
						_cs = Double.parseDouble(parent._bgcolspacing._gettext());
						_xc = Double.parseDouble(parent._bgxcoord._gettext());
						_yc = Double.parseDouble(parent._bgycoord._gettext());
						// The int casts truncate the row and column counts, so "2.7" gives 2.
						// Their product sizes the grid, and a zero count gives an empty array that
						// the loops below skip.
						_xy = new geometry._circle[_row * _col];
						// Object array slots start out null, so every circle must exist before
						// state 9 writes its fields.
						for (int index = 0; index < _xy.length; index++) {
							_xy[index] = new geometry._circle();
						}
						_n = 0;
						continue;
					case 4:
						// loop over rows
						state = 11;
						step49 = 1;
						limit49 = _row - 1;
						_i = 0;
						state = 17;
						continue;
					case 6:
						state = 7;
						continue;
					case 7:
						// loop over columns
						state = 10;
						step50 = 1;
						limit50 = _col - 1;
						_k = 0;
						state = 19;
						continue;
					case 9:
						state = 20;
						// Bolts fill the array row by row, so n equals i * col + k. For example,
						// with 2 rows, 3 columns, row spacing 10, column spacing 20 and origin (5,
						// 7), bolt n = 4 (i = 1, k = 1) lands at X = 1 * 20 + 5 = 25 and Y = 1 *
						// 10 + 7 = 17.
						_xy[_n].X = _k * _cs + _xc;
						_xy[_n].Y = _i * _rs + _yc;
						_xy[_n].Diameter = parent._bdiameter;
						_xy[_n].StrokeWidth = Common.DipToCurrent(2);
						_n++;
						continue;
					case 10:
						state = 18;
						continue;
					case 11:
						// add every generated bolt
						state = 14;
						step58 = 1;
						limit58 = _xy.length - 1;
						// _i is shared with the row loop, so it is reset here before walking the
						// generated bolts.
						_i = 0;
						state = 21;
						continue;
					case 13:
						state = 22;
						// Bolts are appended one at a time, with _boltdata replaced on each call.
						// The point data is rebuilt only once, afterwards in state 14.
						parent._boltdata = geometry._addboltdata(ba, parent._boltdata, _xy[_i]);
						continue;
					case 14:
						state = 15;
						parent._boltpoint = geometry._getpointdata(ba, parent._boltdata);
						parent._normalizedview = false;
						parent._zoomextent();
						continue;
					case 15:
						state = -1;
						parent._dialogactive = false;
						continue;
					case 16:
						state = 1;
						_result = (Integer) result[0];
						continue;
					case 17:
						state = 11;
						if (step49 > 0 && _i <= limit49 || step49 < 0 && _i >= limit49) {
							state = 6;
						}
						continue;
					case 18:
						state = 17;
						_i = _i + 0 + step49;
						continue;
					case 19:
						state = 10;
						if (step50 > 0 && _k <= limit50 || step50 < 0 && _k >= limit50) {
							state = 9;
						}
						continue;
					case 20:
						state = 19;
						_k = _k + 0 + step50;
						continue;
					case 21:
						state = 14;
						if (step58 > 0 && _i <= limit58 || step58 < 0 && _i >= limit58) {
							state = 13;
						}
						continue;
					case 22:
						state = 21;
						_i = _i + 0 + step58;
						continue;
					default:
						continue;
				}
			}
		}
	}
}
