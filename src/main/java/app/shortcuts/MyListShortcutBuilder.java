/*
 * Creates a ShortcutInfo builder with the fixed id "my_list"; callers set the remaining fields.
 */
package app.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class MyListShortcutBuilder {

    public static ShortcutInfo.Builder createBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "my_list");
    }
}
