package nl.ah.appie.discover.newassortment;

import d3.p.c.l;
import d3.p.c.m;

import app.shared.core.discover.newassortment.NewAssortmentItem;
import app.shared.core.model.BonusTypes;

import java.util.List;

/**
 * Stateless selector shared through INSTANCE; the lane shows exactly the item's bonusTypes list,
 * in the same order.
 */
public final class SelectItemsFunction extends m implements d3.p.b.l<NewAssortmentItem, List<BonusTypes>> {
    public static final SelectItemsFunction INSTANCE = new SelectItemsFunction();

    public SelectItemsFunction() {
        super(1);
    }

    @Override // d3.p.b.l
    public List<BonusTypes> f(NewAssortmentItem newAssortmentItem) {
        l.e(newAssortmentItem, "item");
        return newAssortmentItem.bonusTypes;
    }
}
