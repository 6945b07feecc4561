/*
 * Creates a ShortcutInfo builder with the fixed id "cooking"; callers set the remaining fields.
 */
package app.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class CookingShortcutBuilder {

    public static ShortcutInfo.Builder createBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "cooking");
    }
}
