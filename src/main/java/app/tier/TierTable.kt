package app.tier

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Table of 42 tiers. Each tier holds a [FontWeight] kind, a span, a gap,
 * a factor and a [TextDecoration] mode.
 *
 * Most tiers reuse the kind and mode of an earlier tier.
 */
object TierTable {

    // ---- Tier 0 ----
    val tier1Kind = FontWeight.Bold
    /**
     * Each kind and mode reference above and below points only at an earlier tier, because the
     * object's properties initialise top to bottom and a later one would still be null when read.
     * Keep that order when inserting or moving tiers.
     */
    val tier1Span = 40.sp
    /**
     * In tiers one through fifteen, and again in nineteen through twenty-four, the gap is eight
     * below the span (for example 40 and 32). Tiers sixteen to eighteen and twenty-five onward
     * break that rule.
     */
    val tier1Gap = 32.sp
    /**
     * The factor follows the span here: 0.002 for spans of 40 to 56, 0.008 for 32, 0.012 for 24 to
     * 28, and 0.016 for the 16/12 tiers.
     */
    val tier1Factor = 0.002.sp
    val tier1Mode = TextDecoration.None

    // ---- Tier 1 ----
    val tier2Kind = tier1Kind
    val tier2Span = 48.sp
    val tier2Gap = 40.sp
    val tier2Factor = 0.002.sp
    val tier2Mode = tier1Mode

    // ---- Tier 2 ----
    val tier3Kind = tier2Kind
    val tier3Span = 56.sp
    val tier3Gap = 48.sp
    val tier3Factor = 0.002.sp
    val tier3Mode = tier2Mode

    // ---- Tier 3 ----
    val tier4Kind = tier3Kind
    val tier4Span = 32.sp
    val tier4Gap = 24.sp
    val tier4Factor = 0.008.sp
    val tier4Mode = tier3Mode

    // ---- Tier 4 ----
    val tier5Kind = tier4Kind
    val tier5Span = 40.sp
    val tier5Gap = 32.sp
    val tier5Factor = 0.002.sp
    val tier5Mode = tier4Mode

    // ---- Tier 5 ----
    val tier6Kind = tier5Kind
    val tier6Span = 40.sp
    val tier6Gap = 32.sp
    val tier6Factor = 0.002.sp
    val tier6Mode = tier5Mode

    // ---- Tier 6 ----
    val tier7Kind = FontWeight.Medium
    /**
     * tier7 starts a new kind, FontWeight.Medium, and tier8 and tier9 inherit it by chaining. The mode
     * is still the one from tier1.
     */
    val tier7Span = 24.sp
    val tier7Gap = 16.sp
    val tier7Factor = 0.012.sp
    val tier7Mode = tier6Mode

    // ---- Tier 7 ----
    val tier8Kind = tier7Kind
    val tier8Span = 24.sp
    val tier8Gap = 16.sp
    val tier8Factor = 0.012.sp
    val tier8Mode = tier7Mode

    // ---- Tier 8 ----
    val tier9Kind = tier8Kind
    val tier9Span = 24.sp
    val tier9Gap = 16.sp
    val tier9Factor = 0.012.sp
    val tier9Mode = tier8Mode

    // ---- Tier 9 ----
    val tier10Kind = FontWeight.Normal
    /**
     * tier10 switches to FontWeight.Normal.
     */
    val tier10Span = 24.sp
    val tier10Gap = 16.sp
    val tier10Factor = 0.012.sp
    val tier10Mode = tier9Mode

    // ---- Tier 10 ----
    val tier11Kind = tier10Kind
    val tier11Span = 24.sp
    val tier11Gap = 16.sp
    val tier11Factor = 0.012.sp
    val tier11Mode = tier10Mode

    // ---- Tier 11 ----
    val tier12Kind = tier11Kind
    val tier12Span = 24.sp
    val tier12Gap = 16.sp
    val tier12Factor = 0.012.sp
    val tier12Mode = tier11Mode

