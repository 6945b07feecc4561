package walkingroute

import java.io.File

/** The stores' indoor map files: one downloaded file per store in [mapDirectory], fetched once and kept. */
class MapPathRepository(private val api: WalkingRouteApi, private val mapDirectory: File) {

    /** The store's map file, or null when it is not here and can't be downloaded. */
    suspend fun getMapFile(storeId: Long): File? {
        val file = File(mapDirectory, "$storeId.map")
        if (file.isFile) return file
        return runCatching {
            mapDirectory.mkdirs()
            val partial = File(mapDirectory, "$storeId.map.part")
            api.map(storeId).byteStream().use { input -> partial.outputStream().use { input.copyTo(it) } }
            check(partial.renameTo(file)) { "Couldn't store the map of store $storeId" }
            file
        }.getOrNull()
    }
}
