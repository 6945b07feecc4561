/*
 * Compose restart lambda that re-runs IngredientsScreen with the owner, argument, navigator and
 * content it was built with. On invoke it takes the Composer, ignores the incoming change value,
 * and passes the stored changed flags with bit 0 set through updateChangedFlags.
 */
package app.hilt2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.fragment.insets.FragmentInsetsListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import navigation.FragmentNavigator;

public final class ContentLambda implements Function2 {
    public final FragmentNavigator argument;
    public final int changed;
    public final Function0 content;
    public final FragmentInsetsListener navigator;
    public final IngredientsViewModel owner;

    public ContentLambda(IngredientsViewModel ingredientsViewModel, FragmentNavigator fragmentFactory, FragmentInsetsListener fragmentInsetsListener, Function0 function0, int i) {
        this.owner = ingredientsViewModel;
        this.argument = fragmentFactory;
        this.navigator = fragmentInsetsListener;
        this.content = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changedScope) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedScope).intValue();
        // OR-ing 1 sets bit 0, so a stored value of 6 becomes 7 before updateChangedFlags adjusts
        // it.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        IngredientsScreenKt.IngredientsScreen(this.owner, this.argument, this.navigator, this.content, composer2, updatedChanged);
        return Unit.INSTANCE;
    }
}
