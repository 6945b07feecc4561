package cms

import kotlinx.coroutines.Dispatchers
import app.document.remote.MapLoader
import app.graphql3.CmsResourceBundleQuery
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

public class GetCmsResourceBundleUseCase public constructor(cmsRepository: CmsDataSource) {
    public val cmsRepository: CmsDataSource = cmsRepository

    public final suspend operator fun invoke(documentName: String): Result<Map<String, String>> {
        return try {
            Result.success(
                withContext(Dispatchers.IO) {
                    // Fetches the named resource bundle over GraphQL on the shared dispatcher and
                    // returns it as a string map.
                    cmsRepository.graphQLClient.execute(MapLoader(CmsResourceBundleQuery(documentName), { data, _ ->
                        // The escaped text "\r\n" (backslash characters) becomes a real newline. A missing
                        // bundle or labels list gives an empty map, and duplicate keys keep the last value.
                        data.contentResourceBundle
                            ?.labels
                            ?.associate { label -> label.key to label.value.replace("\\r\\n", "\n") }
                            ?: emptyMap()
                    }, true, 0))
                }
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels instead of the cancellation
            // becoming a failed Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
