package com.gardera.quizai.core.message.messenger

/**
 * 课程推荐信息（ CourseRecommend 的 courseRecommendInfo 字段 ）
 * @param id 课程 id
 * @param course 课程
 * @param courseName 课程名
 * @param score 课程分数
 * @param personNum 学习人数
 * @param courseDuration 课程时长
 * @param unitNum 课程单元数
 * @param courseUrl 课程网址
 * @param coverUrl 课程封面
 */
data class CourseRecommendInfo(
    val id: String,
    val course: String,
    val courseName: String,
    val score: String,
    val personNum: String,
    val courseDuration: String,
    val unitNum: String,
    val courseUrl: String,
    val coverUrl: String
)
