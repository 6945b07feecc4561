/*
 * Publishes the given list as the app's dynamic shortcuts; setDynamicShortcuts replaces any
 * dynamic shortcuts published before.
 */
package app.shortcuts;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutPublisher {

    public static void publishDynamicShortcuts(ShortcutManager manager, List<ShortcutInfo> shortcuts) {
        manager.setDynamicShortcuts(shortcuts);
    }
}
