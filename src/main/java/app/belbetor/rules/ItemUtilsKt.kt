/*
 * Classifies an Item's promotions from its flag strings, icons, bonus info and waste discount, and
 * derives per-unit amounts. Flag checks treat a null flags list as having no flag. The combined
 * checks isPlainAktiePromotion, hasAnyDiscount, isAktieOrBonus, isStandardPromotion and
 * isSpecialOffer are built from the single-flag helpers, so renaming a flag string changes their
 * results too.
 */
@file:JvmName("ItemUtilsKt")
package app.belbetor.rules

import nl.ah.appie.dto.belbetor.Item
import java.math.BigDecimal

/**
 * Null cents count as zero, and movePointLeft(2) gives scale 2, so 1234 becomes 12.34 and null
 * becomes 0.00.
 */
internal fun centsToEuros(cents: Int?): BigDecimal =
    BigDecimal(cents?.toLong() ?: 0L).movePointLeft(2)

internal fun hasBonusFlag(item: Item): Boolean =
    item.flags?.contains("BONUS") == true

/**
 * Needs at least two AKTIE entries; a single AKTIE flag gives false.
 */
internal fun hasMultipleAktieFlags(item: Item): Boolean =
    (item.flags?.count { it == "AKTIE" } ?: 0) > 1

/**
 * Requires both the WASTE flag and a positive wasteDiscount, where a null discount counts as 0.
 */
internal fun hasWasteDiscount(item: Item): Boolean =
    item.flags?.contains("WASTE") == true && (item.wasteDiscount ?: 0) > 0

internal fun has35PercIcon(item: Item): Boolean =
    item.icons?.contains(Item.Icons._35PERC) == true

internal fun hasAikFlag(item: Item): Boolean =
    item.flags?.contains("AIK") == true

/**
 * True only for a repeated AKTIE flag with no bonusInfo, no PERSONAL flag and no BONUS flag.
 */
internal fun isPlainAktiePromotion(item: Item): Boolean =
    hasMultipleAktieFlags(item) && item.bonusInfo == null && !hasPersonalFlag(item) && !hasBonusFlag(item)

internal fun hasBokFlag(item: Item): Boolean =
    item.flags?.contains("BOK") == true

/**
 * True for bonus info or the BONUS or AKTIE flag, a positive waste discount, the _35PERC icon, or
 * the PERSONAL flag.
 */
internal fun hasAnyDiscount(item: Item): Boolean =
    isAktieOrBonus(item) || hasWasteDiscount(item) || has35PercIcon(item) || hasPersonalFlag(item)

internal fun isAktieOrBonus(item: Item): Boolean =
    item.bonusInfo != null || hasBonusFlag(item) || (item.flags?.contains("AKTIE") == true)

internal fun hasPaymentMethodFlag(item: Item): Boolean =
    item.flags?.any { it in listOf("COD", "CON", "SPAAR", "VMC") } == true

internal fun hasEmgFlag(item: Item): Boolean =
    item.flags?.contains("EMG") == true

/**
 * The entry test uses PERSONAL where isAktieOrBonus uses BONUS. For example, bonusInfo set with
 * flags [AKTIE, AKTIE] passes the entry test but returns false because AKTIE is repeated.
 */
internal fun isStandardPromotion(item: Item): Boolean {
    val isBonusOrAktie = item.bonusInfo != null || hasPersonalFlag(item) || (item.flags?.contains("AKTIE") == true)
    if (!isBonusOrAktie) return false
    return !hasBonusFlag(item) && !hasMultipleAktieFlags(item)
}

internal fun hasPersonalFlag(item: Item): Boolean =
    item.flags?.contains("PERSONAL") == true

internal fun hasPriceFavFlag(item: Item): Boolean =
    item.flags?.contains("PRICEFAV") == true

// Also true when the item has no flags at all
internal fun hasNoBokOrAikFlag(item: Item): Boolean =
    item.flags?.none { it == "BOK" || it == "AIK" } != false

internal fun hasArtFlag(item: Item): Boolean =
    item.flags?.contains("ART") == true

/**
 * The GFT flag is checked inline, while the other four conditions use helpers.
 */
internal fun isSpecialOffer(item: Item): Boolean =
    hasEmgFlag(item) || item.flags?.contains("GFT") == true || hasPaymentMethodFlag(item) || hasVarFlag(item) || hasArtFlag(item)

internal fun hasVarFlag(item: Item): Boolean =
    item.flags?.contains("VAR") == true

internal fun hasWagFlag(item: Item): Boolean =
    item.flags?.contains("WAG") == true

/**
 * Integer division truncates, so a deposit of 25 over a quantity of 2 gives 12. A null field gives
 * 0, and a quantity of 0 throws ArithmeticException.
 */
internal fun Item.depositPerUnit(): Int =
    if (deposit != null && quantity != null) deposit!! / quantity!! else 0

/**
 * Same rule as depositPerUnit, so a price of 299 over a quantity of 3 gives 99.
 */
internal fun Item.pricePerUnit(): Int =
    if (price != null && quantity != null) price!! / quantity!! else 0
