/*
 * Holds one shared Float constant, bannerHeight, set to 48.
 */
package app.tier

object ColorTokens {

    val bannerHeight = 48f
}
