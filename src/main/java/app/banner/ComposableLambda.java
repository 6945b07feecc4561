package app.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.cart.ui3.IngredientRow;
import app.recipe.viewdata.IngredientViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screen.ScreenSize;

// Restart lambda shared by two composables; $type selects which one is invoked
public final class ComposableLambda implements Function2 {
    public final int $type;
    public final Object $content;
    public final Object $state;
    public final int $$changed;
    public final Function0 $onClick;
    public final int $flags;

    /**
     * Field roles depend on $type: the first two slots hold a ScreenSize and a String here, and a
     * Modifier and an IngredientViewData in the other constructor.
     */
    public ComposableLambda(final ScreenSize screenSize, final String str, final int n, final Function0 function0, final int n2) {
        $type = 0;
        $content = screenSize;
        $state = str;
        this.$$changed = n;
        $onClick = function0;
        $flags = n2;
    }

    public ComposableLambda(final Modifier modifier, final IngredientViewData ingredient, final Function0 function0, final int n, final int n2) {
        $type = 1;
        $content = modifier;
        $state = ingredient;
        $onClick = function0;
        this.$$changed = n;
        $flags = n2;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int type = $type;
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Only type 1 reaches the default branch, so the casts there hold only when the second
        // constructor was used.
        switch (type) {
            case 0: {
                // In type 0 the low bit is set on $flags, because the first constructor stores the
                // changed mask there and puts the int argument into $$changed.
                final int c = RecomposeScopeImplKt.updateChangedFlags($flags | 0x1);
                DecorationLayout.layoutDecorations((ScreenSize)$content, (String)$state, $$changed, $onClick, composer, c);
                return Unit.INSTANCE;
            }
            default: {
                // In type 1 $$changed holds the changed mask and $flags is passed on unchanged as
                // the trailing argument.
                final int c = RecomposeScopeImplKt.updateChangedFlags($$changed | 0x1);
                IngredientRow.render((Modifier)$content, (IngredientViewData)$state, $onClick, composer, c, $flags);
                return Unit.INSTANCE;
            }
        }
    }
}
