// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** CSV files and text measurement. */
public class StringUtils {
    /**
     * Reads a CSV file into a List of String[] rows. Fields may be quoted ("" is a quote inside
     * quotes; quoted fields may hold the separator and line breaks). Blank lines are skipped.
     */
    public List LoadCSV(String dir, String fileName, char separator) throws Exception {
        String text;
        try (InputStream in = File.openInputStream(dir, fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                bytes.write(buf, 0, n);
            text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
        List rows = new List();
        rows.Initialize();
        ArrayList<String> fields = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        boolean inQuotes = false, quoted = false;
        int len = text.length();
        for (int i = 0; i <= len; i++) {
            char c = i < len ? text.charAt(i) : '\n';
            if (inQuotes) {
                if (c == '"' && i + 1 < len && text.charAt(i + 1) == '"') {
                    field.append('"');
                    i++;
                } else if (c == '"') {
                    inQuotes = false;
                } else if (i < len) {
                    field.append(c);
                }
            } else if (c == '"' && field.length() == 0 && !quoted) {
                inQuotes = true;
                quoted = true;
            } else if (c == separator) {
                fields.add(field.toString());
                field.setLength(0);
                quoted = false;
            } else if (c == '\n' || c == '\r') {
                if (c == '\r' && i + 1 < len && text.charAt(i + 1) == '\n')
                    i++;
                if (!fields.isEmpty() || field.length() > 0 || quoted) {
                    fields.add(field.toString());
                    rows.Add(fields.toArray(new String[0]));
                }
                fields.clear();
                field.setLength(0);
                quoted = false;
            } else {
                field.append(c);
            }
        }
        return rows;
    }

    /** Writes the rows (String[] or Object[]) as CSV, replacing the file. */
    public static void SaveCSV(String dir, String fileName, char separator, List rows) throws Exception {
        StringBuilder sb = new StringBuilder();
        String sep = String.valueOf(separator);
        for (int r = 0; r < rows.getSize(); r++) {
            Object[] row = (Object[]) rows.Get(r);
            for (int i = 0; i < row.length; i++) {
                if (i > 0)
                    sb.append(separator);
                String f = String.valueOf(row[i]);
                if (f.contains(sep) || f.contains("\"") || f.contains("\n") || f.contains("\r"))
                    f = "\"" + f.replace("\"", "\"\"") + "\"";
                sb.append(f);
            }
            sb.append('\n');
        }
        try (OutputStream out = File.openOutputStream(dir, fileName)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The height in px that text needs in the TextView at its width, font and size (with paddings). */
    public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
        int width = textView.getWidth();
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        if (width <= 0 && lp != null && lp.width > 0)
            width = lp.width;
        if (width <= 0)
            width = textView.getMeasuredWidth();
        if (width <= 0)
            width = BA.context().getResources().getDisplayMetrics().widthPixels;
        int inner = Math.max(1, width - textView.getPaddingLeft() - textView.getPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), inner)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .build();
        return layout.getHeight() + textView.getPaddingTop() + textView.getPaddingBottom();
    }
}
