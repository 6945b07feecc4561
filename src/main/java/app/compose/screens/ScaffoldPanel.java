/*
 * Replays CrossfadeContent with the captured sheet state, four two-argument slots, an overlay and
 * a host, using the Composer supplied on each call. Compared with ScaffoldBlock it leaves out the
 * two one-argument callbacks and forwards the rest in the same order.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.stamps.TransferStampsBottomSheetState;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldPanel implements Function2 {
    public final TransferStampsBottomSheetState state;
    public final Function2 header;
    public final Function2 footer;
    public final Function2 body;
    public final Function2 sidebar;
    public final Function1 overlay;
    public final Function3 host;
    public final int changed;

    public ScaffoldPanel(TransferStampsBottomSheetState state, Function2 header, Function2 footer, Function2 body, Function2 sidebar, Function1 overlay, Function3 host, int i) {
        this.state = state;
        this.header = header;
        this.footer = footer;
        this.body = body;
        this.sidebar = sidebar;
        this.overlay = overlay;
        this.host = host;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set first, so a captured 2 becomes 3 before updateChangedFlags adjusts it for
        // the restarted call.
        int i = this.changed | 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(i);
        Function1 function1 = this.overlay;
        Function3 composableFunction3 = this.host;
        TransferStampsScreenKt.CrossfadeContent(this.state, this.header, this.footer, this.body, this.sidebar, function1, composableFunction3, composer, flags);
        return Unit.INSTANCE;
    }
}
