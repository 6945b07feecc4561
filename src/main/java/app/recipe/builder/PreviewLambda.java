/*
 * Callback taking a Composer and an Integer that redraws the image section header via
 * ImageSection.showHeader, whose flags come before the composer. Captured flags of 4 enter
 * updateChangedFlags as 5.
 */
package app.recipe.builder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    public PreviewLambda(int flags) {
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        ImageSection.showHeader(RecomposeScopeImplKt.updateChangedFlags(flags | 1), composer);
        return Unit.INSTANCE;
    }

    public final int flags;
}
