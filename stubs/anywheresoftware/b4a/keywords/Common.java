// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.keywords;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

/**
 * The language keywords. The app reaches every member through a null Common reference, so all
 * members are static.
 */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static B4AApplication Application = new B4AApplication();
    public static Colors Colors = new Colors();
    public static File File = new File();
    public static TypefaceWrapper Typeface = new TypefaceWrapper();
    public static Gravity Gravity = new Gravity();

    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    /** Gravity constants (android.view.Gravity values). */
    public static class Gravity {
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
    }

    /** The object a sub returns when it is a resumable sub (it can be waited for with "complete"). */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---- resumable subs ----

    /** Registers rs to resume on the event; a ResumableSub sender filter also learns who waits for it. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        if (senderFilter instanceof ResumableSubWrapper)
            senderFilter = ((ResumableSubWrapper) senderFilter).getObjectOrNull();
        ba.waitFor(event, rs, senderFilter);
        if (senderFilter instanceof BA.ResumableSub) {
            final BA.ResumableSub sub = (BA.ResumableSub) senderFilter;
            sub.waitingBA = ba;
            if (sub.completed) {
                BA.post(new Runnable() {
                    public void run() {
                        sub.waitingBA.raiseEvent2(sub, true, "complete", false, new Object[] {sub.returnValue});
                    }
                }, 0);
            }
        }
    }

    /** Completes rs (later, from the message queue) and raises "complete" on whoever waits for it. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.post(new Runnable() {
            public void run() {
                rs.completed = true;
                rs.returnValue = value;
                if (rs.waitingBA != null)
                    rs.waitingBA.raiseEvent2(rs, true, "complete", false, new Object[] {value});
            }
        }, 0);
    }

    /** Resumes rs from the message queue after ms milliseconds (never synchronously). */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.post(new Runnable() {
            public void run() {
                try {
                    rs.resume(ba, new Object[0]);
                } catch (Exception e) {
                    throw BA.asRuntime(e);
                }
            }
        }, Math.max(0, ms));
    }

    // ---- screen units ----

    private static DisplayMetrics metrics() {
        Context c = BA.context();
        return (c != null ? c.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int DipToCurrent(int length) {
        return (int) (metrics().density * length);
    }

    /** Percentage of the activity (screen) width, in pixels. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (metrics().widthPixels * percent / 100f);
    }

    /** Percentage of the activity (screen) height, in pixels. */
    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (metrics().heightPixels * percent / 100f);
    }

    // ---- numbers and text ----

    /** At least minInts integer digits, minFracs..maxFracs fraction digits, half-up rounding. */
    public static String NumberFormat2(double number, int minInts, int maxFracs, int minFracs, boolean grouping) {
        DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        f.setRoundingMode(RoundingMode.HALF_UP);
        f.setMinimumIntegerDigits(minInts);
        f.setMaximumFractionDigits(Math.max(maxFracs, minFracs));
        f.setMinimumFractionDigits(minFracs);
        f.setGroupingSize(3);
        f.setGroupingUsed(grouping);
        if (Double.isNaN(number) || Double.isInfinite(number))
            return f.format(number);
        return f.format(BigDecimal.valueOf(number));
    }

    public static double Round2(double number, int digits) {
        if (Double.isNaN(number) || Double.isInfinite(number))
            return number;
        return BigDecimal.valueOf(number).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean IsNumber(String text) {
        return text != null && text.trim().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
    }

    public static double Abs(double n) {
        return Math.abs(n);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static double Sqrt(double n) {
        return Math.sqrt(n);
    }

    public static double SinD(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    public static double CosD(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    /** atan2(y, x) in degrees. */
    public static double ATan2D(double y, double x) {
        return Math.toDegrees(Math.atan2(y, x));
    }

    /** A random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return max <= min ? min : min + random.nextInt(max - min);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static void LogImpl(String lineTag, String message, int color) {
        Log.i("B4A", String.valueOf(message));
    }

    // ---- UI ----

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        if (BA.activity == null)
            return;
        progressDialog = new ProgressDialog(BA.activity);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.context(), text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Starts an Intent (or IntentWrapper). */
    public static void StartActivity(BA ba, Object intent) {
        if (intent instanceof AbsObjectWrapper)
            intent = ((AbsObjectWrapper<?>) intent).getObject();
        Intent i = (Intent) intent;
        if (BA.activity != null) {
            BA.activity.startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(i);
        }
    }
}
