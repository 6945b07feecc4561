package app.store.model

/**
 * A store service by its backend code (the enum constant's name is the code sent and read). No
 * caller names a code, so none is declared: an unknown code reads as a service without a code.
 */
enum class ServiceCode
