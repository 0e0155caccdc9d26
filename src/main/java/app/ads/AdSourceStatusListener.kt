package app.ads

import com.anythink.core.api.ATAdSourceStatusListener

/**
 * Passed to every load; the per-source bidding and loading reports are not used.
 */
class AdSourceStatusListener : ATAdSourceStatusListener
