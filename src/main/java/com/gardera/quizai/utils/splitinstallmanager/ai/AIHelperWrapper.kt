/*
 * Calls into an on-demand AI feature module through reflection, so the app can use the module's
 * helper and SDK classes without a compile-time dependency on them. Every public method first asks
 * isInstalledAd whether the module named by getModuleName is present. When it is absent,
 * getInitStatus returns -1, getChaiti returns null, and the other methods do nothing. One helper
 * instance and each looked-up Method are cached in fields on first use and reused afterwards, so
 * initSDK, prepareModels, getInitStatus and release all act on the same helper object. getChaiti
 * calls a static SDK method and then copies two result fields back into the caller's
 * ZybExtraInformationWrapper through refelectInfo.
 */
package com.gardera.quizai.utils.splitinstallmanager.ai

import android.content.Context
import android.util.Log
import com.dradenor.gson.GsonUtils
import java.lang.reflect.Field
import java.lang.reflect.Method

private const val TAG = "AIHelperWrapper"

/**
 * Holds no state other than the private reflection caches declared below, so one instance should
 * be shared wherever the same helper object is expected.
 */
class AIHelperWrapper {

    /**
     * Returns the helper's own status value. A reflection failure, or a result that is null or not
     * an Int (the cast then throws), is caught and turns into the -1 at the end.
     */
    fun getInitStatus(): Int {
        if (AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.getModuleName())) {
            // 反射获取对象和方法
            try {
                var clazz = Class.forName("com.homework.searchai.AIHelper")

                // Creating the helper needs an accessible no-argument constructor. The first
                // method to run creates it, and every later call reuses it.
                if (aIHelper == null) {
                    aIHelper = clazz.newInstance()
                }

                // The lookup by name runs only once. Setting isAccessible lets a non-public method
                // be invoked, and both branches then call the cached Method on the shared helper.
                if (getInitStatusMethod == null) {
                    getInitStatusMethod = clazz.getDeclaredMethod("getInitStatus")
                    getInitStatusMethod?.isAccessible = true
                    val result = getInitStatusMethod?.invoke(aIHelper)
                    Log.e(TAG, "getInitStatus:=========== result->${result as Int}")
                    return result
                } else {
                    val result = getInitStatusMethod?.invoke(aIHelper)
                    Log.e(TAG, "getInitStatus:===========1111 result->${result as Int} ")
                    return result
                }

            } catch (e: Exception) {
                Log.e(TAG, "getInitStatus:Exception->$e")
            }
        } else {
            Log.e(TAG, "getInitStatus:===========return -1 ")
            return -1
        }

