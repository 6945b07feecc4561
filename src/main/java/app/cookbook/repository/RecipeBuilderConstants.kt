/*
 * Holds the log tag, which is the fully qualified class name of ReceiptSource.
 */
package app.cookbook.repository

import app.repository.ReceiptSource

internal object RecipeBuilderConstants {
    val LOG_PREFIX = ReceiptSource::class.java.name
}
