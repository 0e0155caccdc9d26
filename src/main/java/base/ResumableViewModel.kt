package base

/** A view model told each time its activity resumes (UIActivity.onResume). */
interface ResumableViewModel {
    fun onResumed()
}
