/*
 * Holds the document API, GraphQL client and Gson that the CMS use cases reach through it.
 */
package cms

import app.document.remote.DocumentApi
import com.google.gson.Gson
import graphql.GraphQLClient

public class CmsDataSource public constructor(public val cmsApi: DocumentApi, public val graphQLClient: GraphQLClient, public val gson: Gson)
