/*
 * A marker interface that adds nothing beyond what PluginConfigurer declares.
 */
package draraVex

import app.flow2.PluginConfigurer

interface CrashlyticsHostApi: PluginConfigurer {

}
