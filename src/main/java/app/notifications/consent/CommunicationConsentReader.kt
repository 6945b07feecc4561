package app.notifications.consent

import app.order.remote.OrderRemoteSource

/**
 * Wraps the remote source. This class declares no members of its own.
 */
class CommunicationConsentReader(
  private val communicationConsentRepository: OrderRemoteSource,
)
