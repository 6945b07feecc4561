/*
 * Replays one of two composables depending on kind. Kind 0 calls ItemContentKt.renderDetails with
 * two modifiers, a SmallOfferAlvoVanCardViewData and a Function0. Any other kind calls
 * DrawerComposables.BottomDrawer with a BottomDrawerState and two composable lambdas. The content,
 * state and onClick fields are untyped and read differently per kind, so callers must pair kind
 * with matching values; a mismatch surfaces as a ClassCastException only at invoke.
 */
package app.ui.activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import bonus.SmallOfferAlvoVanCardViewData;

import kotlin.Function;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function3;

import app.ui.components.DrawerComposables;

import material.BottomDrawerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModeLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;
    public final Object content;
    public final Object state;
    public final Function onClick;

    /**
     * The field names fit kind 0 only: for the default kind, content is the drawer state and state
     * and onClick are composable lambdas. The constructor checks none of these types.
     */
    public ModeLambda(int changedFlags, int kind, Function onClick, Modifier modifier, Object content, Object state) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.state = state;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // For kind 0, state must be SmallOfferAlvoVanCardViewData and onClick must
                    // also be a Function0.
                    SmallOfferAlvoVanCardViewData state = (SmallOfferAlvoVanCardViewData) this.state;
                    Function0 onClick = (Function0) this.onClick;
                    ItemContentKt.renderDetails(modifier, (Modifier) content, state, onClick, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // Each lambda must be a ComposableLambda, not merely a Function3 or Function2,
                    // or the outer cast throws.
                    ComposableLambda stateLambda = (ComposableLambda) (Function3) this.state;
                    ComposableLambda clickLambda = (ComposableLambda) (Function2) this.onClick;
                    // The Function3 taken from state goes before the Function2 taken from onClick
                    // in this call.
                    DrawerComposables.BottomDrawer(modifier, (BottomDrawerState) content, stateLambda, clickLambda, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
