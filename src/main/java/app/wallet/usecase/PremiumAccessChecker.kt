/*
 * Only stores the given membership use case as a public property.
 */
package app.wallet.usecase

import app.member.holder.IsMemberActiveUseCase

class PremiumAccessChecker(
    val hasPremiumSubscriptionUseCase: IsMemberActiveUseCase,
)
