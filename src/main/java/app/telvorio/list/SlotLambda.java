package app.telvorio.list;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.label.text.UiText;

import screen.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlotLambda implements Function2 {
  /**
   * Captures renderScratchCard's arguments so the owner can redraw that card later.
   */
  public SlotLambda(ScratchCardListItem owner, UiText holder, int index, ScreenSize data, int changedFlags) {
    this.owner = owner;
    this.holder = holder;
    this.index = index;
    this.data = data;
    this.changedFlags = changedFlags;
  }

  /**
   * Never assigned here and not passed to the render call.
   */
  public Modifier modifier;

  public final ScratchCardListItem owner;

  public final UiText holder;

  public final int index;

  public final ScreenSize data;

  public final int changedFlags;

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // The captured flags are forwarded with the low bit set; the incoming changed argument is
    // ignored.
    owner.renderScratchCard(holder, index, data, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
    return Unit.INSTANCE;
  }
}
