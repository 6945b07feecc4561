package app.stamps.ui;

import C0.K0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes TopBarKt.NavigationIconButton with updated change flags.
public final class ContentSlotLambda implements Function2 {
    public final Function2 $content;
    public final Function0 $onClick;
    public final androidx.compose.ui.e_2 $modifier;
    public final int $$changed;

    /**
     * The constructor takes changed first, but NavigationIconButton expects a different order,
     * which is rebuilt in invoke.
     */
    public ContentSlotLambda(int changed, K0.a_2 content, androidx.compose.ui.e_2 modifier, Function0 onClick) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.k_2 composer = (C0.k_2) obj;
        ((Integer) obj2).getClass();
        int changed = this.$$changed;
        K0.a_2 composableLambda = (K0.a_2) this.$content;
        Function0 onClick = this.$onClick;
        // NavigationIconButton takes the flags and composer first, then content, modifier and
        // onClick; this call must keep that order.
        TopBarKt.NavigationIconButton(K0_2.c(changed | 1), composer, composableLambda, this.$modifier, onClick);
        return Unit.INSTANCE;
    }
}
