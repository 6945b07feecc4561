/*
 * Acts as the constructor reference that AtpAdapterDelegate uses to build its view holders. d
 * takes a view, a card layout and a configurator and returns a new AtpViewHolder over them.
 */
package nl.ah.appie.order.checkout.atp;

import android.view.View;

import kotlin.jvm.functions.Function3;
import d3.p.c.k;
import kotlin.jvm.internal.Intrinsics;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;
import nl.ah.appie.composed.productcard.CardLayout;

public final class ViewHolderFactory extends k implements Function3<View, CardLayout, CardAdapterDelegate.Configurator, AtpAdapterDelegate.AtpViewHolder> {
    public static final ViewHolderFactory instance = new ViewHolderFactory();

    public ViewHolderFactory() {
        // The arguments give arity 3, the target class and the JVM signature of AtpViewHolder's
        // three-argument constructor, which is the constructor that d calls.
        super(3, AtpAdapterDelegate.AtpViewHolder.class, "<init>", "<init>(Landroid/view/View;Lnl/ah/appie/composed/productcard/CardLayout;Lnl/ah/appie/composed/productcard/CardAdapterDelegate$Configurator;)V", 0);
    }

    @Override
    public AtpAdapterDelegate.AtpViewHolder d(View view, CardLayout cardLayout, CardAdapterDelegate.Configurator configurator) {
        View view2 = view;
        CardLayout cardLayout2 = cardLayout;
        CardAdapterDelegate.Configurator configurator2 = configurator;
        // Each argument is null-checked before construction, so a missing view, layout or
        // configurator fails here rather than inside the holder.
        Intrinsics.checkNotNullParameter(view2, "p1");
        Intrinsics.checkNotNullParameter(cardLayout2, "p2");
        Intrinsics.checkNotNullParameter(configurator2, "p3");
        return new AtpAdapterDelegate.AtpViewHolder(view2, cardLayout2, configurator2);
    }
}
