/*
 * Forwards the survey, already serialized as a JSON string, to businessService.setSurvey.
 */
package app.repository

internal suspend fun NetworkRepository.setSurveySuspend(surveyJson: String) =
    businessService.setSurvey(surveyJson)
