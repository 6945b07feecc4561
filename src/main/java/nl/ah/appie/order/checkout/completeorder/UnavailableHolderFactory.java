/*
 * A singleton function reference to the UnavailableViewHolder constructor. The unavailable-product
 * delegate passes it to its base class so that holders can be made from a view, a card layout and
 * a configurator, in the same way as the samples holder factory.
 */
package nl.ah.appie.order.checkout.completeorder;

import android.view.View;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.core.common.components.card.CardLayout;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

public final class UnavailableHolderFactory extends FunctionReferenceImpl implements Function3<View, CardLayout, CardAdapterDelegate.Configurator, UnavailableProductAdapterDelegate.UnavailableViewHolder> {
    public static final UnavailableHolderFactory INSTANCE = new UnavailableHolderFactory();

    public UnavailableHolderFactory() {
        // The arity, owner class, name and signature serve as reflective metadata for this
        // reference; invoke does not use them.
        super(3, UnavailableProductAdapterDelegate.UnavailableViewHolder.class, "<init>", "<init>(Landroid/view/View;Lnl/ah/appie/composed/productcard/CardLayout;Lnl/ah/appie/composed/productcard/CardAdapterDelegate$Configurator;)V", 0);
    }

    @Override
    public final UnavailableProductAdapterDelegate.UnavailableViewHolder invoke(View view, CardLayout cardLayout, CardAdapterDelegate.Configurator configurator) {
        // Null arguments fail here, labelled p1 to p3, before any holder is built.
        Intrinsics.checkNotNullParameter(view, "p1");
        Intrinsics.checkNotNullParameter(cardLayout, "p2");
        Intrinsics.checkNotNullParameter(configurator, "p3");
        // A new holder is created on every call, and the shared INSTANCE keeps no per-call state.
        return new UnavailableProductAdapterDelegate.UnavailableViewHolder(view, cardLayout, configurator);
    }
}
