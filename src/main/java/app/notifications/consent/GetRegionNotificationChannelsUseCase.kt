/*
 * Returns the notification channel types offered in the current region: all of them in the
 * Netherlands, and all but the excluded ones in Belgium. A logged-in member gets an empty list
 * before the region is read.
 */
package app.notifications.consent

import app.notification.NotificationChannelType as CommunicationChannel
import app.member.holder.GetMemberUseCase
import app.region.Region
import region.GetRegionUseCase

class GetRegionNotificationChannelsUseCase(
  private val getMemberUseCase: GetMemberUseCase,
  private val getRegionUseCase: GetRegionUseCase
) {
  fun getAvailableChannels(): List<CommunicationChannel> {
    val memberState = getMemberUseCase.getMemberState()
    if (memberState.isLoggedIn()) return emptyList()
    val region = getRegionUseCase.regionRepository.getRegion()

    return when(region) {
      Region.NETHERLANDS -> CommunicationChannel.all()
      Region.BELGIUM -> CommunicationChannel.all().filterNot { it.isExcluded() }
    }
  }
}
