/*
 * Compose restart lambda covering four composables, chosen by kind. Kind 0 draws an ItemCard, 1
 * the product detail header, 2 the quiz header, and 3 or any other value an ItemLabel. It stores
 * two untyped captures, $target and $payload, which each branch casts to what its composable
 * needs, so kind and captures must match. Every branch sets the low bit of the captured changed
 * mask before passing it on.
 */
package app.promo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.productdetail.ProductDetailHeaderContainer;
import app.compose.screens3.ItemLabelKt;
import app.home.lanes.RecipePlaceholderViewData;
import app.scratch.QuizQuestionDialogKt;
import productdetail.viewdata.DefaultProductDetailHeaderViewData;
import receipt.Item2;
import scratchcard.viewdata.ListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiKindLambda implements Function2 {
    public final int kind;
    public final int $$changed;
    public final Object $target;
    public final Object $payload;

    /**
     * General constructor: obj becomes $target, obj2 becomes $payload, i the changed mask and i2
     * the kind.
     */
    public MultiKindLambda(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.$target = obj;
        this.$payload = obj2;
        this.$$changed = i;
    }

    /**
     * Fixed to kind 3. The row arrives first but is stored as $payload, and the modifier becomes
     * $target, which matches how the default branch reads them.
     */
    public MultiKindLambda(Item2.SectionRow sectionRow, Modifier modifier, int i) {
        this.kind = 3;
        this.$payload = sectionRow;
        this.$target = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ItemCardKt.ItemCard((Modifier) this.$target, (RecipePlaceholderViewData) this.$payload, composer, c);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int c2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ProductDetailHeaderContainer.showProductDetailHeaderContainer((DefaultProductDetailHeaderViewData) this.$target, (Function1) this.$payload, (Composer) obj, c2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                int c3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                QuizQuestionDialogKt.QuizHeader((ListState) this.$target, (Function0) this.$payload, (Composer) obj, c3);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                int c4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ItemLabelKt.ItemLabel((Item2.SectionRow) this.$payload, (Modifier) this.$target, (Composer) obj, c4);
                return Unit.INSTANCE;
        }
    }
}
