package app.ui.components;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import V0.L1_2;
import i0.U0_2;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for modalSheet; content is taken as ComposableLambdaImpl and kept as Function4, then cast back to ComposableLambdaImpl
 * for the call.
 */
public final class ModifierStateLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final L1_2 colors;
    public final boolean enabled;
    public final U0_2 shape;
    public final Function4 content;
    public final int changedFlags;
    public final int extraFlags;

    public ModifierStateLambda(
            Modifier modifier,
            Function0 onClick,
            L1_2 colors,
            boolean enabled,
            U0_2 shape,
            ComposableLambdaImpl content,
            int changedFlags,
            int extraFlags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.colors = colors;
        this.enabled = enabled;
        this.shape = shape;
        // This cast throws ClassCastException if the ComposableLambdaImpl passed in is not also an Function4.
        this.content = (Function4) content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();
        // Only changedFlags gets bit 0 and goes through RecomposeScopeImplKt.updateChangedFlags; extraFlags is passed on as stored.
        int b = this.changedFlags | 1;

        ModalSheetKt.modalSheet(
                this.modifier,
                this.onClick,
                this.colors,
                this.enabled,
                this.shape,
                (ComposableLambdaImpl) this.content,
                composerRef,
                RecomposeScopeImplKt.updateChangedFlags(b),
                this.extraFlags);

        return Unit.INSTANCE;
    }
}
