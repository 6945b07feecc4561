package app.ui.components;

import C0.k_2;
import C0.K0_2;
import K0.a_2;
import Uh.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for BottomSheet; content comes in as a_2, is kept as n_2, and is cast back to a_2
 * for the call.
 */
public final class HostedContentLambda implements Function2 {
    public final BottomSheetLayoutState host;
    public final n_2 content;
    public final Function0 onClick;
    public final n_2 iconArg;
    public final int changedFlags;

    public HostedContentLambda(BottomSheetLayoutState host, a_2 content, Function0 onClick, n_2 iconArg, int changedFlags) {
        this.host = host;
        // This cast throws ClassCastException if the a_2 passed in is not also an n_2.
        this.content = (n_2) content;
        this.onClick = onClick;
        this.iconArg = iconArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        k_2 composerRef = (k_2) composer;
        ((Integer) i).intValue();
        // Bit 0 is forced on before K0_2.c.
        int b = this.changedFlags | 1;
        BottomSheetKt.BottomSheet(this.host, (a_2) this.content, this.onClick, this.iconArg, composerRef, K0_2.c(b));

        return Unit.a;

    }
}
