/*
 * Static helpers for a bolt group: centring points on their centroid, rotating them about a point,
 * mirroring them in x, sums of squared distances about the centroid, and an iterative search for
 * the centre of rotation under an eccentric load. _process_data ties these together. It copies and
 * centres the points and rotates them by the load angle, then mirrors them when the load's x
 * component is negative. It then moves a trial centre until the bolt forces balance and returns
 * the centre and per-bolt values in an _icresults. The nested classes are data holders whose
 * Initialize sets defaults.
 */
package com.dorveno.coefficient;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class boltmodule {
	private static boltmodule mostCurrent = new boltmodule();

	/**
	 * Every member is static, so there is no instance to hand out and this always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public geometry _geometry = null;
	public common _common = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public xuiviewsutils _xuiviewsutils = null;
	public httputils2service _httputils2service = null;

	/**
	 * There are no process globals to set up here, so this only returns an empty string.
	 */
	public static String _process_globals() throws Exception {
		return "";
	}

	// Polar moment of the bolt group about its centroid: sum of x^2 + y^2
	public static double _bolt_ip(BA _ba, geometry._circle[] _bolts) throws Exception {
		_pointdata[] _xy = new _pointdata[_bolts.length];
		for (int i = 0; i < _xy.length; i++) {
			_xy[i] = new _pointdata();
		}
		for (int i = 0; i <= _bolts.length - 1; i++) {
			_xy[i].x = _bolts[i].X;
			_xy[i].y = _bolts[i].Y;
		}
		// Worked case: bolts at (0,0) and (2,0) have centroid (1,0), so they centre to (-1,0) and
		// (1,0) and the sum is 1 + 1 = 2.
		_pointdata[] _translated = _translate_coordinates(_ba, _xy);
		double _ipb = 0;
		for (int i = 0; i <= _translated.length - 1; i++) {
			_ipb = _ipb + Common.Power(_translated[i].x, 2) + Common.Power(_translated[i].y, 2);
		}
		return _ipb;
	}

	// Sum of y^2 about the centroid
	public static double _bolt_ix(BA _ba, geometry._circle[] _bolts) throws Exception {
		_pointdata[] _xy = new _pointdata[_bolts.length];
		for (int i = 0; i < _xy.length; i++) {
			_xy[i] = new _pointdata();
		}
		for (int i = 0; i <= _bolts.length - 1; i++) {
			_xy[i].x = _bolts[i].X;
			_xy[i].y = _bolts[i].Y;
		}
		_pointdata[] _translated = _translate_coordinates(_ba, _xy);
		double _ixb = 0;
		for (int i = 0; i <= _translated.length - 1; i++) {
			_ixb += Common.Power(_translated[i].y, 2);
		}
		return _ixb;
	}

	// Sum of x^2 about the centroid
	public static double _bolt_iy(BA _ba, geometry._circle[] _bolts) throws Exception {
		_pointdata[] _xy = new _pointdata[_bolts.length];
		for (int i = 0; i < _xy.length; i++) {
			_xy[i] = new _pointdata();
		}
		for (int i = 0; i <= _bolts.length - 1; i++) {
			_xy[i].x = _bolts[i].X;
			_xy[i].y = _bolts[i].Y;
		}
		_pointdata[] _translated = _translate_coordinates(_ba, _xy);
		double _iyb = 0;
		for (int i = 0; i <= _translated.length - 1; i++) {
			_iyb += Common.Power(_translated[i].x, 2);
		}
		return _iyb;
	}

	/**
	 * Centres the points, takes rmax as the largest distance from the centroid, then adds r * (1 -
	 * e^(-3.4 * r / rmax))^0.55 for each point. A point at rmax adds rmax * (1 - e^-3.4)^0.55. An
	 * empty array returns 0.
	 */
	public static double _boltcprime(BA _ba, _pointdata[] _points) throws Exception {
		_pointdata[] _xy = _translate_coordinates(_ba, _points);
		double _cprime = 0;
		double _rmax = 0;
		for (int i = 0; i <= _xy.length - 1; i++) {
			_rmax = Common.Max(_rmax, Common.Sqrt(Common.Power(_xy[i].x, 2) + Common.Power(_xy[i].y, 2)));
		}
		for (int i = 0; i <= _xy.length - 1; i++) {
			double _r = Common.Sqrt(Common.Power(_xy[i].x, 2) + Common.Power(_xy[i].y, 2));
			_cprime += _r * Common.Power(1 - _exp(_ba, -10.0 * _r * 0.34 / _rmax), 0.55);
		}
		return _cprime;
	}

	/**
	 * Raises e to the given power through Common.Power rather than Math.exp.
	 */
	public static double _exp(BA _ba, double _value) throws Exception {
		return Common.Power(2.718281828459045, _value);
	}

	/**
	 * Plain mean of the coordinates; for an empty array both sums are 0 and 0/0 gives NaN.
	 */
	public static _pointdata _get_centroid(BA _ba, _pointdata[] _coords) throws Exception {
		double _sumx = 0;
		double _sumy = 0;
		for (int i = 0; i <= _coords.length - 1; i++) {
			_sumx += _coords[i].x;
			_sumy += _coords[i].y;
		}
		_pointdata _pt = new _pointdata();
		_pt.x = _sumx / _coords.length;
		_pt.y = _sumy / _coords.length;
		return _pt;
	}

	/**
	 * Builds new point objects, so changing the copy never touches the caller's points.
	 */
	public static _pointdata[] _getpoint(BA _ba, _pointdata[] _oldpoint) throws Exception {
		_pointdata[] _newpoint = new _pointdata[_oldpoint.length];
		for (int i = 0; i < _newpoint.length; i++) {
			_newpoint[i] = new _pointdata();
		}
		for (int i = 0; i <= _oldpoint.length - 1; i++) {
			_newpoint[i].x = _oldpoint[i].x;
			_newpoint[i].y = _oldpoint[i].y;
		}
		return _newpoint;
	}

	public static geometry._circle[] _mirror_boltx(BA _ba, geometry._circle[] _bolts) throws Exception {
		geometry._circle[] _mirrorbolts = new geometry._circle[_bolts.length];
		for (int i = 0; i < _mirrorbolts.length; i++) {
			_mirrorbolts[i] = new geometry._circle();
		}
		for (int i = 0; i <= _bolts.length - 1; i++) {
			_mirrorbolts[i] = _bolts[i];
			_mirrorbolts[i].X = _bolts[i].X * -1;
			_mirrorbolts[i].Y = _bolts[i].Y;
		}
		return _mirrorbolts;
	}

	/**
	 * Negates x into new point objects and leaves the input as it was.
	 */
	public static _pointdata[] _mirror_xcoordinates(BA _ba, _pointdata[] _pts) throws Exception {
		_pointdata[] _mirrorpts = new _pointdata[_pts.length];
		for (int i = 0; i < _mirrorpts.length; i++) {
			_mirrorpts[i] = new _pointdata();
		}
		for (int i = 0; i <= _pts.length - 1; i++) {
			_mirrorpts[i].x = _pts[i].x * -1;
			_mirrorpts[i].y = _pts[i].y;
		}
		return _mirrorpts;
	}

	// Instantaneous center method: moves the rotation center (tx, ty) until the bolt forces
	// balance the applied load, or until the iteration limit is reached
	public static _icresults _process_data(BA _ba, _pointdata[] _coords, double _angle, double _applied_h,
			double _applied_v) throws Exception {
		// Untouched copy of the input, returned as XY.
		_pointdata[] _bolts = _getpoint(_ba, _coords);
		_pointdata[] _ixy = new _pointdata[_coords.length];
		for (int i = 0; i < _ixy.length; i++) {
			_ixy[i] = new _pointdata();
		}
		double[] _radii = new double[_coords.length];
		double[] _deltas = new double[_coords.length];
		double[] _forces = new double[_coords.length];
		double[] _xforces = new double[_coords.length];
		double[] _yforces = new double[_coords.length];
		double[] _moments = new double[_coords.length];
		// x component of the load after the same rotation as the bolts: h*cos(angle) -
		// v*sin(angle). With angle 0, h = 5 and v = 3, tf is 5.
		double _tf = _rotcoords(_ba, 0, 0, _applied_h, _applied_v, _angle).x;
		_pointdata[] _rotpoints = _rotate_coordinates(_ba, _translate_coordinates(_ba, _coords), _angle);
		// keep the load on the positive x side
		if (_sgn(_ba, _tf) == -1) {
			_rotpoints = _mirror_xcoordinates(_ba, _rotpoints);
		}
		// Snapshot after centring, rotation and any mirroring, returned as XYo.
		_pointdata[] _orpts = _getpoint(_ba, _rotpoints);
		double _rmax = 0;
		// no eccentricity: every bolt carries the same share
		if (Common.Abs(_tf) <= 1e-05) {
			_icresults _icr = new _icresults();
			_icr.x = 0;
			_icr.y = 0;
			_icr.r = 0;
			_icr.rMax = 0;
			_icr.c = _coords.length;
			_icr.mDir = 0;
			_icr.hasSolution = true;
			_icr.isDone = true;
			return _icr;
		}
		long _iterations = 0;
		// Hard cap on passes; reaching it ends the loop even without convergence.
		long _hugeIterations = 500000;
		double _lastTx = 0;
		double _lastTy = 0;
		double _ro = 0;
		double _lastRmax = 0;
		double _p = 0;
		double _tx = 0;
		double _ty = 0;
		boolean _stop = false;
		boolean _tooManyLoops = false;
		boolean _converged = false;
		while (!_stop) {
			_iterations += 1;
			for (int i = 0; i <= _rotpoints.length - 1; i++) {
				// The trial centre lies at (−tx, −ty), as stored below: dx, dy run from the bolt to it.
				double _dx = -(_rotpoints[i].x + _tx);
				double _dy = -(_rotpoints[i].y + _ty);
				// rmax is reset to 0 at the end of each pass, so it is the largest distance from
				// the current trial centre.
				_rmax = Common.Max(_rmax, Common.Sqrt(Common.Power(_dx, 2) + Common.Power(_dy, 2)));
			}
			double _ir = 0;
			double _sfx = 0;
			double _sfy = 0;
			double _fa = 0;
			for (int i = 0; i <= _rotpoints.length - 1; i++) {
				double _dx = -(_rotpoints[i].x + _tx);
				double _dy = -(_rotpoints[i].y + _ty);
				double _r = Common.Sqrt(Common.Power(_dx, 2) + Common.Power(_dy, 2));
				// Deformation grows linearly with distance, and the furthest bolt gets 0.34. At r
				// = rmax/2, di = 0.17 and force = 74 * (1 - e^-1.7)^0.55.
				double _di = 0.34 * _r / _rmax;
				double _force = Common.Power(1 - _exp(_ba, _di * -10), 0.55) * 74;
				double _moment = _force * _r;
				_ir += _moment;
				// A bolt lying exactly on the trial centre has no direction, so it is left out of
				// the force sums instead of dividing 0 by 0.
				if (_r != 0) {
					_sfx += _dx / _r * _force;
					_sfy += _dy / _r * _force;
				}
				// Sum of squared distances to the trial centre, used only to size the step below.
				_fa += Common.Power(_r, 2);
				_ixy[i].x = _dx;
				_ixy[i].y = _dy;
				_radii[i] = _r;
				_deltas[i] = _di;
				_forces[i] = _force;
				_xforces[i] = _dy / _r * _force;
				_yforces[i] = _force * (_dx / _r);
				_moments[i] = _moment;
			}
			// With the fixed 0° direction, cos is 1 and sin is 0, so this reduces to |tf| + tx,
			// the x distance from the trial centre to the load.
			_ro = (Common.Abs(_tf) + _tx) * Common.CosD(0) + Common.SinD(0) * _ty;
			// Load the group can carry at this centre: total bolt moment divided by the lever arm.
			_p = _ir / Common.Abs(_ro);
			double _txf = Common.CosD(0) * _p + _sfx;
			double _tyf = Common.SinD(0) * _p + _sfy;
			// Both residuals, p + sfx in x and sfy in y, must fall within 1e-5 for the pass to
			// count as balanced.
			_converged = Common.Abs(_txf) <= 1e-05 && Common.Abs(_tyf) <= 1e-05;
			_tooManyLoops = _iterations >= _hugeIterations;
			// Turns the residual into a move of the centre, using the sums from this pass.
			double _step = _fa / (_coords.length * _ir);
			_stop = _converged || _tooManyLoops;
			// Saved before the update so the results describe the centre just tested, not the next
			// trial one.
			_lastTx = _tx;
			_lastTy = _ty;
			_lastRmax = _rmax;
			_tx += _txf * _step;
			_ty += _tyf * _step;
			_rmax = 0;
		}
		// The stored offset is the negated centre, so negating it again gives the centre in the
		// centred, rotated frame.
		double _icx = -_lastTx;
		double _icy = -_lastTy;
		// Multiplying x by sgn(tf) undoes the mirror, and rotating by -angle returns to the input
		// axes; the point stays relative to the centroid.
		_pointdata _pt = _rotcoords(_ba, 0, 0, _icx * _sgn(_ba, _tf), _icy, -1 * _angle);
		_icresults _icr = new _icresults();
		_icr.tx = _icx;
		_icr.ty = _icy;
		_icr.x = _pt.x;
		_icr.y = _pt.y;
		_icr.r = Common.Abs(_ro);
		_icr.rMax = _lastRmax;
		// The carried load expressed in units of the 74 factor used for each bolt force.
		_icr.c = Common.Abs(_p / 74);
		_icr.mDir = _sgn(_ba, _tf);
		// False only when the pass cap ended the loop without convergence.
		_icr.hasSolution = Common.Not(_tooManyLoops) || _converged;
		_icr.isDone = true;
		_icr.Iteration = _iterations;
		_icr.XY = _bolts;
		_icr.XYo = _orpts;
		_icr.XYi = _ixy;
		_icr.XYr = _radii;
		_icr.Di = _deltas;
		_icr.Ri = _forces;
		// Each bolt force is perpendicular to its radius, so its x component comes from dy/r and
		// its y component from dx/r.
		_icr.Rx = _xforces;
		_icr.Ry = _yforces;
		_icr.M = _moments;
		return _icr;
	}

	/**
	 * Returns a new circle with only X and Y set from the rotated input position.
	 */
	public static geometry._circle _rotate_bolt(BA _ba, geometry._circle _bolt, double _angle, double _originx,
			double _originy) throws Exception {
		geometry._circle _circbolt = new geometry._circle();
		_pointdata _pt = new _pointdata();
		_pt = _rotcoords(_ba, _originx, _originy, _bolt.X, _bolt.Y, _angle);
		_circbolt.X = _pt.x;
		_circbolt.Y = _pt.y;
		return _circbolt;
	}

	public static geometry._circle[] _rotate_bolts(BA _ba, geometry._circle[] _bolts, double _angle) throws Exception {
		geometry._circle[] _circbolt = new geometry._circle[_bolts.length];
		for (int i = 0; i < _circbolt.length; i++) {
			_circbolt[i] = new geometry._circle();
		}
		_pointdata _pt = new _pointdata();
		for (int i = 0; i <= _bolts.length - 1; i++) {
			geometry._circle _b = _bolts[i];
			_pt = _rotcoords(_ba, 0, 0, _b.X, _b.Y, _angle);
			_circbolt[i] = _b;
			_circbolt[i].X = _pt.x;
			_circbolt[i].Y = _pt.y;
		}
		return _circbolt;
	}

	/**
	 * New point objects, rotated about the origin; the input stays unchanged.
	 */
	public static _pointdata[] _rotate_coordinates(BA _ba, _pointdata[] _points, double _angle) throws Exception {
		_pointdata[] _rpoints = new _pointdata[_points.length];
		for (int i = 0; i < _rpoints.length; i++) {
			_rpoints[i] = new _pointdata();
		}
		_pointdata _pt = new _pointdata();
		for (int i = 0; i <= _points.length - 1; i++) {
			_pt = _rotcoords(_ba, 0, 0, _points[i].x, _points[i].y, _angle);
			_rpoints[i].x = _pt.x;
			_rpoints[i].y = _pt.y;
		}
		return _rpoints;
	}

	/**
	 * Only bolts flagged IsSelected are moved; the others keep their position.
	 */
	public static geometry._circle[] _rotate_selectedbolts(BA _ba, geometry._circle[] _bolts, double _angle,
			double _originx, double _originy) throws Exception {
		geometry._circle[] _circbolts = new geometry._circle[_bolts.length];
		for (int i = 0; i < _circbolts.length; i++) {
			_circbolts[i] = new geometry._circle();
		}
		_pointdata _pt = new _pointdata();
		for (int i = 0; i <= _bolts.length - 1; i++) {
			_circbolts[i] = _bolts[i];
			if (_bolts[i].IsSelected) {
				_pt = _rotcoords(_ba, _originx, _originy, _bolts[i].X, _bolts[i].Y, _angle);
				_circbolts[i].X = _pt.x;
				_circbolts[i].Y = _pt.y;
			}
		}
		return _circbolts;
	}

	// Rotates (x1, y1) around (originx, originy) by angle degrees
	public static _pointdata _rotcoords(BA _ba, double _originx, double _originy, double _x1, double _y1,
			double _angle) throws Exception {
		double _xp = _x1 - _originx;
		double _yp = _y1 - _originy;
		double _xr = Common.CosD(_angle) * _xp - Common.SinD(_angle) * _yp;
		double _yr = _xp * Common.SinD(_angle) + _yp * Common.CosD(_angle);
		_pointdata _pt = new _pointdata();
		_pt.x = _xr + _originx;
		_pt.y = _yr + _originy;
		return _pt;
	}

	/**
	 * Returns 1 or -1. For 0 the division is NaN, and the int cast turns that into 0.
	 */
	public static int _sgn(BA _ba, double _value) throws Exception {
		return (int) (_value / Common.Abs(_value));
	}

	public static geometry._circle[] _translate_bolt(BA _ba, geometry._circle[] _bolts) throws Exception {
		geometry._circle[] _nbolts = new geometry._circle[_bolts.length];
		for (int i = 0; i < _nbolts.length; i++) {
			_nbolts[i] = new geometry._circle();
		}
		// Centroid comes from the geometry module's bolt helpers rather than _get_centroid.
		double _cgx = geometry._getcentroidbx(_ba, _bolts);
		double _cgy = geometry._getcentroidby(_ba, _bolts);
		for (int i = 0; i <= _bolts.length - 1; i++) {
			_nbolts[i] = _bolts[i];
			_nbolts[i].X = _bolts[i].X - _cgx;
			_nbolts[i].Y = _bolts[i].Y - _cgy;
		}
		return _nbolts;
	}

	// Moves the points so that their centroid is at the origin
	public static _pointdata[] _translate_coordinates(BA _ba, _pointdata[] _points) throws Exception {
		_pointdata[] _tpoints = new _pointdata[_points.length];
		for (int i = 0; i < _tpoints.length; i++) {
			_tpoints[i] = new _pointdata();
		}
		_pointdata _cg = _get_centroid(_ba, _points);
		for (int i = 0; i <= _points.length - 1; i++) {
			_tpoints[i].x = _points[i].x - _cg.x;
			_tpoints[i].y = _points[i].y - _cg.y;
		}
		return _tpoints;
	}

	public static class _boltinfo {
		public boolean IsInitialized;
		public double Dv;
		public double Dh;

		public void Initialize() {
			IsInitialized = true;
			Dv = 0;
			Dh = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static class _boltsdata {
		public boolean IsInitialized;
		public double iX;
		public double iY;
		public double iXcg;
		public double iYcg;
		public double iXic;
		public double iYic;
		public double AlphaDeg;
		public double AlphaRad;
		public double iL;
		public double iR;
		public double iRx;
		public double iRy;
		public double iDelta;

		public void Initialize() {
			IsInitialized = true;
			iX = 0;
			iY = 0;
			iXcg = 0;
			iYcg = 0;
			iXic = 0;
			iYic = 0;
			AlphaDeg = 0;
			AlphaRad = 0;
			iL = 0;
			iR = 0;
			iRx = 0;
			iRy = 0;
			iDelta = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Per-bolt arrays share the index order of the input coordinates.
	 */
	public static class _icresults {
		public boolean IsInitialized;
		public double x;
		public double y;
		public double tx;
		public double ty;
		public double r;
		public double rMax;
		public double c;
		public double mDir;
		public boolean hasSolution;
		public boolean isDone;
		public double Iteration;
		public _pointdata[] XY;
		public _pointdata[] XYo;
		public _pointdata[] XYi;
		public double[] XYr;
		public double[] Di;
		public double[] Ri;
		public double[] Rx;
		public double[] Ry;
		public double[] M;

		public void Initialize() {
			IsInitialized = true;
			x = 0;
			y = 0;
			tx = 0;
			ty = 0;
			r = 0;
			rMax = 0;
			c = 0;
			mDir = 0;
			hasSolution = false;
			isDone = false;
			// Arrays start with length 0, so the creation loops below do nothing until
			// _process_data supplies filled arrays.
			XY = new _pointdata[0];
			for (int i0 = 0; i0 < XY.length; i0++) {
				XY[i0] = new _pointdata();
			}
			XYo = new _pointdata[0];
			for (int i0 = 0; i0 < XYo.length; i0++) {
				XYo[i0] = new _pointdata();
			}
			XYi = new _pointdata[0];
			for (int i0 = 0; i0 < XYi.length; i0++) {
				XYi[i0] = new _pointdata();
			}
			XYr = new double[0];
			Di = new double[0];
			Ri = new double[0];
			Rx = new double[0];
			Ry = new double[0];
			M = new double[0];
			Iteration = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static class _pointdata {
		public boolean IsInitialized;
		public double x;
		public double y;
		public boolean Selected;

		public void Initialize() {
			IsInitialized = true;
			x = 0;
			y = 0;
			Selected = false;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
}
