package app.stamps.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import arrangement.ArrangementBuilder;
import event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import screen.ScreenSize;

// Restart lambda that re-invokes AppBarScaffoldKt.AppBarScaffold with updated change flags.
public final class BottomSheetLambda implements Function2 {
    public final ScreenSize screenSize;
    public final String title;
    public final String subtitle;
    public final Event event;
    public final Function0 onClick;
    public final kotlin.jvm.functions.Function3 leadingContent;
    public final kotlin.jvm.functions.Function3 trailingContent;
    public final Function2 actions;
    public final ArrangementBuilder arrangement;
    public final androidx.compose.ui.Modifier modifier;
    public final Function2 content;
    public final ProductDetailsSection section;
    public final Function0 onDismiss;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The call takes sixteen captured values, including two changed masks and one defaults mask.
     * Their order must stay in step with AppBarScaffold's parameters.
     */
    public BottomSheetLambda(ScreenSize screenSize, String title, String subtitle, Event event, Function0 onClick, androidx.compose.runtime.internal.ComposableLambdaImpl leadingContent, androidx.compose.runtime.internal.ComposableLambdaImpl trailingContent, Function2 actions, ArrangementBuilder arrangement, androidx.compose.ui.Modifier modifier, Function2 content, ProductDetailsSection section, Function0 onDismiss, int changed, int changed1, int defaults) {
        this.screenSize = screenSize;
        this.title = title;
        this.subtitle = subtitle;
        this.event = event;
        this.onClick = onClick;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.actions = actions;
        this.arrangement = arrangement;
        this.modifier = modifier;
        this.content = content;
        this.section = section;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set only on the first changed mask.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask goes to RecomposeScopeImplKt.updateChangedFlags without any bit set; adding one here would change what
        // that mask carries.
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Both slot lambdas are stored under wider types, so these casts must succeed when
        // invoked.
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.leadingContent;
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda2 = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.trailingContent;
        // The composer, the two processed masks and the defaults mask are passed last, in that
        // order.
        AppBarScaffoldKt.AppBarScaffold(this.screenSize, this.title, this.subtitle, this.event, this.onClick, composableLambda, composableLambda2, this.actions, this.arrangement, this.modifier, this.content, this.section, this.onDismiss, composer, iUpdateChangedFlags, iUpdateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
