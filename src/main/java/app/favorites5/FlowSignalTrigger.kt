/*
 * Serves as a page data source whose fetch only emits a Unit signal; a replay of one hands the
 * latest signal to later collectors.
 */
package app.favorites5

import app.datasource.PageDataSource
import kotlinx.coroutines.flow.MutableSharedFlow

internal class FlowSignalTrigger : PageDataSource {

    private val signalChannel = MutableSharedFlow<Unit>(replay = 1)

    override suspend fun fetch(): Unit = signalChannel.emit(Unit)

    override val flow: MutableSharedFlow<Unit> get() = signalChannel
}
