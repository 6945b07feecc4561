/*
 * Serves as a deferred call to one of two composables, chosen by the constructor that built it.
 * The first constructor sets kind 0, and invoke then calls GarviRoKt.collageContent with a model,
 * a content lambda and a ComposableLambdaImpl block. The second sets kind 1, and invoke then calls
 * PushPermissionWarning.PushPermissionBanner with a Boolean and two callbacks. The shared Object
 * fields value, content and block hold different types for each kind, so invoke casts them back
 * according to kind.
 */
package garviro;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function4;

import androidx.compose.ui.Modifier;

import app.pushsettings.PushPermissionWarning;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxContentLambda implements Function2 {
    /**
     * The constructors fix kind at 0 or 1; invoke treats any value other than 0 as the banner
     * form.
     */
    public final int kind;
    public final Modifier modifier;
    public final Object value;
    public final Object content;
    public final Object block;
    public final int changed;

    public BoxContentLambda(Modifier modifier, GarviRoModel model, Function2 content,
                            androidx.compose.runtime.internal.ComposableLambdaImpl block, int changed) {
        kind = 0;
        this.modifier = modifier;
        this.value = model;
        this.content = content;
        this.block = block;
        this.changed = changed;
    }

    public BoxContentLambda(Boolean visible, Function0 onClick, Function0 onDismiss,
                            Modifier modifier, int changed) {
        kind = 1;
        // In this form content holds onClick and block holds onDismiss, and invoke reads them back
        // in that pairing.
        this.value = visible;
        this.content = onClick;
        this.block = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                // The changed flags are ORed with 1 before being passed on, as in every restart
                // lambda here; the result from RecomposeScopeImplKt.updateChangedFlags becomes the callee's flags argument.
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // block is stored as Object; the cast back to ComposableLambdaImpl holds because
                // the kind 0 constructor only accepts that type.
                androidx.compose.runtime.internal.ComposableLambdaImpl block = (androidx.compose.runtime.internal.ComposableLambdaImpl) (Function4) this.block;
                Function2 content = (Function2) this.content;
                GarviRoModel model = (GarviRoModel) value;
                GarviRoKt.collageContent(modifier, model, content, block, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Function0 onDismiss = (Function0) block;
                Function0 onClick = (Function0) content;
                Boolean visible = (Boolean) value;
                PushPermissionWarning.PushPermissionBanner(visible, onClick, onDismiss, modifier, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
