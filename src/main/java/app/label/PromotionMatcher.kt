package app.label

import model.ModelMarker
import app.label.api.LabelParts
import app.label.api.LabelParts.PromoDetail
import java.util.Locale

@ModelMarker
internal object PromotionMatcher {
    class PatternRule(
        val regex: Regex,
        val transform: (List<String>) -> List<LabelParts>
    )

    /**
     * Order matters since the first matching rule wins: "gratis bezorging morgen" hits the XXL rule
     * before its M rule, and "2 voor €4,00" is caught by "2 voor" before "2 stuks voor" or "2 =
     * 1" rules are tried.
     */
    private val patterns = listOf(
        /*
        Each rule: a regex on the mechanism string and a transform
        from the matched groups to labels. The first match wins.
        * */
        // "... euro korting" -> XL
        PatternRule(Regex("(.+) euro korting", RegexOption.IGNORE_CASE)) { groups ->
            val discount = groups[1]
            listOf(PromoDetail(discount.asLabel(), PromoDetail.PromoKind.XL))
        },
        // "online bonus" -> XXL
        PatternRule(Regex("online (bonus)", RegexOption.IGNORE_CASE), OnlineBonusMapper()),
        // bonus -> XXL
        PatternRule(Regex("bonus", RegexOption.IGNORE_CASE)) {
            // it[0] is the whole match, so the text is just the matched "bonus" in its input
            // casing.
            listOf(PromoDetail(it[0].inMainMessage(), PromoDetail.PromoKind.XXL))
        },
        // Gratis bezorging/levering <TEXT> -> XXL
        PatternRule(Regex("gratis (bezorging|levering) (.*)", RegexOption.IGNORE_CASE)) { groups ->
            listOf(PromoDetail(groups[2].inMainMessage(), PromoDetail.PromoKind.XXL))
        },
        // Gratis bezorging/levering -> M
        PatternRule(Regex("gratis (bezorging|levering)", RegexOption.IGNORE_CASE)) { groups ->
            val free = groups[1]
            listOf(PromoDetail(free.asLabel(), PromoDetail.PromoKind.M))
        },
        // Prijsaanduiding "nu 19.85" -> L
        PatternRule(Regex("^nu (\\d+[.,]\\d\\d)$", RegexOption.IGNORE_CASE)) { groups ->
            val price = groups[1]
            // Anchored at both ends, so "nu 19.85" matches but "nu 19.85 extra" does not; dot or
            // comma decimals both pass.
            listOf(PromoDetail(price.asPrice(), PromoDetail.PromoKind.L))
        },
        // Prijsaanduiding "nu voor 19.85" -> L
        PatternRule(Regex("^nu voor (\\d+[.,]\\d\\d)$", RegexOption.IGNORE_CASE)) { groups ->
            val price = groups[1]
            listOf(PromoDetail(price.asPrice(), PromoDetail.PromoKind.L))
        },
        // "(\\d+)e gratis" -> XXL: 3e gratis
        PatternRule(Regex("(\\d+)e gratis", RegexOption.IGNORE_CASE)) { groups ->
            val itemNr = groups[1]
            listOf(PromoDetail(itemNr.asLabel(), PromoDetail.PromoKind.XXL))
        },
        // "(\\d+)e halve prijs" -> XXL: 2e halve prijs
        PatternRule(Regex("(\\d+)e halve prijs", RegexOption.IGNORE_CASE)) { groups ->
            val itemNr = groups[1]
            listOf(PromoDetail(itemNr.asLabel(), PromoDetail.PromoKind.XXL))
        },
        // "15% korting per 3 stuks" -> XXL
        PatternRule(Regex("(\\d+)% korting per (\\d) stuks", RegexOption.IGNORE_CASE)) {
            // Keys on the whole match, e.g. "15% korting per 3 stuks"; this rule is tried
            // before the plain "% korting" rule below.
            listOf(PromoDetail(it[0].inMainMessage(), PromoDetail.PromoKind.XXL))
        },
        // "30% korting bij 2 stuks" -> XXL
        PatternRule(Regex("(\\d+)% korting bij (\\d) stuks", RegexOption.IGNORE_CASE)) {
            // Group 2 is the item count, so "30% korting bij 2 stuks" shows "2".
            listOf(PromoDetail(it[2].inMainMessage(), PromoDetail.PromoKind.XXL))
        },
        // 40% korting -> XL
        PatternRule(Regex("(\\d+)% korting", RegexOption.IGNORE_CASE)) { groups ->
            val discount = groups[1]
            listOf(PromoDetail(discount.asLabel(), PromoDetail.PromoKind.XL))
        },
        // Route-99 -> XL
        PatternRule(Regex("route 99", RegexOption.IGNORE_CASE)) {
            listOf(PromoDetail(it[0].asLabel(), PromoDetail.PromoKind.XL))
        },
        // "2 stapelen voor €1,64" -> L
        PatternRule(Regex("^(\\d+) stapelen voor (.*)$", RegexOption.IGNORE_CASE)) {
            // Group 2 is the price text, e.g. "€1,64" from "2 stapelen voor €1,64".
            listOf(PromoDetail(it[2].inMainMessage(), PromoDetail.PromoKind.L))
        },
        // "stapelen tot 30%" -> L
        PatternRule(Regex("^stapelen tot (\\d+%)$", RegexOption.IGNORE_CASE)) {
            listOf(PromoDetail(it[1].asLabel(), PromoDetail.PromoKind.L))
        },
        // "2 voor €4,00" -> L
        PatternRule(Regex("(\\d) voor (.+)", RegexOption.IGNORE_CASE)) { groups ->
            val itemNr = groups[1]
            listOf(PromoDetail(itemNr.asLabel(), PromoDetail.PromoKind.L))
        },
        // "tot 10%" -> M
        PatternRule(Regex("^tot (\\d+%)$", RegexOption.IGNORE_CASE)) { groups ->
            val discount = groups[1]
            listOf(PromoDetail(discount.asLabel(), PromoDetail.PromoKind.M))
        },
        // "tot 40% stapelen"
        PatternRule(Regex("(tot \\d+%) (stapelen)", RegexOption.IGNORE_CASE)) { groups ->
            val discount = groups[1]
            listOf(PromoDetail(discount.asLabel(), PromoDetail.PromoKind.M))
        },
        // "2 = 1"
        PatternRule(Regex("(\\d+)\\s*=\\s*(\\d+)", RegexOption.IGNORE_CASE)) { groups ->
            val gives = groups[1]
            listOf(PromoDetail(gives.asLabel(), PromoDetail.PromoKind.L))
        },
        // "2 stuks voor 4"
        PatternRule(Regex("(\\d) stuks (.+)", RegexOption.IGNORE_CASE)) { groups ->
            val gives = groups[1]
            listOf(PromoDetail(gives.asLabel(), PromoDetail.PromoKind.L))
        },
        // "1 + 1 gratis"
        PatternRule(Regex("(\\d)\\s*\\+\\s*(\\d) gratis", RegexOption.IGNORE_CASE)) { groups ->
            val gives = groups[1]
            listOf(PromoDetail(gives.asLabel(), PromoDetail.PromoKind.XL))
        },
    )

    /**
     * Finds labels for a mechanism string; never returns an empty list because of the fallback.
     */
    fun findPromotions(mechanism: String): List<LabelParts> {
        // Find first recognized promotion
        val found = patterns.asSequence()
            .mapNotNull { rule -> rule.regex.find(mechanism)?.groupValues?.let(rule.transform) }
            .firstOrNull()

        // ..or fall back to mechanism as promo
        return found ?: listOf(PromoDetail(
            mechanism.lowercase(Locale.getDefault()).asMinimized(),
            PromoDetail.PromoKind.M
        ))
    }
}
