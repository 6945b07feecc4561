/*
 * Acts as a Compose restart lambda: it holds the full argument set of CookingOverviewZalbeBex plus
 * four words of changed flags, so the composable can be called again later with the same inputs.
 * When invoked with a Composer and an Integer, it refreshes each flag word through
 * RecomposeScopeImplKt.updateChangedFlags, casts the text style back to its concrete type, and
 * forwards everything, composer included, in the composable's own parameter order. No field
 * changes after construction, so every replay sees the same captured values.
 */
package app.cooking.overview;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.picker.model.VisibilityState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tj.o0_2;

/**
 * Restart lambda that replays CookingOverviewZalbeBex with every captured argument when its scope
 * must recompose.
 */
public final class FormContentLambda implements Function2 {
  /**
   * Held by reference only, so any later change the caller makes to this list shows up when the
   * composable is replayed.
   */
  public final List sections;
  public final VisibilityState state;
  public final Function2 headerContent;
  public final Function2 footerContent;
  public final kotlin.jvm.functions.Function3 titleSlot;
  public final kotlin.jvm.functions.Function4 titleState;
  public final Function2 subtitleContent;
  public final Function1 onValueChange;
  public final Function1 onFocusChange;
  public final Function2 leadingContent;
  public final Function1 onImeAction;
  public final kotlin.jvm.functions.Function3 trailingSlot;
  public final kotlin.jvm.functions.Function4 trailingState;
  public final Function1 onSubmit;
  public final Function1 onCancel;
  public final Function2 suggestionContent;
  public final Function2 errorContent;
  public final Function1 validator;
  /**
   * Typed as Flow, yet the constructor assigns an o0_2 here, which compiles only because o0_2 is
   * assignable to Flow.
   */
  public final kotlinx.coroutines.flow.Flow textStyle;
  public final Function0 onTap;
  public final Function1 onDoubleTap;
  public final Function0 onLongTap;
  public final Function0 onHover;
  public final kotlin.jvm.functions.Function3 placeholderSlot;
  public final Function0 onDrag;
  public final Function0 onDrop;
  public final Function1 decorationFn;
  public final Function2 beforeContent;
  public final Function2 afterContent;
  public final Function2 overlayContent;
  public final Function2 backgroundContent;
  public final Function2 foregroundContent;
  public final Function2 contentBuilder;
  public final kotlin.jvm.functions.Function3 headerSlot;
  public final kotlin.jvm.functions.Function3 footerSlot;
  public final Function2 actionContent;
  public final Function1 keyHandler;
  public final Uh.p_2 layoutParams;
  public final kotlin.jvm.functions.Function3 scrollSlot;
  /**
   * Four changed-flag words, stored exactly as received and handed back in the same order after
   * adjustment in invoke.
   */
  public final int changedBits1;
  public final int changedBits2;
  public final int changedBits3;
  public final int changedBits4;