    // ---- Tier 12 ----
    val tier13Kind = tier6Kind
    /**
     * tier13Kind skips back to tier6Kind, so this block returns to FontWeight.Bold rather than
     * continuing with i.
     */
    val tier13Span = 24.sp
    val tier13Gap = 16.sp
    val tier13Factor = 0.012.sp
    val tier13Mode = tier12Mode

    // ---- Tier 13 ----
    val tier14Kind = tier13Kind
    val tier14Span = 24.sp
    val tier14Gap = 16.sp
    val tier14Factor = 0.012.sp
    val tier14Mode = tier13Mode

    // ---- Tier 14 ----
    val tier15Kind = tier14Kind
    val tier15Span = 24.sp
    val tier15Gap = 16.sp
    val tier15Factor = 0.012.sp
    val tier15Mode = tier14Mode

    // ---- Tier 15 ----
    val tier16Kind = tier12Kind
    /**
     * tier16Kind reads tier12Kind, which is FontWeight.Normal. Span and gap are both 16 here, unlike the
     * eight-point difference used around it.
     */
    val tier16Span = 16.sp
    val tier16Gap = 16.sp
    val tier16Factor = 0.012.sp
    val tier16Mode = tier15Mode

    // ---- Tier 16 ----
    val tier17Kind = tier16Kind
    val tier17Span = 16.sp
    val tier17Gap = 16.sp
    val tier17Factor = 0.012.sp
    val tier17Mode = tier16Mode

    // ---- Tier 17 ----
    val tier18Kind = tier17Kind
    val tier18Span = 16.sp
    val tier18Gap = 16.sp
    val tier18Factor = 0.012.sp
    val tier18Mode = tier17Mode

    // ---- Tier 18 ----
    val tier19Kind = tier15Kind
    /**
     * tier19Kind reads tier15Kind, which is FontWeight.Bold.
     */
    val tier19Span = 28.sp
    val tier19Gap = 20.sp
    val tier19Factor = 0.012.sp
    val tier19Mode = tier18Mode

    // ---- Tier 19 ----
    val tier20Kind = tier19Kind
    val tier20Span = 32.sp
    val tier20Gap = 24.sp
    val tier20Factor = 0.008.sp
    val tier20Mode = tier19Mode

    // ---- Tier 20 ----
    val tier21Kind = tier20Kind
    val tier21Span = 32.sp
    val tier21Gap = 24.sp
    val tier21Factor = 0.008.sp
    val tier21Mode = tier20Mode

    // ---- Tier 21 ----
    val tier22Kind = tier18Kind
    /**
     * tier22Kind reads tier18Kind, which is FontWeight.Normal. The span of 26 is the only one in the
     * table that is not a multiple of four.
     */
    val tier22Span = 26.sp
    val tier22Gap = 18.sp
    val tier22Factor = 0.012.sp
    val tier22Mode = tier21Mode

    // ---- Tier 22 ----
    val tier23Kind = tier22Kind
    val tier23Span = 28.sp
    val tier23Gap = 20.sp
    val tier23Factor = 0.012.sp
    val tier23Mode = tier22Mode

    // ---- Tier 23 ----
    val tier24Kind = tier23Kind
    val tier24Span = 28.sp
    val tier24Gap = 20.sp
    val tier24Factor = 0.012.sp
    val tier24Mode = tier23Mode

    // ---- Tier 24 ----
    val tier25Kind = tier9Kind
    /**
     * tier25Kind reads tier9Kind, which is FontWeight.Medium. From here to the end of the table,
     * 16-point spans pair with a gap of 12 rather than 16.
     */
    val tier25Span = 16.sp
    val tier25Gap = 12.sp
    val tier25Factor = 0.016.sp
    val tier25Mode = tier24Mode

    // ---- Tier 25 ----
    val tier26Kind = tier25Kind
    val tier26Span = 16.sp
    val tier26Gap = 12.sp
    val tier26Factor = 0.016.sp
    val tier26Mode = tier25Mode

