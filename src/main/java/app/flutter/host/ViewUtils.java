package app.flutter.host;

import android.graphics.ColorSpace;
import android.view.View;

import Cg.w_2;

public final class ViewUtils {

    /** Max value of the first color component for the given color space. */
    public static float maxComponentValue(ColorSpace colorSpace) {
        // Index 0 selects the first component; other components may have different ranges.
        return colorSpace.getMaxValue(0);
    }

    /** Marks the view as important for autofill. */
    public static void markImportantForAutofill(w_2 view) {
        // Sets the view to IMPORTANT_FOR_AUTOFILL_YES, so autofill services always consider it.
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

}
