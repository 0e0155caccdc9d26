/*
 * Binds each inflated camera layout stub to its data binding class, hands the owning fragment's
 * view model to that binding, and stores the binding back on the fragment. The stubType chosen by
 * the fragment picks the layout: 0, 1 and 2 are the MainCameraFragment top, bottom and center
 * layouts, and any other value is the SecondaryCameraFragment top layout. The owner casts throw
 * ClassCastException when stubType does not match the owner's actual type.
 */
package app.camera

import android.view.View
import android.view.ViewStub
import com.gardera.quizai.databinding.ViewMainCameraBottomLayoutBinding
import com.gardera.quizai.databinding.ViewMainCameraCenterLayoutBinding
import com.gardera.quizai.databinding.ViewMainCameraTopLayoutBinding
import com.gardera.quizai.databinding.ViewSecondaryCameraTopLayoutBinding
import com.gardera.quizai.ui.camera.SecondaryCameraFragment

class ViewStubInflateListener(
    private val owner: BaseCameraFragment2,
    private val stubType: Int
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        val stubKey = stubType
        val owner = owner
        // 25 为布局中视图模型变量的 BR id
        when (stubKey) {
            0 -> {
                owner as MainCameraFragment
                ViewMainCameraTopLayoutBinding.bind(inflated).also {
                    // setVariable returns false without failing if the layout declares no variable
                    // with this id, so a mismatch would leave the layout unbound rather than
                    // crash.
                    it.setVariable(25, owner.getViewModel2())
                    // The binding is stored before ViewStub.inflate returns, which lets the
                    // calling init method set lifecycleOwner right after.
                    owner.topBinding = it
                }
            }

            1 -> {
                owner as MainCameraFragment
                ViewMainCameraBottomLayoutBinding.bind(inflated).also {
                    it.setVariable(25, owner.getViewModel2())

                    owner.bottomBinding = it
                }
            }

            2 -> {
                owner as MainCameraFragment
                ViewMainCameraCenterLayoutBinding.bind(inflated).also {
                    it.setVariable(25, owner.getViewModel2())

                    owner.centerBinding = it
                }
            }

            else -> {
                // Any key other than 0, 1 or 2 falls through to here, so the owner must then be a
                // SecondaryCameraFragment.
                owner as SecondaryCameraFragment
                ViewSecondaryCameraTopLayoutBinding.bind(inflated).also {
                    it.setVariable(25, owner.viewModel)
                    owner.topLayoutBinding = it
                }
            }
        }
    }
}
