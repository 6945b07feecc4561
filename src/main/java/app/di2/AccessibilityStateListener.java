/*
 * Forwards accessibility state changes to a callback as a Boolean that tells whether touch
 * exploration is on, read from the stored AccessibilityManager at each change.
 */
package app.di2;

import android.view.accessibility.AccessibilityManager;

import app.ui.message.ResultHandler;

import kotlin.jvm.functions.Function1;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final Function1 callback;
    public final AccessibilityManager accessibilityManager;

    public AccessibilityStateListener(final ResultHandler resultHandler, final AccessibilityManager accessibilityManager) {
        callback = resultHandler;
        this.accessibilityManager = accessibilityManager;
    }

    @Override
    public final void onAccessibilityStateChanged(final boolean enabled) {
        // The enabled flag from the event is not forwarded. False is reported when no manager was
        // given; otherwise the manager's current touch-exploration state is reported.
        var isTouchExplorationEnabled = false;
        AccessibilityManager accessibilityManager = this.accessibilityManager;
        if (accessibilityManager != null) {
            isTouchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
        }
        callback.invoke(isTouchExplorationEnabled);
    }
}
