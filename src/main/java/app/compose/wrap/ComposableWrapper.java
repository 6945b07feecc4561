/*
 * Compose restart callback that calls LoadMoreSection again with the loading item, modifier and
 * action captured at construction, plus the composer passed in.
 */
package app.compose.wrap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import loading.LoadingItem;

public final class ComposableWrapper implements Function2 {
    public final Modifier modifier;
    public final Function0 onAction;
    public final LoadingItem navigationState;
    public final int changedBits;
    public final int defaultBits;

    public ComposableWrapper(LoadingItem loadingState, Modifier modifier, Function0 onAction, int changedBits, int defaultBits) {
        // The loadingState argument goes into the field named navigationState.
        this.navigationState = loadingState;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed flags get their lowest bit set and are then normalized; defaultBits pass
        // through exactly as captured.
        LoadMoreComposablesKt.LoadMoreSection(navigationState, modifier, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
    }
}
