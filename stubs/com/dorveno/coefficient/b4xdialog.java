// Stand-in for the tool's UI library class B4XDialog (not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * A modal dialog drawn over a parent panel: a full-size overlay that swallows touches, and on it
 * a bordered panel with an optional title bar, the caller's content panel and a row of buttons.
 * ShowCustom/ShowTemplate return an object that completes ("complete" event) with the Integer
 * result once the dialog closes: -1 positive (yes), -2 negative (no), -3 cancel.
 */
@SuppressWarnings("deprecation")
public class b4xdialog {
    public static final int RESULT_POSITIVE = -1;
    public static final int RESULT_NEGATIVE = -2;
    public static final int RESULT_CANCEL = -3;

    public BA ba;
    public Object _title = "";
    public int _backgroundcolor = 0xFFFFFFFF;
    public int _buttonscolor = 0xFFFFFFFF;
    public int _buttonstextcolor = 0xFF008EFF;
    public int _overlaycolor = 0x80000000;
    public int _bordercolor = 0xFF888888;
    public int _borderwidth = 1;
    public boolean _putattop = false;
    public int _buttonsheight = 40;
    public B4XViewWrapper.B4XFont _buttonsfont;

    /** The panel the dialog is shown over. */
    ViewGroup parent;
    /** While shown: the overlay (added to parent), the dialog panel, the content and the buttons. */
    FrameLayout overlay;
    AbsoluteLayout dialogPanel;
    TextView titleLabel;
    View content;
    Button yesButton, noButton, cancelButton;
    /** The template shown by ShowTemplate, if the current dialog is one. */
    b4xinputtemplate template;
    private DialogSub pending;

    /** The awaitable behind ShowCustom's result; it completes through Common.ReturnFromResumableSub. */
    static class DialogSub extends BA.ResumableSub {
        @Override
        public void resume(BA ba, Object[] result) {
        }
    }

    public b4xdialog() {
    }

