package app.tier

import app.style.ColorSpec
import app.text.TextDecorationLine
import app.unit.FontFamilyHelper

/**
 * Table of 42 tiers. Each tier holds a [ColorSpec] kind, a span, a gap,
 * a factor and a [TextDecorationLine] mode.
 *
 * Most tiers reuse the kind and mode of an earlier tier.
 */
object TierTable {

    // ---- Tier 0 ----
    val tier1Kind = ColorSpec.j
    /**
     * Each kind and mode reference above and below points only at an earlier tier, because the
     * object's properties initialise top to bottom and a later one would still be null when read.
     * Keep that order when inserting or moving tiers.
     */
    val tier1Span = FontFamilyHelper.f(40)
    /**
     * In tiers one through fifteen, and again in nineteen through twenty-four, the gap is eight
     * below the span (for example 40 and 32). Tiers sixteen to eighteen and twenty-five onward
     * break that rule.
     */
    val tier1Gap = FontFamilyHelper.f(32)
    /**
     * The factor follows the span here: 0.002 for spans of 40 to 56, 0.008 for 32, 0.012 for 24 to
     * 28, and 0.016 for the 16/12 tiers.
     */
    val tier1Factor = FontFamilyHelper.d(0.002)
    val tier1Mode = TextDecorationLine.b

    // ---- Tier 1 ----
    val tier2Kind = tier1Kind
    val tier2Span = FontFamilyHelper.f(48)
    val tier2Gap = FontFamilyHelper.f(40)
    val tier2Factor = FontFamilyHelper.d(0.002)
    val tier2Mode = tier1Mode

    // ---- Tier 2 ----
    val tier3Kind = tier2Kind
    val tier3Span = FontFamilyHelper.f(56)
    val tier3Gap = FontFamilyHelper.f(48)
    val tier3Factor = FontFamilyHelper.d(0.002)
    val tier3Mode = tier2Mode

    // ---- Tier 3 ----
    val tier4Kind = tier3Kind
    val tier4Span = FontFamilyHelper.f(32)
    val tier4Gap = FontFamilyHelper.f(24)
    val tier4Factor = FontFamilyHelper.d(0.008)
    val tier4Mode = tier3Mode

    // ---- Tier 4 ----
    val tier5Kind = tier4Kind
    val tier5Span = FontFamilyHelper.f(40)
    val tier5Gap = FontFamilyHelper.f(32)
    val tier5Factor = FontFamilyHelper.d(0.002)
    val tier5Mode = tier4Mode

    // ---- Tier 5 ----
    val tier6Kind = tier5Kind
    val tier6Span = FontFamilyHelper.f(40)
    val tier6Gap = FontFamilyHelper.f(32)
    val tier6Factor = FontFamilyHelper.d(0.002)
    val tier6Mode = tier5Mode

    // ---- Tier 6 ----
    val tier7Kind = ColorSpec.f
    /**
     * tier7 starts a new kind, ColorSpec.f, and tier8 and tier9 inherit it by chaining. The mode
     * is still the one from tier1.
     */
    val tier7Span = FontFamilyHelper.f(24)
    val tier7Gap = FontFamilyHelper.f(16)
    val tier7Factor = FontFamilyHelper.d(0.012)
    val tier7Mode = tier6Mode

    // ---- Tier 7 ----
    val tier8Kind = tier7Kind
    val tier8Span = FontFamilyHelper.f(24)
    val tier8Gap = FontFamilyHelper.f(16)
    val tier8Factor = FontFamilyHelper.d(0.012)
    val tier8Mode = tier7Mode

    // ---- Tier 8 ----
    val tier9Kind = tier8Kind
    val tier9Span = FontFamilyHelper.f(24)
    val tier9Gap = FontFamilyHelper.f(16)
    val tier9Factor = FontFamilyHelper.d(0.012)
    val tier9Mode = tier8Mode

    // ---- Tier 9 ----
    val tier10Kind = ColorSpec.i
    /**
     * tier10 switches to ColorSpec.i.
     */
    val tier10Span = FontFamilyHelper.f(24)
    val tier10Gap = FontFamilyHelper.f(16)
    val tier10Factor = FontFamilyHelper.d(0.012)
    val tier10Mode = tier9Mode

    // ---- Tier 10 ----
    val tier11Kind = tier10Kind
    val tier11Span = FontFamilyHelper.f(24)
    val tier11Gap = FontFamilyHelper.f(16)
    val tier11Factor = FontFamilyHelper.d(0.012)
    val tier11Mode = tier10Mode

    // ---- Tier 11 ----
    val tier12Kind = tier11Kind
    val tier12Span = FontFamilyHelper.f(24)
    val tier12Gap = FontFamilyHelper.f(16)
    val tier12Factor = FontFamilyHelper.d(0.012)
    val tier12Mode = tier11Mode

    // ---- Tier 12 ----
    val tier13Kind = tier6Kind
    /**
     * tier13Kind skips back to tier6Kind, so this block returns to ColorSpec.j rather than
     * continuing with i.
     */
    val tier13Span = FontFamilyHelper.f(24)
    val tier13Gap = FontFamilyHelper.f(16)
    val tier13Factor = FontFamilyHelper.d(0.012)
    val tier13Mode = tier12Mode

