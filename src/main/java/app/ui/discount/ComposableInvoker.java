/*
 * Compose restart callback that redraws DiscountButton with the stored button state, modifier and
 * click callback.
 */
package app.ui.discount;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final ButtonState state;
    public final int changed;

    /**
     * The state comes first, then the modifier, the click callback and the changed mask.
     */
    public ComposableInvoker(ButtonState state, Modifier modifier, Function0 function0, int i) {
        this.state = state;
        this.modifier = modifier;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored mask has bit 0 forced; for example, 4 becomes 5.
        DiscountButtonKt.DiscountButton(this.state, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