        return -1
    }

    /**
     * Forwards the Context to the helper's prepareModels, looked up by the exact signature
     * (Context). A failure is only logged, so callers cannot tell whether models were prepared.
     */
    fun prepareModels(context: Context) {
        if (AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.getModuleName())) {
            // 反射获取对象和方法
            try {
                var clazz = Class.forName("com.homework.searchai.AIHelper")

                if (aIHelper == null) {
                    aIHelper = clazz.newInstance()
                }

                if (prepareModelsMethod == null) {
                    prepareModelsMethod =  clazz.getDeclaredMethod("prepareModels", Context::class.java)
                    prepareModelsMethod?.isAccessible = true
                    prepareModelsMethod?.invoke(aIHelper, context)
                    Log.e(TAG, "prepareModels:=========== ")
                } else {
                    prepareModelsMethod?.invoke(aIHelper, context)
                    Log.e(TAG, "prepareModels:=========== ")
                }

            } catch (e: Exception) {
                Log.e(TAG, "prepareModels:Exception->$e")
            }
        }
    }

    /**
     * Invokes the helper's no-argument initSDK on the shared instance. Any exception is swallowed
     * and logged.
     */
    fun initSDK() {
        if (AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.getModuleName())) {
            Log.e(TAG, "initSDK:AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.moduleAI)->${AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.getModuleName())}=========== ")
            // 反射获取对象和方法
            try {
                var clazz = Class.forName("com.homework.searchai.AIHelper")

                if (aIHelper == null) {
                    aIHelper = clazz.newInstance()
                }

                if (initSDKMethod == null) {
                    initSDKMethod = clazz.getDeclaredMethod("initSDK")
                    initSDKMethod?.isAccessible = true
                    initSDKMethod?.invoke(aIHelper)
                    Log.e(TAG, "initSDK:=========== ")
                } else {
                    initSDKMethod?.invoke(aIHelper)
                    Log.e(TAG, "initSDK:===========111 ")
                }

            } catch (e: Exception) {
                Log.e(TAG, "initSDK:Exception->$e")
            }
        }
    }

    /**
     * Calls the helper's release but keeps aIHelper, so a later initSDK or prepareModels acts on
     * the same released object rather than a new one.
     */
    fun release() {
        if (AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.getModuleName())) {
            // 反射获取对象和方法
            try {
                var clazz = Class.forName("com.homework.searchai.AIHelper")

                if (aIHelper == null) {
                    aIHelper = clazz.newInstance()
                }

                if (releaseMethod == null) {
                    releaseMethod = clazz.getDeclaredMethod("release")
                    releaseMethod?.isAccessible = true
                    releaseMethod?.invoke(aIHelper)
                    Log.e(TAG, "release:=========== ")
                } else {
                    releaseMethod?.invoke(aIHelper)
                    Log.e(TAG, "release:=========== ")
                }

            } catch (e: Exception) {
                Log.e(TAG, "release:Exception :$e")
            }
        }
    }

    /**
     * Cached reflective handles, null until their first successful lookup. getChaitiMethod belongs
     * to the SDK class, while the others belong to the helper class.
     */
    private var getChaitiMethod: Method? = null
    private var initSDKMethod: Method? = null
    private var releaseMethod: Method? = null
    private var prepareModelsMethod: Method? = null
    private var getInitStatusMethod: Method? = null
    /**
     * Shared helper instance, created lazily by whichever method runs first.
     */
    private  var aIHelper: Any? = null


    /**
     * Passes the image buffer and parameters to the SDK's getChaiti and returns its
     * Array<FloatArray> result. The String parameter named clazz is only forwarded and is
     * unrelated to the reflected classes.
     */
    fun getChaiti(
        pixelData: ByteArray?,
        imageType: Int,
        targetWidth: Int,
        targetHeight: Int,
        corners: FloatArray?,
        clazz: String?,
        zybExtraInformationWrapper:ZybExtraInformationWrapper?,
        photoWorkType: Int
    ): Array<FloatArray>? {

        if (AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.getModuleName())) {
            try {
                // 反射类
                var aiClazz = Class.forName("com.syronix.ai.ZybAISDK")
                var infoClazz = Class.forName("com.syronix.ai.ZybAISDK\$ZybExtraInformation")
                // A new extra-information object is created on every call and handed to the SDK,
                // and its fields are read back afterwards by refelectInfo.
                var zybExtraInfo = infoClazz.newInstance()
                Log.e(TAG, "getChaiti:=========== zybExtraInformation:${zybExtraInfo}")
                // 反射获取对象和方法
                if (getChaitiMethod == null) {
                    // The parameter types must match the declared signature exactly, so Int
                    // arguments are looked up with javaPrimitiveType (int) rather than the boxed
                    // Integer class.
                    getChaitiMethod = aiClazz.getDeclaredMethod(
                        "getChaiti", ByteArray::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        FloatArray::class.java, String::class.java, infoClazz,Int::class.javaPrimitiveType
                    )
                    getChaitiMethod?.isAccessible = true
                    Log.e(TAG, "getChaiti:=========== getChaitiMethod:${getChaitiMethod}")
                    Log.e(TAG, "getChaiti:=========== ${getChaitiMethod?.invoke(
                        null, pixelData, imageType, targetWidth, targetHeight,
                        corners, clazz, zybExtraInfo, photoWorkType
                    )}")
                    // Invoking with a null receiver works only because getChaiti is resolved as a
                    // static method. If the method were an instance method, invoke would throw and
                    // the call would fall through to return null.
                    var cornersRet = getChaitiMethod?.invoke(
                        null, pixelData, imageType, targetWidth, targetHeight,
                        corners, clazz, zybExtraInfo, photoWorkType
                    ) as Array<FloatArray>?

                    refelectInfo(
                        infoClazz,
                        zybExtraInfo,zybExtraInformationWrapper)

                    Log.e(
                        TAG,
                        "getChaitiMethod == null getChaiti:===========result ->${GsonUtils.toJsonSafe(cornersRet).toString()} ")
                    // The safe cast yields null instead of throwing when the result has another
                    // type.
                    return cornersRet as? Array<FloatArray>
                } else {
                    Log.e(
                        "AIHelperWrapper11", "getChaiti:===========" + " ${getChaitiMethod?.invoke(
                            null, pixelData, imageType, targetWidth, targetHeight,
                            corners, clazz, zybExtraInfo, photoWorkType
                        )} "
                    )
                    var cornersRet = getChaitiMethod?.invoke(
                        null, pixelData, imageType, targetWidth, targetHeight,
                        corners, clazz, zybExtraInfo, photoWorkType
                    ) as Array<FloatArray>?

                    refelectInfo(
                        infoClazz,
                        zybExtraInfo,zybExtraInformationWrapper)

                    Log.e(
                        "AIHelperWrapper11",
                        " getChaitiMethod != null getChaiti:===========result :${GsonUtils.toJsonSafe(cornersRet).toString()}"
                    )
                    return cornersRet as? Array<FloatArray>
                }


            } catch (e: Exception) {
                // Any reflection or invocation error ends here, and control reaches the final
                // return null.
                Log.e(TAG, "getChaiti:Exception ->$e")
            }
        } else {
            return null
        }

        return null
    }

    /**
     * Copies p_extra_information and p_is_upload from the SDK's extra-information object into the
     * wrapper. If the first field is missing, the exception skips the second one as well.
     */
    private fun refelectInfo(infoClazz: Class<*>, zybExtraInfo: Any, zybExtraInformationWrapper: ZybExtraInformationWrapper?) {
        try {
            val fail: Field = infoClazz.getDeclaredField("p_extra_information")
            fail.isAccessible = true
            val p_extra_information = fail.get(zybExtraInfo) as? String
            Log.e(TAG, "p_extra_information:=$p_extra_information========== ")
            if (zybExtraInformationWrapper != null) {
                zybExtraInformationWrapper.p_extra_information = p_extra_information
            }

            val fail1: Field = infoClazz.getDeclaredField("p_is_upload")
            fail1.isAccessible = true
            val p_is_upload = fail1.get(zybExtraInfo) as? Boolean
            Log.e(TAG, "p_is_upload:=$p_is_upload========== ")
            if (zybExtraInformationWrapper != null) {
                // A null or non-Boolean value maps to false. For example, a stored null gives
                // p_is_upload == true evaluating to false.
                zybExtraInformationWrapper.p_is_upload = p_is_upload == true
            }

        } catch (exception: Exception) {
            Log.e(TAG, "Exception:=$exception")
        }
    }
}
