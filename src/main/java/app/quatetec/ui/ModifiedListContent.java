/*
 * Stores the arguments of one PromoComposables.PromoImageLayer call, two Modifiers among them, and
 * repeats the call with each Composer handed to invoke. The leading modifier and trailingModifier
 * are forwarded in first and fourth position, matching constructor order.
 */
package app.quatetec.ui;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambda;

import image.source.ImageSource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModifiedListContent implements Function2 {
    public final Modifier modifier;
    public final ImageSource style;
    public final List items;
    public final Modifier trailingModifier;
    public final Function0 onClick;
    public final Function3 contentAction;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The fourth parameter is named Modifier, like its type; it fills trailingModifier, while the
     * lowercase first one fills modifier.
     */
    public ModifiedListContent(Modifier modifier, ImageSource imageSource, List list, Modifier Modifier, Function0 function0, ComposableLambda composableLambda, int i, int i2) {
        this.modifier = modifier;
        this.style = imageSource;
        this.items = list;
        this.trailingModifier = Modifier;
        this.onClick = function0;
        // The lambda is stored as a Function3 and cast back to ComposableLambda on use;
        // both casts must hold.
        this.contentAction = (Function3)composableLambda;
        this.changedFlags = i;
        // Forwarded untouched as the last argument, after the adjusted changed mask.
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // With changedFlags 2 and defaultFlags 16, this passes updateChangedFlags(3) and 16.
        PromoComposables.PromoImageLayer(this.modifier, this.style, this.items, this.trailingModifier, this.onClick, (ComposableLambda)this.contentAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
