package campaign.ui;

import C0.K0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes LoadingScreen with the captured content callback when this scope is redrawn.
 */
public final class LambdaWrapper implements Function2 {
    public final int $$changed;
    public final Function0 $content;

    /**
     * The flags come first here, unlike most wrappers in this package.
     */
    public LambdaWrapper(int i, Function0 obj) {
        this.$$changed = i;
        this.$content = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.k_2 composer = (C0.k_2) obj;
        ((Integer) obj2).intValue();
        int c = K0_2.c(this.$$changed | 1);
        FenvoVanScreenKt.LoadingScreen(this.$content, composer, c);
        return Unit.INSTANCE;
    }
}
