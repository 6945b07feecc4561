/*
 * Gives each item rule a receiver form: every extension passes its receiver, as the argument, to
 * the one-argument function of the same name, so callers can write item.hasBonusFlag(). The
 * JvmName fixes the class name under which Java callers see these functions.
 */
@file:JvmName("ItemExtensionsKt")
package app.belbetor.rules

import nl.ah.appie.dto.belbetor.Item
import java.math.BigDecimal

/**
 * The receiver may be null; it is handed on unchanged, so the called function decides what a null
 * amount gives.
 */
internal fun Int?.centsToEuros(): BigDecimal = centsToEuros(this)
internal fun Item.hasBonusFlag(): Boolean = hasBonusFlag(this)
internal fun Item.hasMultipleAktieFlags(): Boolean = hasMultipleAktieFlags(this)
internal fun Item.hasWasteDiscount(): Boolean = hasWasteDiscount(this)
internal fun Item.has35PercIcon(): Boolean = has35PercIcon(this)
internal fun Item.hasAikFlag(): Boolean = hasAikFlag(this)
internal fun Item.isPlainAktiePromotion(): Boolean = isPlainAktiePromotion(this)
internal fun Item.hasBokFlag(): Boolean = hasBokFlag(this)
internal fun Item.hasAnyDiscount(): Boolean = hasAnyDiscount(this)
internal fun Item.isAktieOrBonus(): Boolean = isAktieOrBonus(this)
internal fun Item.hasPaymentMethodFlag(): Boolean = hasPaymentMethodFlag(this)
internal fun Item.hasEmgFlag(): Boolean = hasEmgFlag(this)
internal fun Item.isStandardPromotion(): Boolean = isStandardPromotion(this)
internal fun Item.hasPersonalFlag(): Boolean = hasPersonalFlag(this)
internal fun Item.hasPriceFavFlag(): Boolean = hasPriceFavFlag(this)
internal fun Item.hasNoBokOrAikFlag(): Boolean = hasNoBokOrAikFlag(this)
internal fun Item.hasArtFlag(): Boolean = hasArtFlag(this)
internal fun Item.isSpecialOffer(): Boolean = isSpecialOffer(this)
internal fun Item.hasVarFlag(): Boolean = hasVarFlag(this)
internal fun Item.hasWagFlag(): Boolean = hasWagFlag(this)
