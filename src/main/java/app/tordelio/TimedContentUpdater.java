/*
 * Replays GradientBanner with a title, subtitle, click callback, content function and a long,
 * captured at construction. Each invoke derives the changed mask with bit 0 forced on and passes 0
 * as the final argument.
 */
package app.tordelio;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimedContentUpdater implements Function2 {

    public final int flags;
    public final Function0 onClick;
    public final Function2 content;
    public final String subtitle;
    public final String title;
    public final long duration;

    /**
     * The long sits after the content function and before the flags, matching GradientBanner's
     * order.
     */
    public TimedContentUpdater(String str, String str2, Function0 function0, Function2 function2, long j, int i) {
        this.title = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.content = function2;
        this.duration = j;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function2 function2 = this.content;
        long j = this.duration;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        final int changed = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        // The trailing 0 is fixed and does not depend on any captured field.
        PromoComposables.GradientBanner(this.title, this.subtitle, this.onClick, function2, j, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
