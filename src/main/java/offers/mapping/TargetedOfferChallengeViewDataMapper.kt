package offers.mapping

/** The quiz question's view data mapper that DigitalScratchCardViewModel is given (it maps the question itself). */
class TargetedOfferChallengeViewDataMapper
