package nl.ah.appie.order.checkout.atp;

import d3.p.b.a;
import d3.p.c.m;

/**
 * Supplies a new AtpItem layout for each card; the shared instance holds no state.
 */
public final class CardLayoutFactory extends m implements a<AtpItem> {
    public static final CardLayoutFactory instance = new CardLayoutFactory();

    public CardLayoutFactory() {
        super(0);
    }

    @Override
    public AtpItem a() {
        return new AtpItem();
    }
}
