/*
 * Common sealed type for checkout steps, implemented by MovStepViewData and OrderStepViewData.
 */
package app.checkout.viewdata

internal sealed interface StepViewData
