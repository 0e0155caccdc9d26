package com.gardera.quizai.views.dialog
