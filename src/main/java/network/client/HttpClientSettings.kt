package network.client

/**
 * Defaults are 10 seconds for each timeout and 10 MiB (10,485,760 bytes) of cache.
 */
data class HttpClientSettings(
    val connectionTimeoutSeconds: Long = 10,
    val dataReadTimeoutSeconds: Long = 10,
    val dataWriteTimeoutSeconds: Long = 10,
    // Max cache size in bytes
    val maxCacheSize: Long = 10L * 1024L * 1024L // 10 MiB
)
