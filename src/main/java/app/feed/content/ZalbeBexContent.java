/*
 * Replays ContentLayout.layout with a Content view state, 36 callback slots and four changed words
 * captured at construction, given a Composer and a boxed flags integer. The constructor copies
 * each argument into its field, and invoke forwards every field to layout in the same order. Field
 * order, constructor order and layout's parameter list therefore form one sequence that must stay
 * aligned.
 */
package app.feed.content;

import androidx.compose.runtime.RecomposeScopeImplKt;
import composables.Callback5;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import ixnobex.ZalbeBexViewState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ZalbeBexContent implements Function2 {
    /**
     * Narrower than the state in ZalbeBexScaffold: only the Content case of ZalbeBexViewState fits
     * here.
     */
    public final ZalbeBexViewState.Content state;
    /**
     * banner through counterState follow layout's parameter order one for one. The six Function2
     * fields from overlay to badge sit next to each other, so swapping two of them compiles but
     * passes the wrong lambdas.
     */
    public final Function2 banner;
    public final Function4 leadingSlot;
    public final Function4 trailingSlot;
    public final Function2 helper;
    public final Function4 divider;
    public final Function1 itemContent;
    public final Function0 emptyContent;
    public final Function1 placeholder;
    public final Function2 loading;
    public final Function3 refreshState;
    public final Function3 scrollState;
    public final Function2 topBar;
    public final Function1 bottomBar;
    public final Function2 fab;
    public final Function2 snackbar;
    public final Function4 sheet;
    public final Function3 sheetState;
    public final Function2 drawer;
    public final Function2 footer;
    public final Function2 overlay;
    public final Function2 toast;
    public final Function2 dialog;
    public final Function2 menu;
    public final Function2 tooltip;
    public final Function2 badge;
    /**
     * Four Function1 fields in a row, leadingIcon to suffix, carry the same swap hazard.
     */
    public final Function1 leadingIcon;
    public final Function1 trailingIcon;
    public final Function1 prefix;
    public final Function1 suffix;
    public final Function2 label;
    public final Function3 labelState;
    public final Function2 hint;
    /**
     * The only Callback5 slot; it is not a Kotlin function type.
     */
    public final Callback5 inputState;
    public final Function2 header;
    public final Function3 errorState;
    public final Function3 counterState;
    /**
     * Captured as given and never changed. In invoke only this first word receives the forced bit;
     * the other three are passed through as captured.
     */
    public final int changedFirst;
    public final int changedSecond;
    public final int changedThird;
    public final int changedFourth;

    /**
     * Assigns each argument to its field in declaration order. Nothing is checked, so null slots
     * are stored as they are.
     */
    public ZalbeBexContent(final ZalbeBexViewState.Content state, final Function2 banner, final Function4 leadingSlot, final Function4 trailingSlot, final Function2 helper, final Function4 divider, final Function1 itemContent, final Function0 emptyContent, final Function1 placeholder, final Function2 loading, final Function3 refreshState, final Function3 scrollState, final Function2 topBar, final Function1 bottomBar, final Function2 fab, final Function2 snackbar, final Function4 sheet, final Function3 sheetState, final Function2 drawer, final Function2 footer, final Function2 overlay, final Function2 toast, final Function2 dialog, final Function2 menu, final Function2 tooltip, final Function2 badge, final Function1 leadingIcon, final Function1 trailingIcon, final Function1 prefix, final Function1 suffix, final Function2 label, final Function3 labelState, final Function2 hint, final Callback5 inputState, final Function2 header, final Function3 errorState, final Function3 counterState, final int changedFirst, final int changedSecond, final int changedThird, final int changedFourth) {
        this.state = state;
        this.banner = banner;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.helper = helper;
        this.divider = divider;
        this.itemContent = itemContent;
        this.emptyContent = emptyContent;
        this.placeholder = placeholder;
        this.loading = loading;
        this.refreshState = refreshState;
        this.scrollState = scrollState;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.fab = fab;
        this.snackbar = snackbar;
        this.sheet = sheet;
        this.sheetState = sheetState;
        this.drawer = drawer;
        this.footer = footer;
        this.overlay = overlay;
        this.toast = toast;
        this.dialog = dialog;
        this.menu = menu;
        this.tooltip = tooltip;
        this.badge = badge;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.label = label;
        this.labelState = labelState;
        this.hint = hint;
        this.inputState = inputState;
        this.header = header;
        this.errorState = errorState;
        this.counterState = counterState;
        this.changedFirst = changedFirst;
        this.changedSecond = changedSecond;
        this.changedThird = changedThird;
        this.changedFourth = changedFourth;
    }

    /**
     * The boxed flags argument is unboxed only to check its type; the captured changed words are
     * used instead.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Example: changedFirst 8 becomes 8 | 1 = 9 before updateChangedFlags. If bit 0 is already
        // set, the OR leaves the value unchanged.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFirst | 0x1);
        // The remaining words still pass through RecomposeScopeImplKt.updateChangedFlags so that all four flag words get the same
        // treatment before layout reads them.
        final int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedSecond);
        final int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedThird);
        final int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFourth);
        // All 37 captured values follow the field order, then come the composer and the four flag
        // words, first to fourth.
        ContentLayout.layout(this.state, this.banner, this.leadingSlot, this.trailingSlot, this.helper, this.divider, this.itemContent, this.emptyContent, this.placeholder, this.loading, this.refreshState, this.scrollState, this.topBar, this.bottomBar, this.fab, this.snackbar, this.sheet, this.sheetState, this.drawer, this.footer, this.overlay, this.toast, this.dialog, this.menu, this.tooltip, this.badge, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.label, this.labelState, this.hint, this.inputState, this.header, this.errorState, this.counterState, composer, flags, flags1, flags2, flags3);
        return Unit.INSTANCE;
    }
}
