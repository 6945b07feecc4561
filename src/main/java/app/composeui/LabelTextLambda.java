/*
 * Builds a label string on demand from two MutableState holders and the constructor arguments. The
 * states are read inside invoke, so each call reflects their current values rather than the values
 * they held at construction.
 */
package app.composeui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class LabelTextLambda implements Function0 {
    public final Context context;
    public final int count;
    public final Integer labelRes;
    public final MutableState selectedState;
    public final MutableState textState;

    public LabelTextLambda(Context context, int count, Integer labelRes, MutableState selectedState, MutableState textState) {
        this.context = context;
        this.count = count;
        this.labelRes = labelRes;
        this.selectedState = selectedState;
        this.textState = textState;
    }

    // Prefers the count text, then the current text, then the optional label resource.
    @Override
    public final Object invoke() {
        // selectedState must hold a non-null Boolean, because unboxing a null value throws
        // NullPointerException.
        boolean booleanValue = (Boolean) selectedState.getValue();
        Context context = this.context;
        String string;
        if (booleanValue) {
            // When selected, a string resource is formatted with count as its only argument, and
            // the text state is ignored.
            string = context.getString(2131952931, Integer.valueOf(count));
        } else {
            State textState = this.textState;
            // textState is read twice, once to test for null and once to use the value. A non-null
            // text wins over labelRes.
            if ((String) textState.getValue() != null) {
                string = (String) textState.getValue();
            } else {
                Integer labelRes = this.labelRes;
                // With no text and no labelRes, the result is an empty string rather than null.
                string = labelRes != null ? context.getString(labelRes.intValue()) : "";
            }
        }
        return string;
    }
}
