/*
 * Checks the app's resources under Robolectric with Theme_Ticketing. One test finds every
 * generated view-binding class in the compiled classes folder, calls its static inflate in an
 * OnboardingActivity host by reflection and collects the root cause of each failure, so all broken
 * bindings show up in one message. The others compare the ResourceIds pins with R.id, parse the
 * onboarding Lottie animations and inflate both toolbar menus looking for the close item.
 */
package at.talrerix.ticketing

import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import at.talrerix.ts.features.onboarding.OnboardingActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /**
     * The app theme is wrapped around the application context so Material widgets inflated through
     * this inflater find their theme attributes.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), R.style.Theme_Ticketing
    )
    private val inflater = LayoutInflater.from(context)

    @Test
    fun `every binding in the build finds its views in its layout under the app theme`() {
        // every view binding class that is in the build, through its own inflate(), in a fragment host;
        // in one of the app's (Hilt) activities, which Hilt views and the screens that layouts host need
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2c9e1a7b3d4c60") // the device's id
        val host = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        host.setTheme(R.style.Theme_Ticketing)
        val hostInflater = LayoutInflater.from(host)
        // A relative path, so the test depends on running from the module directory after
        // compilation; names containing $ are nested or generated classes and are skipped.
        val names = java.io.File("target/classes/app/ui/binding").list()!!.filter { !it.contains('$') }
        val failed = mutableListOf<String>()
        var inflated = 0
        for (name in names) {
            val type = Class.forName("app.ui.binding." + name.removeSuffix(".class"))
            // Classes without the three-argument inflate(LayoutInflater, ViewGroup, boolean) are
            // passed over rather than counted as failures.
            val inflate = runCatching {
                type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            }.getOrNull() ?: continue
            runCatching { assertNotNull((inflate.invoke(null, hostInflater, null, false) as ViewBinding).root) }
                .onSuccess { inflated++ }
                .onFailure {
                    // Follows the cause chain to its end, so the report shows the innermost error
                    // rather than the reflection wrapper.
                    var c: Throwable = it
                    while (c.cause != null) c = c.cause!!
                    failed += type.simpleName + ": " + c
                }
        }
        assertEquals(failed.joinToString("\n"), 0, failed.size)
        // Guards against a wrong or empty folder: more than 40 files must be listed and at least
        // one binding inflated.
        assertTrue(names.size > 40 && inflated > 0)
        assertEquals(failed.joinToString("\n"), 0, failed.size)
        // Material widgets demand a Material theme: the tab bar of the ticket screen
        val myTicket = inflater.inflate(AppResources.fragmentMyTicket, null)
        assertNotNull(myTicket.findViewById<TabLayout>(ResourceIds.tabLayout))
    }

    @Test
    fun `the ids the bindings read keep their numeric values`() {
        // Pairs each ResourceIds field whose name starts with resId with the R.id field of the
        // same name; a name with no R.id match is dropped.
        val pinned = ResourceIds::class.java.fields.filter { it.name.startsWith("resId") }
            .mapNotNull { f -> runCatching { R.id::class.java.getField(f.name) }.getOrNull()?.let { f to it } }
        // Exactly 61 pairs must be found, so a dropped match shows up as a change in the count.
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
            // Each file must parse to a composition with exactly one layer; value!! fails when
            // parsing produced none.
            assertEquals(1, result.value!!.layers.size)
        }
    }

    @Test
    fun `both toolbar menus carry the close action`() {
        for (menuRes in listOf(R.menu.toolbar_home, R.menu.toolbar_close)) {
            // The PopupMenu is only a source of an empty Menu to inflate into and is never shown.
            val menu = PopupMenu(context, View(context)).menu
            android.view.MenuInflater(context).inflate(menuRes, menu)
            assertNotNull(menu.findItem(R.id.action_close))
        }
    }
}
