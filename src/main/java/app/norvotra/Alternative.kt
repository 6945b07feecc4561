/*
 * Combines plugin configuration with the base fragment's callbacks into one interface type.
 */
package app.norvotra

import app.flow2.BaseFragment
import app.flow2.PluginConfigurer

interface Alternative : PluginConfigurer, BaseFragment.Callbacks
