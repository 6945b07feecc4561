/*
 * Replays one item-rendering composable during recomposition. Each constructor fixes kind. The
 * first (kind 0) targets a CompositeListItemLayoutProvider and calls renderItem with any item. The
 * second (kind 1) targets a SwitchItemView and calls renderSwitchItem with week menu preference
 * view data. Both branches pass the stored index and screen size, and set the mask's low bit
 * before updateChangedFlags.
 */
package app.compose.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.ScreenSize;

import androidx.compose.ui.Modifier;

import app.picker.model.WeekMenuPreferencesEntryViewData;
import app.picker.ui.SwitchItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParameterizedLambda implements Function2 {
   public final int kind;
   public final ListItemRenderer target;
   public final Object payload;
   public final int index;
   public final ScreenSize argument;
   public final int changedFlags;
   public Modifier modifier;

   /**
    * Kind 0 constructor: the provider is stored through the ListItemRenderer field type and cast
    * back to CompositeListItemLayoutProvider in invoke.
    */
   public ParameterizedLambda(CompositeListItemLayoutProvider provider, Object item, int i, ScreenSize screenSize, int i2) {
      this.kind = 0;
      this.target = provider;
      this.payload = item;
      this.index = i;
      this.argument = screenSize;
      this.changedFlags = i2;
   }

   /**
    * Kind 1 constructor: the payload must stay a WeekMenuPreferencesEntryViewData because invoke
    * casts it back to that type.
    */
   public ParameterizedLambda(SwitchItemView target, WeekMenuPreferencesEntryViewData payload, int index, ScreenSize argument, int changedFlags) {
      this.kind = 1;
      this.target = target;
      this.payload = payload;
      this.index = index;
      this.argument = argument;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.kind) {
         case 0:
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            int c = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            CompositeListItemLayoutProvider provider = (CompositeListItemLayoutProvider) this.target;
            Object obj3 = this.payload;
            int i = this.index;
            ScreenSize screenSize = this.argument;
            provider.renderItem(obj3, i, screenSize, composer, c);
            return Unit.INSTANCE;
         // Only the second constructor sets a kind other than 0, so this branch is always the
         // switch-item path.
         default:
            WeekMenuPreferencesEntryViewData viewData = (WeekMenuPreferencesEntryViewData) this.payload;
            SwitchItemView view = (SwitchItemView) this.target;
            Composer composer2 = (Composer) obj;
            ((Number) obj2).intValue();
            int c2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            view.renderSwitchItem(viewData, this.index, this.argument, composer2, c2);
            return Unit.INSTANCE;
      }
   }
}
