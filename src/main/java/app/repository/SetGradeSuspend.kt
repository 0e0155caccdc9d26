/*
 * Sends the given grade number unchanged to businessService.setGrade and returns its result.
 */
package app.repository

internal suspend fun NetworkRepository.setGradeSuspend(grade: Int) = businessService.setGrade(grade)
