package app.ui.components;

import androidx.compose.ui.Modifier;
import C0.k_2;
import C0.K0_2;
import K0.a_2;
import V0.L1_2;
import i0.U0_2;
import Uh.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for modalSheet; content is taken as a_2 and kept as o_2, then cast back to a_2
 * for the call.
 */
public final class ModifierStateLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final L1_2 colors;
    public final boolean enabled;
    public final U0_2 shape;
    public final o_2 content;
    public final int changedFlags;
    public final int extraFlags;

    public ModifierStateLambda(
            Modifier modifier,
            Function0 onClick,
            L1_2 colors,
            boolean enabled,
            U0_2 shape,
            a_2 content,
            int changedFlags,
            int extraFlags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.colors = colors;
        this.enabled = enabled;
        this.shape = shape;
        // This cast throws ClassCastException if the a_2 passed in is not also an o_2.
        this.content = (o_2) content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        k_2 composerRef = (k_2) composer;
        ((Integer) i).intValue();
        // Only changedFlags gets bit 0 and goes through K0_2.c; extraFlags is passed on as stored.
        int b = this.changedFlags | 1;

        ModalSheetKt.modalSheet(
                this.modifier,
                this.onClick,
                this.colors,
                this.enabled,
                this.shape,
                (a_2) this.content,
                composerRef,
                K0_2.c(b),
                this.extraFlags);

        return Unit.a;
    }
}
