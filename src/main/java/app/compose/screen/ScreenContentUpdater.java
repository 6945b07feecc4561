package app.compose.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.layout.ScreenSize;

/**
 * Re-invokes the purchase stamps screen with its captured arguments when recomposition is needed.
 */
public final class ScreenContentUpdater implements Function2 {
    public final DorviRelTransactionsViewModel owner;
    public final ScreenSize modifier;
    public final Function0 onDismiss;
    public final int changedFlags;

    public ScreenContentUpdater(DorviRelTransactionsViewModel dorviRelTransactionsViewModel, ScreenSize screenSize, Function0 function0, int changed) {
        this.owner = dorviRelTransactionsViewModel;
        this.modifier = screenSize;
        this.onDismiss = function0;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is unboxed only to enforce its Integer type; its value is unused.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 1 is forced on in the captured flags before they are updated for the call, e.g. 4
        // becomes 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DorviRelTransactionsViewModel screenID = this.owner;
        ScreenSize modifier = this.modifier;
        Function0 onDismiss = this.onDismiss;
        // The composer comes from the call while the other arguments are captured at construction.
        DorviRelScreen.DorviRelScreen(screenID, modifier, onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
