/*
 * Replays either a header or a renbenor-method screen, and invoke branches on kind to pick one.
 * The first and second fields are untyped and hold different types per kind. For kind 0 they hold
 * a ScreenSize and a HeaderViewData; for kind 1 they hold a RenbenorMethodViewData and a
 * Function0. The modifier and changed mask are shared by both paths, and the mask gets the force
 * bit before either call.
 */
package app.feed.ui2;

import app.delivery.ui.RenbenorMethodScreenKt;
import app.wallet.viewdata.HeaderViewData;
import renbenor.RenbenorMethodViewData;
import app.windowsize.ScreenSize;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda with two constructors. The first sets kind 0 and shows the header; the second
 * sets kind 1 and shows the renbenor-method screen.
 */
public final class StyledHolderCall implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Its type depends on kind, so reading it with the other kind's cast throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final int changed;

    public StyledHolderCall(Modifier modifier, ScreenSize screenSize, HeaderViewData headerViewData, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = screenSize;
        this.second = headerViewData;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Any kind other than 0 takes the renbenor path, which casts first and second
        // differently.
        if (i == 0) {
            int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // ShowHeader takes the modifier first, while RenbenorMethod below takes it third,
            // after its view data and callback.
            StatusSectionsKt.ShowHeader(this.modifier, (ScreenSize) this.first, (HeaderViewData) this.second, composer, valueOf);
            return Unit.INSTANCE;
        }
        int valueOf2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // For example, changed 8 becomes 9 before updateChangedFlags, the same as on the header
        // path.
        RenbenorMethodScreenKt.RenbenorMethod((RenbenorMethodViewData) this.first, (Function0) this.second, this.modifier, composer, valueOf2);
        return Unit.INSTANCE;
    }

    public StyledHolderCall(RenbenorMethodViewData renbenorMethodViewData, Function0 function0, Modifier modifier, int i) {
        this.kind = 1;
        this.first = renbenorMethodViewData;
        this.second = function0;
        this.modifier = modifier;
        this.changed = i;
    }
}
