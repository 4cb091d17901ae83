// Stand-in for the tool's UI library class B4XFloatTextField (not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Designer custom view: a numeric text field with its hint shown as a label above it. The label
 * uses LargeLabelTextSize while the field is empty and unfocused, SmallLabelTextSize otherwise.
 */
@SuppressWarnings("deprecation")
public class b4xfloattextfield {
    public BA ba;
    public float _largelabeltextsize = 16;
    public float _smalllabeltextsize = 12;

    Object callback;
    String eventName;
    /** The designer placeholder the field is built in, the hint label and the edit text. */
    ViewGroup base;
    TextView hintLabel;
    EditText editText;

    public b4xfloattextfield() {
    }

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = callback instanceof B4AClass && ((B4AClass) callback).getBA() != null ? ((B4AClass) callback).getBA() : ba;
        this.callback = callback;
        this.eventName = eventName;
        return "";
    }

    /** Builds the hint label and the edit text inside base (the placeholder panel from the layout). */
    public String _designercreateview(Object base, Object lbl, Map props) {
        this.base = (ViewGroup) base;
        Context ctx = this.base.getContext();
        String hint = lbl instanceof TextView ? String.valueOf(((TextView) lbl).getText()) : "";

        LinearLayout column = new LinearLayout(ctx);
        column.setOrientation(LinearLayout.VERTICAL);

        hintLabel = new TextView(ctx);
        hintLabel.setText(hint);
        hintLabel.setTextColor(0xFF808080);
        hintLabel.setSingleLine(true);
        hintLabel.setIncludeFontPadding(false);
        hintLabel.setPadding(0, 0, 0, 0);
        hintLabel.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        column.addView(hintLabel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(ctx);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        column.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        this.base.addView(column, this.base instanceof AbsoluteLayout
                ? new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                _update();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                _update();
            }
        });
        _update();
        return "";
    }

    public String _gettext() {
        return editText == null ? "" : editText.getText().toString();
    }

    public String _settext(String text) {
        editText.setText(text == null ? "" : text);
        return "";
    }

    /** Applies the label text sizes for the current state. */
    public String _update() {
        if (hintLabel == null)
            return "";
        boolean large = editText.getText().length() == 0 && !editText.hasFocus();
        float size = large ? _largelabeltextsize : _smalllabeltextsize;
        hintLabel.setTextSize(size);
        // the label is one line of that size; the edit text takes the rest of the height
        ViewGroup.LayoutParams lp = hintLabel.getLayoutParams();
        int height = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                hintLabel.getResources().getDisplayMetrics()) * 1.3f);
        if (lp != null && lp.height != height) {
            lp.height = height;
            hintLabel.setLayoutParams(lp);
        }
        return "";
    }
}
