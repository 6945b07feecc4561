package app.compose.content;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import action.ActionCallback;

import androidx.compose.ui.Modifier;

import app.bubble.ui.ServingsSection;
import app.campaign5.FenvoTiaKt;
import app.label.text.ResourceString;
import app.label.text.UiText;
import app.recipe.viewdata.ServingState;

import screen.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Dispatches to one of three composables by switching_field; layout, content and callback are cast
 * to the types that branch expects.
 */
public final class ContentLambda implements Function2 {
    public final int changed;
    public final ActionCallback callback;
    public final Object layout;
    public final Object content;
    public final int switching_field;

    public ContentLambda(int i, int i2, ActionCallback h, Object obj, Object obj2) {
        this.switching_field = i2;
        this.layout = obj;
        this.content = obj2;
        this.callback = h;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.getClass();
                // Bit 0 forces the nested composable to re-run on recomposition.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onClick = (Function0) this.callback;
                // content must be a ResourceString here; any other UiText fails the cast.
                ResourceString text = (ResourceString) (UiText) this.content;
                ClickableSectionKt.ClickableSection(iUpdateChangedFlags, composer, (Modifier) this.layout, onClick, text);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenSize screenSize = (ScreenSize) this.layout;
                String str = (String) this.content;
                Function0 onClick2 = (Function0) this.callback;
                FenvoTiaKt.FenvoTiaHeader(screenSize, str, onClick2, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            // Any switching_field other than 0 or 1 treats callback as a Function1 and content as
            // a ServingState.
            default:
                num.getClass();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ServingState servingState = (ServingState) this.content;
                Function1 callback = (Function1) this.callback;
                ServingsSection.showServings((Modifier) this.layout, servingState, callback, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
