package app.help;

import compose.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Flips a stored Boolean, then reports the key with the new value.
 */
public final class ToggleAction implements Function0 {
  public final Function2 onToggle;

  public final String key;

  public final MutableState2 toggleState;

  public ToggleAction(Function2 onToggle, String key, MutableState2 toggleState) {
    this.onToggle = onToggle;
    this.key = key;
    this.toggleState = toggleState;
  }

  @Override
  public final Object invoke() {
    MutableState2 mutableState2 = this.toggleState;
    // The state must hold a non-null Boolean; null fails on unboxing before anything changes.
    mutableState2.setValue(!((Boolean) mutableState2.getValue()));
    // Re-read after the write, so the callback gets the value actually stored.
    Boolean value = (Boolean) mutableState2.getValue();
    onToggle.invoke(key, value);
    return Unit.INSTANCE;
  }
}
