package args

import android.os.Bundle

/**
 * Arguments of the web page destination: the page's own bundle and its url.
 */
data class RouteArgs(val bundle: Bundle, val url: String?)
