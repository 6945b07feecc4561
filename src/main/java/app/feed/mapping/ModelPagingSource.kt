/*
 * A BaseLoader subclass with its type arguments fixed to HomeTemplateModel and
 * ContentCMSMobilePageTemplateQuery data, passing the operation, mapper, cacheable flag and page
 * size unchanged.
 */
package app.feed.mapping

import com.apollographql.apollo3.api.Operation
import app.graphql3.ContentCMSMobilePageTemplateQuery
import graphql.BaseLoader
import home.model.HomeTemplateModel

class ModelPagingSource(contentTypes: Operation<ContentCMSMobilePageTemplateQuery.Data>, mapper: (ContentCMSMobilePageTemplateQuery.Data, List<*>) -> HomeTemplateModel?, cacheable: Boolean, pageSize: Int) : BaseLoader<HomeTemplateModel, ContentCMSMobilePageTemplateQuery.Data>(contentTypes, mapper, cacheable, pageSize)
