package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for BottomSheet; content comes in as ComposableLambdaImpl, is kept as Function3, and is cast back to ComposableLambdaImpl
 * for the call.
 */
public final class HostedContentLambda implements Function2 {
    public final BottomSheetLayoutState host;
    public final Function3 content;
    public final Function0 onClick;
    public final Function3 iconArg;
    public final int changedFlags;

    public HostedContentLambda(BottomSheetLayoutState host, ComposableLambdaImpl content, Function0 onClick, Function3 iconArg, int changedFlags) {
        this.host = host;
        // This cast throws ClassCastException if the ComposableLambdaImpl passed in is not also an Function3.
        this.content = (Function3) content;
        this.onClick = onClick;
        this.iconArg = iconArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();
        // Bit 0 is forced on before RecomposeScopeImplKt.updateChangedFlags.
        int b = this.changedFlags | 1;
        BottomSheetKt.BottomSheet(this.host, (ComposableLambdaImpl) this.content, this.onClick, this.iconArg, composerRef, RecomposeScopeImplKt.updateChangedFlags(b));

        return Unit.INSTANCE;

    }
}
