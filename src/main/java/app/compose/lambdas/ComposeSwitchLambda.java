/*
 * A restart block for five composables picked by $type: 0 is ThemePagesLane, 1 is
 * AdvertisementCard, 2 is ItemCard, 3 is BubbleVideoImage, and any other value is
 * BankScreen.AccountItem. The modifier field is passed as the Modifier in every branch. state and
 * callbacks are cast per branch, so they must match the branch chosen at construction. The first
 * argument is the Composer; the second is ignored.
 */
package app.compose.lambdas;

import Uv.AdvertisementComposables;
import advertisement3.AdvertisementModel;
import app.bank.ui.BankScreen;
import bonus.AlvoVanCardViewData;
import app.bubble.BubbleVideoImageKt;
import app.bubble2.BubbleViewData;
import app.ui.card2.CardKt;
import app.home.lanes.ThemePagesLaneViewData;
import payment.ui.BankViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSwitchLambda implements Function2 {
    public final int $changedFlags;
    public final int $type;
    public final Fh.h_2 callbacks;
    public final androidx.compose.ui.Modifier modifier;
    public final Object state;

    /**
     * General form: the caller picks the type and supplies state and callbacks of the kinds that
     * branch casts to.
     */
    public ComposeSwitchLambda(int changedFlags, int type, Fh.h_2 callbacks, androidx.compose.ui.Modifier modifier, Object state) {
        this.$type = type;
        this.modifier = modifier;
        this.state = state;
        this.callbacks = callbacks;
        this.$changedFlags = changedFlags;
    }

    /**
     * Fixed to type 0. The Function1 must also be an Fh.h_2, or the cast throws
     * ClassCastException.
     */
    public ComposeSwitchLambda(ThemePagesLaneViewData state, Function1 onRecipesVisible, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.$type = 0;
        this.state = state;
        this.callbacks = (Fh.h_2) onRecipesVisible;
        this.modifier = modifier;
        this.$changedFlags = changedFlags;
    }

    /**
     * Fixed to type 3, the one branch that reads its data from callbacks instead of state.
     */
    public ComposeSwitchLambda(androidx.compose.ui.Modifier modifier, BubbleViewData callbacks, int changedFlags) {
        this.$type = 3;
        this.state = i0.u_2.a;
        this.modifier = modifier;
        this.callbacks = callbacks;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed;
        switch (this.$type) {
            case 0:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                // Argument order differs from the other branches: state and callbacks come before
                // the modifier here.
                ThemePagesLaneKt.ThemePagesLane((ThemePagesLaneViewData) this.state, (Function1) this.callbacks, this.modifier, composer, changed);
                return Unit.INSTANCE;
            case 1:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                AdvertisementComposables.AdvertisementCard(this.modifier, (AdvertisementModel) this.state, (Function0) this.callbacks, composer, changed);
                return Unit.INSTANCE;
            case 2:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                CardKt.ItemCard(this.modifier, (AlvoVanCardViewData) this.state, (Function1) this.callbacks, composer, changed);
                return Unit.INSTANCE;
            case 3:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                BubbleVideoImageKt.BubbleVideoImage(this.modifier, (BubbleViewData) this.callbacks, composer, changed);
                return Unit.INSTANCE;
            default:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                // callbacks is cast to Function2 in this branch, to Function0 in branch 1, and to
                // Function1 in branches 0 and 2.
                BankScreen.AccountItem(this.modifier, (BankViewData) this.state, (Function2) this.callbacks, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
