/*
 * Specializes BaseLoader for the product details GraphQL query. It passes the operation, a mapper
 * from query data plus errors to ProductDetailsGraphQLModel, and the paging settings straight to
 * the base constructor.
 */
package productdetails

import app.fir.model.ProductDetailsGraphQLModel
import app.productdetails.ProductDetailsQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Error

internal class ProductDetailsFetcher(
    contentTypes: Operation<ProductDetailsQuery.Data>,
    dataToModelWithErrorsMapper: Function2<ProductDetailsQuery.Data,
            List<Error>, ProductDetailsGraphQLModel>,
    hasPaging: Boolean,
    pageSize: Int,
) : BaseLoader<ProductDetailsGraphQLModel, ProductDetailsQuery.Data>(
    contentTypes,
    dataToModelWithErrorsMapper,
    hasPaging,
    pageSize
)
