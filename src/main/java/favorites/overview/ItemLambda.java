/*
 * Restarts ProductFavoriteLists with a captured UiText and Modifier. It passes the stored $changed
 * with bit 0 set through updateChangedFlags, and a literal 0 as the final int argument.
 */
package favorites.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemLambda implements Function2 {
    public final int $changed;
    public final Modifier $containerPadding;
    /**
     * Holds the UiText, which is passed first regardless of the field name.
     */
    public final UiText $onActivated;

    /**
     * The mask comes first in this constructor, followed by the Modifier and then the text.
     */
    public ItemLambda(int changed, Modifier modifier, UiText uiText) {
        this.$onActivated = uiText;
        this.$containerPadding = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        UiText uiText = this.$onActivated;
        ProductFavoriteListsViewKt.ProductFavoriteLists(uiText, this.$containerPadding, (Composer) rawComposer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
