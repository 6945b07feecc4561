/*
 * Holds every argument of a RecipeComposables.RecipeDetailScreen call, from the view data, pager
 * state and scaffold padding through a boolean, an int and sixteen function values, plus three
 * changed masks, and replays that call with the Composer handed to invoke. Fields are final and
 * set once in the constructor, so every replay sees the same captured values; invoke only copies
 * them into locals and forwards them in constructor order. The screen's output goes through the
 * Composer, and invoke itself always returns Unit.
 */
package app.recipe.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.recipe.viewdata.RecipeDetailViewData;

import shopping.intent.state.GarleTroState;

import scaffold.ScaffoldPadding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageUpdateLambda implements Function2 {
    public final RecipeDetailViewData state;
    public final GarleTroState pager;
    public final ScaffoldPadding padding;
    public final boolean enabled;
    /**
     * Passed to the screen as an ordinary int in fifth position, not as a changed mask, so it is
     * neither ORed nor run through updateChangedFlags.
     */
    public final int flags;
    public final Function1 onNavigate;
    public final Function2 content;
    public final Function1 onIngredientClick;
    public final Function1 onVariantSelected;
    public final Function0 onCookMode;
    public final Function1 onTagClick;
    public final Function0 onFavorite;
    public final Function0 onShare;
    public final Function0 onPrint;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onSave;
    public final Function0 onRate;
    public final Function0 onAddToList;
    public final Function1 onSelectServing;
    public final Function0 onAddToCart;
    /**
     * Three masks are kept because the screen call takes three changed-mask arguments; only the
     * first receives bit 0 before adjustment.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public PageUpdateLambda(RecipeDetailViewData state, GarleTroState pager, ScaffoldPadding padding, boolean enabled, int flags, Function1 onNavigate, Function2 content, Function1 onIngredientClick, Function1 onVariantSelected, Function0 onCookMode, Function1 onTagClick, Function0 onFavorite, Function0 onShare, Function0 onPrint, Function0 onBack, Function0 onRetry, Function0 onSave, Function0 onRate, Function0 onAddToList, Function1 onSelectServing, Function0 onAddToCart, int changed, int changed1, int changed2) {
        this.state = state;
        this.pager = pager;
        this.padding = padding;
        this.enabled = enabled;
        this.flags = flags;
        this.onNavigate = onNavigate;
        this.content = content;
        this.onIngredientClick = onIngredientClick;
        this.onVariantSelected = onVariantSelected;
        this.onCookMode = onCookMode;
        this.onTagClick = onTagClick;
        this.onFavorite = onFavorite;
        this.onShare = onShare;
        this.onPrint = onPrint;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onSave = onSave;
        this.onRate = onRate;
        this.onAddToList = onAddToList;
        this.onSelectServing = onSelectServing;
        this.onAddToCart = onAddToCart;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        // arg is reused as scratch for three fields; each is cast back to that field's declared
        // type, so these casts cannot fail.
        arg = this.state;
        RecipeDetailViewData recipeDetailViewData = (RecipeDetailViewData)arg;
        GarleTroState garleTroState = this.pager;
        arg = this.padding;
        ScaffoldPadding scaffoldPadding = (ScaffoldPadding)arg;
        boolean isEnabled = this.enabled;
        int i = this.flags;
        Function1 navigate = this.onNavigate;
        Function2 contentLambda = this.content;
        Function1 ingredientClick = this.onIngredientClick;
        Function1 variantSelected = this.onVariantSelected;
        Function0 cookMode = this.onCookMode;
        Function1 tagClick = this.onTagClick;
        Function0 favorite = this.onFavorite;
        Function0 share = this.onShare;
        Function0 print = this.onPrint;
        Function0 back = this.onBack;
        Function0 retry = this.onRetry;
        Function0 save = this.onSave;
        Function0 rate = this.onRate;
        Function0 addToList = this.onAddToList;
        Function1 selectServing = this.onSelectServing;
        arg = this.onAddToCart;
        Function0 addToCart = (Function0)arg;
        // Only changed gets bit 0; changed1 and changed2 are adjusted as captured. For example
        // changed 0, changed1 4 and changed2 0 yield updateChangedFlags(1), updateChangedFlags(4)
        // and updateChangedFlags(0).
        RecipeComposables.RecipeDetailScreen(recipeDetailViewData, garleTroState, scaffoldPadding,
                isEnabled, i, navigate, contentLambda, ingredientClick, variantSelected,
                cookMode, tagClick, favorite, share, print,
                back, retry, save, rate, addToList,
                selectServing, addToCart, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2));
        return Unit.INSTANCE;
    }
}
