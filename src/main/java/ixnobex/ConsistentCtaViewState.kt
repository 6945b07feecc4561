package ixnobex

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * A value of -1 in threshold or totalCount means it is not set yet.
 */
class ConsistentCtaViewState(val enabled: Boolean) {
    val button: MutableState<PrimaryButtonViewData?>
    val label: MutableState<String>
    val subtitleText: MutableState<String>
    val threshold: MutableState<Int>
    val totalCount: MutableState<Int>
    val visible: State<Any?>

    init {
        this.totalCount = mutableStateOf<Int>(-1)
        this.threshold = mutableStateOf<Int>(-1)
        this.label = mutableStateOf<String>("")
        this.subtitleText = mutableStateOf<String>("")
        this.button = mutableStateOf<PrimaryButtonViewData?>(
            null
        )
        // derivedStateOf tracks the button, threshold and totalCount reads, so visible updates
        // when they change.
        // (DeferredValueProvider's kind 0, built in place: that merged class waits on other screens.)
        this.visible = derivedStateOf {
            !enabled && threshold.value != -1 && button.value != null && totalCount.value > threshold.value
        }
    }

    companion object {
        /**
         * Uses ListToViewDataMapper(0) to restore saved values.
         */
        public final val saver: Saver<ConsistentCtaViewState, Any> = listSaver(
            // (StateSaverHelper's kind 1, built in place: that merged class waits on the stamps screen.)
            save = { listOf(it.enabled, it.button.value, it.threshold.value, it.totalCount.value) },
            restore = { ListToViewDataMapper(0).invoke(it) as ConsistentCtaViewState },
        )
    }
}
