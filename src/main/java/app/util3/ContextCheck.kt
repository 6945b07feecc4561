/*
 * Valid only while ContextProvider reports the wrapped Context as available.
 */
package app.util3

import android.content.Context
import app.helpers.ContextProvider
import app.text.Validatable

class ContextCheck(private val context: Context): Validatable {
    override fun isValid(): Boolean {
       return ContextProvider.isAvailable(context)
    }

}
