/*
 * Subclassing TypeToken captures the full generic type List<OrderValidation>, which Gson needs for
 * deserializing and a plain class literal cannot carry.
 */
package app.order

import com.google.gson.reflect.TypeToken
import nl.ah.appie.dto.order.OrderValidation

internal class OrderValidationListToken : TypeToken<List<OrderValidation>>()
