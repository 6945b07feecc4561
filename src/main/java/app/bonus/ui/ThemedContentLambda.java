/*
 * Keeps one argument object and the caller's change bits so the Compose runtime can rerun either
 * SeldeNex or MagazineScreen; invoke casts target back according to kind and calls the composable
 * with bit 0 of the flags set, so it recomposes rather than skips.
 */
package app.bonus.ui;

import app.bonus.AlvoVanHeaderViewData;

import magazines.MagazineScreenKt;
import magazines.MagazinesViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for two composables, chosen by kind: 0 redraws SeldeNex, any other value redraws
 * MagazineScreen. The target must match the kind or the cast throws ClassCastException.
 */
public final class ThemedContentLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int changedBits;

    /**
     * Constructor order is target, changedBits, kind; changedBits and kind are both int, so
     * swapping them compiles but picks the wrong branch or the wrong flags.
     */
    public ThemedContentLambda(Object target, int changedBits, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        Composer composer2 = (Composer)composer;
        ((Integer) flags).intValue();
        switch (kind) {
            case 0: {
                AlvoVanHeaderViewData viewModel = (AlvoVanHeaderViewData)this.target;
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                SeldeNexKt.SeldeNex(viewModel, (Composer)composer2, (int)changed);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
        }
        // A null target passes the cast and reaches MagazineScreen as null.
        MagazinesViewModel viewModel = (MagazinesViewModel)this.target;
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        MagazineScreenKt.MagazineScreen(viewModel, (Composer)composer2, (int)changed);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
