/*
 * Holds every argument of a FenvoVanContent call and replays that call when Compose restarts the
 * scope. The arguments are a ScreenSize, a ContentState.ViewState, twenty callbacks and three flag
 * words. The callbacks are typed by arity: seven Function0, six Function1 and seven Function2.
 * They are never invoked here; the wrapper keeps the references and forwards them unchanged. Only
 * the flag words are adjusted before the call.
 */
package campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.windowsize.ScreenSize;

import belvatra.ContentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes FenvoVanContent with its twenty-two captured arguments when this scope is
 * redrawn.
 */
public final class LargeContentWrapper implements Function2 {
    public final Function0 $bodyOne;
    public final Function2 $bodyTwo;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final Function0 $footer;
    public final Function0 $header;
    public final Function0 $onBack;
    public final Function1 $onChange;
    public final Function0 $onClose;
    public final Function1 $onCollapse;
    public final Function1 $onExpand;
    public final Function1 $onItem;
    public final Function0 $onRefresh;
    public final Function0 $onRetry;
    public final Function1 $onSelect;
    public final Function1 $onSubmit;
    public final Function2 $sectionFive;
    public final Function2 $sectionFour;
    public final Function2 $sectionOne;
    public final Function2 $sectionSix;
    public final Function2 $sectionThree;
    public final Function2 $sectionTwo;
    public final ScreenSize $theme;
    /**
     * Apart from $theme, this is the only captured value that is not a callback; it is forwarded
     * as the second argument.
     */
    public final ContentState.ViewState $viewState;

    /**
     * Arguments are stored in the order FenvoVanContent takes them, so each parameter's
     * position must match that call exactly.
     */
    public LargeContentWrapper(ScreenSize obj, ContentState.ViewState obj2, Function1 obj3, Function0 obj4, Function0 obj5, Function0 obj6, Function0 obj7, Function1 obj8, Function1 obj9, Function1 obj10, Function2 obj11, Function2 obj12, Function2 obj13, Function2 obj14, Function2 obj15, Function2 obj16, Function0 obj17, Function0 obj18, Function1 obj19, Function1 obj20, Function2 obj21, Function2 obj22, int i, int i2, int i3) {
        // Parameters obj3 through obj22 map to the callbacks in call order, not in the
        // alphabetical order of the field declarations; for example, obj17 is $header, obj21 is
        // $bodyOne and obj22 is $bodyTwo.
        this.$theme = obj;
        this.$viewState = obj2;
        this.$onSelect = obj3;
        this.$onBack = obj4;
        this.$onClose = obj5;
        this.$onRefresh = obj6;
        this.$onRetry = obj7;
        this.$onItem = obj8;
        this.$onChange = obj9;
        this.$onSubmit = obj10;
        this.$sectionOne = obj11;
        this.$sectionTwo = obj12;
        this.$sectionThree = obj13;
        this.$sectionFour = obj14;
        this.$sectionFive = obj15;
        this.$sectionSix = obj16;
        this.$header = obj17;
        this.$footer = obj18;
        this.$onExpand = obj19;
        this.$onCollapse = obj20;
        // $bodyOne is a Function0 while $bodyTwo is a Function2, so the two body slots cannot be
        // swapped at a call site.
        this.$bodyOne = obj21;
        this.$bodyTwo = obj22;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first change word gets the forced low bit; the second word goes through
        // RecomposeScopeImplKt.updateChangedFlags and the default mask is passed on unchanged.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int c2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int c3 = this.$$default;
        // The Composer goes after the twenty-two captured values and before the three flag words,
        // which follow in the order change word, second change word, default mask.
        FenvoVanScreenKt.FenvoVanContent(this.$theme, this.$viewState, this.$onSelect, this.$onBack, this.$onClose, this.$onRefresh, this.$onRetry, this.$onItem, this.$onChange, this.$onSubmit, this.$sectionOne, this.$sectionTwo, this.$sectionThree, this.$sectionFour, this.$sectionFive, this.$sectionSix, this.$header, this.$footer, this.$onExpand, this.$onCollapse, this.$bodyOne, this.$bodyTwo, composer, c, c2, c3);
        return Unit.INSTANCE;
    }
}
