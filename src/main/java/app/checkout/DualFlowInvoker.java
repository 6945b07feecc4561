/*
 * Two-way Compose restart callback that shares one set of fields across two screens. Type 0
 * redraws the payment methods overview and any other type redraws a banner. In both branches the
 * same two stored actions, modifier and state are passed on with a forced changed mask.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import Fh.h_2;

import app.checkout.overview2.ContentState;
import app.compose.actions2.BannerContent;
import app.label.text.ResourceString;
import app.label.text.UiText;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualFlowInvoker implements Function2 {
    public final h_2 secondAction;
    public final h_2 firstAction;
    public final Object state;
    public final Modifier modifier;
    public final int changed;
    public final int $$type;

    /**
     * The order here is changed mask, type, first action, second action, modifier, state, which
     * differs from the field order.
     */
    public DualFlowInvoker(int i, int i2, h_2 actionCallback, h_2 actionCallback2, Modifier modifier, Object obj) {
        this.$$type = i2;
        this.state = obj;
        this.firstAction = actionCallback;
        this.secondAction = actionCallback2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$type) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The actions are cast to Function1 here and to Function0 in the other branch, so
                // the objects given at construction must implement the interface the chosen type
                // needs; otherwise a ClassCastException is thrown.
                PaymentMethodsScreen.PaymentMethods((ContentState.ShowOverview) this.state, (Function1) this.firstAction, (Function1) this.secondAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The state must be a ResourceString, because the cast through UiText to
                // ResourceString fails for any other UiText.
                BannerContent.showBanner((ResourceString) ((UiText) this.state), (Function0) this.firstAction, (Function0) this.secondAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
