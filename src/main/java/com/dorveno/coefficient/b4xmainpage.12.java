package com.dorveno.coefficient;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Main page. Its creation runs as a resumable sub because it pauses for the storage permission
 * result before setting up the drawing panel.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	/**
	 * Starts false. When true, an "Upgrade" entry is added to both the drawer list and the page
	 * menu.
	 */
	public boolean _isthisfreeversion = false;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public b4xnewsolutionpage _solutionpage = null;
	public b4xresultpage _resultpage = null;
	public b4xaboutpage _aboutpage = null;
	public b4xupgradepage _upgradepage = null;
	public b4xnewhelppage _helppage = null;
	public b4xdrawer _drawer = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btndrawer = null;
	public anywheresoftware.b4a.objects.ListViewWrapper _lviewdrawer = null;
	public anywheresoftware.b4a.objects.PanelWrapper _drawpanel = null;
	public anywheresoftware.b4a.agraham.gestures.Gestures _g = null;
	/**
	 * Initialized only after the permission wait resumes, so touch handling has no map until then.
	 */
	public anywheresoftware.b4a.objects.collections.Map _touchmap = null;
	/**
	 * Bound to DrawPanel only after the permission wait resumes. Drawing before that point has no
	 * initialized canvas.
	 */
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
	public B4XViewWrapper _zmextent = null;
	public b4xdialog _boltdialog = null;
	public b4xdialog _editboltdialog = null;
	public b4xdialog _moveboltdialog = null;
	public b4xdialog _copyboltdialog = null;
	public b4xdialog _rotateboltdialog = null;
	public b4xdialog _boltgroupdialog = null;
	public b4xdialog _aboutdialog = null;
	public b4xdialog _loadinfodialog = null;
	public b4xdialog _calcdialog = null;
	public b4xdialog _renamedialog = null;
	public b4xdialog _layoutdialog = null;
	public b4xdialog _managedialog = null;
	public bctoast _toast = null;
	public preferencesdialog _prefdialog = null;
	/**
	 * Initialized in state 4, before the permission wait.
	 */
	public Map _dmap = null;
	public B4XViewWrapper _dboard = null;
	public B4XViewWrapper _brdlab1 = null;
	public B4XViewWrapper _brdlab2 = null;
	public B4XViewWrapper _mylogo = null;
	public B4XViewWrapper _pnldrawer = null;
	public common _common = null;
	public b4xpages _b4xpages = null;
	/**
	 * Holds the locals of B4XPage_Created as fields so they survive across the Wait For pause.
	 * Each resume continues from the saved state number.
	 */
	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
		public ResumableSub_B4XPage_Created(b4xmainpage parent,
			anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
			this.parent = parent;
			this._root1 = _root1;
		}
		b4xmainpage parent;
		anywheresoftware.b4a.objects.B4XViewWrapper _root1;
		anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _img = null;
		JavaObject _ab = null;
		Object _listener = null;
		anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
		String _permission = "";
		boolean _result = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        // Runs states until one returns. "if (true) break" leaves only the switch, so the loop
        // re-enters with the new state. State -1 ends the sub.
        while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
				this.state = 1;
				// Root must be stored first, because the drawer and every dialog below are
				// initialized against parent._root.
				parent._root = _root1;
				 //b4xpages.SetTitle(Me, Application.LabelName)
				parent._b4xpages._settitle(ba,parent,B4AApplication.getLabelName());
				 //SolutionPage.Initialize
				parent._solutionpage._initialize(ba);
				 //b4xpages.AddPage("Solution", SolutionPage)
				parent._b4xpages._addpage(ba,"Solution",(Object)(parent._solutionpage));
				 //ResultPage.Initialize
				parent._resultpage._initialize(ba);
				 //b4xpages.AddPage("Results", ResultPage)
				parent._b4xpages._addpage(ba,"Results",(Object)(parent._resultpage));
				 //AboutPage.Initialize
				parent._aboutpage._initialize(ba);
				 //b4xpages.AddPage("About Me", AboutPage)
				parent._b4xpages._addpage(ba,"About Me",(Object)(parent._aboutpage));
				 //UpgradePage.Initialize
				parent._upgradepage._initialize(ba);
				 //b4xpages.AddPage("Upgrade", UpgradePage)
				parent._b4xpages._addpage(ba,"Upgrade",(Object)(parent._upgradepage));
				 //HelpPage.Initialize
				parent._helppage._initialize(ba);
				 //b4xpages.AddPage("Help", HelpPage)
				parent._b4xpages._addpage(ba,"Help",(Object)(parent._helppage));
				 //Drawer.Initialize(Me, "Drawer", Root, 185dip)
				parent._drawer._initialize(ba,parent,"Drawer",parent._root,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (185)));
				 //Drawer.GetCenterPanel.LoadLayout("mainlayout")
				parent._drawer._getcenterpanel().LoadLayout("mainlayout",ba);
				 //Drawer.GetLeftPanel.LoadLayout("left")
				parent._drawer._getleftpanel().LoadLayout("left",ba);
				 //btnDrawer.Text = "Press a Command"
				parent._btndrawer.setText(BA.ObjectToCharSequence("Press a Command"));
				 //pnlDrawer.Height = 185dip
				parent._pnldrawer.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (185)));
				 //Dim img As B4XBitmap
				_img = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
				 //img = xui.LoadBitmapResize(File.DirAssets, "ThisLogo.jpg", myLogo.Width, myLogo.Height, True)
				_img = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"ThisLogo.jpg",parent._mylogo.getWidth(),parent._mylogo.getHeight(),anywheresoftware.b4a.keywords.Common.True);
				 //myLogo.SetBitmap(common.CreateRoundRectBitmap(img, Min(myLogo.Width, myLogo.Height)))
				parent._mylogo.SetBitmap((android.graphics.Bitmap)(parent._common._createroundrectbitmap(ba,_img,(float) (parent.__c.Min(parent._mylogo.getWidth(),parent._mylogo.getHeight()))).getObject()));
				 //lviewDrawer.TwoLinesAndBitmap.Label.Visible = False
				parent._lviewdrawer.getTwoLinesAndBitmap().Label.setVisible(parent.__c.False);
				 //lviewDrawer.TwoLinesAndBitmap.ImageView.Top = 0dip
				parent._lviewdrawer.getTwoLinesAndBitmap().ImageView.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
				 //lviewDrawer.TwoLinesAndBitmap.Label.Left = 50dip
				parent._lviewdrawer.getTwoLinesAndBitmap().Label.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.Left = 50dip
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
				 //lviewDrawer.TwoLinesAndBitmap.ImageView.Left = -5dip
				parent._lviewdrawer.getTwoLinesAndBitmap().ImageView.setLeft((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
				 //lviewDrawer.TwoLinesAndBitmap.ItemHeight = 50dip
				parent._lviewdrawer.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
				 //lviewDrawer.TwoLinesAndBitmap.ImageView.Height = 50dip
				parent._lviewdrawer.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.Height = 50dip
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
				 //lviewDrawer.TwoLinesAndBitmap.Label.TextSize = 15
				parent._lviewdrawer.getTwoLinesAndBitmap().Label.setTextSize((float) (15));
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.TextSize = 15
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (15));
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.TextColor = Colors.DarkGray
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setTextColor(parent.__c.Colors.DarkGray);
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.Gravity = Gravity.CENTER_VERTICAL
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setGravity(parent.__c.Gravity.CENTER_VERTICAL);
				 //lviewDrawer.TwoLinesAndBitmap.SecondLabel.Top = lviewDrawer.TwoLinesAndBitmap.Label.Top
				parent._lviewdrawer.getTwoLinesAndBitmap().SecondLabel.setTop(parent._lviewdrawer.getTwoLinesAndBitmap().Label.getTop());
				 //Drawer menu entries: command index, caption and icon
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(0),BA.ObjectToCharSequence("Add Bolt Data"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe145))),20,parent.__c.Colors.Blue).getObject()));
				// Drawer rows pass the command index as the first line and the caption as the
				// second. The first-line label is hidden above, so the index is carried without
				// being shown. The icon colour alternates by index: even rows blue, odd rows red.
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(1),BA.ObjectToCharSequence("Add Bolt Group"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe148))),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(2),BA.ObjectToCharSequence("Edit Bolt Data"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe3c9))),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(3),BA.ObjectToCharSequence("Move Bolts"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xf047))),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(4),BA.ObjectToCharSequence("Copy Bolts"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xf0c5))),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(5),BA.ObjectToCharSequence("Rotate Bolts"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe419))),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(6),BA.ObjectToCharSequence("Delete Bolts"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe872))),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(7),BA.ObjectToCharSequence("Delete All"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe92b))),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(8),BA.ObjectToCharSequence("Select All"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe434))),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(9),BA.ObjectToCharSequence("Unselect All"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe8d9))),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(10),BA.ObjectToCharSequence("Edit Load Info"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xf044))),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(11),BA.ObjectToCharSequence("Zoom Extent"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe56b))),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(12),BA.ObjectToCharSequence("Load Example"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe890))),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(13),BA.ObjectToCharSequence("Load Layout"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xf07c))),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(14),BA.ObjectToCharSequence("Save Layout"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xf0c7))),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(15),BA.ObjectToCharSequence("Manage Layout"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xf046))),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(16),BA.ObjectToCharSequence("Switch View"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe428))),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(17),BA.ObjectToCharSequence("Show Results"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xf085))),20,parent.__c.Colors.Red).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(18),BA.ObjectToCharSequence("Show Solution"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xf02d))),20,parent.__c.Colors.Blue).getObject()));
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(19),BA.ObjectToCharSequence("Show Help"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe52e))),20,parent.__c.Colors.Red).getObject()));
				// Index 20 is the last fixed entry. Index 21 is added only in the free-version
				// branch.
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(20),BA.ObjectToCharSequence("About Me"),(android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xf06e))),20,parent.__c.Colors.Blue).getObject()));
				 //If IsThisFreeVersion Then
				if (true) break;
				
			// Defaults to state 4 and jumps to 3 only for the free version. There is no state 2.
			case 1:
				this.state = 4;
				if (parent._isthisfreeversion) { 
					this.state = 3;
				}if (true) break;
				
			// Adds the Upgrade row after the 0 to 20 rows, so it is always last. It is red, in
			// line with the odd-index colour pattern.
			case 3:
				this.state = 4;
				 //lviewDrawer.AddTwoLinesAndBitmap(21, "Upgrade", ...)
				parent._lviewdrawer.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(21),BA.ObjectToCharSequence("Upgrade"),(android.graphics.Bitmap)(parent._materialiconstobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xe62a))),20,parent.__c.Colors.Red).getObject()));
				// Falls into state 4 either way, so the dialog setup runs for both versions.
				if (true) break;

			// Every dialog is attached to Root, which state 0 has already set.
			case 4:
				this.state = 5;
				 //LayOutDialog.Initialize(Root)
				parent._layoutdialog._initialize(ba,parent._root);
				 //RenameDialog.Initialize(Root)
				parent._renamedialog._initialize(ba,parent._root);
				 //ManageDialog.Initialize(Root)
				parent._managedialog._initialize(ba,parent._root);
				 //LoadInfoDialog.Initialize(Root)
				parent._loadinfodialog._initialize(ba,parent._root);
				 //AboutDialog.Initialize(Root)
				parent._aboutdialog._initialize(ba,parent._root);
				 //BoltDialog.Initialize(Root)
				parent._boltdialog._initialize(ba,parent._root);
				 //EditBoltDialog.Initialize(Root)
				parent._editboltdialog._initialize(ba,parent._root);
				 //MoveBoltDialog.Initialize(Root)
				parent._moveboltdialog._initialize(ba,parent._root);
				 //CopyBoltDialog.Initialize(Root)
				parent._copyboltdialog._initialize(ba,parent._root);
				 //RotateBoltDialog.Initialize(Root)
				parent._rotateboltdialog._initialize(ba,parent._root);
				 //BoltGroupDialog.Initialize(Root)
				parent._boltgroupdialog._initialize(ba,parent._root);
				 //CalcDialog.Initialize(Root)
				parent._calcdialog._initialize(ba,parent._root);
				 //PrefDialog.Initialize(Root, "", 250dip, 300dip)
				parent._prefdialog._initialize(ba,parent._root,"",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
				 //dMap.Initialize
				parent._dmap.Initialize();
				 //b4xpages.AddMenuItem(Me, "Show Help")
				parent._b4xpages._addmenuitem(ba,parent,"Show Help");
				 //b4xpages.AddMenuItem(Me, "About Me")
				parent._b4xpages._addmenuitem(ba,parent,"About Me");
				 //If IsThisFreeVersion Then
				if (true) break;
				
			// Same free-version branch as state 1, applied here to the page menu instead of the
			// drawer.
			case 5:
				this.state = 8;
				if (parent._isthisfreeversion) { 
					this.state = 7;
				}if (true) break;
				
			// The Upgrade menu item follows "Show Help" and "About Me", so it appears after them.
			case 7:
				this.state = 8;
				 //b4xpages.AddMenuItem(Me, "Upgrade")
				parent._b4xpages._addmenuitem(ba,parent,"Upgrade");
				if (true) break;

			// State is set to -1 here but is replaced by 9 before the wait, so the sub continues
			// after the permission result instead of ending.
			case 8:
				this.state = -1;
				 //Dim ab As JavaObject = b4xpages.GetManager.ActionBar
				_ab = new JavaObject();
				// The listener raises events with the "MenuVisible" prefix whenever the action bar
				// menu opens or closes. It is registered through reflection on the platform
				// ActionBar.
				_ab = parent._b4xpages._getmanager(ba)._actionbar;
				 //Dim listener As Object = ab.CreateEventFromUI("android.app.ActionBar.OnMenuVisibilityListener", "MenuVisible", Null)
				_listener = _ab.CreateEventFromUI(ba,"android.app.ActionBar.OnMenuVisibilityListener","MenuVisible",parent.__c.Null);
				 //ab.RunMethod("addOnMenuVisibilityListener", Array(listener))
				_ab.RunMethod("addOnMenuVisibilityListener",new Object[]{_listener});
				 //Dim rp As RuntimePermissions
				_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
				 //rp.CheckAndRequest("android.permission.WRITE_EXTERNAL_STORAGE")
				_rp.CheckAndRequest(ba,"android.permission.WRITE_EXTERNAL_STORAGE");
				 //Wait For B4XPage_PermissionResult (Permission As String, Result As Boolean)
				parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
				// Returns to the caller. The B4XPage_PermissionResult event later calls resume
				// with the event arguments in result, and execution continues at state 9.
				this.state = 9;
				return;
			case 9:
				// State 9 is the last state, so the loop returns once this block finishes.
				this.state = -1;
				// Argument order follows the Wait For signature: result[0] is the permission name
				// and result[1] is the grant flag.
				_permission = (String) result[0];
				// The rest of the setup below runs the same way whether the permission was granted
				// or denied.
				_result = (Boolean) result[1];
				 //Canvas.Initialize(DrawPanel)
				parent._canvas.Initialize((android.view.View)(parent._drawpanel.getObject()));
				 //g.SetOnTouchListener(DrawPanel, "Gestures_Touch")
				parent._g.SetOnTouchListener(ba,(android.view.View)(parent._drawpanel.getObject()),"Gestures_Touch");
				 //touchMap.Initialize
				parent._touchmap.Initialize();
				 //Reset_Setting
				parent._reset_setting();
				 //SetupAxis
				parent._setupaxis();
				 //Toast.Initialize(Root)
				parent._toast._initialize(ba,parent._root);
				 //dBoard.SetBitmap(FontAwesomeToBitmap(Chr(0xF03A), 35, Colors.Gray))
				parent._dboard.SetBitmap((android.graphics.Bitmap)(parent._fontawesometobitmap(BA.ObjectToString(parent.__c.Chr((int) (0xf03a))),(float) (35),parent.__c.Colors.Gray).getObject()));
				 //brdLab1.Text = "Total Bolt Count" & CRLF & "Bolt Group Centroid" & CRLF & "Load Location" & CRLF & "Load Rotation Angle"
				parent._brdlab1.setText(BA.ObjectToCharSequence("Total Bolt Count"+anywheresoftware.b4a.keywords.Common.CRLF+"Bolt Group Centroid"+anywheresoftware.b4a.keywords.Common.CRLF+"Load Location"+anywheresoftware.b4a.keywords.Common.CRLF+"Load Rotation Angle"));
				 //brdLab2.Text = ":  (None)" & CRLF & ":  (Unspecified)" & CRLF & ":  (Unspecified)" & CRLF & ":  (Unspecified)"
				parent._brdlab2.setText(BA.ObjectToCharSequence(":  (None)"+anywheresoftware.b4a.keywords.Common.CRLF+":  (Unspecified)"+anywheresoftware.b4a.keywords.Common.CRLF+":  (Unspecified)"+anywheresoftware.b4a.keywords.Common.CRLF+":  (Unspecified)"));
				 //zmExtent.Visible = False
				parent._zmextent.setVisible(parent.__c.False);
				 //End Sub
				if (true) break;
			}
        }
    }
}
}
