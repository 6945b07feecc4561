package quatevel

import app.label.LabelPresenter

/**
 * Holds the small shield factory; it defines no members.
 */
class LandaRoViewDataProvider(
    val smallLandaRoViewDataFactory: LabelPresenter,
) {

}
