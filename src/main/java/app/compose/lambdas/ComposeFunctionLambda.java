package app.compose.lambdas;

import Uv.AdvertisementViewKt;
import app.bank.ui.SelectionCards;
import app.ui.bonus.BonusScreenKt;
import app.evmetix.CategoriesState;
import app.ui.components3.UpdateCardAliasDialogKt;
import app.cards.CardContentState;
import app.home.lanes.QuickEntryLaneViewData;
import payment.ui.ConnectedCardState;
import screen.ScreenSize;
import shopping.intent.state.GarleTroState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

/**
 * One Function2 for five composables picked by $type; each case reads the untyped fields with its
 * own meaning.
 */
public final class ComposeFunctionLambda implements Function2 {
    public final int $changedFlags;
    public final int $type;
    public final Object block;
    public final Object subject;
    public final Object onValue;
    public final Object state;

    /**
     * Always case 2; onValue holds the screen size and block the navigation callback.
     */
    public ComposeFunctionLambda(androidx.compose.ui.Modifier modifier, GarleTroState.Available state, ScreenSize screenSize, Function0 navigateToGetMoreRecipes, int changedFlags) {
        this.$type = 2;
        this.subject = modifier;
        this.state = state;
        this.onValue = screenSize;
        this.block = navigateToGetMoreRecipes;
        this.$changedFlags = changedFlags;
    }

    public ComposeFunctionLambda(androidx.compose.ui.Modifier modifier, Object state, Object block, Function1 onValue, int changedFlags, int type) {
        this.$type = type;
        this.subject = modifier;
        this.state = state;
        this.block = block;
        this.onValue = onValue;
        this.$changedFlags = changedFlags;
    }

    public ComposeFunctionLambda(Object subject, Function0 block, Object state, Function1 onValue, int changedFlags, int type) {
        this.$type = type;
        this.subject = subject;
        this.block = block;
        this.state = state;
        this.onValue = onValue;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object comp, Object p2) {
        androidx.compose.runtime.Composer composer;
        int changed;
        switch (this.$type) {
            case 0:
                composer = (androidx.compose.runtime.Composer) comp;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                RecipeViewComposables.RecipeColumnContent((androidx.compose.ui.Modifier) this.subject, (QuickEntryLaneViewData) this.state, (Function0) this.block, (Function1) this.onValue, composer, changed);
                return Unit.INSTANCE;
            case 1:
                composer = (androidx.compose.runtime.Composer) comp;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                // In this case state carries a second Function0, not a state object.
                BonusScreenKt.ScreenContent((CategoriesState) this.subject, (Function0) this.block, (Function0) this.state, (Function1) this.onValue, composer, changed);
                return Unit.INSTANCE;
            case 2:
                composer = (androidx.compose.runtime.Composer) comp;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                AdvertisementViewKt.AdvertisementCarousel((androidx.compose.ui.Modifier) this.subject, (GarleTroState.Available) this.state, (ScreenSize) this.onValue, (Function0) this.block, composer, changed);
                return Unit.INSTANCE;
            case 3:
                composer = (androidx.compose.runtime.Composer) comp;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                // Here state holds the alias Regex.
                UpdateCardAliasDialogKt.UpdateCardAliasForm((CardContentState.Content) this.subject, (Function0) this.block, (Regex) this.state, (Function1) this.onValue, composer, changed);
                return Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.Composer) comp;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                // The default case reads block as a String.
                SelectionCards.SelectableCard((androidx.compose.ui.Modifier) this.subject, (ConnectedCardState) this.state, (String) this.block, (Function1) this.onValue, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
