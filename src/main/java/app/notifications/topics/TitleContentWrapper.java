/*
 * Compose restart lambda that calls drawActionItem again with the captured title, subtitle, icon
 * resource and click callback, using the composer passed as the first argument.
 */
package app.notifications.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleContentWrapper implements Function2 {

    public final String title;

    public final String subtitle;

    public final int iconRes;

    public final Function0 onClick;

    public final int changedFlags;

    public TitleContentWrapper(String title, String subtitle, int iconRes, Function0 onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit value 1 is ORed into changedFlags before updateChangedFlags, so 8 becomes 9 and 9
        // stays 9.
        ActionItemKt.drawActionItem(this.title, this.subtitle, this.iconRes, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
