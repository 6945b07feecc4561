/*
 * Runs GraphQL queries and mutations through two Apollo clients and hands the results to a
 * caller-supplied BaseLoader. Two paths exist. operationCall and execute go through
 * performOperation and handleResponse, and report failure by throwing. eitherOperationCall goes
 * through performEitherOperation and handleEitherResponse, and maps Apollo failures to an
 * ApiError. Both paths switch to Dispatchers.IO, add the loader's headers to the call, and pass
 * the data plus any partial errors to the loader's transform. Each path uses its own client, with
 * its own cache directory.
 */
package graphql

import android.content.Context
import arrow.core.Either
import arrow.core.raise.catch
import arrow.core.raise.either
import clientinfo.UserAgent
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.cache.http.HttpFetchPolicy
import com.apollographql.apollo3.cache.http.httpCache
import com.apollographql.apollo3.cache.http.httpDoNotStore
import com.apollographql.apollo3.cache.http.httpFetchPolicy
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.okHttpClient
import kotlinx.coroutines.Dispatchers
import errorlog.toLogMessage
import kotlinx.coroutines.withContext
import logging.Logger
import network.client.ClientFactory
import app.oauth.token.OAuthService
import app.util.result.ApiError
import java.io.File
import kotlin.time.Duration.Companion.minutes
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.framework.network.graphql.MissingDataException
import nl.ah.appie.util.model.MappingException
import okhttp3.HttpUrl
import okhttp3.Interceptor

/**
 * General GraphQL client.
 *
 * @param context Android context.
 * @param graphQLInterceptors Interceptors which you want to include.
 * @param oAuth OAuth service.
 * @param serverUrl URL for the GraphQL server.
 * @param userAgent The User-Agent which should be used for the network request.
 */
