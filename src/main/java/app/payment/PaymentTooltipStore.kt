/*
 * Stores a false flag in app preferences, keyed by payment method name, which hides the
 * increased-costs tooltip for that method.
 */
package app.payment

import android.content.SharedPreferences
import androidx.core.content.edit
import app.preferences2.AppPreferences

class PaymentTooltipStore(
    preferencesProvider: AppPreferences,
) {
    val sharedPreferences: SharedPreferences = preferencesProvider.appPreferences()

    fun hidePaymentTooltip(paymentMethodName: String) {
        sharedPreferences.edit {
            // Each method name gets its own key, so other methods keep their flag.
            putBoolean("should_show_pre_payment_increased_costs_tooltip_key_$paymentMethodName", false)
        }
    }
}
