// Stand-in for the tool's UI library class B4XInputTemplate (not served by any registry): written from the app's callers.
package com.dorveno.coefficient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Content for B4XDialog.ShowTemplate: a panel with a title label and one text field. Text is put
 * into the field when the dialog shows; APPLY stays disabled while the text does not fully match
 * RegexPattern; after APPLY, Text holds what was entered.
 */
@SuppressWarnings("deprecation")
public class b4xinputtemplate {
    public BA ba;
    public B4XViewWrapper _mbase;
    public B4XViewWrapper _lbltitle;
    public B4XViewWrapper _textfield1;
    public String _text = "";
    public String _regexpattern = "";

    int validBorderColor = 0xFF888888;
    int invalidBorderColor = 0xFFFF0000;
    EditText editText;
    private b4xdialog dialog;
    private TextWatcher watcher;

    public b4xinputtemplate() {
    }

    public String _initialize(BA ba) {
        this.ba = ba;
        Context ctx = BA.context();
        int width = Common.DipToCurrent(300);
        AbsoluteLayout base = new AbsoluteLayout(ctx);
        base.setLayoutParams(new AbsoluteLayout.LayoutParams(width, Common.DipToCurrent(110), 0, 0));

        TextView title = new TextView(ctx);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        base.addView(title, new AbsoluteLayout.LayoutParams(width - Common.DipToCurrent(20), Common.DipToCurrent(26),
                Common.DipToCurrent(10), Common.DipToCurrent(10)));

        editText = new EditText(ctx);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextSize(16);
        editText.setPadding(Common.DipToCurrent(8), 0, Common.DipToCurrent(8), 0);
        editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        base.addView(editText, new AbsoluteLayout.LayoutParams(width - Common.DipToCurrent(20), Common.DipToCurrent(45),
                Common.DipToCurrent(10), Common.DipToCurrent(45)));

        _mbase = wrap(base);
        _lbltitle = wrap(title);
        _textfield1 = wrap(editText);
        updateBorder(true);
        return "";
    }

    public String _setbordercolor(int valid, int invalid) {
        validBorderColor = valid;
        invalidBorderColor = invalid;
        updateBorder(isValid(editText.getText().toString()));
        return "";
    }

    /** Called by the dialog when it shows this template: fills the field and starts validating. */
    void dialogShown(b4xdialog d) {
        dialog = d;
        editText.setText(_text == null ? "" : _text);
        editText.setSelection(editText.getText().length());
        if (watcher == null) {
            watcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    validate();
                }
            };
            editText.addTextChangedListener(watcher);
        }
        validate();
        editText.requestFocus();
    }

    /** Called by the dialog when it closes; after APPLY (-1) Text holds the entered text. */
    void dialogClosed(int result) {
        if (result == b4xdialog.RESULT_POSITIVE)
            _text = editText.getText().toString();
        if (watcher != null)
            editText.removeTextChangedListener(watcher);
        watcher = null;
        dialog = null;
    }

    private void validate() {
        boolean valid = isValid(editText.getText().toString());
        updateBorder(valid);
        if (dialog != null)
            dialog.setButtonEnabled(b4xdialog.RESULT_POSITIVE, valid);
    }

    boolean isValid(String text) {
        if (_regexpattern == null || _regexpattern.length() == 0)
            return true;
        return Pattern.compile(_regexpattern).matcher(text).matches();
    }

    private void updateBorder(boolean valid) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(0x00000000);
        d.setStroke(Math.max(1, Common.DipToCurrent(1)), valid ? validBorderColor : invalidBorderColor);
        d.setCornerRadius(Common.DipToCurrent(2));
        editText.setBackground(d);
    }

    private static B4XViewWrapper wrap(Object view) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(view);
        return w;
    }
}
