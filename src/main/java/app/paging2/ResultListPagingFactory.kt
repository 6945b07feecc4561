/*
 * Specialises BaseLoader for ConnectedDebitCardsQuery data, which the supplied mapper turns into a
 * list of ConnectedCardModel. It only fixes type arguments and forwards the four constructor
 * arguments.
 */
package app.paging2

import app.graphql3.ConnectedDebitCardsQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import payment.model.ConnectedCardModel

class ResultListPagingFactory(
  apolloClient: Operation<ConnectedDebitCardsQuery.Data>,
  sessionManager: Function2<ConnectedDebitCardsQuery.Data, List<com.apollographql.apollo3.api.Error>, List<ConnectedCardModel>?>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<List<ConnectedCardModel>, ConnectedDebitCardsQuery.Data>(
  apolloClient, sessionManager, networkClient, experience
)
