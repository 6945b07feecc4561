/*
 * Holds the partner URI provider and the logout use case, both set once at construction and
 * exposed as read-only properties.
 */
package app.injection

import app.member.holder.LogOutUseCase
import webflow.partner.PartnerUriProvider

public class PartnerLogoutController(
  partnerUriProvider: PartnerUriProvider,
  logOutUseCase: LogOutUseCase,
) {
  val partnerUriProvider: PartnerUriProvider

  val logOutUseCase: LogOutUseCase

  init {
    this.partnerUriProvider = partnerUriProvider
    this.logOutUseCase = logOutUseCase
  }
}
