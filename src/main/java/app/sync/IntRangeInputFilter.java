/*
 * Input filter that keeps an edit only when the whole resulting text parses as an int within the
 * two bounds, taken in either order.
 */
package app.sync;

import android.text.InputFilter;
import android.text.Spanned;

public final class IntRangeInputFilter implements InputFilter 
{
    @Override
    public final CharSequence filter(final CharSequence charSequence, final int n, final int n2, final Spanned spanned, final int n3, final int n4) {
        try {
            // Rebuilds the text as it would read after the edit: the part before n3, the new
            // characters, then the part from n4 on. For example, typing "5" after "1" gives "15".
            final int int1 = Integer.parseInt(spanned.subSequence(0, n3).toString() + charSequence + spanned.subSequence(n4, spanned.length()));
            boolean b;
            // The bounds may be passed either way round; with min 10 and max 1, the second branch
            // still accepts 1 to 10.
            if (this.maxValue > this.minValue) {
                if (int1 >= this.minValue && int1 <= this.maxValue) {
                    b = true;
                }
                else {
                    b = false;
                }
            }
            else if (int1 >= this.maxValue && int1 <= this.minValue) {
                b = true;
            }
            else {
                b = false;
            }
            if (b) {
                return null;
            }
        }
        catch (NumberFormatException ex) {}
        // An empty string rejects the edit, including any text that does not parse, such as a
        // cleared field.
        return "";
    }

    public IntRangeInputFilter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public final int minValue;
    public final int maxValue;
}
