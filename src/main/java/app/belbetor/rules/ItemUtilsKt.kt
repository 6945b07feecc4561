@file:JvmName("ItemUtilsKt")
package app.belbetor.rules

import nl.ah.appie.dto.belbetor.Item
import java.math.BigDecimal

/**
 * A null amount counts as zero; 1234 cents becomes 12.34 with exact decimal scale.
 */
internal fun Int?.centsToEuros(): BigDecimal =
    BigDecimal(this?.toLong() ?: 0L).movePointLeft(2)

internal fun Item.hasBonusFlag(): Boolean =
    flags?.contains("BONUS") == true

/**
 * Needs at least two AKTIE entries; a single one returns false.
 */
internal fun Item.hasMultipleAktieFlags(): Boolean =
    (flags?.count { it == "AKTIE" } ?: 0) > 1

internal fun Item.hasWasteDiscount(): Boolean =
    flags?.contains("WASTE") == true && (wasteDiscount ?: 0) > 0

internal fun Item.has35PercIcon(): Boolean =
    icons?.contains(Item.Icons._35PERC) == true

internal fun Item.hasAikFlag(): Boolean =
    flags?.contains("AIK") == true

/**
 * A repeated AKTIE flag with no bonus info, personal or bonus flag.
 */
internal fun Item.isPlainAktiePromotion(): Boolean =
    hasMultipleAktieFlags() && bonusInfo == null && !hasPersonalFlag() && !hasBonusFlag()

internal fun Item.hasBokFlag(): Boolean =
    flags?.contains("BOK") == true

/**
 * Null flags make every flag check false, so only bonus info can mark such an item discounted.
 */
internal fun Item.hasAnyDiscount(): Boolean =
    isAktieOrBonus() || hasWasteDiscount() || has35PercIcon() || hasPersonalFlag()

internal fun Item.isAktieOrBonus(): Boolean =
    bonusInfo != null || hasBonusFlag() || (flags?.contains("AKTIE") == true)

internal fun Item.hasPaymentMethodFlag(): Boolean =
    flags?.any { it in listOf("COD", "CON", "SPAAR", "VMC") } == true

internal fun Item.hasEmgFlag(): Boolean =
    flags?.contains("EMG") == true

/**
 * Requires bonus info, a personal flag or an AKTIE flag, and excludes BONUS and repeated AKTIE
 * items.
 */
internal fun Item.isStandardPromotion(): Boolean {
    val isBonusOrAktie = bonusInfo != null || hasPersonalFlag() || (flags?.contains("AKTIE") == true)
    if (!isBonusOrAktie) return false
    return !hasBonusFlag() && !hasMultipleAktieFlags()
}

internal fun Item.hasPersonalFlag(): Boolean =
    flags?.contains("PERSONAL") == true

internal fun Item.hasPriceFavFlag(): Boolean =
    flags?.contains("PRICEFAV") == true

// Also true when the item has no flags at all
internal fun Item.hasNoBokOrAikFlag(): Boolean =
    flags?.none { it == "BOK" || it == "AIK" } != false

internal fun Item.hasArtFlag(): Boolean =
    flags?.contains("ART") == true

internal fun Item.isSpecialOffer(): Boolean =
    hasEmgFlag() || flags?.contains("GFT") == true || hasPaymentMethodFlag() || hasVarFlag() || hasArtFlag()

internal fun Item.hasVarFlag(): Boolean =
    flags?.contains("VAR") == true

internal fun Item.hasWagFlag(): Boolean =
    flags?.contains("WAG") == true

/**
 * Integer division truncates: a deposit of 25 over quantity 2 gives 12. Zero quantity throws.
 */
internal fun Item.depositPerUnit(): Int =
    if (deposit != null && quantity != null) deposit!! / quantity!! else 0

/**
 * Same truncation as the deposit: price 199 over quantity 2 gives 99.
 */
internal fun Item.pricePerUnit(): Int =
    if (price != null && quantity != null) price!! / quantity!! else 0
