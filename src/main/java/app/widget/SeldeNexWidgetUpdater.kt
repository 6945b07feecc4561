/*
 * Keeps both widget classes in step with member data. Construction starts collecting the member
 * flow, and each emission broadcasts an update to the horizontal and vertical providers.
 * Collection runs in this object's own scope.
 */
package app.widget

import android.app.Application
import kotlinx.coroutines.Dispatchers
import app.coroutine.DispatcherFactory
import app.member.holder.ObserveMemberUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.ah.appie.app.widget.HorizontalSeldeNexWidget
import nl.ah.appie.app.widget.VerticalSeldeNexWidget
import kotlin.coroutines.CoroutineContext

class SeldeNexWidgetUpdater @Inject constructor(
  val application: Application,
  observeMemberUseCase: ObserveMemberUseCase,
): CoroutineScope {

  init {
    observeMemberUseCase.memberRepository.memberFlow()
      .onEach {
        SeldeNexWidgetProvider.WidgetBroadcaster.sendUpdateBroadcast(application, HorizontalSeldeNexWidget::class.java)
        SeldeNexWidgetProvider.WidgetBroadcaster.sendUpdateBroadcast(application, VerticalSeldeNexWidget::class.java)
      }
      .launchIn(this)
  }

  /**
   * The getter builds a new context on every read, combining the IO dispatcher with
   * DispatcherFactory.create(). launchIn reads it once, at construction.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.IO + DispatcherFactory.create()
}
