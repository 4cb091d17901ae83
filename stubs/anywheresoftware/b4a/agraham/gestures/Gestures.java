// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.agraham.gestures;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

/**
 * Multi-touch events: the sub gets (view, pointerId, action, x, y) for the pointer that acted
 * (DOWN, POINTER_DOWN, POINTER_UP, UP) and, for MOVE, once per event for the first pointer;
 * GetX/GetY read any pointer of the current event by id.
 */
public class Gestures {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN;
    public static final int ACTION_POINTER_UP = MotionEvent.ACTION_POINTER_UP;

    private MotionEvent current;

    /** subName is the full sub name, e.g. "Gestures_Touch"; the sub returns True to keep receiving the gesture. */
    public void SetOnTouchListener(final BA ba, final View view, final String subName) {
        view.setOnTouchListener((v, event) -> {
            MotionEvent previous = current;
            current = MotionEvent.obtain(event);
            if (previous != null)
                previous.recycle();
            int action = event.getActionMasked();
            int index = action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP
                    ? event.getActionIndex() : 0;
            Object r = ba.raiseEvent(view, subName, view, Integer.valueOf(event.getPointerId(index)),
                    Integer.valueOf(action), Float.valueOf(event.getX(index)), Float.valueOf(event.getY(index)));
            return r instanceof Boolean && (Boolean) r;
        });
    }

    public float GetX(int pointerId) {
        int i = current == null ? -1 : current.findPointerIndex(pointerId);
        return i < 0 ? 0 : current.getX(i);
    }

    public float GetY(int pointerId) {
        int i = current == null ? -1 : current.findPointerIndex(pointerId);
        return i < 0 ? 0 : current.getY(i);
    }
}
