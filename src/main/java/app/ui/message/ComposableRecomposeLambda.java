/*
 * Captures the arguments of one NutriScore call so Compose can restart it. invoke receives the
 * Composer as its first argument and ignores the second. It then replays the call with the stored
 * modifier, view data, callback and both flag words.
 */
package app.ui.message;

import androidx.compose.ui.Modifier;

import app.model.basket.NutriScoreLabelViewData;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposeLambda implements Function2 {
    public final /* synthetic */ Function0 content;
    public final /* synthetic */ int defaultFlags;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ NutriScoreLabelViewData state;
    public final /* synthetic */ int changedFlags;

    public /* synthetic */ ComposableRecomposeLambda(Modifier modifier, NutriScoreLabelViewData nutriScoreLabelViewData, Function0 function0, int i, int i2) {
        this.modifier = modifier;
        this.state = nutriScoreLabelViewData;
        this.content = function0;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // ORing 1 into the changed flags before updateChangedFlags marks the call as a forced
        // restart. The default flags pass through unchanged.
        NutriScoreKt.NutriScore(this.modifier, this.state, this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
