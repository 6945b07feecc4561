/*
 * Stores the arguments for one of two composable calls and replays that call when invoked with a
 * Composer. The constructor used fixes kind: the StampBookletsViewData constructor sets kind 1 and
 * leads to QuantityScreen.showQuantityScreen, while the Modifier and LargeOfferAlvoVanCardViewData
 * constructor sets kind 0 and leads to CardContentKt.CardWithActions. The untyped content and
 * extra fields hold different types for each kind and are cast back in invoke. Because the fields
 * are final and only these constructors set them, kind and field types stay in step.
 */
package app.ui.activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.productimage.view.QuantityScreen;
import app.stampbooklets.StampBookletsViewData;

import bonus.LargeOfferAlvoVanCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualModeLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final Function0 onCancel;
    public final int changedFlags;
    public final Object content;
    public final Object extra;

    /**
     * In this mode extra holds a fourth Function0, which is passed last among the callbacks to
     * showQuantityScreen.
     */
    public DualModeLambda(Modifier modifier, StampBookletsViewData content, Function0 onStart, Function0 onEnd, Function0 onCancel, Function0 extra, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = content;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onCancel = onCancel;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 0 means content is a second Modifier and extra is LargeOfferAlvoVanCardViewData.
     */
    public DualModeLambda(Modifier modifier, Modifier content, LargeOfferAlvoVanCardViewData extra, Function0 onStart, Function0 onEnd, Function0 onCancel, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.extra = extra;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 is handled explicitly; kind 1, the only other value the constructors produce,
        // reaches default.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    Function0 onEnd = this.onEnd;
                    Function0 onCancel = this.onCancel;
                    // The callbacks go in the order onStart, onEnd, onCancel, as the kind-0
                    // constructor receives them, so swapping constructor arguments silently swaps
                    // the callbacks.
                    CardContentKt.CardWithActions(modifier, (Modifier) content, (LargeOfferAlvoVanCardViewData) extra, this.onStart, onEnd, onCancel, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    Function0 onCancel = this.onCancel;
                    Function0 extra = (Function0) this.extra;
                    // Here content is cast back to StampBookletsViewData, which only the kind-1
                    // constructor can have stored.
                    QuantityScreen.showQuantityScreen(modifier, (StampBookletsViewData) content, this.onStart, this.onEnd, onCancel, extra, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
