/*
 * Replays one of two composables with two stored objects, chosen by kind. Kind 0 calls
 * ScratchLayout with first as Modifier and second as ImageSource; any other value calls
 * showResultMessage with first as BaseViewData and second as a Function0. Both branches set the
 * lowest bit of the stored changed mask before updateChangedFlags.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.pbo.screen.BaseViewData;
import app.favorites.signin.PboScreenKt;
import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PanelLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Argument order differs from field order. The caller must match first and second to kind or
     * the casts in invoke throw.
     */
    public PanelLambda(Object first, int changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.changed = changed;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                ScratchCardScreen.ScratchLayout((Modifier) this.first, (ImageSource) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                PboScreenKt.showResultMessage((BaseViewData) this.first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
