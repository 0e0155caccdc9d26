package com.gardera.quizai.utils

/**
 * Which allowance a stuck check or a consumed use counts against: the daily free count, or the
 * free uses earned by watching ads.
 */
enum class StuckFunction {
    DailyFree,
    WatchAd
}
