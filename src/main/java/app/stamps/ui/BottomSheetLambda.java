package app.stamps.ui;

import C0.K0_2;

import arrangement.ArrangementBuilder;
import event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.windowsize.ScreenSize;

// Restart lambda that re-invokes AppBarScaffoldKt.AppBarScaffold with updated change flags.
public final class BottomSheetLambda implements Function2 {
    public final ScreenSize screenSize;
    public final String title;
    public final String subtitle;
    public final Event event;
    public final Function0 onClick;
    public final Uh.n_2 leadingContent;
    public final Uh.n_2 trailingContent;
    public final Function2 actions;
    public final ArrangementBuilder arrangement;
    public final androidx.compose.ui.e_2 modifier;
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
    public BottomSheetLambda(ScreenSize screenSize, String title, String subtitle, Event event, Function0 onClick, K0.a_2 leadingContent, K0.a_2 trailingContent, Function2 actions, ArrangementBuilder arrangement, androidx.compose.ui.e_2 modifier, Function2 content, ProductDetailsSection section, Function0 onDismiss, int changed, int changed1, int defaults) {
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
        C0.k_2 composer = (C0.k_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set only on the first changed mask.
        int iUpdateChangedFlags = K0_2.c(this.changed | 1);
        // The second mask goes to K0_2.c without any bit set; adding one here would change what
        // that mask carries.
        int iUpdateChangedFlags2 = K0_2.c(this.changed1);
        // Both slot lambdas are stored under wider types, so these casts must succeed when
        // invoked.
        K0.a_2 composableLambda = (K0.a_2) this.leadingContent;
        K0.a_2 composableLambda2 = (K0.a_2) this.trailingContent;
        // The composer, the two processed masks and the defaults mask are passed last, in that
        // order.
        AppBarScaffoldKt.AppBarScaffold(this.screenSize, this.title, this.subtitle, this.event, this.onClick, composableLambda, composableLambda2, this.actions, this.arrangement, this.modifier, this.content, this.section, this.onDismiss, composer, iUpdateChangedFlags, iUpdateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
