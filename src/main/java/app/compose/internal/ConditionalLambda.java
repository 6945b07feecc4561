/*
 * Replays one of two composable calls during recomposition, picked by kind. Kind 0 restarts the
 * paging error state with a modifier, a progress indicator state and a callback. Any other kind
 * restarts the video player screen with its view model, UI state and callback. receiver and
 * argument are stored as Object and cast back on each invoke, so whoever builds the lambda must
 * pair them with the right kind.
 */
package app.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.location2.VideoPlayerScreenKt;
import app.video.VideoPlayerUiState;
import app.location2.VideoPlayerViewModel;

import evteTro.presenter.ProgressIndicatorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalLambda implements Function2 {
   public final int kind;
   public final Object receiver;
   public final Object argument;
   public final Function0 content;
   public final int changedFlags;

   /**
    * Arguments arrive as receiver, argument, callback, changed mask and then kind, so the last int
    * is the branch selector and the one before it is the mask.
    */
   public ConditionalLambda(Object obj, Object obj2, Function0 function0, int i, int i2) {
      this.kind = i2;
      this.receiver = obj;
      this.argument = obj2;
      this.content = function0;
      this.changedFlags = i;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      int kind = this.kind;
      Composer composer = (Composer) obj;
      ((Number) obj2).intValue();
      switch (kind) {
         case 0:
            // The low bit is set and the mask normalised the same way on both branches before the
            // call.
            int c = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // Modifier, ProgressIndicatorState, Function0<Unit>
            Modifier modifier = (Modifier) this.receiver;
            ProgressIndicatorState indicatorState = (ProgressIndicatorState) this.argument;
            Function0 function0 = this.content;
            PagingComposables.showErrorState(modifier, indicatorState, function0, composer, c);
            return Unit.INSTANCE;
         // Every kind other than 0 lands here, and the casts below throw ClassCastException unless
         // receiver and argument are a VideoPlayerViewModel and a VideoPlayerUiState.
         default:
            int c2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            VideoPlayerViewModel viewModel = (VideoPlayerViewModel) this.receiver;
            VideoPlayerUiState state = (VideoPlayerUiState) this.argument;
            Function0 function02 = this.content;
            VideoPlayerScreenKt.VideoPlayerScreen(viewModel, state, function02, composer, c2);
            return Unit.INSTANCE;
      }
   }
}
