/*
 * Holds a sample product with its rejectable, rejected and premium flags.
 */
package app.checkout.model

import app.checkout7.Product2

data class SampleModel(
    val rejectable: Boolean,
    val rejected: Boolean,
    val isPremium: Boolean,
    val sample: Product2
)
