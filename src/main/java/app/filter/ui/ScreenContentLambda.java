/*
 * Restart lambda for FilterScreen.FilterPanel: it keeps the focus manager, checkout view model,
 * screen state, content lambda and change word from the first call, and when the Compose runtime
 * reruns this scope it calls FilterPanel again with those same objects and the Composer it is
 * handed.
 */
package app.filter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.focus.FocusManager;

import checkout.CheckoutViewModel;

import filter.FilterScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final FocusManager owner;
    public final CheckoutViewModel state;
    public final FilterScreenState config;
    public final Function2 content;
    public final int changedBits;

    public ScreenContentLambda(
            FocusManager owner,
            CheckoutViewModel state,
            FilterScreenState config,
            Function2 content,
            int changedBits) {
        this.owner = owner;
        this.state = state;
        this.config = config;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer c = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 forces the rerun to recompose; the Int the runtime passes is not used for the
        // flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        FilterScreen.FilterPanel(this.owner, this.state, this.config, this.content, c, flags);
        return Unit.INSTANCE;
    }
}
