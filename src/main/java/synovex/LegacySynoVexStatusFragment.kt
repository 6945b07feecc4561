package synovex

import app.ui.fragment.SynoVexSettingsFragment

/**
 * The legacy delivery bundle status (tabs.FragmentFactory, without DELIVERY_BUNDLE_STATUS_V2 or when forced): the
 * bundle's settings screen, its status, price, renewal and delivery slot (app/ui/fragment/SynoVexSettingsFragment).
 */
class LegacySynoVexStatusFragment : SynoVexSettingsFragment()
