/*
 * Keeps the campaign info, padding and load callback of an OptInButton.OptInButtonSection call and
 * replays it whenever invoke is given a Composer. The changed flags get their lowest bit set,
 * which forces the replay to recompose.
 */
package app.benefit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui.components.CampaignInfo;

import layout.ContentPadding;
import layout.ScaffoldScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoadingLambda implements Function2 {
    public final int changed;
    public final Function0 onLoad;
    public final ScaffoldScope viewModel;
    public final CampaignInfo state;

    /**
     * The padding is held in a ScaffoldScope field and cast back to ContentPadding in invoke, so
     * it must be a ContentPadding when invoke runs.
     */
    public LoadingLambda(int changed, CampaignInfo state, ContentPadding viewModel, Function0 onLoad) {
        this.state = state;
        this.viewModel = viewModel;
        this.onLoad = onLoad;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        OptInButton.OptInButtonSection(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.state, (ContentPadding) this.viewModel, this.onLoad);
        return Unit.INSTANCE;
    }
}
