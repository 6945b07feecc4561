package errorlog

import com.apollographql.apollo3.api.Error

/**
 * One log line for the errors an operation answered with: the given message, the operation's name,
 * and each error's message with the path it points at.
 */
fun List<Error>.toLogMessage(operationName: String, message: String): String =
    "$message Operation: $operationName. Errors: " + joinToString("; ") { error ->
        val path = error.path?.joinToString(".")
        if (path == null) error.message else "${error.message} (at $path)"
    }
