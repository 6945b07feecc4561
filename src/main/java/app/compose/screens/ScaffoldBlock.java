/*
 * Replays TransferStampsContent with the captured sheet state, two one-argument callbacks, four
 * two-argument slots, an overlay function and a three-argument host. invoke uses the Composer
 * passed in and checks the Integer only for null. Unlike FullScreenBlock it carries a single flag
 * word, which gets bit 0 set before updateChangedFlags.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.stamps.TransferStampsBottomSheetState;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldBlock implements Function2 {
    public final TransferStampsBottomSheetState state;
    public final Function1 onBack;
    public final Function1 onForward;
    public final Function2 header;
    public final Function2 footer;
    public final Function2 body;
    public final Function2 sidebar;
    public final Function1 overlay;
    public final Function3 host;
    public final int changed;

    /**
     * Arguments are stored by position: function1 becomes onBack, function12 onForward, and the
     * four Function2 values header, footer, body and sidebar in turn, so a mixed-up order reaches
     * the composable without any error.
     */
    public ScaffoldBlock(TransferStampsBottomSheetState transferStampsBottomSheetState, Function1 function1, Function1 function12, Function2 function2, Function2 function22, Function2 function23, Function2 function24, Function1 function13, Function3 composableFunction3, int i) {
        this.state = transferStampsBottomSheetState;
        this.onBack = function1;
        this.onForward = function12;
        this.header = function2;
        this.footer = function22;
        this.body = function23;
        this.sidebar = function24;
        this.overlay = function13;
        this.host = composableFunction3;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.changed | 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(i);
        Function1 function1 = this.overlay;
        Function3 composableFunction3 = this.host;
        TransferStampsScreenKt.TransferStampsContent(this.state, this.onBack, this.onForward, this.header, this.footer, this.body, this.sidebar, function1, composableFunction3, composer, flags);
        return Unit.INSTANCE;
    }
}
