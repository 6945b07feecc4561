/*
 * Restart lambda for DecorationLayoutKt.bouncingButton. It holds the modifier, composable content
 * and click callback from the first call, and each invoke passes them back with the Composer and
 * the captured change flags, with bit 0 set and then run through updateChangedFlags.
 */
package app.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableHolderLambda implements Function2 {
    public final Function2 $content;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final int $$changed;

    /**
     * Parameter order differs from the call order: flags come first here, while bouncingButton
     * receives the modifier, content and click callback, then the composer and flags.
     */
    public ComposableHolderLambda(final int n, final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda, final Modifier modifier, final Function0 function0) {
        $modifier = modifier;
        $content = composableLambda;
        $onClick = function0;
        this.$$changed = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Bit 0 is ORed in before updateChangedFlags, so stored flags of 2 yield
        // updateChangedFlags(3).
        final int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final Function0 onClick = $onClick;
        // The cast is sound only while the constructor stores a androidx.compose.runtime.internal.ComposableLambdaImpl in $content, even though
        // the field is declared as Function2.
        final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = (androidx.compose.runtime.internal.ComposableLambdaImpl)$content;
        final Modifier modifier = $modifier;
        DecorationLayoutKt.bouncingButton(modifier, (Function2) composableLambda, onClick, composer, c);
        return Unit.INSTANCE;
    }
}
