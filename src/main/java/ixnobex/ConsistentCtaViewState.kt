package ixnobex

import M0.b_2
import M0.q_2
import app.compose.lambdas.StateSaverHelper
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
        this.visible = derivedStateOf(DeferredValueProvider(this, 0))
    }

    companion object {
        /**
         * Uses ListToViewDataMapper(0) to restore saved values.
         */
        public final val saver: q_2 = b_2.a(ListToViewDataMapper(0), StateSaverHelper(1))
    }
}