    public String _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        this.parent = (ViewGroup) parent.getObject();
        _borderwidth = Common.DipToCurrent(1);
        _buttonsheight = Common.DipToCurrent(40);
        _buttonsfont = B4XViewWrapper.XUI.CreateFont(Typeface.DEFAULT_BOLD, 15);
        return "";
    }

    /** True while a dialog of this instance is on screen. */
    boolean isShowing() {
        return pending != null;
    }

    /**
     * Shows content (moved into the dialog) with buttons for the non-empty texts. Returns the
     * object to wait on: Wait For (sf) Complete (Result As Int).
     */
    public Object _showcustom(B4XViewWrapper content, Object yes, Object no, Object cancel) {
        return show((View) content.getObject(), null, yes, no, cancel);
    }

    /** Shows an input template with the built-in buttons; APPLY is enabled only while its text is valid. */
    public Object _showtemplate(Object template, Object yes, Object no, Object cancel) {
        b4xinputtemplate t = (b4xinputtemplate) template;
        return show((View) t._mbase.getObject(), t, yes, no, cancel);
    }

    /** Closes the shown dialog with that result (-1, -2, -3). False when nothing is shown. */
    public boolean _close(int result) {
        DialogSub sub = pending;
        if (sub == null)
            return false;
        pending = null;
        if (template != null)
            template.dialogClosed(result);
        template = null;
        if (overlay != null && overlay.getParent() instanceof ViewGroup)
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (content != null && content.getParent() == dialogPanel)
            dialogPanel.removeView(content);
        overlay = null;
        dialogPanel = null;
        titleLabel = null;
        content = null;
        yesButton = noButton = cancelButton = null;
        Common.ReturnFromResumableSub(sub, Integer.valueOf(result));
        return true;
    }

    /** Enables or disables one of the built-in buttons (used by the input template). */
    void setButtonEnabled(int result, boolean enabled) {
        Button b = result == RESULT_POSITIVE ? yesButton : result == RESULT_NEGATIVE ? noButton : cancelButton;
        if (b != null) {
            b.setEnabled(enabled);
            b.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    private Object show(View contentView, b4xinputtemplate t, Object yes, Object no, Object cancel) {
        if (pending != null)
            _close(RESULT_CANCEL);
        Context ctx = parent.getContext();
        int border = Math.max(0, _borderwidth);
        int contentWidth = sizeOf(contentView, true);
        int contentHeight = sizeOf(contentView, false);

        overlay = new FrameLayout(ctx);
        overlay.setBackgroundColor(_overlaycolor);
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // a touch outside the dialog does nothing
            }
        });
        overlay.setElevation(Common.DipToCurrent(100));

        dialogPanel = new AbsoluteLayout(ctx);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(_backgroundcolor);
        if (border > 0)
            bg.setStroke(border, _bordercolor);
        dialogPanel.setBackground(bg);
        dialogPanel.setClickable(true);

        int y = border;
        String title = _title == null ? "" : BA.ObjectToString(_title);
        if (title.length() > 0) {
            int titleHeight = Common.DipToCurrent(36);
            titleLabel = new TextView(ctx);
            titleLabel.setText(BA.ObjectToCharSequence(_title));
            titleLabel.setTextSize(17);
            titleLabel.setTypeface(Typeface.DEFAULT_BOLD);
            titleLabel.setTextColor(isDark(_backgroundcolor) ? Color.WHITE : 0xFF303030);
            titleLabel.setGravity(Gravity.CENTER);
            titleLabel.setSingleLine(true);
            dialogPanel.addView(titleLabel, new AbsoluteLayout.LayoutParams(contentWidth, titleHeight, border, y));
            y += titleHeight;
        }

        content = contentView;
        if (contentView.getParent() instanceof ViewGroup)
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        dialogPanel.addView(contentView, new AbsoluteLayout.LayoutParams(contentWidth, contentHeight, border, y));
        y += contentHeight;

        String[] texts = {text(cancel), text(no), text(yes)};
        boolean anyButton = texts[0].length() + texts[1].length() + texts[2].length() > 0;
        if (_buttonsheight > 0 && anyButton) {
            // right-aligned row: cancel, negative, positive (positive rightmost)
            int[] results = {RESULT_CANCEL, RESULT_NEGATIVE, RESULT_POSITIVE};
            int gap = Common.DipToCurrent(4);
            int x = border + contentWidth - gap;
            for (int i = 2; i >= 0; i--) {
                if (texts[i].length() == 0)
                    continue;
                Button b = createButton(ctx, texts[i], results[i]);
                int w = Math.max(Common.DipToCurrent(64), (int) b.getPaint().measureText(texts[i]) + Common.DipToCurrent(24));
                x -= w;
                dialogPanel.addView(b, new AbsoluteLayout.LayoutParams(w, _buttonsheight, x, y));
                x -= gap;
                if (results[i] == RESULT_POSITIVE)
                    yesButton = b;
                else if (results[i] == RESULT_NEGATIVE)
                    noButton = b;
                else
                    cancelButton = b;
            }
            y += _buttonsheight;
        }
        y += border;

        FrameLayout.LayoutParams dlp = new FrameLayout.LayoutParams(contentWidth + 2 * border, y,
                Gravity.CENTER_HORIZONTAL | (_putattop ? Gravity.TOP : Gravity.CENTER_VERTICAL));
        if (_putattop)
            dlp.topMargin = Common.DipToCurrent(10);
        overlay.addView(dialogPanel, dlp);

        ViewGroup.LayoutParams olp = parent instanceof AbsoluteLayout
                ? new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(overlay, olp);

        DialogSub sub = new DialogSub();
        pending = sub;
        template = t;
        if (t != null)
            t.dialogShown(this);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub);
    }

    private Button createButton(Context ctx, String text, final int result) {
        Button b = new Button(ctx);
        b.setText(text);
        b.setAllCaps(false);
        b.setTextColor(_buttonstextcolor);
        b.setBackgroundColor(_buttonscolor);
        b.setPadding(0, 0, 0, 0);
        b.setMinHeight(0);
        b.setMinimumHeight(0);
        b.setMinWidth(0);
        b.setMinimumWidth(0);
        b.setStateListAnimator(null);
        if (_buttonsfont != null) {
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(b);
            w.setFont(_buttonsfont);
        }
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                _close(result);
            }
        });
        return b;
    }

    private static String text(Object o) {
        return o == null ? "" : BA.ObjectToString(o);
    }

    private static boolean isDark(int color) {
        if (Color.alpha(color) < 128)
            return false;
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 < 128;
    }

    /** Width or height from the layout params when set, else the laid-out or measured size. */
    static int sizeOf(View v, boolean width) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int s = p == null ? -1 : (width ? p.width : p.height);
        if (s >= 0)
            return s;
        s = width ? v.getWidth() : v.getHeight();
        if (s > 0)
            return s;
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return width ? v.getMeasuredWidth() : v.getMeasuredHeight();
    }
}
