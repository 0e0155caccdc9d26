package startup

import app.fragment.base.ObservableViewModel

/**
 * View model of InitFragment. The init screen binds nothing; its routing runs in the fragment and
 * on the app scope.
 */
class InitViewModel : ObservableViewModel()
