/*
 * All three consent operations follow one pattern: they build a generated query or mutation, pair
 * it with a mapper, and hand it to the shared client with false as the third argument.
 */
package consent2

import com.apollographql.apollo3.api.Optional
import app.graphql3.GetConsentContentQuery
import app.graphql3.GetConsentsToShowQuery
import app.graphql3.MemberConsentsUpdateMutation
import app.mapping.ConsentMapper
import app.mapping.HomePageMapper
import app.model4.ConsentInput
import app.model4.MemberConsentsInput
import app.pbo.data.PboDataSource
import consent3.ConsentStatus
import consentoperations.ConsentContentOperation
import consentoperations.ConsentsToShowOperation
import consentoperations.ConsentsUpdateMapper
import consentoperations.ConsentsUpdateOperation
import graphql.GraphQLClient

/**
 * Implements PboDataSource by passing each request as a GraphQL operation through one shared
 * client: the reads return the model (a failed call throws), the save gets the client's Either result.
 */
internal class ConsentRepositoryImpl(
    private val graphQLClient: GraphQLClient,
) : PboDataSource {
    /**
     * ConsentMapper.consentContentMapper maps the content query, and the return type is inferred
     * from operationCall.
     */
    override suspend fun fetchConsentContent() =
        graphQLClient.operationCall(
            ConsentContentOperation(GetConsentContentQuery(), ConsentMapper.consentContentMapper, false),
        )

    /**
     * The whole list goes out in one mutation. An empty list still sends a call, carrying a
     * Present but empty input list.
     */
    override suspend fun saveItems(consents: List<ConsentStatus>) {
        graphQLClient.eitherOperationCall(
            ConsentsUpdateOperation(
                MemberConsentsUpdateMutation(
                    MemberConsentsInput(
                        Optional.Present(
                            consents.map {
                                // Each status maps to its type's code plus its granted flag, and
                                // duplicate types are passed through unchanged.
                                ConsentInput(
                                    it.type.code,
                                    granted = it.isGranted,
                                )
                            },
                        ),
                    ),
                ),
                ConsentsUpdateMapper(0),
                false,
            ),
        )
    }

    /**
     * HomePageMapper, built with argument 1, maps the options to show, and the result comes
     * straight back from operationCall.
     */
    override suspend fun fetchConsentOptions() =
        graphQLClient.operationCall(
            ConsentsToShowOperation(GetConsentsToShowQuery(), HomePageMapper(1), false),
        )
}
