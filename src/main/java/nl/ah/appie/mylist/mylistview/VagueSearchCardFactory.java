package nl.ah.appie.mylist.mylistview;

import d3.p.b.a;
import d3.p.c.m;

import app.shared.core.composed.productcard.vaguesearch.VagueSearchCard;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

/**
 * Produces a new VagueSearchCard each time a() is called, always using the configurator stored
 * here.
 */
public final class VagueSearchCardFactory extends m implements a<VagueSearchCard> {
    public final CardAdapterDelegate.Configurator configurator;

    public VagueSearchCardFactory(CardAdapterDelegate.Configurator configurator) {
        super(0);
        this.configurator = configurator;
    }

    @Override // d3.p.b.a
    public VagueSearchCard a() {
        return new VagueSearchCard(configurator);
    }
}
