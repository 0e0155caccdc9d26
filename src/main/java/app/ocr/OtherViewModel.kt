package app.ocr

import app.fragment.base.ObservableViewModel

/** The OCR page's view model. */
class OtherViewModel : ObservableViewModel()
