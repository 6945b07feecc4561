package app.collections3

/** A one-entry map of [key] to [value]; the entry stays even when [value] is null. */
fun singletonPair(key: String, value: String?): Map<String, String?> = mapOf(key to value)
