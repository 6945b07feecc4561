package com.eldevex.albertheijn.ui.component;

import android.text.InputFilter;
import android.text.Spanned;

import com.eldevex.albertheijn.util.Log;

/**
 * Keeps only characters below 256 and replaces the euro sign with 'E'.
 */
public class HyvesInputFilter implements InputFilter {


    /**
     * Handled separately because the euro sign is outside 0 to 255.
     */
    private static final char EURO_SIGN = '€';

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        StringBuffer new_chars = new StringBuffer();
        char check_char;
        // Scans only the source range from start to end.
        for(int i=start;i<end;i++) {
            check_char = source.charAt(i);
            // Other characters above 255 are dropped.
            if (check_char >= 0 && check_char < 256)
                new_chars.append(check_char);
            else if (check_char == EURO_SIGN )
                new_chars.append('E');
            Log.d("HyvesInputFilter->Character: " + source.charAt(i));
        }
        // The filtered text replaces the whole source range; an empty result removes the input.
        return new_chars;
    }
}
