package app.cart.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.layout.ScreenSize;

import androidx.compose.ui.Modifier;

import app.help.PaymentMethodsLayout;

import content.view.FaqViewState.IdealState;

import app.model.basket.ResponsiveProductCardViewData;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-mode composable adapter; the constructor used fixes kind. Kind 0 draws a product card for
 * the carousel. Kind 1 draws payment methods content.
 */
public final class ComposableSlotRenderer implements Function2 {
    // selects the composable to render
    public final int kind;

    public final int flags;

    public final Object owner;
    public final Object callback;
    public final Modifier modifier;
    public final Object content;
    public final int   extraFlags;

    public ComposableSlotRenderer(Modifier m1,
                                  IdealState vm,
                                  Function2<Composer,Integer,Unit>  onIdeal4,
                                  Function0<Unit> onClick5,
                                  int flags6,
                                  int flags7) {
        kind = 1;
        modifier = m1;
        owner = vm;
        content = onIdeal4;
        callback = onClick5;
        flags = flags6;
        extraFlags = flags7;
    }

    public ComposableSlotRenderer(ProductCarouselDelegate delegate,
                                  ResponsiveProductCardViewData state,
                                  int itemsLane,
                                  ScreenSize startBonusFragment,
                                  Modifier stateList,
                                  int stockBadge) {
        this.kind = 0;
        this.owner = delegate;
        this.content = state;
        this.flags = itemsLane;
        // In this mode callback holds the screen size, not a function.
        this.callback = startBonusFragment;
        this.modifier = stateList;
        this.extraFlags = stockBadge;
    }


    @Override
    public final Object invoke(Object composer, Object extra) {

		switch (kind) {
			case 0:

				Composer c = (Composer) composer;

				((Integer) extra).intValue();
				// Bit 0 forces recomposition; only extraFlags holds changed bits in this mode.
				int changed = RecomposeScopeImplKt.updateChangedFlags(extraFlags | 1);
				((ProductCarouselDelegate) owner).ProductCard(
						(ResponsiveProductCardViewData) content,
						flags,
						(ScreenSize) callback, modifier, c, changed);

				return Unit.INSTANCE;
			default:

				Composer composer2 = (Composer) composer;

				((Integer) extra).intValue();
				// In this mode flags holds the changed bits, and extraFlags goes to the callee as
				// its last argument without the update.
				int changed2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
				PaymentMethodsLayout.PaymentMethodsContent(modifier, (IdealState) owner,
						(Function2<Composer,Integer,Unit>) content,
						(Function0<Unit>) callback,
						composer2, changed2, extraFlags);

				return Unit.INSTANCE;
		}

    }
}
