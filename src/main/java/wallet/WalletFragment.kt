package wallet

import app.hilt3.WalletLandingFragment

/**
 * The Wallet screen: tabs.FragmentFactory creates it for NavigationStackHandler's destination (TabViewModel.openWallet's
 * Destination.Wallet, the profile's WALLET). It is the tree's wallet landing, app/hilt3/WalletLandingFragment.
 */
class WalletFragment : WalletLandingFragment()
