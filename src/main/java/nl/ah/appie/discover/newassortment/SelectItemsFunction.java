/*
 * Selects the list of BonusTypes stored in a NewAssortmentItem. The lane delegate exposes this
 * stateless singleton as its items selector and compares items by the lists it returns.
 */
package nl.ah.appie.discover.newassortment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.shared.core.discover.newassortment.NewAssortmentItem;
import app.shared.core.model.BonusTypes;

import java.util.List;

public final class SelectItemsFunction extends Lambda implements kotlin.jvm.functions.Function1<NewAssortmentItem, List<BonusTypes>> {
    public static final SelectItemsFunction INSTANCE = new SelectItemsFunction();

    public SelectItemsFunction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public List<BonusTypes> invoke(NewAssortmentItem newAssortmentItem) {
        Intrinsics.checkNotNullParameter(newAssortmentItem, "item");
        // The item's own field is returned as it is, so a null or empty list passes through
        // unchanged.
        return newAssortmentItem.bonusTypes;
    }
}
