package app.result

/**
 * A marker subtype of BaseResult that declares no members of its own.
 */
interface Result2 : BaseResult
