/*
 * A single shared Result2 instance that carries no data.
 */
package app.result

object EmptyPayloadResult : Result2
