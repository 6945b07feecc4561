/*
 * Action that flips a Boolean MutableState and reports the new value, together with its key, to
 * onToggle.
 */
package app.help;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleAction implements Function0 {
  public final Function2 onToggle;

  public final String key;

  public final MutableState toggleState;

  public ToggleAction(Function2 onToggle, String key, MutableState toggleState) {
    this.onToggle = onToggle;
    this.key = key;
    this.toggleState = toggleState;
  }

  @Override
  public final Object invoke() {
    MutableState mutableState2 = this.toggleState;
    // Unboxing requires the state to hold a non-null Boolean. For example, false becomes true, and
    // onToggle then receives key and true.
    mutableState2.setValue(!((Boolean) mutableState2.getValue()));
    // Read back after writing, so the callback sees the value now stored.
    Boolean value = (Boolean) mutableState2.getValue();
    onToggle.invoke(key, value);
    return Unit.INSTANCE;
  }
}
