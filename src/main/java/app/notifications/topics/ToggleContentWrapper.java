/*
 * Compose restart lambda that calls drawSwitchItem again with the captured title, subtitle,
 * checked and enabled state and click callback, using the composer passed as the first argument.
 */
package app.notifications.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContentWrapper implements Function2 {

    public final String title;

    public final String subtitle;

    public final boolean checked;

    public final boolean enabled;

    public final Function0 onClick;

    public final int changedFlags;

    public ToggleContentWrapper(String title, String subtitle, boolean checked, boolean enabled, Function0 onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit value 1 is ORed into changedFlags before updateChangedFlags, so 6 becomes 7 and 7
        // stays 7.
        SwitchItemKt.drawSwitchItem(this.title, this.subtitle, this.checked, this.enabled, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
