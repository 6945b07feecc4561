package stampgifting

import app.gartatec.StampsReceivingFragment

/**
 * The stampGifting route (tabs.FragmentFactory, with the gifted link's GartaTecModel under "arg_gifting_model"): the
 * stamps receiving screen, which receives the gifted stamps and shows the outcome.
 */
class StampGiftingFragment : StampsReceivingFragment()
