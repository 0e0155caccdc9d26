/*
 * Runs a named JavaScript function on the window object of the fragment's page, passing a JSON
 * object as its single argument.
 */
package app.fragment.action

import app.fragment.base.BaseBindingFragment
import app.fragment.base.FragmentAction
import app.fragment.base.FragmentActionBase
import org.json.JSONObject

class CallJsAction(private val functionName: String, private val params: JSONObject) : FragmentActionBase(), FragmentAction {

    override fun runOnFragment(fragment: BaseBindingFragment<*>) {
        val script = StringBuilder()
            .append("window.")
            .append(functionName)
            .append(" && window.")
            .append(functionName)
            .append("(")
            .append(params)
            .append(")")
            .toString()
        fragment.evaluateScript(script)
    }
}
