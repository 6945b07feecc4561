package cms

import kotlinx.coroutines.Dispatchers
import app.document.remote.EntryMapper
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
                    cmsRepository.graphQLClient.execute(MapLoader(CmsResourceBundleQuery(documentName), EntryMapper(0), true))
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
