/*
 * Compose restart callback that redraws ContentScreen for an error state, using the stored screen
 * size, error item, click and change callbacks.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.windowsize.ScreenSize;

import app.checkout.overview2.ContentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateActionInvoker implements Function2 {
    public final Function0 onClick;
    public final Function1 onChange;
    public final ScreenSize viewModel;
    public final ContentState.Error item;
    public final int $changed;

    /**
     * The constructor order matches the order ContentScreen receives its arguments, and the
     * changed mask comes last.
     */
    public StateActionInvoker(ScreenSize viewModel, ContentState.Error item, Function0 onClick, Function1 onChange, int i) {
        this.viewModel = viewModel;
        this.item = item;
        this.onClick = onClick;
        this.onChange = onChange;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the mask is forced; for example, 0 becomes 1 before updateChangedFlags.
        ContentScreen.ContentScreen(this.viewModel, this.item, this.onClick, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
