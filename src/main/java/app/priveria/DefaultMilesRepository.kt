/*
 * Loads the miles balance over GraphQL as an ActivationStatus and tells observers when a refresh
 * is requested. sync emits on a shared flow that observeState exposes read-only.
 */
package app.priveria

import app.activation.ActivationStatus
import app.graphql3.MilesBalanceQuery
import app.util.result.ApiError
import arrow.core.Either
import arrow.core.raise.either
import graphql.GraphQLClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import graphql.BaseLoader as QueryRequest
import profile.ui.ProfileMapper
import result.Result2
import settings.domain.SettingsRepository

class DefaultMilesRepository(
    private val graphQLClient: GraphQLClient,
) : SettingsRepository {
    /**
     * With default settings there is no replay or buffer, so emit suspends until every current
     * subscriber receives the signal, and a signal sent with no subscribers is lost.
     */
    private val refreshSignals = MutableSharedFlow<Unit>()
    private val refreshFlow = refreshSignals.asSharedFlow()


    override suspend fun sync() {
        refreshSignals.emit(Unit)
    }

    override suspend fun fetchMenu(): Result2<ActivationStatus.Failure, ActivationStatus.Success> = either<ActivationStatus.Failure, ActivationStatus.Success> {
        // getOrNull turns any call error into null, so errors and unexpected response types both
        // end up as ConnectionIssue with UnknownError.
        val response = graphQLClient.eitherOperationCall(
            QueryRequest(MilesBalanceQuery(), ProfileMapper.mapper, false),
        ).getOrNull()
        when (response) {
            is ActivationStatus.Success -> response
            is ActivationStatus.Failure -> raise(response)
            else -> raise(
                ActivationStatus.Failure.ConnectionIssue(ApiError.UnknownError)
            )
        }
    }.fold<Result2<ActivationStatus.Failure, ActivationStatus.Success>>({ Result2.Failure(it) }, { Result2.Success(it) })


    override fun observeState(): SharedFlow<Unit> = refreshFlow
}
