// Stand-in for the RAD tool's runtime (not served by any registry): written from the app's callers.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Styled text built from marked-up strings. */
public class RichStringBuilder {
    /**
     * Each "...2(marker)" call styles the text between pairs of that marker and drops the markers;
     * spans from earlier calls stay in place, so different markers can nest.
     */
    public static class RichString extends AbsObjectWrapper<SpannableStringBuilder> {
        public void Initialize(CharSequence text) {
            setObject(new SpannableStringBuilder(text));
        }

        public void Color2(final int color, String marker) {
            apply(marker, new SpanFactory() {
                public Object create() {
                    return new ForegroundColorSpan(color);
                }
            });
        }

        public void RelativeSize2(final float proportion, String marker) {
            apply(marker, new SpanFactory() {
                public Object create() {
                    return new RelativeSizeSpan(proportion);
                }
            });
        }

        public void Subscript2(String marker) {
            apply(marker, new SpanFactory() {
                public Object create() {
                    return new SubscriptSpan();
                }
            });
        }

        public void Superscript2(String marker) {
            apply(marker, new SpanFactory() {
                public Object create() {
                    return new SuperscriptSpan();
                }
            });
        }

        public void Underscore2(String marker) {
            apply(marker, new SpanFactory() {
                public Object create() {
                    return new UnderlineSpan();
                }
            });
        }

        private interface SpanFactory {
            Object create();
        }

        private void apply(String marker, SpanFactory factory) {
            SpannableStringBuilder sb = getObject();
            int m = marker.length();
            int from = 0;
            while (m > 0) {
                int start = sb.toString().indexOf(marker, from);
                if (start < 0)
                    break;
                int end = sb.toString().indexOf(marker, start + m);
                if (end < 0)
                    break;
                sb.delete(end, end + m);
                sb.delete(start, start + m);
                int textEnd = end - m;
                if (textEnd > start)
                    sb.setSpan(factory.create(), start, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = textEnd;
            }
        }
    }
}
