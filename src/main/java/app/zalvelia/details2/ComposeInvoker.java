/*
 * Dispatches a restarted composable call by kind, casting the two stored objects to the types that
 * kind needs. Kind 0 renders a text row and kind 1 calls a fragment's Content with its view model.
 * Kind 2 renders a title, and every other kind renders an action button. Each branch sets bit 0 of
 * the stored flags through updateChangedFlags before making the call.
 */
package app.zalvelia.details2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.label.text.ResourceString;
import app.label.text.UiText;
import app.home.myahlane.EntryPointsOverviewViewModel;
import app.home.accountlane.LegacyAccountEntryPointsOverviewFragment;
import app.checkout2.CompleteOrderComponents;
import app.cart.ui3.ActionButtonKt;
import app.order.viewdata2.PaymentHeaderViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
    public final int kind; public final Object target; public final Object callback;
    public final int flags;

    /**
     * The argument order is target, flags, kind, callback. A target and callback that don't match
     * the kind fail with ClassCastException only when invoke runs.
     */
    public ComposeInvoker(Object target, int flags, int kind, Object callback) { this.kind = kind; this.target = target; this.callback = callback; this.flags = flags; }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind; Composer composer = (Composer) composerArg; Integer changed = (Integer) changedArg;
        Object target = this.target;
        switch (kind) {
            case 0:
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TextRowKt.TextRow((Modifier) target, (PaymentHeaderViewData) this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((LegacyAccountEntryPointsOverviewFragment) target).Content((EntryPointsOverviewViewModel) this.callback, composer, updatedFlags2);
                return Unit.INSTANCE;
            case 2:
                changed.intValue();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier = (Modifier) target;
                // callback is cast to UiText and then to ResourceString, so any other UiText
                // subtype fails here.
                CompleteOrderComponents.Title((ResourceString) ((UiText) this.callback), modifier, composer, updatedFlags3);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                // ActionButton takes the flags first, then the composer, modifier and callback, an
                // order unlike the other branches.
                ActionButtonKt.ActionButton(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, (Modifier) target, (Function0) this.callback);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 2 so the title branch runs, with title as callback and modifier as target.
     */
    public ComposeInvoker(ResourceString title, Modifier modifier, int flags) { this.kind = 2; this.callback = title; this.target = modifier; this.flags = flags; }
}
