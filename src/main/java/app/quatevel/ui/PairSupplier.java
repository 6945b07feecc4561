/*
 * Builds a Pair on each call from two observed states: the negation of the enabled Boolean and the
 * current RecipeState.
 */
package app.quatevel.ui;

import androidx.compose.runtime.snapshots.SnapshotMutableState;
import androidx.compose.runtime.State;

import app.quatevel.state.OfferListItem;
import app.quatevel.state.RecipeState;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class PairSupplier implements Function0 {
   public final State enabledState;
   public final State dataState;

   public PairSupplier(State enabledState, SnapshotMutableState dataState) {
      this.enabledState = enabledState;
      this.dataState = dataState;
   }

   @Override
   public final Object invoke() {
      List<OfferListItem> previewItems = QuateVelPreviews.previewItemsPrimary;
      // Inverted here, so the pair's first element is true when the enabled state holds false. A
      // null value would fail on unboxing.
      Boolean disabled = !((Boolean)this.enabledState.getValue());
      RecipeState data = (RecipeState)this.dataState.getValue();
      return new Pair<>(disabled, data);
   }
}
