package com.gardera.quizai.data.config

import kotlinx.coroutines.flow.MutableStateFlow

//问卷结果
var surveyStatus: MutableStateFlow<Boolean> = MutableStateFlow(false)
