/*
 * Function2 that Compose calls with a Composer and a changed-flags Integer to run one of four
 * composables again with the arguments stored at creation. The kind number picks the composable
 * and how first and second are cast. Each branch uses the stored flags, not the passed ones, with
 * the low bit set, which Compose reads as a forced call. It then returns Unit.
 */
package app.gifting.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.cookbook.ui.FooterKt;
import app.bubble.ui.ItemListKt;
import app.compose6.ConsentRouteKt;
import app.recipe.viewdata.MetadataCollectionViewData;
import app.dalvolor.StampTransferState;
import loading.LoadingItem;
import solnoto.SolnoToViewModel;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaDispatch implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changedFlags;

    /**
     * The parameter order differs from the field order; the number after first is the flags, and
     * the one after that is the kind.
     */
    public ComposeLambdaDispatch(Object first, int changedFlags, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        Integer changed = (Integer) changedObject;
        switch (kind) {
            case 0:
                {
                    // Unboxing throws NullPointerException on a null argument; the passed value is
                    // not otherwise used.
                    changed.intValue();
                    // The low bit is set before updateChangedFlags adjusts the stored flags, so
                    // the composable does not skip on unchanged arguments.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    CampaignComposablesKt.GiftedStampsContent((StampTransferState.Gifted) this.first, (Function1) second, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changed.intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    FooterKt.LoadMoreFooter((LoadingItem) this.first, (Function0) second, composer, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Throws NullPointerException on a null argument, like the unboxing in the
                    // first two cases.
                    changed.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ConsentRouteKt.ConsentRoute((Modifier) this.first, (SolnoToViewModel) second, composer, flags);
                    return Unit.INSTANCE;
                }
            // Reached for any kind other than 0, 1 or 2.
            default:
                {
                    changed.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ItemListKt.ItemList((Modifier) this.first, (MetadataCollectionViewData) second, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
