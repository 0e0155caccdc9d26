package viewmodel

import app.fragment.base.ObservableViewModel

/**
 * The crop page's view model. The crop configuration is preloaded at most once per interval,
 * measured from [lastRequestTime].
 */
class HistoryViewModel : ObservableViewModel() {
    companion object {
        /** When the crop configuration was last requested (ms since the epoch), app-wide. */
        var lastRequestTime: Long = 0L
    }
}
