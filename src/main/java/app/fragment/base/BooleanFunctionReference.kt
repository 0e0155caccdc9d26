/*
 * A Boolean function reference: invoke casts the bound receiver to ObservableViewModel and hands
 * the value to its onLoadingChanged, so any other receiver throws ClassCastException.
 */
package app.fragment.base

import kotlin.jvm.internal.FunctionReferenceImpl

class BooleanFunctionReference : FunctionReferenceImpl, Function1<Boolean, Any?> {

    constructor(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
            super(arity, receiver, owner, name, signature, flags)

    override fun invoke(value: Boolean) {
        (receiver as ObservableViewModel).onLoadingChanged(value)
    }
}
