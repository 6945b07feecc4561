/*
 * One Function2 restart lambda shared by four composables: the kind field picks whether invoke
 * replays B2BCards, StorePickerScreen, VideoPlayerView or BottomBar. The three Object fields and
 * callback carry that call's arguments, and their meaning changes with kind. The first two
 * constructors fix kind at 1 and 0, while the third takes kind from the caller. Each branch casts
 * the stored objects back to the types its composable expects, so a constructor whose arguments do
 * not fit the kind makes invoke throw ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.catalog2.StorePickerScreenKt;

import store.detail.StoreSearchViewModel;

import videoplayer.LocationData;
import app.location2.VideoPlayerViewKt;

import bottombar.BottomBarKt;
import bottombar.BottomBarState;

import app.lifecycle.observer.Resource;

import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeActionInvoker implements Function2 {
    public final int kind;
    /**
     * For kind 0 target is a Resource, for kinds 1 and 2 a Modifier, and for any other kind a
     * BottomBarState.
     */
    public final Object target;
    public final Function0 callback;
    public final Object second;
    public final Object third;
    public final int flags;

    /**
     * The view model goes into second and onSelect into third, the positions that case 1 casts
     * them back from.
     */
    public ComposeActionInvoker(Modifier modifier, StoreSearchViewModel viewModel, Function0 callback, Function1 onSelect, int flags) {
        this.kind = 1;
        this.target = modifier;
        this.second = viewModel;
        this.callback = callback;
        this.third = onSelect;
        this.flags = flags;
    }

    public ComposeActionInvoker(Resource resource, Function0 callback, Function0 second, Function0 third, int flags) {
        this.kind = 0;
        this.target = resource;
        this.callback = callback;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Parameters come in target, second, third, callback order, so for VideoPlayerView a caller
     * passes Modifier, ExoPlayer, LocationData, then the callback, with flags and kind last.
     */
    public ComposeActionInvoker(Object target, Object second, Object third, Function0 callback, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any kind other than 0, 1 or 2 reaches the default branch, so kinds 3 and 7 both replay
        // BottomBar.
        switch (this.kind) {
            case 0:
                Composer composerVal0 = (Composer) composer;
                ((Integer) changed).intValue();
                // Every branch sets bit 0 of the stored flags before updateChangedFlags, so the
                // replayed call recomposes instead of skipping.
                int changed0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                B2BCardsViewModel.B2BCards((Resource) this.target, this.callback, (Function0) this.second, (Function0) this.third, composerVal0, changed0);
                return Unit.INSTANCE;
            case 1:
                Composer composerVal1 = (Composer) composer;
                ((Integer) changed).getClass();
                int in = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0<Unit> storeCallback = this.callback;
                StoreSearchViewModel storeSearchViewModel = (StoreSearchViewModel) this.second;
                Function1 function1 = (Function1) this.third;
                StorePickerScreenKt.StorePickerScreen((Modifier) this.target, storeSearchViewModel, storeCallback, function1, composerVal1, in);
                return Unit.INSTANCE;
            case 2:
                Composer composerVal2 = (Composer) composer;
                ((Integer) changed).getClass();
                int changedVal = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0<Unit> playerCallback = this.callback;
                // The stored object is cast to ExoPlayer, so it must be a player or the cast
                // throws.
                ExoPlayer ex = (ExoPlayer) this.second;
                LocationData locationData = (LocationData) this.third;
                VideoPlayerViewKt.VideoPlayerView((Modifier) this.target, ex, locationData, playerCallback, composerVal2, changedVal);
                return Unit.INSTANCE;
            default:
                Composer composerVal0b = (Composer) composer;
                ((Integer) changed).getClass();
                int changedVal0b = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function2<Composer, Integer, Unit> barContent = (Function2) this.third;
                Function0<Unit> barCallback = this.callback;
                // Here target holds the BottomBarState and second the Modifier, the reverse of
                // cases 1 and 2 where target is the Modifier.
                BottomBarKt.BottomBar((BottomBarState) this.target, (Modifier) this.second, barContent, barCallback, composerVal0b, changedVal0b);
                return Unit.INSTANCE;
        }
    }
}