    // ---- Tier 26 ----
    val tier27Kind = tier26Kind
    val tier27Span = 16.sp
    val tier27Gap = 12.sp
    val tier27Factor = 0.016.sp
    val tier27Mode = tier26Mode

    // ---- Tier 27 ----
    val tier28Kind = tier24Kind
    /**
     * tier28Kind reads tier24Kind, which resolves through tier22 to FontWeight.Normal.
     */
    val tier28Span = 16.sp
    val tier28Gap = 12.sp
    val tier28Factor = 0.016.sp
    val tier28Mode = tier27Mode

    // ---- Tier 28 ----
    val tier29Kind = tier28Kind
    val tier29Span = 16.sp
    val tier29Gap = 12.sp
    val tier29Factor = 0.016.sp
    val tier29Mode = tier28Mode

    // ---- Tier 29 ----
    val tier30Kind = tier29Kind
    val tier30Span = 16.sp
    val tier30Gap = 12.sp
    val tier30Factor = 0.016.sp
    val tier30Mode = tier29Mode

    // ---- Tier 30 ----
    val tier31Kind = tier27Kind
    /**
     * tier31Kind reads tier27Kind, which is FontWeight.Medium. The mode changes to TextDecoration.Underline
     * at this tier, and every later tier chains to it.
     */
    val tier31Span = 24.sp
    val tier31Gap = 16.sp
    val tier31Factor = 0.012.sp
    val tier31Mode = TextDecoration.Underline

    // ---- Tier 31 ----
    val tier32Kind = tier31Kind
    val tier32Span = 24.sp
    val tier32Gap = 16.sp
    val tier32Factor = 0.012.sp
    val tier32Mode = tier31Mode

    // ---- Tier 32 ----
    val tier33Kind = tier32Kind
    val tier33Span = 24.sp
    val tier33Gap = 16.sp
    val tier33Factor = 0.012.sp
    val tier33Mode = tier32Mode

    // ---- Tier 33 ----
    val tier34Kind = tier30Kind
    /**
     * tier34Kind reads tier30Kind, which is FontWeight.Normal.
     */
    val tier34Span = 24.sp
    val tier34Gap = 16.sp
    val tier34Factor = 0.012.sp
    val tier34Mode = tier33Mode

    // ---- Tier 34 ----
    val tier35Kind = tier34Kind
    val tier35Span = 24.sp
    val tier35Gap = 16.sp
    val tier35Factor = 0.012.sp
    val tier35Mode = tier34Mode

    // ---- Tier 35 ----
    val tier36Kind = tier35Kind
    val tier36Span = 24.sp
    val tier36Gap = 16.sp
    val tier36Factor = 0.012.sp
    val tier36Mode = tier35Mode

    // ---- Tier 36 ----
    val tier37Kind = tier33Kind
    /**
     * tier37Kind reads tier33Kind, which is FontWeight.Medium. The values mirror tiers twenty-five to
     * twenty-seven but with mode c.
     */
    val tier37Span = 16.sp
    val tier37Gap = 12.sp
    val tier37Factor = 0.016.sp
    val tier37Mode = tier36Mode

    // ---- Tier 37 ----
    val tier38Kind = tier37Kind
    val tier38Span = 16.sp
    val tier38Gap = 12.sp
    val tier38Factor = 0.016.sp
    val tier38Mode = tier37Mode

    // ---- Tier 38 ----
    val tier39Kind = tier38Kind
    val tier39Span = 16.sp
    val tier39Gap = 12.sp
    val tier39Factor = 0.016.sp
    val tier39Mode = tier38Mode

    // ---- Tier 39 ----
    val tier40Kind = tier36Kind
    /**
     * tier40Kind reads tier36Kind, which is FontWeight.Normal. This block matches tiers twenty-eight to
     * thirty except for the mode.
     */
    val tier40Span = 16.sp
    val tier40Gap = 12.sp
    val tier40Factor = 0.016.sp
    val tier40Mode = tier39Mode

