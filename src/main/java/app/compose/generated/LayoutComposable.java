/*
 * Holds every argument of a MarketingSection call so it can be invoked again later with a fresh
 * Composer; modifier, header state, change callback, content slot, styles and options are passed
 * through untouched in that order.
 */
package app.compose.generated;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import ixnobex.MarketingHeaderViewData;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutComposable implements Function2 {

    public final Modifier modifier;

    public final MarketingHeaderViewData state;

    public final Function1 onChange;

    public final Function2 content;

    public final Function4 styles;

    public final Function3 options;

    /**
     * Change bits from the original call; invoke sets bit 0 and passes them through
     * updateChangedFlags, so 0 becomes 1 before conversion.
     */
    public final int changedBits;

    public LayoutComposable(Modifier modifier, MarketingHeaderViewData state, Function1 onChange, Function2 content, Function4 styles, Function3 options, int changedBits) {
        this.modifier = modifier;
        this.state = state;
        this.onChange = onChange;
        this.content = content;
        this.styles = styles;
        this.options = options;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        int changed = changedBits | 1;
        Function4 styles = this.styles;
        Function3 options = this.options;
        // The Composer and the converted flags go last, after the six captured values.
        MarketingSectionKtKt.MarketingSection(modifier, state, onChange, content, styles, options, composer, RecomposeScopeImplKt.updateChangedFlags(changed));
        return Unit.INSTANCE;
    }
}
