/*
 * Re-invokes ImageComposables.renderItem with six captured values in this order: modifier, image
 * URLs, title data, price display, color style and composable content. invoke adds bit 0 to the
 * stored $changed mask and passes it through updateChangedFlags. The incoming int is cast but not
 * used.
 */
package app.ui.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import style.ColorStyle;

import androidx.compose.ui.Modifier;

import app.model.basket.TitleViewData;

import app.pricing2.PriceDisplay;

import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeBinder implements Function2 {
    public final int $changed;
    public final ImageSource.Urls $holder;
    public final TitleViewData $theme;
    public final PriceDisplay $uiState;
    public final ColorStyle $colorStyle;
    /**
     * Holds the Modifier, which the constructor takes as its first argument and renderItem also
     * receives first.
     */
    public final Modifier $viewModel;
    /**
     * Typed as Function2, but the constructor only ever assigns it from a ComposableLambda
     * parameter, so the cast in invoke holds for every instance.
     */
    public final Function2 $viewState;

    public ThemeBinder(Modifier modifier, ImageSource.Urls urls, TitleViewData titleViewData, PriceDisplay priceDisplay, ColorStyle colorStyle, ComposableLambda composableLambda, int changed) {
        this.$viewModel = modifier;
        this.$holder = urls;
        this.$theme = titleViewData;
        this.$uiState = priceDisplay;
        this.$colorStyle = colorStyle;
        this.$viewState = composableLambda;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        int flags = this.$changed | 1;
        ComposableLambda composableLambda = (ComposableLambda) this.$viewState;
        ImageComposables.renderItem(this.$viewModel, this.$holder, this.$theme, this.$uiState, this.$colorStyle, composableLambda, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