    // ---- Tier 40 ----
    val tier41Kind = tier40Kind
    val tier41Span = 16.sp
    val tier41Gap = 12.sp
    val tier41Factor = 0.016.sp
    val tier41Mode = tier40Mode

    // ---- Tier 41 ----
    val tier42Kind = tier41Kind
    val tier42Span = 16.sp
    val tier42Gap = 12.sp
    val tier42Factor = 0.016.sp
    val tier42Mode = tier41Mode

    // The tiers under the constant names the typography styles read.
    val TIER1_FACTOR get() = tier1Factor
    val TIER1_GAP get() = tier1Gap
    val TIER1_KIND get() = tier1Kind
    val TIER1_MODE get() = tier1Mode
    val TIER1_SPAN get() = tier1Span
    val TIER4_FACTOR get() = tier4Factor
    val TIER4_GAP get() = tier4Gap
    val TIER4_KIND get() = tier4Kind
    val TIER4_MODE get() = tier4Mode
    val TIER4_SPAN get() = tier4Span
    val TIER7_FACTOR get() = tier7Factor
    val TIER7_GAP get() = tier7Gap
    val TIER7_KIND get() = tier7Kind
    val TIER7_MODE get() = tier7Mode
    val TIER7_SPAN get() = tier7Span
    val TIER10_FACTOR get() = tier10Factor
    val TIER10_GAP get() = tier10Gap
    val TIER10_KIND get() = tier10Kind
    val TIER10_MODE get() = tier10Mode
    val TIER10_SPAN get() = tier10Span
    val TIER13_FACTOR get() = tier13Factor
    val TIER13_GAP get() = tier13Gap
    val TIER13_KIND get() = tier13Kind
    val TIER13_MODE get() = tier13Mode
    val TIER13_SPAN get() = tier13Span
    val TIER16_FACTOR get() = tier16Factor
    val TIER16_GAP get() = tier16Gap
    val TIER16_KIND get() = tier16Kind
    val TIER16_MODE get() = tier16Mode
    val TIER16_SPAN get() = tier16Span
    val TIER19_FACTOR get() = tier19Factor
    val TIER19_GAP get() = tier19Gap
    val TIER19_KIND get() = tier19Kind
    val TIER19_MODE get() = tier19Mode
    val TIER19_SPAN get() = tier19Span
    val TIER22_FACTOR get() = tier22Factor
    val TIER22_GAP get() = tier22Gap
    val TIER22_KIND get() = tier22Kind
    val TIER22_MODE get() = tier22Mode
    val TIER22_SPAN get() = tier22Span
    val TIER25_FACTOR get() = tier25Factor
    val TIER25_GAP get() = tier25Gap
    val TIER25_KIND get() = tier25Kind
    val TIER25_MODE get() = tier25Mode
    val TIER25_SPAN get() = tier25Span
    val TIER28_FACTOR get() = tier28Factor
    val TIER28_GAP get() = tier28Gap
    val TIER28_KIND get() = tier28Kind
    val TIER28_MODE get() = tier28Mode
    val TIER28_SPAN get() = tier28Span
    val TIER31_FACTOR get() = tier31Factor
    val TIER31_GAP get() = tier31Gap
    val TIER31_KIND get() = tier31Kind
    val TIER31_MODE get() = tier31Mode
    val TIER31_SPAN get() = tier31Span
    val TIER34_FACTOR get() = tier34Factor
    val TIER34_GAP get() = tier34Gap
    val TIER34_KIND get() = tier34Kind
    val TIER34_MODE get() = tier34Mode
    val TIER34_SPAN get() = tier34Span
    val TIER37_FACTOR get() = tier37Factor
    val TIER37_GAP get() = tier37Gap
    val TIER37_KIND get() = tier37Kind
    val TIER37_MODE get() = tier37Mode
    val TIER37_SPAN get() = tier37Span
    val TIER40_FACTOR get() = tier40Factor
    val TIER40_GAP get() = tier40Gap
    val TIER40_KIND get() = tier40Kind
    val TIER40_MODE get() = tier40Mode
    val TIER40_SPAN get() = tier40Span
}
