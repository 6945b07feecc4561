/*
 * Restart callback that replays InfoMessage with a captured Modifier, two strings, a duration and
 * the change and default flag words.
 */
package campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextWrapper implements Function2 {
    /**
     * Kept as a primitive long, so the duration is not boxed between capture and call.
     */
    public final long $duration;
    public final String $message;
    public final String $subtitle;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;

    /**
     * The long is the duration passed to InfoMessage; the two trailing ints are the change word
     * and then the default mask, in that order.
     */
    public TextWrapper(Modifier modifier, String str, String str2, long j, int i, int i2) {
        this.$modifier = modifier;
        this.$message = str;
        this.$subtitle = str2;
        this.$duration = j;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // $$default is passed as given, without RecomposeScopeImplKt.updateChangedFlags, unlike the change word.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ScratchScreenKt.InfoMessage(this.$modifier, this.$message, this.$subtitle, this.$duration, composer, c, this.$$default);
        return Unit.INSTANCE;
    }
}
