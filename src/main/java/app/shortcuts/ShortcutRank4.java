/*
 * Sets rank 4 on a shortcut builder and returns it for chaining.
 */
package app.shortcuts;

import android.content.pm.ShortcutInfo;

public final class ShortcutRank4 {

    public static ShortcutInfo.Builder withRank(ShortcutInfo.Builder builder) {
        return builder.setRank(4);
    }
}
