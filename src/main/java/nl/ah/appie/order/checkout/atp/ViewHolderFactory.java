package nl.ah.appie.order.checkout.atp;

import android.view.View;

import d3.p.b.q;
import d3.p.c.k;
import d3.p.c.l;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;
import nl.ah.appie.composed.productcard.CardLayout;

/**
 * Builds AtpViewHolder from the view, layout and configurator; the arity and constructor signature
 * passed to super describe that three-argument constructor.
 */
public final class ViewHolderFactory extends k implements q<View, CardLayout, CardAdapterDelegate.Configurator, AtpAdapterDelegate.AtpViewHolder> {
    public static final ViewHolderFactory instance = new ViewHolderFactory();

    public ViewHolderFactory() {
        super(3, AtpAdapterDelegate.AtpViewHolder.class, "<init>", "<init>(Landroid/view/View;Lnl/ah/appie/composed/productcard/CardLayout;Lnl/ah/appie/composed/productcard/CardAdapterDelegate$Configurator;)V", 0);
    }

    @Override
    public AtpAdapterDelegate.AtpViewHolder d(View view, CardLayout cardLayout, CardAdapterDelegate.Configurator configurator) {
        View view2 = view;
        CardLayout cardLayout2 = cardLayout;
        CardAdapterDelegate.Configurator configurator2 = configurator;
        l.e(view2, "p1");
        l.e(cardLayout2, "p2");
        l.e(configurator2, "p3");
        return new AtpAdapterDelegate.AtpViewHolder(view2, cardLayout2, configurator2);
    }
}
