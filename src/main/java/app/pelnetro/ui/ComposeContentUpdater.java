/*
 * Holds the arguments for one of two composable calls and makes that call when invoked with a
 * Composer and a changed-flags integer. Kind 0 renders DeliveryDiscountComponentsKt.renderState
 * from a Modifier, a ViewState and a B2BCardsViewModel. Any other kind renders
 * ClickableActionCard.ShowActionCard from an ActionCardText, a ScreenAction and an action
 * callback. Before each call, the stored changed value has its lowest bit set and then goes
 * through updateChangedFlags.
 */
package app.pelnetro.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.feed.ui2.ClickableActionCard;
import app.label.text.ActionCardText;
import app.label.text.UiText;
import action.ScreenAction;

import androidx.compose.ui.Modifier;

import pelnetro.presentation.ViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentUpdater implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    public ComposeContentUpdater(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags;
        // The casts and the getClass call below require a Composer and a non-null Integer; apart
        // from that check, the integer's value is ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.kind) {
            case 0:
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ViewState viewState = (ViewState) this.second;
                B2BCardsViewModel b2BCardsViewModel = (B2BCardsViewModel) this.third;
                DeliveryDiscountComponentsKt.renderState((Modifier) this.first, viewState, b2BCardsViewModel, composer, flags);
                break;
            default:
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 onAction = (Function1) this.third;
                // The first slot is cast to UiText and then to ActionCardText, so it must hold an
                // ActionCardText or a ClassCastException follows.
                ClickableActionCard.ShowActionCard((ActionCardText) (UiText) this.first, (ScreenAction) this.second, onAction, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
