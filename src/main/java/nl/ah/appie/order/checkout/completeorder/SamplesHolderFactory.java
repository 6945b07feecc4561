/*
 * A singleton three-argument function that references the SamplesViewHolder constructor. The
 * samples delegate passes INSTANCE to its base class, which can then create holders from a view, a
 * card layout and a configurator.
 */
package nl.ah.appie.order.checkout.completeorder;

import android.view.View;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.core.common.components.card.CardLayout;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

public final class SamplesHolderFactory extends FunctionReferenceImpl implements Function3<View, CardLayout, CardAdapterDelegate.Configurator, SamplesAdapterDelegate.SamplesViewHolder> {
    public static final SamplesHolderFactory INSTANCE = new SamplesHolderFactory();

    public SamplesHolderFactory() {
        // The arity, owner class, name and signature describe this reference for Kotlin
        // reflection; invoke below does not read them.
        super(3, SamplesAdapterDelegate.SamplesViewHolder.class, "<init>", "<init>(Landroid/view/View;Lnl/ah/appie/composed/productcard/CardLayout;Lnl/ah/appie/composed/productcard/CardAdapterDelegate$Configurator;)V", 0);
    }

    @Override
    public final SamplesAdapterDelegate.SamplesViewHolder invoke(View view, CardLayout cardLayout, CardAdapterDelegate.Configurator configurator) {
        // Each argument is checked for null before construction and is labelled p1 to p3 in any
        // resulting error.
        Intrinsics.checkNotNullParameter(view, "p1");
        Intrinsics.checkNotNullParameter(cardLayout, "p2");
        Intrinsics.checkNotNullParameter(configurator, "p3");
        return new SamplesAdapterDelegate.SamplesViewHolder(view, cardLayout, configurator);
    }
}
