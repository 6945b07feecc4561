/*
 * Recomposition callback with two shapes, each set by one constructor. The first stores caseIndex
 * 0 with two Strings, a gifted stamp state and a selection callback, and redraws CampaignContent.
 * The second stores caseIndex 1 with a product list fragment, a favorites sheet launcher, a
 * selection listener and an exit callback, and calls that fragment's renderContent. Both pass the
 * Composer and the stored flags with bit 0 set.
 */
package app.gifting.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.elledor.ProductListFragment;
import app.dalvolor.StampTransferState;
import favorites.ui2.FavoritesBottomSheetLauncher;

public final class ComposeSelectLambda implements Function2 {
    public final Object primary;
    public final Object secondary;
    public final Function1 onSelect;
    /**
     * Holds the gifted state for case 0 or the exit Function0 for case 1; invoke casts it back to
     * the type its branch needs.
     */
    public final Object callback;
    public final int changedFlags;
    public final int caseIndex;

    public ComposeSelectLambda(String title, String description, StampTransferState.Gifted gifted, Function1 onSelect, int changedFlags) {
        this.caseIndex = 0;
        this.primary = title;
        this.secondary = description;
        this.callback = gifted;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    public ComposeSelectLambda(ProductListFragment fragment, FavoritesBottomSheetLauncher bottomSheetLauncher, Function1 selectionListener, Function0 exitFlow, int changedFlags) {
        this.caseIndex = 1;
        this.primary = fragment;
        this.secondary = bottomSheetLauncher;
        this.onSelect = selectionListener;
        this.callback = exitFlow;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        Composer composer = (Composer) obj;
        switch (this.caseIndex) {
            case 0:
                ((Integer) changedArg).intValue();
                CampaignComposablesKtKt.CampaignContent((String) this.primary, (String) this.secondary, (StampTransferState.Gifted) this.callback, this.onSelect, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Only the second constructor sets caseIndex 1, so this branch is where its fragment
            // and launcher are cast back.
            default:
                ((Integer) changedArg).intValue();
                int changedFlagsOf = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((ProductListFragment) this.primary).renderContent((FavoritesBottomSheetLauncher) this.secondary, this.onSelect, (Function0) this.callback, composer, changedFlagsOf);
                return Unit.INSTANCE;
        }
    }
}