  /**
   * Copies every argument into its field without checks or copying, so the list and lambdas are
   * shared with the caller and a null is stored as given.
   */
  public FormContentLambda(List sections, VisibilityState state, Function2 headerContent, Function2 footerContent, kotlin.jvm.functions.Function3 titleSlot, kotlin.jvm.functions.Function4 titleState, Function2 subtitleContent, Function1 onValueChange, Function1 onFocusChange, Function2 leadingContent, Function1 onImeAction, kotlin.jvm.functions.Function3 trailingSlot, kotlin.jvm.functions.Function4 trailingState, Function1 onSubmit, Function1 onCancel, Function2 suggestionContent, Function2 errorContent, Function1 validator, o0_2 textStyle, Function0 onTap, Function1 onDoubleTap, Function0 onLongTap, Function0 onHover, kotlin.jvm.functions.Function3 placeholderSlot, Function0 onDrag, Function0 onDrop, Function1 decorationFn, Function2 beforeContent, Function2 afterContent, Function2 overlayContent, Function2 backgroundContent, Function2 foregroundContent, Function2 contentBuilder, kotlin.jvm.functions.Function3 headerSlot, kotlin.jvm.functions.Function3 footerSlot, Function2 actionContent, Function1 keyHandler, Uh.p_2 layoutParams, kotlin.jvm.functions.Function3 scrollSlot, int changed1, int changed2, int changed3, int changed4) {
    this.sections = sections;
    this.state = state;
    this.headerContent = headerContent;
    this.footerContent = footerContent;
    this.titleSlot = titleSlot;
    this.titleState = titleState;
    this.subtitleContent = subtitleContent;
    this.onValueChange = onValueChange;
    this.onFocusChange = onFocusChange;
    this.leadingContent = leadingContent;
    this.onImeAction = onImeAction;
    this.trailingSlot = trailingSlot;
    this.trailingState = trailingState;
    this.onSubmit = onSubmit;
    this.onCancel = onCancel;
    this.suggestionContent = suggestionContent;
    this.errorContent = errorContent;
    this.validator = validator;
    this.textStyle = textStyle;
    this.onTap = onTap;
    this.onDoubleTap = onDoubleTap;
    this.onLongTap = onLongTap;
    this.onHover = onHover;
    this.placeholderSlot = placeholderSlot;
    this.onDrag = onDrag;
    this.onDrop = onDrop;
    this.decorationFn = decorationFn;
    this.beforeContent = beforeContent;
    this.afterContent = afterContent;
    this.overlayContent = overlayContent;
    this.backgroundContent = backgroundContent;
    this.foregroundContent = foregroundContent;
    this.contentBuilder = contentBuilder;
    this.headerSlot = headerSlot;
    this.footerSlot = footerSlot;
    this.actionContent = actionContent;
    this.keyHandler = keyHandler;
    this.layoutParams = layoutParams;
    this.scrollSlot = scrollSlot;
    this.changedBits1 = changed1;
    this.changedBits2 = changed2;
    this.changedBits3 = changed3;
    this.changedBits4 = changed4;
  }

  /**
   * Receives the Composer first and an Integer second; the Integer is only cast, so a non-Integer
   * throws ClassCastException and null throws NullPointerException, and its value is otherwise
   * ignored.
   */
  @Override
  public final Object invoke(Object arg1, Object arg2) {
    // A first argument that is not a Composer fails here with ClassCastException before any flags
    // are touched.
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
    ((Integer) arg2).getClass();
    // Only the first changed word gets bit 0 set, because it alone carries the force-recompose
    // flag; the other three are passed through RecomposeScopeImplKt.updateChangedFlags unmodified.
    int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changedBits1 | 1);
    int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(changedBits2);
    int updatedChanged3 = RecomposeScopeImplKt.updateChangedFlags(changedBits3);
    int updatedChanged4 = RecomposeScopeImplKt.updateChangedFlags(changedBits4);
    kotlin.jvm.functions.Function3 scrollSlot = this.scrollSlot;
    // The field is declared as kotlinx.coroutines.flow.Flow but the constructor only takes o0_2, so this cast holds for
    // instances built here.
    o0_2 textStyleObj = (o0_2) this.textStyle;
    // Argument order matches the constructor's, with the composer inserted after scrollSlot and
    // the four refreshed flag words last; any reordering here would hand values to the wrong
    // parameters.
    CookingOverviewComposables.CookingOverviewZalbeBex(sections, state, headerContent, footerContent, titleSlot, titleState, subtitleContent, onValueChange, onFocusChange, leadingContent, onImeAction, trailingSlot, trailingState, onSubmit, onCancel, suggestionContent, errorContent, validator, textStyleObj, onTap, onDoubleTap, onLongTap, onHover, placeholderSlot, onDrag, onDrop, decorationFn, beforeContent, afterContent, overlayContent, backgroundContent, foregroundContent, contentBuilder, headerSlot, footerSlot, actionContent, keyHandler, layoutParams, scrollSlot, composer, updatedChanged1, updatedChanged2, updatedChanged3, updatedChanged4);
    // Always returns Unit.INSTANCE; the composable's work happens through the composer, not
    // through a return value.
    return Unit.INSTANCE;
  }
}
