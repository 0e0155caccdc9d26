package app.subscribe.web

/**
 * Arguments of the subscribe page destination: whether the first-run guide is shown first.
 */
data class GuideFragmentArgs(val showGuide: Boolean = false)
