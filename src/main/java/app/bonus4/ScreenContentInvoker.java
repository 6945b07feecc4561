/*
 * Captures the 32 arguments and four changed-flag ints of one RalleDorContent call in final
 * fields, and replays that call each time invoke(composer, changed) runs. The constructor only
 * stores values; invoke reads them back, recomputes the four changed ints with
 * RecomposeScopeImplKt.updateChangedFlags, passes the composer it was handed, and returns
 * Unit.INSTANCE as Function2 requires. Nothing is reassigned after construction, so every replay
 * sees the same argument values and only the composer differs between calls.
 */
package app.bonus4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation.destinations.CancelFailedRetryListener;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for RalleDorContent that holds every argument of one call so the composer can
 * call it again and recompose that call with the same values.
 */
public final class ScreenContentInvoker implements Function2 {
    /**
     * All fields are set once in the constructor, and their declaration order follows the
     * parameter order that invoke hands to RalleDorContent, which makes a misplaced field easy to
     * spot by comparing the two lists.
     */
    public final CancelFailedRetryListener theme;
    public final Flow density;
    public final Function2 content;
    public final Function0 onStart;
    public final Function0 onResume;
    public final Function0 onPause;
    public final Function2 navigator;
    public final Function1 onBack;
    public final Flow locale;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Function1 onChange;
    public final Function1 onInput;
    public final Function2 header;
    public final Function2 footer;
    public final Function2 sectionHeader;
    public final Function2 laneHeader;
    public final Function2 laneRow;
    public final Function2 laneItem;
    public final Function2 laneFooter;
    public final Function2 sectionFooter;
    public final Function2 emptyState;
    public final Function0 onRefresh;
    public final Function0 onAction;
    public final Function1 onSearch;
    public final Function0 onClose;
    public final Function2 detailsContent;
    public final Function0 onCancel;
    /**
     * renderItem and renderLane are the only callbacks taking three and four arguments; every
     * other lambda field is a Function0, Function1 or Function2.
     */
    public final Function3 renderItem;
    public final Function4 renderLane;
    public final Function2 laneDetails;
    /**
     * Four separate ints are kept because one changed word cannot hold change bits for all 32
     * parameters; each one is handed to updateChangedFlags on its own.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;

    /**
     * Arguments are stored exactly as given, with no null checks, so a null argument only surfaces
     * when RalleDorContent uses it during a replay.
     */
    public ScreenContentInvoker(CancelFailedRetryListener theme, Flow density, Function2 content,
                                Function0 onStart, Function0 onResume, Function0 onPause,
                                Function2 navigator, Function1 onBack, Flow locale,
                                Function0 onClick, Function1 onSelect, Function0 onDismiss,
                                Function1 onChange, Function1 onInput, Function2 header,
                                Function2 footer, Function2 sectionHeader, Function2 laneHeader,
                                Function2 laneRow, Function2 laneItem, Function2 laneFooter,
                                Function2 sectionFooter, Function2 emptyState, Function0 onRefresh,
                                Function0 onAction, Function1 onSearch, Function0 onClose,
                                Function2 detailsContent, Function0 onCancel,
                                Function3 renderItem,
                                Function4 renderLane, Function2 laneDetails,
                                int flagsA, int flagsB, int flagsC, int flagsD) {
        this.theme = theme;
        this.density = density;
        this.content = content;
        this.onStart = onStart;
        this.onResume = onResume;
        this.onPause = onPause;
        this.navigator = navigator;
        this.onBack = onBack;
        this.locale = locale;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.onInput = onInput;
        this.header = header;
        this.footer = footer;
        this.sectionHeader = sectionHeader;
        this.laneHeader = laneHeader;
        this.laneRow = laneRow;
        this.laneItem = laneItem;
        this.laneFooter = laneFooter;
        this.sectionFooter = sectionFooter;
        this.emptyState = emptyState;
        this.onRefresh = onRefresh;
        this.onAction = onAction;
        this.onSearch = onSearch;
        this.onClose = onClose;
        this.detailsContent = detailsContent;
        this.onCancel = onCancel;
        this.renderItem = renderItem;
        this.renderLane = renderLane;
        this.laneDetails = laneDetails;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedVal) {
        // The composer argument must be a Composer, or the cast throws ClassCastException before
        // any flag work happens.
        Composer composer = (Composer) composerObj;
        ((Integer) changedVal).intValue();
        // Only the first word gets bit 0 set, which the Compose runtime reads as forcing this call
        // to recompose rather than skip; for example flagsA 0 becomes 1 and flagsA 6 becomes 7
        // before conversion.
        int changedA = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        // The remaining words go through updateChangedFlags unmodified, because the force bit
        // belongs only in the first changed word.
        int changedB = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
        int changedC = RecomposeScopeImplKt.updateChangedFlags(this.flagsC);
        int changedD = RecomposeScopeImplKt.updateChangedFlags(this.flagsD);

        // Argument order must match the RalleDorContent signature exactly, because the parameters
        // are only positional and several share the same Function type, so a swap would still
        // compile.
        TalmeVioScreens.RalleDorContent(
                this.theme, this.density, this.content, this.onStart, this.onResume, this.onPause,
                this.navigator, this.onBack, this.locale, this.onClick, this.onSelect, this.onDismiss,
                this.onChange, this.onInput, this.header, this.footer, this.sectionHeader, this.laneHeader,
                this.laneRow, this.laneItem, this.laneFooter, this.sectionFooter, this.emptyState,
                this.onRefresh, this.onAction, this.onSearch, this.onClose, this.detailsContent,
                this.onCancel, this.renderItem, this.renderLane, this.laneDetails,
                composer, changedA, changedB, changedC, changedD
        );
        // RalleDorContent's own result is not used; the Function2 contract needs an object back,
        // so Unit.INSTANCE stands as the result.
        return Unit.INSTANCE;
    }
}
