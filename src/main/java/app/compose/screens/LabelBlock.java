/*
 * Replays the ErrorMessageWithRetry composable with a captured title, subtitle and retry callback
 * when Compose restarts it. It uses the Composer from each call, and it unboxes the Integer
 * argument without using it, which throws on null.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelBlock implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 onAction;
    public final int changed;

    public LabelBlock(String title, String subtitle, Function0 onAction, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set first, so a captured 4 becomes 5 before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ErrorStateKt.ErrorMessageWithRetry(this.title, this.subtitle, this.onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