    // ---- Tier 13 ----
    val tier14Kind = tier13Kind
    val tier14Span = FontFamilyHelper.f(24)
    val tier14Gap = FontFamilyHelper.f(16)
    val tier14Factor = FontFamilyHelper.d(0.012)
    val tier14Mode = tier13Mode

    // ---- Tier 14 ----
    val tier15Kind = tier14Kind
    val tier15Span = FontFamilyHelper.f(24)
    val tier15Gap = FontFamilyHelper.f(16)
    val tier15Factor = FontFamilyHelper.d(0.012)
    val tier15Mode = tier14Mode

    // ---- Tier 15 ----
    val tier16Kind = tier12Kind
    /**
     * tier16Kind reads tier12Kind, which is ColorSpec.i. Span and gap are both 16 here, unlike the
     * eight-point difference used around it.
     */
    val tier16Span = FontFamilyHelper.f(16)
    val tier16Gap = FontFamilyHelper.f(16)
    val tier16Factor = FontFamilyHelper.d(0.012)
    val tier16Mode = tier15Mode

    // ---- Tier 16 ----
    val tier17Kind = tier16Kind
    val tier17Span = FontFamilyHelper.f(16)
    val tier17Gap = FontFamilyHelper.f(16)
    val tier17Factor = FontFamilyHelper.d(0.012)
    val tier17Mode = tier16Mode

    // ---- Tier 17 ----
    val tier18Kind = tier17Kind
    val tier18Span = FontFamilyHelper.f(16)
    val tier18Gap = FontFamilyHelper.f(16)
    val tier18Factor = FontFamilyHelper.d(0.012)
    val tier18Mode = tier17Mode

    // ---- Tier 18 ----
    val tier19Kind = tier15Kind
    /**
     * tier19Kind reads tier15Kind, which is ColorSpec.j.
     */
    val tier19Span = FontFamilyHelper.f(28)
    val tier19Gap = FontFamilyHelper.f(20)
    val tier19Factor = FontFamilyHelper.d(0.012)
    val tier19Mode = tier18Mode

    // ---- Tier 19 ----
    val tier20Kind = tier19Kind
    val tier20Span = FontFamilyHelper.f(32)
    val tier20Gap = FontFamilyHelper.f(24)
    val tier20Factor = FontFamilyHelper.d(0.008)
    val tier20Mode = tier19Mode

    // ---- Tier 20 ----
    val tier21Kind = tier20Kind
    val tier21Span = FontFamilyHelper.f(32)
    val tier21Gap = FontFamilyHelper.f(24)
    val tier21Factor = FontFamilyHelper.d(0.008)
    val tier21Mode = tier20Mode

    // ---- Tier 21 ----
    val tier22Kind = tier18Kind
    /**
     * tier22Kind reads tier18Kind, which is ColorSpec.i. The span of 26 is the only one in the
     * table that is not a multiple of four.
     */
    val tier22Span = FontFamilyHelper.f(26)
    val tier22Gap = FontFamilyHelper.f(18)
    val tier22Factor = FontFamilyHelper.d(0.012)
    val tier22Mode = tier21Mode

    // ---- Tier 22 ----
    val tier23Kind = tier22Kind
    val tier23Span = FontFamilyHelper.f(28)
    val tier23Gap = FontFamilyHelper.f(20)
    val tier23Factor = FontFamilyHelper.d(0.012)
    val tier23Mode = tier22Mode

    // ---- Tier 23 ----
    val tier24Kind = tier23Kind
    val tier24Span = FontFamilyHelper.f(28)
    val tier24Gap = FontFamilyHelper.f(20)
    val tier24Factor = FontFamilyHelper.d(0.012)
    val tier24Mode = tier23Mode

    // ---- Tier 24 ----
    val tier25Kind = tier9Kind
    /**
     * tier25Kind reads tier9Kind, which is ColorSpec.f. From here to the end of the table,
     * 16-point spans pair with a gap of 12 rather than 16.
     */
    val tier25Span = FontFamilyHelper.f(16)
    val tier25Gap = FontFamilyHelper.f(12)
    val tier25Factor = FontFamilyHelper.d(0.016)
    val tier25Mode = tier24Mode

    // ---- Tier 25 ----
    val tier26Kind = tier25Kind
    val tier26Span = FontFamilyHelper.f(16)
    val tier26Gap = FontFamilyHelper.f(12)
    val tier26Factor = FontFamilyHelper.d(0.016)
    val tier26Mode = tier25Mode

    // ---- Tier 26 ----
    val tier27Kind = tier26Kind
    val tier27Span = FontFamilyHelper.f(16)
    val tier27Gap = FontFamilyHelper.f(12)
    val tier27Factor = FontFamilyHelper.d(0.016)
    val tier27Mode = tier26Mode

