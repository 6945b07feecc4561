/*
 * Re-runs one of two composables for a recomposition: invoke takes the Composer from its first
 * argument, normalizes the captured flags and calls the composable chosen by kind with the
 * captured view model. Kind 0 draws the offer screen, and any other kind runs the product bundle
 * notification effect.
 */
package app.hilt.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import quatevel.offer.QuateVelOfferViewModel;
import app.giftcard.ui.ProductBundleViewModel;
import app.productbundle.ui.ShowProductBundleNotificationEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes a screen composable with its view model.
 */
public final class ContentLambda implements Function2 {
    /**
     * Picks the branch in invoke; only 0 is matched, so every other value takes the default
     * branch.
     */
    public final int kind;
    /**
     * Must be a QuateVelOfferViewModel for kind 0 and a ProductBundleViewModel otherwise, or the
     * cast in invoke throws.
     */
    public final ViewModel target;
    public final int flags;

    public ContentLambda(ViewModel target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                final Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // The low bit is set on the captured flags before updateChangedFlags, so a
                // captured 4 goes in as 5.
                int currentFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                QuateVelKt.QuateVelScreen((QuateVelOfferViewModel) this.target, composer, currentFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int currentFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                
                ShowProductBundleNotificationEffectKt.ShowProductBundleNotificationEffect((ProductBundleViewModel) this.target, composer, currentFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
