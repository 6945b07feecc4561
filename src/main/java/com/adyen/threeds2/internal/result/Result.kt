/*
 * Represents an outcome as a value or a failure with result code, cause, message field and
 * transaction identifiers.
 */
package com.adyen.threeds2.internal.result

import com.adyen.threeds2.internal.result.models.TransactionIdentifiers

internal sealed interface Result<out T> {

    /**
     * Unwraps the value, or rethrows the cause, dropping the failure's other fields.
     */
    fun getOrThrow(): T =
        when (this) {
            is Success -> value
            is Failure -> throw cause
        }

    data class Success<out T>(val value: T) : Result<T>

    data class Failure(
        val resultCode: ResultCode,
        val cause: Throwable,
        val messageField: MessageField = MessageField.NONE,
        val transactionIdentifiers: TransactionIdentifiers = TransactionIdentifiers(),
    ) : Result<Nothing>
}
