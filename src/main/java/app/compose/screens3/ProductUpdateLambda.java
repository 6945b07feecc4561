/*
 * Replays TooltipItem with a captured content lambda, label text, item key, component view data
 * and map, adding the Composer and the stored mask with bit 0 set.
 */
package app.compose.screens3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.label.text.UiText;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import receipt.CheckoutTooltip;

public final class ProductUpdateLambda implements Function2 {
    /**
     * Declared as Function2 but only ever assigned from the constructor's ComposableLambda
     * parameter, so the cast back in invoke cannot fail.
     */
    public final Function2 content;
    public final UiText data;
    public final CheckoutTooltip.ItemKey state;
    public final ComponentViewData listener;
    public final Map map;
    public final int flags;

    public ProductUpdateLambda(ComposableLambda content, UiText data, CheckoutTooltip.ItemKey state, ComponentViewData listener, Map map, int flags) {
        this.content = content;
        this.data = data;
        this.state = state;
        this.listener = listener;
        this.map = map;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        Function2 contentLambda = this.content;
        UiText uiText = this.data;
        CheckoutTooltip.ItemKey itemKey = this.state;
        // The arg local is reused to hold the listener; the cast back to ComponentViewData at the
        // call holds because the field has that type.
        arg = this.listener;
        Map map = this.map;
        int i = this.flags;
        TooltipItemKt.TooltipItem(
                (ComposableLambda)contentLambda, uiText,
                        itemKey, (ComponentViewData)arg,
                        map, composer,
                        RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
