package com.gardera.quizai.data.config

import wn.b0_2
import wn.u_2

//问卷结果
var surveyStatus: u_2 = b0_2.b(false)
