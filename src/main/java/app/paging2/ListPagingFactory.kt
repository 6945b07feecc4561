/*
 * Specialises BaseLoader for PaymentOptionsQuery data, which the supplied function maps to a list
 * of PaymentOptionModel.
 */
package app.paging2

import app.graphql3.PaymentOptionsQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import payment.model.PaymentOptionModel

/**
 * The mapper's return type is a nullable list, while the list type argument given to BaseLoader is
 * not nullable.
 */
class ListPagingFactory(
  apolloClient: Operation<PaymentOptionsQuery.PaymentOptionsData>,
  sessionManager: Function2<PaymentOptionsQuery.PaymentOptionsData, List<com.apollographql.apollo3.api.Error>, List<PaymentOptionModel>?>,
  networkClient: Boolean,
  experience: Int,
) : BaseLoader<List<PaymentOptionModel>, PaymentOptionsQuery.PaymentOptionsData>(
  apolloClient, sessionManager, networkClient, experience
)
