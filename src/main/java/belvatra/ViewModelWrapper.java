/*
 * Compose restart callback that calls renderContent on the captured fragment again, passing the
 * captured view model and the composer it is given.
 */
package belvatra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewModelWrapper implements Function2 {
    public final ScratchDetailsFragment viewModel;
    public final BelvaTraDetailsViewModel navArgs;
    public final int changedBits;

    public ViewModelWrapper(ScratchDetailsFragment scratchDetailsFragment, BelvaTraDetailsViewModel belvaTraDetailsViewModel, int changedBits) {
        this.viewModel = scratchDetailsFragment;
        this.navArgs = belvaTraDetailsViewModel;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The field named viewModel holds the fragment and navArgs holds the view model, so this
        // calls fragment.renderContent(viewModel, ...).
        viewModel.renderContent(navArgs, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
        return Unit.INSTANCE;
    }
}
