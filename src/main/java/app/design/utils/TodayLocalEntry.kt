package app.design.utils

/**
 * The entry `TodayLocalHolder` registers with `registry.LocalRegistry` for its today local.
 */
class TodayLocalEntry
