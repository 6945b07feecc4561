/*
 * Restart callback that re-runs ThemeBadge.render with the captured themed background when Compose
 * recomposes this scope. The changed flags captured at construction are reused with the low bit
 * set and passed through RecomposeScopeImplKt.updateChangedFlags; the flags argument given to
 * invoke is only cast and null-checked.
 */
package app.britetix;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ixnobex.ThemedBackgroundViewData;

import i0.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaCapture implements Function2 {
    public l_2 cachedState;
    public final ThemedBackgroundViewData themedBackground;
    public final int changed;

    public ContentLambdaCapture(ThemedBackgroundViewData themedBackground, int changed) {
        this.themedBackground = themedBackground;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = this.changed | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        ThemedBackgroundViewData background = this.themedBackground;
        ThemeBadge.render(background, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
