/*
 * Produces a new VagueSearchCard with the stored configurator each time a() is called.
 * VagueSearchResultAdapterDelegate passes one instance of this factory to its CardAdapterDelegate
 * superclass.
 */
package nl.ah.appie.mylist.mylistview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.shared.core.composed.productcard.vaguesearch.VagueSearchCard;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

public final class VagueSearchCardFactory extends Lambda implements Function0<VagueSearchCard> {
    /**
     * Kept so that each created card gets the same configurator.
     */
    public final CardAdapterDelegate.Configurator configurator;

    public VagueSearchCardFactory(CardAdapterDelegate.Configurator configurator) {
        super(0);
        this.configurator = configurator;
    }

    @Override // kotlin.jvm.functions.Function0
    public VagueSearchCard a() {
        return new VagueSearchCard(configurator);
    }
}
