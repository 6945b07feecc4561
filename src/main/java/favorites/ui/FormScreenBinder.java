/*
 * Captures the fourteen inputs of FavoriteListContentKt.FavoriteListContent, together with two
 * changed masks, and replays the call with the Composer passed to invoke. The spec field is
 * declared as BaseScope, but the only constructor accepts just AnalyticsScope, so the cast back in
 * invoke holds for every instance.
 */
package favorites.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.scope.BaseScope;
import app.settings.SnackbarHostState;
import sharedlist.viewdata.SharedListState;
import app.util6.AnalyticsScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormScreenBinder implements Function2 {
    public final SharedListState.Content section;
    public final Function1 onValueChange;
    public final Function0 onSubmit;
    public final Function0 onCancel;
    public final Function2 header;
    public final Function2 footer;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 body;
    public final BaseScope spec;
    public final SnackbarHostState query;
    public final j0.G_2 listState;
    public final androidx.compose.foundation.layout.PaddingValues scrollState;
    public final Modifier modifier;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Parameter order matches the field order and the argument order of the call in invoke.
     */
    public FormScreenBinder(SharedListState.Content section, Function1 onValueChange, Function0 onSubmit, Function0 onCancel, Function2 header, Function2 footer, Function2 leading, Function2 trailing, Function2 body, AnalyticsScope spec, SnackbarHostState query, j0.G_2 listState, androidx.compose.foundation.layout.PaddingValues scrollState, Modifier modifier, int changedFlags, int extraFlags) {
        this.section = section;
        this.onValueChange = onValueChange;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.header = header;
        this.footer = footer;
        this.leading = leading;
        this.trailing = trailing;
        this.body = body;
        this.spec = spec;
        this.query = query;
        this.listState = listState;
        this.scrollState = scrollState;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1i = (Composer) p1;
        int p2i = (Integer) p2;
        int p0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // extraFlags goes through updateChangedFlags without bit 0 being set; only the first mask
        // carries it, so masks 2 and 2 are converted from 3 and 2.
        int p8 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        Modifier p12 = this.modifier;
        AnalyticsScope p9 = (AnalyticsScope) this.spec;
        // The modifier is the last captured argument, followed by the Composer and then both
        // converted masks.
        FavoriteListContentKt.FavoriteListContent(this.section, this.onValueChange, this.onSubmit, this.onCancel, this.header, this.footer, this.leading, this.trailing, this.body, p9, this.query, this.listState, this.scrollState, p12, p1i, p0, p8);
        return Unit.INSTANCE;
    }
}
