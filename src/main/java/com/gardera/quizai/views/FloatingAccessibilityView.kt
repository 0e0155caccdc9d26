package com.gardera.quizai.views

/** A view floating over the chat page that pauses while the chat is cleared and resumes after. */
interface FloatingAccessibilityView {
    fun resumeFloatingView()

    fun pauseFloatingView()
}
