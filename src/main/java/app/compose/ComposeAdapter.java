/*
 * Function2 that the Compose runtime can call with a Composer to run ShareScreen again, using the
 * screen state, callbacks and flags captured at construction. It returns Unit and keeps no other
 * state.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import campaign.state.ScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeAdapter implements Function2 {
    public final ScreenState session;
    public final Function0 onDispose;
    public final Function2 onContent;
    public final Function2 onHeader;
    public final Function1 onItemClick;
    public final Function1 onSubmit;
    /**
     * Changed-flags bitmask from the original ShareScreen call, reused on every invocation.
     */
    public final int flags;

    public ComposeAdapter(ScreenState screenState, Function0 function0, Function2 function2, Function2 function22, Function1 function1, Function1 function12, int i) {
        this.session = screenState;
        this.onDispose = function0;
        this.onContent = function2;
        this.onHeader = function22;
        this.onItemClick = function1;
        this.onSubmit = function12;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The call-site flags are re-passed with bit 0 forced on, as RecomposeScopeImplKt.updateChangedFlags expects for a restart;
        // the Integer argument from the runtime is unboxed and ignored.
        int iC = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Arguments go in the same order ShareScreen was first called with, followed by the
        // Composer and the recomputed flags. Swapping the two Function2 fields or the two
        // Function1 fields would still compile but would swap their roles.
        ShareScreens.ShareScreen(this.session, this.onDispose, this.onContent, this.onHeader, this.onItemClick, this.onSubmit, composer, iC);
        return Unit.INSTANCE;
    }
}
