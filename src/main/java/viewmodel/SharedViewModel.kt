package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The ViewModel that MiscUtils, as a ViewModelProvider.Factory, hands out for every request.
 */
class SharedViewModel : ViewModel()
