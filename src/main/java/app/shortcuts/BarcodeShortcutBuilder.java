/*
 * Creates a ShortcutInfo builder with the fixed id "barcode_scanner"; callers set the remaining
 * fields.
 */
package app.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class BarcodeShortcutBuilder {

    public static ShortcutInfo.Builder createBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "barcode_scanner");
    }
}