class GraphQLClient(
    private val context: Context,
    private val graphQLInterceptors: Set<Interceptor>,
    private val oAuth: OAuthService,
    private val serverUrl: HttpUrl,
    private val userAgent: UserAgent,
) {
    /**
     * Both clients are built when the class is constructed, so each GraphQLClient instance creates
     * two OkHttp clients. Only apolloClient also gets OkHttp's own response cache.
     */
    val apolloClient = createApolloClient(CACHE_FILE, true)
    val eitherApolloClient = createApolloClient(EITHER_CACHE_FILE, false)

    /**
     * cacheFile names the Apollo HTTP cache directory under context.cacheDir. cacheEnabled only
     * decides whether the OkHttp client gets the separate "HttpResponseCache" directory, so
     * apolloClient has two cache layers and eitherApolloClient has one.
     */
    private fun createApolloClient(cacheFile: String, cacheEnabled: Boolean): ApolloClient {
        val cacheDir = File(context.cacheDir, cacheFile)
        val okhttpClient = ClientFactory.createClient(
            context = context,
            name = GRAPHQL_LOG_NAME,
            oAuthService = oAuth,
            interceptors = graphQLInterceptors,
            userAgent = userAgent,
            cacheDir = if (cacheEnabled) File(context.cacheDir, "HttpResponseCache") else null
        )
        // The Apollo cache size limit is Long.MAX_VALUE, so size never limits it. The default
        // header asks Apollo to expire stored entries after 60 minutes, which is 3,600,000 ms.
        return ApolloClient.Builder()
            .okHttpClient(okhttpClient)
            .serverUrl(serverUrl.toString())
            .httpCache(cacheDir, Long.MAX_VALUE)
            .addHttpHeader(APOLLO_EXPIRE_TIMEOUT_HEADER, 60.minutes.inWholeMilliseconds.toString())
            .build()
    }

    /**
     * With cacheFirst true the call reads from the cache first and stores its response. Otherwise
     * it goes NetworkOnly and httpDoNotStore(true) keeps the response out of the cache. Only
     * ApolloException is turned into a Left; any other exception escapes, including the
     * IllegalStateException for an operation that is neither a Query nor a Mutation.
     */
    private suspend fun <DataType : Operation.Data> performEitherOperation(operation: Operation<DataType>, cacheFirst: Boolean, headers: List<HttpHeader>?): Either<ApiError, Pair<DataType, List<Error>>> = withContext(Dispatchers.IO) {
        val action = if (cacheFirst) HttpFetchPolicy.CacheFirst else HttpFetchPolicy.NetworkOnly

        try {
            // The call is built from an operation typed as Query.Data or Mutation.Data. The cast
            // back to ApolloCall<DataType> holds because it is the same operation object.
            @Suppress("UNCHECKED_CAST")
            (when (operation) {
                is Query -> eitherApolloClient.query(operation as Query<Query.Data>).httpFetchPolicy(action).httpDoNotStore(!cacheFirst)
                is Mutation -> eitherApolloClient.mutation(operation as Mutation<Mutation.Data>).httpFetchPolicy(action).httpDoNotStore(!cacheFirst)
                else -> throw IllegalStateException("Couldn't perform operation")
            } as ApolloCall<DataType>).apply {
                // A null header list adds nothing. Any header given here is added after the
                // client's default expiry header.
                headers?.forEach { header ->
                    addHttpHeader(header.name, header.value)
                }
            }
                .execute()
                .handleEitherResponse()
        } catch (exception: ApolloException) {
            Either.Left(exception.mapApolloException())
        }
    }

    /**
     * In the throwing path, a query that is not cacheFirst uses NetworkFirst, so it can still be
     * answered from the cache when the network fails. Mutations are always NetworkOnly; cacheFirst
     * only decides whether their response is stored. ApolloException is not caught here and
     * reaches the caller.
     */
    private suspend fun <DataType : Operation.Data> performOperation(operation: Operation<DataType>, cacheFirst: Boolean, headers: List<HttpHeader>?): Pair<DataType, List<Error>> = withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        (when (operation) {
            is Query -> apolloClient.query(operation as Query<Query.Data>).httpFetchPolicy(if (cacheFirst) HttpFetchPolicy.CacheFirst else HttpFetchPolicy.NetworkFirst).httpDoNotStore(!cacheFirst)
            is Mutation -> apolloClient.mutation(operation as Mutation<Mutation.Data>).httpFetchPolicy(HttpFetchPolicy.NetworkOnly).httpDoNotStore(!cacheFirst)
            else -> throw IllegalStateException("Couldn't perform operation")
        } as ApolloCall<DataType>).apply {
            headers?.forEach { header ->
                addHttpHeader(header.name, header.value)
            }
        }
            .execute()
            .handleResponse()
    }

    /**
     * Outcomes are as follows. No data and no errors gives UnknownError. No data with errors is
     * logged and gives BackendIssue. When data is present it becomes a Right, paired with the
     * errors or an empty list.
     */
    private fun <DataType : Operation.Data> ApolloResponse<DataType>.handleEitherResponse(): Either<ApiError, Pair<DataType, List<Error>>> {
        val operationName = operation.name()
        // The response properties are copied into locals so the null checks below smart-cast them.
        val data = data
        val errors = errors
        return if (data == null) {
            if (errors.isNullOrEmpty()) Either.Left(ApiError.UnknownError) else {
                Logger.tag(TAG)
                Logger.warn(errors.toLogMessage(operationName, "The operation failed resolving data."))
                Either.Left(ApiError.BackendIssue)
            }
        } else {
            // A non-null but empty error list still logs a warning here, while the branch for
            // missing data above treats an empty list like null.
            if (errors != null) {
                Logger.tag(TAG)
                Logger.warn(errors.toLogMessage(operationName, "The operation returned partial data, plus errors."))
            }
            Either.Right(Pair(data, errors ?: emptyList()))
        }
    }

    /**
     * Present data is returned, with a warning if there are errors. Missing data always throws
     * MissingDataException, and the message differs depending on whether errors came back.
     */
    private fun <DataType : Operation.Data> ApolloResponse<DataType>.handleResponse(): Pair<DataType, List<Error>> {
        if (data != null) {
            if (hasErrors()) {
                // The operation returned partial data, plus errors.
                Logger.tag(TAG)
                Logger.warn("The operation ${operation.name()} returned partial data, plus errors. Errors: $errors")
            }
            // The !! is needed because data is a property of another class, so the earlier null
            // check does not smart-cast it.
            return Pair(data!!, errors ?: emptyList())
        } else {
            if (hasErrors()) {
                // The operation failed to resolve to data.
                val errorMessage = "The operation ${operation.name()} failed resolving data. Errors: $errors"
                Logger.tag(TAG)
                Logger.warn(errorMessage)
                throw MissingDataException(errorMessage)
            } else {
                throw MissingDataException("TODO: This should not happen. Network error?")
            }
        }
    }

    /**
     * Perform a GraphQL operation to the network.
     *
     * General usage: Load the data over the network with cache fallback (e.g. if no network connection is available) - no cache first.
     *
     * @param loader The [BaseLoader] containing the operation to perform.
     * @return The [ModelType] object created by the loader's transform.
     * @throws MissingDataException When the transform returned `null`.
     */
    suspend fun <ModelType : Any, DataType : Operation.Data> operationCall(loader: BaseLoader<ModelType, DataType>): ModelType = withContext(Dispatchers.IO) {
        // Only RequestException is logged here before being rethrown; any other exception passes
        // through without this log line.
        try {
            val (data, errors) = performOperation(loader.operation, loader.cacheFirst, loader.headers)
            // A transform that returns null is reported as a thrown MissingDataException rather
            // than a null model.
            loader.transform(data, errors) ?: throw MissingDataException("Operation transform returned `null`")
        } catch (e: RequestException) {
            Logger.error("GraphQL operation ${loader.operation.name()} failed")
            throw e
        }
    }

    /**
     * Perform a GraphQL operation to the network, as [operationCall] does: the model, or the
     * client's error thrown.
     */
    suspend fun <ModelType : Any, DataType : Operation.Data> execute(loader: BaseLoader<ModelType, DataType>): ModelType = operationCall(loader)

    /**
     * Perform a GraphQL operation to the network.
     *
     * @param loader The [BaseLoader] containing the operation to perform.
     * @return The [ModelType] object when the network call was successful, otherwise an [ApiError].
     */
    suspend fun <ModelType : Any, DataType : Operation.Data> eitherOperationCall(loader: BaseLoader<ModelType, DataType>): Either<ApiError, ModelType> = withContext(Dispatchers.IO) {
        // Inside either, raise and a failed bind end the block at once with a Left, so later steps
        // do not run.
        either {
            // bind unwraps a Right, or stops the block with the ApiError held in a Left.
            val (data, errors) = performEitherOperation(loader.operation, loader.cacheFirst, loader.headers).bind()
            // Only a MappingException from the transform becomes a Left(UnknownError). Any other
            // throwable is rethrown and escapes the Either altogether.
            val mapped = catch({ loader.transform(data, errors) }) { throwable ->
                when (throwable) {
                    is MappingException -> {
                        Logger.tag(TAG)
                        Logger.error(throwable, "Mapping exception in ${loader.operation.name()}")
                        raise(ApiError.UnknownError)
                    }

                    else -> throw throwable
                }
            }
            // A null transform result also ends as UnknownError, the same as a mapping failure;
            // only the log message tells the two apart.
            if (mapped != null) {
                mapped
            } else {
                Logger.tag(TAG)
                Logger.warn("Returned null for ${loader.operation.name()}. Check your transform function!")
                raise(ApiError.UnknownError)
            }
        }
    }

    /**
     * For example, ApolloNetworkException gives NoConnection, HTTP 503 gives BackendUnavailable,
     * 500 or 502 gives BackendIssue, and 404 gives UnknownError. The 503 check must come first,
     * because 503 also satisfies the >= 500 branch.
     */
    private fun ApolloException.mapApolloException(): ApiError = when (this) {
        is ApolloNetworkException -> ApiError.NoConnection
        is ApolloHttpException -> when {
            this.statusCode == 503 -> ApiError.BackendUnavailable
            this.statusCode >= 500 -> ApiError.BackendIssue
            else -> ApiError.UnknownError
        }
        else -> ApiError.UnknownError
    }

    companion object {
        private const val TAG = "GraphQLClient"
        private const val GRAPHQL_LOG_NAME = "GraphQL"
        private const val APOLLO_EXPIRE_TIMEOUT_HEADER = "X-APOLLO-EXPIRE-TIMEOUT"
        /**
         * The two cache names must differ so the two clients write to separate cache directories.
         */
        private const val CACHE_FILE = "apolloCache"
        private const val EITHER_CACHE_FILE = "eitherApolloCache"
    }
}
