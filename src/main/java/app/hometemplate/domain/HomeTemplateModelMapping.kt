package app.hometemplate.domain

import app.graphql3.ContentCMSMobilePageTemplateQuery
import home.model.HomeTemplateModel
import home.model.LaneModel

/**
 * The page template as the home template model: null when the response holds no template; each
 * lane keeps only its id and type (`EntryMapper(1)` maps through it).
 */
fun ContentCMSMobilePageTemplateQuery.Data.homeTemplateModel(): HomeTemplateModel? =
    contentCMSMobilePageTemplate?.let {
        HomeTemplateModel(
            lanes = it.lanes.map { lane -> LaneModel(id = lane.laneId, type = lane.laneType) },
            id = it.id,
            documentUUID = it.documentUUID,
            targetedHeaders = it.meta?.targetedHeaders,
        )
    }
