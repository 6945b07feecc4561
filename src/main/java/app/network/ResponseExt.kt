package app.network

import api.AnalyticsResponse

/**
 * Name of the command held in commands.
 */
fun <T> AnalyticsResponse<T>.nameOf(): String =
    commands.command.name

/**
 * The command value converted to a string.
 */
fun <T> AnalyticsResponse<T>.valueOf(): String =
    commands.command.value.asString()
