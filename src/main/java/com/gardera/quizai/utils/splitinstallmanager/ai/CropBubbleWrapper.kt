/*
 * Wraps the module's CropBubble class: it builds one by reflection and keeps a copy of its
 * pathRectF, which stays an empty RectF when the module is absent.
 */
package com.gardera.quizai.utils.splitinstallmanager.ai

import android.graphics.RectF

class CropBubbleWrapper {

    /**
     * Leaves pathRectF as the empty rectangle from its initializer.
     */
    constructor(){

    }

    /**
     * Property initializers run before this constructor body, so a successful assignment replaces
     * the empty RectF. runCatching swallows any failure, including a non-public pathRectF, because
     * getField only finds public fields.
     */
    constructor(i:Int, loc: FloatArray){
        if (AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.getModuleName())) {
            runCatching {
                // 反射类
                var classF = Class.forName("com.homework.searchai.ui.draw.CropBubble")
                var constructFun = classF.getDeclaredConstructor(Int::class.java,FloatArray::class.java)

                constructFun.isAccessible = true

                var instance = constructFun.newInstance(i, loc)

                var pathRectFt = classF.getField("pathRectF").get(instance)

                pathRectF = pathRectFt as RectF
            }
        }
    }
    /**
     * 题目边界
     */
    var pathRectF = RectF()
}
