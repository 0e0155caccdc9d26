/*
 * Holds the settings for one tracking event in a mutable object whose setters each return the same
 * instance, so calls can be chained. Event id, product tag and event type are lateinit and must be
 * set before they are read. Url, params and net result start as empty strings. The Activity,
 * Fragment and View are held only through weak references, so their getters may return null.
 */
package com.dradenor.doraemon.tracker.config

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class EventConfiguration {
    /**
     * Because this is lateinit, calling getEid before setEid throws
     * UninitializedPropertyAccessException; pidValue and eventTypeValue behave the same way.
     */
    private lateinit var eidValue: String
    /**
     * Starts as an empty string, so getUrl returns "" rather than failing when setUrl was never
     * called.
     */
    private var urlValue: String = ""
    private lateinit var pidValue: String
    private var paramsValue: String = ""
    private var netResultValue: String = ""
    private lateinit var eventTypeValue: String

    /**
     * Nullable but starts as "", so getExt returns "" when never set and null only after
     * setExt(null).
     */
    private var extValue: String? = ""
    private var extParamsValue: String? = ""
    /**
     * Weak references let the UI objects be garbage-collected while this config still exists; they
     * are null until the matching setter is called.
     */
    private var activityRef: WeakReference<Activity?>? = null
    private var fragmentRef: WeakReference<Fragment?>? = null
    private var viewRef: WeakReference<View?>? = null
    /**
     * 获取绑定的activity
     */
    fun getActivity(): Activity? {
        // The ?. covers a reference that was never set, and get() returns null once the Activity
        // has been collected.
        return activityRef?.get()
    }

    /**
     * 设置绑定的activity
     */
    fun setActivity(activity: Activity?): EventConfiguration {
        // Each call replaces the previous reference. setActivity(null) still creates a wrapper,
        // and its get() returns null.
        this.activityRef = WeakReference(activity)
        return this
    }

    /**
     * 获取绑定的fragment
     */
    fun getFragment(): Fragment? {
        return fragmentRef?.get()
    }

    /**
     * 设置绑定的fragment
     */
    fun setFragment(fragment: Fragment?): EventConfiguration {
        this.fragmentRef = WeakReference(fragment)
        return this
    }

    /**
     * 获取绑定的view
     */
    fun getView(): View? {
        return viewRef?.get()
    }

    /**
     * 设置绑定的view
     */
    fun setView(view: View?): EventConfiguration {
        this.viewRef = WeakReference(view)
        return this
    }

    /**
     * 获取事件前缀标识符：01,02,03
     */
    fun getEid(): String {
        // Throws if setEid has not been called first.
        return eidValue
    }

    /**
     * 设置事件前缀标识符
     * @param eid
     * @return EventConfiguration
     */
    fun setEid(eid: String): EventConfiguration {
        this.eidValue = eid
        return this
    }

    /**
     * 获取事件统计类型
     */
    fun getEventType(): String {
        // Throws if setEventType has not been called first.
        return eventTypeValue
    }

    /**
     * 设置事件统计类型
     * @param eventType:明确埋点事件类型（业务代码层面）
     * @return EventConfiguration
     */
    fun setEventType(eventType: String): EventConfiguration {
        this.eventTypeValue = eventType
        return this
    }

    /**
     * 获取扩展参数json格式
     */
    fun getExt(): String? {
        return extValue
    }

    /**
     * 设置扩展参数value，标准话传参json格式
     * @param ext
     * @return EventConfiguration
     */
    fun setExt(ext: String?): EventConfiguration {
        this.extValue = ext
        return this
    }

    /**
     * 获取自定义扩展参数
     */
    fun getExtParams(): String? {
        return extParamsValue
    }

    /**
     * 设置自定义扩展参数
     * @param extParams:自定义json格式参数
     * @return EventConfiguration
     */
    fun setExtParams(extParams: String?): EventConfiguration {
        this.extParamsValue = extParams
        return this
    }

    /**
     * 获取扩展参数netResult
     */
    fun getNetResult(): String {
        return netResultValue
    }

    /**
     * 往config中设置网络请求结果非标准话Json的字段净值：
     * json格式:{"params":"{参数}","netResult":"{接口结果}"}
     * @param netResult：网络参数值(参照上method)
     * @return EventConfiguration
     */
    fun setNetResult(netResult: String): EventConfiguration {
        this.netResultValue = netResult
        return this
    }

    /**
     * 获取上报的参数
     */
    fun getParams(): String {
        return paramsValue
    }

    /**
     * 自定义业务参数
     * @param params:自定义json格式,不能为null
     * @return EventConfiguration
     */
    fun setParams(params: String): EventConfiguration {
        // The value is stored as given, and the code does not check that it is JSON.
        this.paramsValue = params
        return this
    }

    /**
     * 获取拉数据的产品标签
     */
    fun getPid(): String {
        // Throws if setPid has not been called first.
        return pidValue
    }

    /**
     * 设置拉数据产品标签字符
     * @param pid:（如：100101）
     * @return EventConfiguration
     */
    fun setPid(pid: String): EventConfiguration {
        this.pidValue = pid
        return this
    }

    /**
     * 获取上传的地址
     */
    fun getUrl(): String {
        return urlValue
    }

    /**
     * 设置客户端原生统计上传的地址
     * @param url：原生统计上传地址
     * @return EventConfiguration
     */
    fun setUrl(url: String): EventConfiguration {
        this.urlValue = url
        return this
    }
}
