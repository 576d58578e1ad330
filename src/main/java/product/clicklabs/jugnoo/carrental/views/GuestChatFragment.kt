/*
 * Shows a guest chat screen whose chat button opens a Hippo chat with the host. onViewCreated
 * binds the layout passed to the Fragment constructor and wires the button to openChat. openChat
 * builds the chat attributes around the signed-in user's id and hands them to HippoConfig.
 */
package product.clicklabs.jugnoo.carrental.views

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.sydedex.ChatByUniqueIdAttributes
import com.sydedex.HippoConfig

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.databinding.FragmentGuestChatBinding
import product.clicklabs.jugnoo.white.R

class GuestChatFragment : Fragment(R.layout.fragment_guest_chat) {
    private lateinit var binding: FragmentGuestChatBinding


    private fun openChat(view: View) {
        kotlin.run {
            val otherUserUniqueKeys = ArrayList<String>()
            otherUserUniqueKeys.add("HOST_USER_UNIQUE_KEY")
            val hippoConfig = HippoConfig.getInstance()
            // The transaction id, the channel name and the single other-user key are fixed
            // literals; only the user key comes from Data.userData.
            val chatByUniqueIdAttributes =
                ChatByUniqueIdAttributes.Builder().setTransactionId("123456")
                    .setUserUniqueKey(Data.userData.userId)
                    .setChannelName("Chat With Host")
                    .setOtherUserUniqueKeys(otherUserUniqueKeys).build()
            hippoConfig.openChatByUniqueId(
                requireActivity(), chatByUniqueIdAttributes
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit and can be used only after this assignment.
        binding = FragmentGuestChatBinding.bind(view)
        binding.ivChatDriver.setOnClickListener {
            openChat(it)
        }
    }

    val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Clearing viewCache here drops its View references once the view hierarchy is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
