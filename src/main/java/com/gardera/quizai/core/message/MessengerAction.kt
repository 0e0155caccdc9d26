package com.gardera.quizai.core.message
