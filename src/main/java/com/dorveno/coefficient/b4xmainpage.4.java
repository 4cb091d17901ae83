package com.dorveno.coefficient;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Page holding the bolt layout and load info, and the resumable subs for the load dialog and the
 * results calculation. Each ResumableSub runs as a state machine: resume loops over state until it
 * returns, and state -1 ends it.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public boolean _dialogactive = false;
	public B4XViewWrapper.XUI _xui = null;
	public b4xdialog _loadinfodialog = null;
	public geometry._circle[] _boltdata = null;
	public geometry._load _loadinfo = null;
	public Common __c = null;
	public boolean _normalizedview = false;

	public b4xfloattextfield _ecxcoord = null;
	public b4xfloattextfield _ecycoord = null;
	public b4xfloattextfield _loadrotation = null;

	public boltmodule._pointdata[] _boltpoint = null;
	public double _loadex, _loadey, _loadrot;
	public starter _starter = null;
	public geometry _geometry = null;
	public boltmodule _boltmodule = null;
	public b4xpages _b4xpages = null;
	
	/**
	 * Shows the load dialog. dialogactive stays True from opening until case 14, which runs after
	 * both APPLY and CANCEL.
	 */
	public static class ResumableSub_SpecifyLoadInfo extends BA.ResumableSub {
		public ResumableSub_SpecifyLoadInfo(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		B4XViewWrapper _pnl = null;
		Object _sf = null;
		int _result = 0;


		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						// dialogactive = True
						parent._dialogactive = parent.__c.True;
						// loadinfodialog.Title = "Specify Load Info"
						parent._loadinfodialog._title = "Specify Load Info";
						// loadinfodialog.BackgroundColor = xui.Color_White
						parent._loadinfodialog._backgroundcolor = parent._xui.Color_White;
						// loadinfodialog.ButtonsColor = xui.Color_White
						parent._loadinfodialog._buttonscolor = parent._xui.Color_White;
						// loadinfodialog.ButtonsTextColor = xui.Color_ARGB(255, 0, 142, 255)
						parent._loadinfodialog._buttonstextcolor = parent._xui.Color_ARGB((int) (255),(int) (0),(int) (142),(int) (255));
						// loadinfodialog.OverlayColor = 0x0
						parent._loadinfodialog._overlaycolor = ((int)0x0);
						// loadinfodialog.BorderColor = xui.Color_Gray
						parent._loadinfodialog._bordercolor = parent._xui.Color_Gray;
						// loadinfodialog.BorderWidth = 1dip
						parent._loadinfodialog._borderwidth = parent.__c.DipToCurrent((int) (1));
						// loadinfodialog.PutAtTop = True
						parent._loadinfodialog._putattop = parent.__c.True;
						// loadinfodialog.ButtonsHeight = 0
						parent._loadinfodialog._buttonsheight = (int) (0);
						// Dim pnl As B4XView = xui.CreatePanel("")
						_pnl = new B4XViewWrapper();
						// The field settings below follow LoadLayout, so they apply to the views
						// this layout loads.
						_pnl = parent._xui.CreatePanel(ba,"");
						// pnl.SetLayoutAnimated(0, 0, 0, 250dip, 310dip)
						_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (250)),parent.__c.DipToCurrent((int) (310)));
						// pnl.LoadLayout("loadinfo")
						_pnl.LoadLayout("loadinfo",ba);
						// ECXcoord.LargeLabelTextSize = 14
						parent._ecxcoord._largelabeltextsize = (float) (14);
						// ECXcoord.SmallLabelTextSize = 14
						parent._ecxcoord._smalllabeltextsize = (float) (14);
						// ECXcoord.Update
						parent._ecxcoord._update();
						// ECYcoord.LargeLabelTextSize = 14
						parent._ecycoord._largelabeltextsize = (float) (14);
						// ECYcoord.SmallLabelTextSize = 14
						parent._ecycoord._smalllabeltextsize = (float) (14);
						// ECYcoord.Update
						parent._ecycoord._update();
						// LoadRotation.LargeLabelTextSize = 14
						parent._loadrotation._largelabeltextsize = (float) (14);
						// LoadRotation.SmallLabelTextSize = 14
						parent._loadrotation._smalllabeltextsize = (float) (14);
						// LoadRotation.Update
						parent._loadrotation._update();
						if (true) break;

					// Each field is prefilled only when its Initialized flag is set; otherwise the
					// text from the layout stays.
					case 1:
						//if
						this.state = 4;
						// If loadinfo.exInitialized Then
						if (parent._loadinfo.exInitialized) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 4;
						// ECXcoord.Text = loadinfo.eX
						parent._ecxcoord._settext(BA.NumberToString(parent._loadinfo.eX));
						if (true) break;

					case 4:
						//if
						this.state = 7;
						// If loadinfo.eyInitialized Then
						if (parent._loadinfo.eyInitialized) { 
							this.state = 6;
						}if (true) break;

					case 6:
						this.state = 7;
						// ECYcoord.Text = loadinfo.eY
						parent._ecycoord._settext(BA.NumberToString(parent._loadinfo.eY));
						if (true) break;

					case 7:
						//if
						this.state = 10;
						// If loadinfo.rotationInitialized Then
						if (parent._loadinfo.rotationInitialized) { 
							this.state = 9;
						}if (true) break;

					case 9:
						this.state = 10;
						// LoadRotation.Text = loadinfo.Rotation
						parent._loadrotation._settext(BA.NumberToString(parent._loadinfo.Rotation));
						if (true) break;

					case 10:
						this.state = 11;
						// Dim sf As Object = loadinfodialog.ShowCustom(pnl, "APPLY", "CANCEL", "")
						_sf = parent._loadinfodialog._showcustom(_pnl,"APPLY","CANCEL","");
						// Wait For (sf) Complete (Result As Int)
						parent.__c.WaitFor("complete", ba, this, _sf);
						// Returning suspends the sub. The Complete event resumes it at state 15
						// with the dialog result in result[0].
						this.state = 15;
						return;
					case 15:
						this.state = 11;
						_result = (Integer) result[0];
						if (true) break;

					case 11:
						//if
						this.state = 14;
						// If Result = xui.DialogResponse_Positive Then
						if (_result==parent._xui.DialogResponse_Positive) { 
							this.state = 13;
						}if (true) break;

					// Double.parseDouble throws on empty or non-numeric text, so all three fields
					// must hold numbers when APPLY is pressed.
					case 13:
						this.state = 14;
						// loadinfo.eX = ECXcoord.Text
						parent._loadinfo.eX = Double.parseDouble(parent._ecxcoord._gettext());
						// loadinfo.eY = ECYcoord.Text
						parent._loadinfo.eY = Double.parseDouble(parent._ecycoord._gettext());
						// loadinfo.Rotation = LoadRotation.Text
						parent._loadinfo.Rotation = Double.parseDouble(parent._loadrotation._gettext());
						// loadinfo.exInitialized = True
						parent._loadinfo.exInitialized = parent.__c.True;
						// loadinfo.eyInitialized = True
						parent._loadinfo.eyInitialized = parent.__c.True;
						// loadinfo.rotationInitialized = True
						parent._loadinfo.rotationInitialized = parent.__c.True;
						// loadex = loadinfo.eX
						parent._loadex = parent._loadinfo.eX;
						// loadey = loadinfo.eY
						parent._loadey = parent._loadinfo.eY;
						// loadrot = loadinfo.Rotation
						parent._loadrot = parent._loadinfo.Rotation;
						// normalizedview = False
						parent._normalizedview = parent.__c.False;
						// ZoomExtent
						parent._zoomextent();
						if (true) break;

					// The CANCEL path also ends here. After default, the loop sees state -1 and
					// returns.
					case 14:
						this.state = -1;
						// dialogactive = False
						parent._dialogactive = parent.__c.False;

					default:
						break;
				}
			}
		}
	}

	/**
	 * Needs at least two bolts. Stores all results in starter, then opens the Results page, or
	 * asks first when there is no solution.
	 */
	public static class ResumableSub_ShowResults extends BA.ResumableSub {
		/**
		 * These are fields so the For loop bounds survive across states.
		 */
		int limit5;
		int step5;
		public ResumableSub_ShowResults(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		geometry._circle[] _xboltdata = null;
		geometry._load _xloadinfo = null;
		boltmodule._pointdata[] _ptlist = null;
		int _i = 0;
		double _rcp = 0;
		boltmodule._icresults _rc = null;
		String _nl2 = "";
		String _msg = "";
		Object _sf = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						if (true) break;

					case 1:
						//if
						this.state = 24;
						// If boltdata.Length >= 2 Then
						if (parent._boltdata.length>=2) { 
							this.state = 3;
						}else {
							this.state = 23;
						}if (true) break;

					case 3:
						this.state = 4;
						// xboltdata = RestoreBolt(boltpoint)
						_xboltdata = parent._restorebolt(parent._boltpoint);
						// Dim xloadinfo As Load = RestoreLoad(loadex, loadey, loadrot)
						_xloadinfo = parent._restoreload(parent._loadex,parent._loadey,parent._loadrot);
						// Dim ptlist(xboltdata.Length) As PointData
						_ptlist = new boltmodule._pointdata[_xboltdata.length];
						{
							// Every slot gets a new PointData; otherwise the elements would be
							// null when x and y are set.
							int d0 = _ptlist.length;
							for (int i0 = 0;i0 < d0;i0++) {
								_ptlist[i0] = new boltmodule._pointdata();
							}
						}
						if (true) break;

					case 4:
						//for
						// For i = 0 To xboltdata.Length - 1
						this.state = 7;
						step5 = 1;
						// For a length of 0 the limit is -1, and the body never runs.
						limit5 = (int) (_xboltdata.length-1);
						_i = (int) (0) ;
						this.state = 25;
						if (true) break;

					case 25:
						this.state = 7;
						// The test handles both step signs, but step5 is always 1 here.
						if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
						if (true) break;

					// Increments i, then returns to the test in case 25.
					case 26:
						this.state = 25;
						_i = ((int)(0 + _i + step5)) ;
						if (true) break;
					case 6:
						this.state = 26;
						// ptlist(i).x = xboltdata(i).X
						_ptlist[_i].x = _xboltdata[_i].X;
						// ptlist(i).y = xboltdata(i).Y
						_ptlist[_i].y = _xboltdata[_i].Y;
						if (true) break;
					// Starter receives the results before the hasSolution branch, so the Results
					// page has them even when there is no solution.
					case 7:
						this.state = 8;
						// Dim Rcp As Double = boltmodule.BoltCprime(ptlist)
						_rcp = parent._boltmodule._boltcprime(ba,_ptlist);
						// Rc = boltmodule.Process_Data(ptlist, xloadinfo.Rotation, xloadinfo.eX, xloadinfo.eY)
						_rc = parent._boltmodule._process_data(ba,_ptlist,_xloadinfo.Rotation,_xloadinfo.eX,_xloadinfo.eY);
						// starter.BoltCresult = Rc
						parent._starter._boltcresult = _rc;
						// starter.BoltCPresult = Rcp
						parent._starter._boltcpresult = _rcp;
						// starter.boltcgx = geometry.GetCentroidBx(xboltdata)
						parent._starter._boltcgx = parent._geometry._getcentroidbx(ba,_xboltdata);
						// starter.boltcgy = geometry.GetCentroidBy(xboltdata)
						parent._starter._boltcgy = parent._geometry._getcentroidby(ba,_xboltdata);
						// starter.boltloadinfo = xloadinfo
						parent._starter._boltloadinfo = _xloadinfo;
						// starter.boltdata = xboltdata
						parent._starter._boltdata = _xboltdata;
						if (true) break;

					case 8:
						//if
						this.state = 21;
						// If Rc.hasSolution Then
						if (_rc.hasSolution) { 
							this.state = 10;
						}else {
							this.state = 12;
						}if (true) break;

					case 10:
						// The recalculate flag is set before the page is shown.
						this.state = 21;
						// starter.solutionrecalculate = True
						parent._starter._solutionrecalculate = parent.__c.True;
						// B4XPages.ShowPage("Results")
						parent._b4xpages._showpage(ba,"Results");
						if (true) break;

					case 12:
						this.state = 13;
						// Two line feeds separate the message parts
						_nl2 = BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (10)));
						// Reports the iteration at which the calculation stopped.
						_msg = "Oops...So sorry, NO SOLUTION found! Calculations stopped at iteration "+BA.NumberToString(_rc.Iteration)+"."+_nl2+"Do you want to show the RESULTS anyway?";
						// Dim sf As Object = xui.Msgbox2Async(msg, "Sad Warning:", "YES", "", "NO", Null)
						_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Sad Warning:"),"YES","","NO",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) (parent.__c.Null)));
						// Wait For (sf) Msgbox_Result (Result As Int)
						parent.__c.WaitFor("msgbox_result", ba, this, _sf);
						this.state = 27;
						return;
					case 27:
						this.state = 13;
						_result = (Integer) result[0];
						if (true) break;

					case 13:
						//select
						this.state = 20;
						// Select Result
						switch (BA.switchObjectToInt(_result,parent._xui.DialogResponse_Positive,parent._xui.DialogResponse_Negative,parent._xui.DialogResponse_Cancel)) {
							case 0: {
								this.state = 15;
								break;
							}
							case 1: {
								this.state = 17;
								break;
							}
							case 2: {
								this.state = 19;
								break;
							}
						}
						if (true) break;

					case 15:
						this.state = 20;
						// starter.solutionrecalculate = True
						parent._starter._solutionrecalculate = parent.__c.True;
						// B4XPages.ShowPage("Results")
						parent._b4xpages._showpage(ba,"Results");
						if (true) break;

					// NO and cancel close without showing the page. The results stay stored in
					// starter.
					case 17:
						this.state = 20;
						if (true) break;

					case 19:
						this.state = 20;
						if (true) break;

					case 20:
						this.state = 21;
						if (true) break;

					case 21:
						this.state = 24;
						if (true) break;

					case 23:
						this.state = 24;
						// xui.MsgboxAsync("Specify at least TWO bolts to perform calculations!", "Warning:")
						parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("Specify at least TWO bolts to perform calculations!"),BA.ObjectToCharSequence("Warning:"));
						if (true) break;

					case 24:
						this.state = -1;
						if (true) return ;

					default:
						break;
				}
			}
		}
	}
}
