/*
 * Binds the server-time query to a LocalDateTime converter such as DateTimeConverter and hands the
 * operation, converter, flag and Int to BaseLoader unchanged.
 */
package app.converter

import app.graphql3.PurchaseStampServerTimeQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import java.time.LocalDateTime

class LocalDateTimeQuery(
    p1: Operation<PurchaseStampServerTimeQuery.Data>,
    p2: Function2<PurchaseStampServerTimeQuery.Data, List<*>, LocalDateTime>,
    p3: Boolean,
    p4: Int,
) : BaseLoader<LocalDateTime, PurchaseStampServerTimeQuery.Data>(p1, p2, p3, p4)
