/*
 * One recomposition lambda class that serves three composables, chosen by kind: 0 reruns
 * RecipeBuilderScreen, 1 reruns NamedText.drawNamedText, and any other value reruns FilterTopBar.
 * The two Object fields are cast differently for each kind, so the constructor's caller must pass
 * values that match the chosen kind.
 */
package recipebuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import app.productscreen.ProductFilterScreenKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import shop.ui.events.TaxonomyProductListScreenState;
import app.notifications.topics.NamedText;

public final class ComposableLambda implements Function2 {
    public final int $$changed;
    // Selects which composable this lambda renders.
    public final int kind;
    public final Object $recipeName;
    public final Object onGetRecipeReview;

    /**
     * The constructor takes the first payload, the change flags, the kind and then the second
     * payload, which is not the order the fields are declared in.
     */
    public ComposableLambda(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.$recipeName = obj;
        this.onGetRecipeReview = obj2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.getClass();
                int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RecipeBuilderScreenKt.RecipeBuilderScreen((Function1) this.$recipeName, (RecipeBuilderViewModel) this.onGetRecipeReview, composer, c);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                // drawNamedText takes the flags first and the composer second, unlike the other
                // two targets.
                NamedText.drawNamedText(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, (Modifier) this.$recipeName, (String) this.onGetRecipeReview);
                return Unit.INSTANCE;
            default:
                // This branch unboxes the integer instead of calling getClass, and that also
                // throws if it is null. The value is not used otherwise.
                num.intValue();
                int c2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ProductFilterScreenKt.FilterTopBar((TaxonomyProductListScreenState) this.$recipeName, (Function0) this.onGetRecipeReview, composer, c2);
                return Unit.INSTANCE;
        }
    }
}
