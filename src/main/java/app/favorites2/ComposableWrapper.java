/*
 * Adapts stored target and argument values into a function of a Composer and an Integer that
 * re-runs one of three composables, picked by kind. Kind 0 renders FavoriteListsLane from the
 * target view data and the argument Function1. Kind 1 renders MfaStatusIcon from the argument
 * MfaStatus. Any other kind renders PriceWithLabel from two BigDecimal values. In every branch,
 * the stored flags, with bit 0 set, go through ChangedFlags.update, and Unit is returned.
 */
package app.favorites2;

import composition.ChangedFlags;
import androidx.compose.runtime.Composer;

import app.compose.renderers.PriceComponents;
import app.mfa.MfaScreenKt;
import app.mfa.model.MfaState.MfaStatus;
import lambdas.FunctionRefRecommendedPreferencesClicked;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2
{
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int flags;
    
    public ComposableWrapper(final Object target, final int flags, final int kind, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }

    /**
     * Builds the kind 1 case directly. The target is filled with the
     * FunctionRefRecommendedPreferencesClicked instance, which branch 1 never reads.
     */
    public ComposableWrapper(final MfaStatus mfaStatus, final int n) {
        this.kind = 1;
        final FunctionRefRecommendedPreferencesClicked placeholder = FunctionRefRecommendedPreferencesClicked.INSTANCE;
        this.target = placeholder;
        this.argument = mfaStatus;
        this.flags = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer)o;
        final Integer n = (Integer)o2;
        switch (kind) {
            case 0: {
                // This dereferences the Integer only so that a null second argument throws
                // NullPointerException; its value is not used.
                n.intValue();
                FavoriteListsLaneKt.FavoriteListsLane((FavoriteListsLaneViewData)this.target, (Function1)this.argument, composer, ChangedFlags.update(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                n.getClass();
                MfaScreenKt.MfaStatusIcon((MfaStatus)this.argument, composer, ChangedFlags.update(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                n.intValue();
                PriceComponents.PriceWithLabel((BigDecimal)this.target, (BigDecimal)this.argument, composer, ChangedFlags.update(this.flags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
