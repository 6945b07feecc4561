/*
 * Holds four unrelated composable calls behind one Function2, with kind choosing which one invoke
 * replays: 0 draws an item title, 1 renders form media, 2 shows an overview screen, and any other
 * value shows communication settings content. Each branch casts the three untyped slots to the
 * types its target needs, so a mismatch between kind and stored values shows up as a
 * ClassCastException at invoke, not at construction. Every branch replays with the given Composer
 * and a forced changed mask.
 */
package app.cart.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import ixnobex.ZalbeBexMarker;

import app.composeui.FormMediaContent;

import config.ConfigHolder;

import cache.CachedState;

import graphics.Painter;

import lane.item.LaneItemViewDataSpecs;

import app.overview.OverviewScreenKt;

import app.pushsettings.CommunicationSettingsScreenKt;

import notifications.settings.ConsentCategory;

import notificationsettings.PushNotificationSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiLambda implements Function2 {

    public final Function0 onClick;
    public final Object first;
    public final Object onThird;
    public final Object second;
    public final int flags;
    public final int kind;

    /**
     * This constructor types onClick and onThird as Function0, which suits the branches whose
     * third slot is a no-argument callback: kind 2 and the default kind.
     */
    public MultiLambda(
            int flags, int kind, Object first, Object second, Function0 onClick, Function0 onThird) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.onClick = onClick;
        this.onThird = onThird;
        this.flags = flags;
    }

    /**
     * Here onThird is an untyped Object, so it can also carry the LaneItemViewDataSpecs that kind
     * 0 needs or the Function1 that kind 1 needs.
     */
    public MultiLambda(Object first, Object second, Object onThird, Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.onThird = onThird;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Setting bit 0 before updateChangedFlags forces the replayed call to run; every
                // branch repeats this step.
                int flagsWithChanged = flags | 1;
                int i = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
                LaneItemViewDataSpecs useModel = (LaneItemViewDataSpecs) onThird;
                Function0 callback = onClick;
                ItemViewsKt.ItemTitle(
                        (CachedState) first,
                        (Painter) second,
                        useModel,
                        callback,
                        (Composer) p1,
                        i);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                flagsWithChanged = flags | 1;
                i = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
                // For kind 1, first is a ZalbeBexMarker, second a Function2 and onThird a
                // Function1, with onClick as the trailing callback.
                FormMediaContent.renderMedia(
                        (ZalbeBexMarker) first,
                        (Function2) second,
                        (Function1) onThird,
                        onClick,
                        composer,
                        i);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) p1;
                ((Integer) p2).getClass();
                flagsWithChanged = flags | 1;
                i = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
                Function0 onProfileClick = onClick;
                Function0 action = (Function0) onThird;
                // For kind 2, onClick goes in as the profile click and onThird as the second
                // action.
                OverviewScreenKt.showOverview(
                        (androidx.compose.ui.Modifier) first,
                        (ConfigHolder) second,
                        onProfileClick,
                        action,
                        composer,
                        i);
                return Unit.INSTANCE;
            default:
                composer = (Composer) p1;
                ((Integer) p2).intValue();
                flagsWithChanged = flags | 1;
                i = RecomposeScopeImplKt.updateChangedFlags(flagsWithChanged);
                CommunicationSettingsScreenKt.SettingsContent(
                        (ConsentCategory) first,
                        (PushNotificationSettingsViewModel) second,
                        onClick,
                        (Function0) onThird,
                        composer,
                        i);
                return Unit.INSTANCE;
        }
    }
}
