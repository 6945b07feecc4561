/*
 * Restart lambda that redraws the item list section with all eleven of its stored arguments. The
 * first changed mask gets its lowest bit set by ORing in 1 before updateChangedFlags, the second
 * goes through updateChangedFlags without that bit, and the default-argument mask is passed as
 * stored.
 */
package app.ui.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import G1.DpValue;
import K0.ContentLambda;
import kotlin.jvm.functions.Function5;
import j0.ListState;
import app.label.text.UiText;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
   public final Modifier modifier;
   public final Modifier leadingModifier;
   public final String title;
   public final List items;
   public final ListState colors;
   public final UiText shape;
   public final Function2 content;
   public final DpValue typography;
   public final float alpha;
   public final boolean enabled;
   public final Function5 contentPadding;
   /**
    * Mask for the first group of parameters; invoke ORs in 1, so 2 becomes 3, before
    * updateChangedFlags.
    */
   public final int changedFlags;
   /**
    * Mask for the remaining parameters; passed through updateChangedFlags without the extra bit.
    */
   public final int changedFlags2;
   /**
    * Default-argument mask, handed to the composable untouched.
    */
   public final int defaultFlags;

   /**
    * contentPadding is declared as ContentLambda here but stored as Function5; invoke casts it
    * back, so only a ContentLambda may reach that field.
    */
   public ButtonLambda(Modifier modifier, Modifier leadingModifier, String title, List items, ListState colors, UiText shape, Function2 content, DpValue typography, float alpha, boolean enabled, ContentLambda contentPadding, int changedFlags, int changedFlags2, int defaultFlags) {
      this.modifier = modifier;
      this.leadingModifier = leadingModifier;
      this.title = title;
      this.items = items;
      this.colors = colors;
      this.shape = shape;
      this.content = content;
      this.typography = typography;
      this.alpha = alpha;
      this.enabled = enabled;
      this.contentPadding = contentPadding;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).getClass();
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
      int defaultFlags = this.defaultFlags;
      ContentLambda contentPadding = (ContentLambda)this.contentPadding;
      ItemListSectionKt.show(this.modifier, this.leadingModifier, this.title, this.items, this.colors, this.shape, this.content, this.typography, this.alpha, this.enabled, contentPadding, (Composer)composer, flags, flags2, defaultFlags);
      return Unit.INSTANCE;
   }
}
