/*
 * Zero-argument action with three modes. Mode 0 confirms through the GarleTroBottomSheet's view
 * model with ConfirmBy.ContinueButton and returns Unit. Mode 1 wraps a String in a new
 * NavigationRequest and returns it. Any other value returns a Boolean telling whether an
 * IngredientListViewData has a selected ingredient. Because the return type depends on the mode,
 * callers must know which mode they built.
 */
package garletro.selector;

import app.recipe.viewdata.IngredientListViewData;
import app.recipe.viewdata.IngredientViewData;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.navigation.NavigationRequest;

public final class ContinueButtonAction implements Function0 {
    public final Object $continueButtonActionArg;
    public final int $switching;

    public ContinueButtonAction(Object obj, int i) {
        this.$switching = i;
        this.$continueButtonActionArg = obj;
    }

    @Override
    public final Object invoke() {
        boolean z;
        Unit unit;
        NavigationRequest navigationRequest;
        int i = this.$switching;
        Object obj = this.$continueButtonActionArg;
        switch (i) {
            case 0:
                ((GarleTroBottomSheet) obj).getViewModel().onConfirm(ConfirmBy.ContinueButton);
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                navigationRequest = new NavigationRequest((String) obj);
                return navigationRequest;
            default:
                // True when at least one ingredient is selected
                Iterable iterable = (Iterable) ((IngredientListViewData) obj).ingredients;
                // An empty Collection gives false without creating an iterator; other Iterables go
                // to the scan, which also gives false when empty.
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    z = false;
                } else {
                    Iterator it = iterable.iterator();
                    // The scan stops at the first selected ingredient; for example, flags false,
                    // true, false return true after reading two items.
                    do {
                        if (!it.hasNext()) {
                            z = false;
                            break;
                        } else if (((IngredientViewData) it.next()).isSelected.value.booleanValue()) {
                            z = true;
                            break;
                        }
                    } while (true);
                }
                return z ? Boolean.TRUE : Boolean.FALSE;
        }
    }
}
