/*
 * Compose restart callback shared by four composables, with kind choosing which one to call again.
 * The two captured values are held as Object in fields named viewModel and navArgs and cast only
 * when invoked. Their real types depend on the kind.
 */
package belvatra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.agenda.ui.AgendaComponents;
import app.checkout.viewdata.OrderStepViewData;
import app.compose.screens3.TitleItemRow;
import app.recipe.builder.RecipeBuilderSectionsKt;

import receipt.Item2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiWrapper implements Function2 {
    public final Object viewModel;
    public final Object navArgs;
    public final int changedBits;
    public final int kind;

    /**
     * This constructor always uses kind 1, which reads only navArgs, the content lambda.
     */
    public MultiWrapper(androidx.compose.runtime.internal.ComposableLambdaImpl content, int changedBits) {
        this.kind = 1;
        androidx.compose.foundation.layout.d_2 scope = androidx.compose.foundation.layout.d_2.a;
        this.viewModel = scope;
        this.navArgs = content;
        this.changedBits = changedBits;
    }

    public MultiWrapper(Object viewModel, int changedBits, int kind, Object navArgs) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navArgs = navArgs;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // Kind 0 renders the fragment's dialogs, kind 1 the button container, and kind 2 an agenda
        // item; a value that does not match its kind throws ClassCastException here.
        switch (this.kind) {
            case 0:
                changed.intValue();
                ((ScratchDetailsFragment) viewModel).renderDialogs((BelvaTraDetailsViewModel) navArgs, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                RecipeBuilderSectionsKt.showButtonContainer((androidx.compose.runtime.internal.ComposableLambdaImpl) navArgs, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                changed.intValue();
                AgendaComponents.Item((OrderStepViewData) viewModel, (Function0) navArgs, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Every kind above 2 falls back to rendering a title row from a Modifier and a
            // TitleItem.
            default:
                changed.intValue();
                TitleItemRow.renderTitleItem((Modifier) viewModel, (Item2.TitleItem) navArgs, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
