package app.banner;

import C0.Composer;
import C0.K0_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableHolderLambda implements Function2 {
    public final Function2 $content;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final int $$changed;

    public ComposableHolderLambda(final int n, final K0.a_2 composableLambda, final Modifier modifier, final Function0 function0) {
        $modifier = modifier;
        $content = composableLambda;
        $onClick = function0;
        this.$$changed = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        final int c = K0_2.c(this.$$changed | 0x1);
        final Function0 onClick = $onClick;
        // The cast is sound only while the constructor stores a K0.a_2 in $content, even though
        // the field is declared as Function2.
        final K0.a_2 composableLambda = (K0.a_2)$content;
        final Modifier modifier = $modifier;
        DecorationLayout.bouncingButton(c, composer, composableLambda, modifier, onClick);
        return Unit.INSTANCE;
    }
}
