/*
 * Replays ContentScreenKt.ContentScreen with a full view state, 39 callback slots and four changed
 * words captured at construction, given a Composer and a boxed flags integer. The constructor and
 * invoke walk the fields in one fixed order, and invoke appends the composer and the four adjusted
 * flag words. It resembles ZalbeBexContent in shape, but its slots differ in count, order and
 * type.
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

/**
 * Captures every argument of ContentScreenKt.ContentScreen so the composer can replay the call
 * when this group restarts. The field order must match ContentScreen's parameter list exactly;
 * several neighbouring fields share a type, so a swap still compiles but wires the wrong slot. The
 * state here is the whole ZalbeBexViewState, not only the Content case. Four changed values are
 * kept because one flags integer cannot hold the bits for this many parameters.
 */
public final class ZalbeBexScaffold implements Function2 {
    public final ZalbeBexViewState state;
    /**
     * Field names do not line up by type with ZalbeBexContent. suffix is a Function2 here and a
     * Function1 there, and topBar is a Function1 here and a Function2 there, so match slots by
     * position, not by name.
     */
    public final Function2 suffix;
    public final Function4 leadingSlot;
    public final Function4 trailingSlot;
    /**
     * One of four no-argument Function0 slots, along with emptyContent, leadingIcon and hint.
     */
    public final Function0 loading;
    public final Function2 footer;
    public final Function1 divider;
    public final Function4 itemContent;
    public final Function0 emptyContent;
    public final Function1 placeholder;
    public final Function2 bottomBar;
    /**
     * refreshContent and refreshState are adjacent Function3 slots, so swapping them by accident
     * still compiles.
     */
    public final Function3 refreshContent;
    public final Function3 refreshState;
    public final Function2 scrollState;
    public final Function1 topBar;
    public final Function2 fab;
    public final Function2 snackbar;
    public final Function4 sheet;
    public final Function3 sheetState;
    /**
     * drawer starts a run of eight Function2 slots that ends at badge, with banner sitting between
     * drawer and overlay.
     */
    public final Function2 drawer;
    public final Function2 banner;
    public final Function2 overlay;
    public final Function2 toast;
    public final Function2 dialog;
    public final Function2 menu;
    public final Function2 tooltip;
    public final Function2 badge;
    public final Function0 leadingIcon;
    public final Function3 trailingIcon;
    public final Function2 prefix;
    /**
     * The only Callback5 slot.
     */
    public final Callback5 inputState;
    public final Function2 helper;
    /**
     * labelState and label are adjacent Function1 slots, as are errorState and supporting, so each
     * pair can be swapped without a compile error.
     */
    public final Function1 labelState;
    public final Function1 label;
    public final Function0 hint;
    public final Function1 errorState;
    public final Function1 supporting;
    public final Function2 counterContent;
    /**
     * counterState and supportingState are the last two slots, and both are Function3.
     */
    public final Function3 counterState;
    public final Function3 supportingState;
    /**
     * Stored once and never changed, because invoke adjusts copies. Repeated replays therefore
     * start from the same captured words.
     */
    public final int changedFirst;
    public final int changedSecond;
    public final int changedThird;
    public final int changedFourth;

    /**
     * Takes 44 parameters: 40 slots, then the four changed words. Callers must pass them in field
     * order, because the constructor maps them by position.
     */
    public ZalbeBexScaffold(final ZalbeBexViewState state, final Function2 suffix, final Function4 leadingSlot, final Function4 trailingSlot, final Function0 loading, final Function2 footer, final Function1 divider, final Function4 itemContent, final Function0 emptyContent, final Function1 placeholder, final Function2 bottomBar, final Function3 refreshContent, final Function3 refreshState, final Function2 scrollState, final Function1 topBar, final Function2 fab, final Function2 snackbar, final Function4 sheet, final Function3 sheetState, final Function2 drawer, final Function2 banner, final Function2 overlay, final Function2 toast, final Function2 dialog, final Function2 menu, final Function2 tooltip, final Function2 badge, final Function0 leadingIcon, final Function3 trailingIcon, final Function2 prefix, final Callback5 inputState, final Function2 helper, final Function1 labelState, final Function1 label, final Function0 hint, final Function1 errorState, final Function1 supporting, final Function2 counterContent, final Function3 counterState, final Function3 supportingState, final int changedFirst, final int changedSecond, final int changedThird, final int changedFourth) {
        this.state = state;
        this.suffix = suffix;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.loading = loading;
        this.footer = footer;
        this.divider = divider;
        this.itemContent = itemContent;
        this.emptyContent = emptyContent;
        this.placeholder = placeholder;
        this.bottomBar = bottomBar;
        this.refreshContent = refreshContent;
        this.refreshState = refreshState;
        this.scrollState = scrollState;
        this.topBar = topBar;
        this.fab = fab;
        this.snackbar = snackbar;
        this.sheet = sheet;
        this.sheetState = sheetState;
        this.drawer = drawer;
        this.banner = banner;
        this.overlay = overlay;
        this.toast = toast;
        this.dialog = dialog;
        this.menu = menu;
        this.tooltip = tooltip;
        this.badge = badge;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.inputState = inputState;
        this.helper = helper;
        this.labelState = labelState;
        this.label = label;
        this.hint = hint;
        this.errorState = errorState;
        this.supporting = supporting;
        this.counterContent = counterContent;
        this.counterState = counterState;
        this.supportingState = supportingState;
        this.changedFirst = changedFirst;
        this.changedSecond = changedSecond;
        this.changedThird = changedThird;
        this.changedFourth = changedFourth;
    }

    /**
     * The boxed flags argument is unboxed only to check its type. A null or non-Integer argument
     * throws before anything is rendered.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Example: changedFirst 0 becomes 1 and 6 becomes 7 before updateChangedFlags.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFirst | 0x1);
        // The other words are only passed through RecomposeScopeImplKt.updateChangedFlags, without the forced bit.
        final int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedSecond);
        final int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedThird);
        final int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFourth);
        // Forwards all 40 slots in field order, then the composer and flags through flags3.
        ContentScreenKt.ContentScreen(this.state, this.suffix, this.leadingSlot, this.trailingSlot, this.loading, this.footer, this.divider, this.itemContent, this.emptyContent, this.placeholder, this.bottomBar, this.refreshContent, this.refreshState, this.scrollState, this.topBar, this.fab, this.snackbar, this.sheet, this.sheetState, this.drawer, this.banner, this.overlay, this.toast, this.dialog, this.menu, this.tooltip, this.badge, this.leadingIcon, this.trailingIcon, this.prefix, this.inputState, this.helper, this.labelState, this.label, this.hint, this.errorState, this.supporting, this.counterContent, this.counterState, this.supportingState, composer, flags, flags1, flags2, flags3);
        return Unit.INSTANCE;
    }
}
