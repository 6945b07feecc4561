/*
 * Restart lambda that replays one of two composables with the same pair of Function0 arguments,
 * primary then secondary. Kind 0 calls ArticleContent.Content and any other kind calls
 * LannoNiaDialogKt.OptionButtons. Both branches force recomposition by setting bit 0 of flags
 * before conversion.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lannonia.LannoNiaDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalRenderer implements Function2 {
    public final int kind;
    public final Function0 primary;
    public final Function0 secondary;
    public final int flags;

    /**
     * flags comes before kind here, unlike the field order, and swapping the two ints still
     * compiles but replays the wrong composable with the wrong flags.
     */
    public ConditionalRenderer(int flags, int kind, Function0 primary, Function0 secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        int variant = this.kind;
        Composer composerVal = (Composer) composer;
        ((Integer) flag).intValue();
        switch (variant) {
            case 0:
                int changed0 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ArticleContent.Content(primary, secondary, composerVal, changed0);
                return Unit.INSTANCE;
            default:
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LannoNiaDialogKt.OptionButtons(primary, secondary, composerVal, changed1);
                return Unit.INSTANCE;
        }
    }
}
