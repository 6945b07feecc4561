/*
 * Restart lambda that re-invokes ActionComponentViewData.content with a new Composer. It captures
 * every argument of that call and replays the captured values unchanged. Only the two changed-flag
 * words are recomputed on each run.
 */
package webview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WebViewComposable implements Function2 {

    public final DialogTitleLambda state;
    public final Modifier modifier;
    public final boolean enabled;
    public final WebViewColors colors;
    public final String label;
    public final WelveNiaDetailViewModel leadingIcon;
    public final BelbetorListPresenter trailingIcon;
    public final Function1 onValueChange;
    public final Function1 onDone;
    public final Function0 onBack;
    public final boolean readOnly;
    /**
     * flags and flags2 are the caller's original changed bitmasks, kept as two ints because
     * content takes two changed parameters.
     */
    public final int flags;
    public final int flags2;

    public WebViewComposable(DialogTitleLambda dialogTitleLambda, Modifier modifier, boolean bl, WebViewColors textFieldColors, String string, WelveNiaDetailViewModel function2, BelbetorListPresenter function22, Function1 function12, Function1 function13, Function0 function02, boolean z, int i, int j) {
        this.state = dialogTitleLambda;
        this.modifier = modifier;
        this.enabled = bl;
        this.colors = textFieldColors;
        this.label = string;
        this.leadingIcon = function2;
        this.trailingIcon = function22;
        this.onValueChange = function12;
        this.onDone = function13;
        this.onBack = function02;
        this.readOnly = z;
        this.flags = i;
        this.flags2 = j;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is ORed into the first flag word only; for example, flags 4 becomes 5 before
        // updateChangedFlags.
        int forcedFlags = this.flags | 1;
        int changed = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
        // The second flag word goes through updateChangedFlags without the extra bit.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        ActionComponentViewData.content(
                this.state,
                this.modifier,
                this.enabled,
                this.colors,
                this.label,
                this.leadingIcon,
                this.trailingIcon,
                this.onValueChange,
                this.onDone,
                this.onBack,
                this.readOnly,
                composer,
                changed,
                changed2
        );
        // Unit is returned because content produces no value and Function2 must return an object.
        return Unit.INSTANCE;
    }
}
