/*
 * Supplies card layouts to AtpAdapterDelegate: each call to a() builds a new AtpItem, so no layout
 * instance is shared between cards.
 */
package nl.ah.appie.order.checkout.atp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardLayoutFactory extends Lambda implements Function0<AtpItem> {
    public static final CardLayoutFactory instance = new CardLayoutFactory();

    public CardLayoutFactory() {
        super(0);
    }

    @Override
    public AtpItem a() {
        return new AtpItem();
    }
}
