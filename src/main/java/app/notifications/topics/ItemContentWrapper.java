/*
 * Compose restart lambda that draws TopicItem again from the captured title, subtitle, checked and
 * enabled state, click callback and isLast value, using the composer passed as the first argument.
 */
package app.notifications.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemContentWrapper implements Function2 {

    public final String title;

    public final String subtitle;

    public final boolean checked;

    public final boolean enabled;

    public final Function0 onClick;

    public final boolean isLast;

    public final int changedFlags;

    public ItemContentWrapper(String title, String subtitle, boolean checked, boolean enabled, Function0 onClick, boolean isLast, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.enabled = enabled;
        this.onClick = onClick;
        this.isLast = isLast;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit value 1 is ORed into changedFlags before updateChangedFlags, so 0 becomes 1 and 3
        // stays 3.
        TopicItemKt.TopicItem(this.title, this.subtitle, this.checked, this.enabled, this.onClick, this.isLast, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
