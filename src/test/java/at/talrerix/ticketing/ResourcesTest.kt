package at.talrerix.ticketing

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import app.ui.binding.ComposeBinding
import app.ui.binding.ContainerBinding
import app.ui.binding.RecyclerBinding
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), R.style.Theme_Ticketing
    )
    private val inflater = LayoutInflater.from(context)

    @Test
    fun `every binding in the build finds its views in its layout under the app theme`() {
        val bindings: List<() -> ViewBinding> = listOf(
            { ContainerBinding.inflate(inflater) },
            { ComposeBinding.bind(inflater.inflate(ResourceIds.fragmentTicketSettings, null)) },
            { RecyclerBinding.bind(inflater.inflate(ResourceIds2.ticketGalleryLayout, null)) },
        )
        for (inflate in bindings) assertNotNull(inflate().root)
        // Material widgets demand a Material theme: the tab bar of the ticket screen
        val myTicket = inflater.inflate(AppResources.fragmentMyTicket, null)
        assertNotNull(myTicket.findViewById<TabLayout>(ResourceIds.tabLayout))
    }

    @Test
    fun `the ids the bindings read keep their numeric values`() {
        val pinned = ResourceIds::class.java.fields.filter { it.name.startsWith("resId") }
            .mapNotNull { f -> runCatching { R.id::class.java.getField(f.name) }.getOrNull()?.let { f to it } }
        assertEquals(61, pinned.size)
        for ((holder, r) in pinned) assertEquals(holder.name, holder.getInt(null), r.getInt(null))
    }

    @Test
    fun `the onboarding animations are Lottie files`() {
        for (raw in listOf(
            StringResIds.onboardingStep1Primary, StringResIds.onboardingStep1Secondary,
            StringResIds.onboardingStep2Primary, StringResIds.onboardingStep2Secondary,
            StringResIds.onboardingStep3Primary, StringResIds.onboardingStep3Secondary,
            StringResIds.onboardingStep4Primary, StringResIds.onboardingStep4Secondary,
            StringResIds.onboardingLoop,
        )) {
            val result = LottieCompositionFactory.fromRawResSync(context, raw)
            assertEquals(1, result.value!!.layers.size)
        }
    }

    @Test
    fun `both toolbar menus carry the close action`() {
        for (menuRes in listOf(R.menu.toolbar_home, R.menu.toolbar_close)) {
            val menu = PopupMenu(context, View(context)).menu
            android.view.MenuInflater(context).inflate(menuRes, menu)
            assertNotNull(menu.findItem(R.id.action_close))
        }
    }
}
