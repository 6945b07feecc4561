package app.britetix;

import C0.K0_2;
import C0.k_2;

import ixnobex.ThemedBackgroundViewData;

import i0.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-renders ThemeBadge with the captured background; cachedState is never
 * read here.
 */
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
        k_2 composer = (k_2) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit forces the re-render; the incoming changed argument is ignored.
        int flags = this.changed | 1;
        int updatedFlags = K0_2.c(flags);
        ThemedBackgroundViewData background = this.themedBackground;
        ThemeBadge.render(background, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
