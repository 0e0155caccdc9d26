package com.gardera.quizai.data.network.model

/** One template of a scene (SceneInfoResponse.templateList). */
class Template
