package app.notifications.consent

import app.order.remote.OrderRemoteSource

/**
 * Holds the remote source only. This class declares no members of its own.
 */
class CommunicationConsentStore(
  private val communicationConsentRepository: OrderRemoteSource
)
