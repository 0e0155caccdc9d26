package com.gardera.quizai.core.message.messenger

/**
 * 课程推荐
 */
data class CourseRecommend(val courseRecommendInfo: CourseRecommendInfo)