    // ---- Tier 27 ----
    val tier28Kind = tier24Kind
    /**
     * tier28Kind reads tier24Kind, which resolves through tier22 to ColorSpec.i.
     */
    val tier28Span = FontFamilyHelper.f(16)
    val tier28Gap = FontFamilyHelper.f(12)
    val tier28Factor = FontFamilyHelper.d(0.016)
    val tier28Mode = tier27Mode

    // ---- Tier 28 ----
    val tier29Kind = tier28Kind
    val tier29Span = FontFamilyHelper.f(16)
    val tier29Gap = FontFamilyHelper.f(12)
    val tier29Factor = FontFamilyHelper.d(0.016)
    val tier29Mode = tier28Mode

    // ---- Tier 29 ----
    val tier30Kind = tier29Kind
    val tier30Span = FontFamilyHelper.f(16)
    val tier30Gap = FontFamilyHelper.f(12)
    val tier30Factor = FontFamilyHelper.d(0.016)
    val tier30Mode = tier29Mode

    // ---- Tier 30 ----
    val tier31Kind = tier27Kind
    /**
     * tier31Kind reads tier27Kind, which is ColorSpec.f. The mode changes to TextDecorationLine.c
     * at this tier, and every later tier chains to it.
     */
    val tier31Span = FontFamilyHelper.f(24)
    val tier31Gap = FontFamilyHelper.f(16)
    val tier31Factor = FontFamilyHelper.d(0.012)
    val tier31Mode = TextDecorationLine.c

    // ---- Tier 31 ----
    val tier32Kind = tier31Kind
    val tier32Span = FontFamilyHelper.f(24)
    val tier32Gap = FontFamilyHelper.f(16)
    val tier32Factor = FontFamilyHelper.d(0.012)
    val tier32Mode = tier31Mode

    // ---- Tier 32 ----
    val tier33Kind = tier32Kind
    val tier33Span = FontFamilyHelper.f(24)
    val tier33Gap = FontFamilyHelper.f(16)
    val tier33Factor = FontFamilyHelper.d(0.012)
    val tier33Mode = tier32Mode

    // ---- Tier 33 ----
    val tier34Kind = tier30Kind
    /**
     * tier34Kind reads tier30Kind, which is ColorSpec.i.
     */
    val tier34Span = FontFamilyHelper.f(24)
    val tier34Gap = FontFamilyHelper.f(16)
    val tier34Factor = FontFamilyHelper.d(0.012)
    val tier34Mode = tier33Mode

    // ---- Tier 34 ----
    val tier35Kind = tier34Kind
    val tier35Span = FontFamilyHelper.f(24)
    val tier35Gap = FontFamilyHelper.f(16)
    val tier35Factor = FontFamilyHelper.d(0.012)
    val tier35Mode = tier34Mode

    // ---- Tier 35 ----
    val tier36Kind = tier35Kind
    val tier36Span = FontFamilyHelper.f(24)
    val tier36Gap = FontFamilyHelper.f(16)
    val tier36Factor = FontFamilyHelper.d(0.012)
    val tier36Mode = tier35Mode

    // ---- Tier 36 ----
    val tier37Kind = tier33Kind
    /**
     * tier37Kind reads tier33Kind, which is ColorSpec.f. The values mirror tiers twenty-five to
     * twenty-seven but with mode c.
     */
    val tier37Span = FontFamilyHelper.f(16)
    val tier37Gap = FontFamilyHelper.f(12)
    val tier37Factor = FontFamilyHelper.d(0.016)
    val tier37Mode = tier36Mode

    // ---- Tier 37 ----
    val tier38Kind = tier37Kind
    val tier38Span = FontFamilyHelper.f(16)
    val tier38Gap = FontFamilyHelper.f(12)
    val tier38Factor = FontFamilyHelper.d(0.016)
    val tier38Mode = tier37Mode

    // ---- Tier 38 ----
    val tier39Kind = tier38Kind
    val tier39Span = FontFamilyHelper.f(16)
    val tier39Gap = FontFamilyHelper.f(12)
    val tier39Factor = FontFamilyHelper.d(0.016)
    val tier39Mode = tier38Mode

    // ---- Tier 39 ----
    val tier40Kind = tier36Kind
    /**
     * tier40Kind reads tier36Kind, which is ColorSpec.i. This block matches tiers twenty-eight to
     * thirty except for the mode.
     */
    val tier40Span = FontFamilyHelper.f(16)
    val tier40Gap = FontFamilyHelper.f(12)
    val tier40Factor = FontFamilyHelper.d(0.016)
    val tier40Mode = tier39Mode

    // ---- Tier 40 ----
    val tier41Kind = tier40Kind
    val tier41Span = FontFamilyHelper.f(16)
    val tier41Gap = FontFamilyHelper.f(12)
    val tier41Factor = FontFamilyHelper.d(0.016)
    val tier41Mode = tier40Mode

    // ---- Tier 41 ----
    val tier42Kind = tier41Kind
    val tier42Span = FontFamilyHelper.f(16)
    val tier42Gap = FontFamilyHelper.f(12)
    val tier42Factor = FontFamilyHelper.d(0.016)
    val tier42Mode = tier41Mode
}
