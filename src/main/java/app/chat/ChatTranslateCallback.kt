/*
 * Moves the chat input area above the soft keyboard when the observed keyboard height arrives. If
 * the chat wrapper is tall enough, the translate wrapper only gets extra bottom padding; otherwise
 * it slides up, while the send layout always slides up by the full bottom offset. All of this runs
 * only while the fragment's windowFlagSet is true, and the started animators are stored on the
 * fragment.
 */
package app.chat

import android.animation.ObjectAnimator
import com.gardera.quizai.databinding.FragmentMainChatBinding

class ChatTranslateCallback(private val fragment: MainChatFragment, private val bottomOffset: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val height = p as Number
        val keyboardHeight = height.toInt()
        if (fragment.windowFlagSet) {
            val binding = fragment.binding as FragmentMainChatBinding
            val wrapperHeight = binding.flChatWrapper.getHeight()
            val sendWrapperOffset = bottomOffset - MainChatFragment.mSmallSize
            // Example: bottomOffset 300 and mSmallSize 100 give an offset of 200; with small 50
            // and a 400 keyboard the sum is 550, which fits a 600 wrapper, so padding is used.
            val spaceEnough = sendWrapperOffset - MainChatFragment.small + keyboardHeight <= wrapperHeight
            if (!spaceEnough) {
                fragment.translateWrapperAnimator = ObjectAnimator.ofFloat((fragment.binding as FragmentMainChatBinding).clChatTranslateWrapper, "translationY", *floatArrayOf(-sendWrapperOffset.toFloat()))
                val translateWrapperAnimator = fragment.translateWrapperAnimator
                if (translateWrapperAnimator != null) {
                    translateWrapperAnimator.setDuration(200L)
                }
                if (translateWrapperAnimator != null) {
                    translateWrapperAnimator.start()
                }
            } else {
                val binding = fragment.binding as FragmentMainChatBinding
                binding.clChatTranslateWrapper.setPadding(
                    binding.clChatTranslateWrapper.getPaddingLeft(),
                    binding.clChatTranslateWrapper.getPaddingTop(),
                    binding.clChatTranslateWrapper.getPaddingRight(),
                    sendWrapperOffset
                )
            }
            // Runs on both branches, also over 200 ms.
            fragment.chatSendAnimator = ObjectAnimator.ofFloat((fragment.binding as FragmentMainChatBinding).chatSendLayout, "translationY", *floatArrayOf(-bottomOffset.toFloat()))
            val chatSendAnimator = fragment.chatSendAnimator
            if (chatSendAnimator != null) {
                chatSendAnimator.setDuration(200L)
            }
            if (chatSendAnimator != null) {
                chatSendAnimator.start()
            }
        }
    }
}
