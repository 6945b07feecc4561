/*
 * Binds BaseLoader to the theme-pages query, with a nullable ThemePagesModel as the loaded type.
 * It forwards all four constructor arguments unchanged.
 */
package app.mapping

import com.apollographql.apollo3.api.Error

import app.graphql3.ThemePagesQuery
import app.model.ThemePagesModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class SectionFlow(contentTypes: Operation<ThemePagesQuery.Data>, mapper: Function2<ThemePagesQuery.Data, List<Error>, ThemePagesModel?>, checkTokenPlusCreds: Boolean, debounceMillis: Int, ) : BaseLoader<ThemePagesModel?, ThemePagesQuery.Data>(contentTypes, mapper, checkTokenPlusCreds, debounceMillis)
