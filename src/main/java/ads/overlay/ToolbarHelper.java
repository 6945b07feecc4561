/*
 * Removes the start-side title margin from the given toolbar.
 */
package ads.overlay;

import android.widget.Toolbar;

public final class ToolbarHelper {

    public static void clearTitleMarginStart(Toolbar toolbar) {
        toolbar.setTitleMarginStart(0);
    }
}
