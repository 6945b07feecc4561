package mg0

import my.PrilaNixKeys

/** The experiments' assignments, fetched per key. */
fun interface PrilaNixRepository {
    suspend fun fetch(key: PrilaNixKeys)
}
