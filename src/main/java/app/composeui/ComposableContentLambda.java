package app.composeui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ixnobex.ZalbeBexFormUploadViewData;
import ixnobex.ZalbeBexMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Deferred call to uploadForm that carries every captured argument into the composer invocation.
 */
public final class ComposableContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final ZalbeBexFormUploadViewData viewData;
    public final ZalbeBexMarker marker;
    public final Function1 onSelect;
    public final Function2 titleContent;
    public final Integer errorRes;
    public final Function2 subtitleContent;
    public final Function1 onRemove;
    public final Function0 onClick;
    public final Function1 onError;
    public final Function2 trailingContent;
    public final int changed;
    public final int defaults;

    public ComposableContentLambda(androidx.compose.ui.Modifier modifier, ZalbeBexFormUploadViewData viewData,
            ZalbeBexMarker marker, Function1 onSelect, Function2 titleContent, Integer errorRes,
            Function2 subtitleContent, Function1 onRemove, Function0 onClick, Function1 onError,
            Function2 trailingContent, int changed, int defaults) {
        this.modifier = modifier;
        this.viewData = viewData;
        this.marker = marker;
        this.onSelect = onSelect;
        this.titleContent = titleContent;
        this.errorRes = errorRes;
        this.subtitleContent = subtitleContent;
        this.onRemove = onRemove;
        this.onClick = onClick;
        this.onError = onError;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on in the stored changed flags before conversion. The defaults
        // flags are passed as stored, without that bit or conversion.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int defaultFlags = defaults;
        Function1 onError = this.onError;
        Function2 trailingContent = this.trailingContent;
        // Arguments are forwarded in uploadForm's parameter order, followed by the composer and
        // the flag values; the eleventh parameter's changed word is not captured, so it goes as 0
        // (compare on restart).
        UploadFormKt.uploadForm(modifier, viewData, marker, onSelect, titleContent, errorRes, subtitleContent,
                onRemove, onClick, onError, trailingContent, composer, changedFlags, 0, defaultFlags);
        return Unit.INSTANCE;
    }
}
