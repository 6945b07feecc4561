/*
 * Acts as a constructor reference for SpecifyIngredientsViewHolder. invoke takes an item view, a
 * CardLayout and a configurator, checks that none is null and builds a new holder from them.
 * SpecifyIngredientsAdapterDelegate passes the single shared INSTANCE to its base constructor.
 */
package nl.ah.appie.recipes.specify;

import android.view.View;

import app.main.core.composed.card.CardLayout;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import nl.ah.appie.composed.productcard.CardAdapterDelegate;

public final class ViewHolderConstructor extends FunctionReferenceImpl implements Function3<View, CardLayout, CardAdapterDelegate.Configurator, SpecifyIngredientsAdapterDelegate.SpecifyIngredientsViewHolder> {
    /**
     * Holds no state, so one shared instance serves every delegate.
     */
    public static final ViewHolderConstructor INSTANCE = new ViewHolderConstructor();

    public ViewHolderConstructor() {
        // Arity 3 matches the three invoke parameters; the owner class, name and signature
        // describe the referenced holder constructor.
        super(3, SpecifyIngredientsAdapterDelegate.SpecifyIngredientsViewHolder.class, "<init>", "<init>(Landroid/view/View;Lnl/ah/appie/composed/productcard/CardLayout;Lnl/ah/appie/composed/productcard/CardAdapterDelegate$Configurator;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // These casts throw ClassCastException if an argument has another type; null arguments are
        // rejected by the checks that follow.
        View view = (View) obj;
        CardLayout layout = (CardLayout) obj2;
        CardAdapterDelegate.Configurator configurator = (CardAdapterDelegate.Configurator) obj3;
        Intrinsics.checkNotNullParameter(view, "p1");
        Intrinsics.checkNotNullParameter(layout, "p2");
        Intrinsics.checkNotNullParameter(configurator, "p3");
        return new SpecifyIngredientsAdapterDelegate.SpecifyIngredientsViewHolder(view, layout, configurator);
    }
}
