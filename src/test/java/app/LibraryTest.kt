/*
 * Runs Robolectric tests of the article rows, tap debouncing, activity transitions, Koin-scoped
 * view model creation, tab lookup and two exception types. Rows come from showArticles, and every
 * click is recorded in clicks, which is fresh for each test.
 */
package app

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.*
import androidx.savedstate.*
import app.home.*
import app.viewmodel.createViewModel
import com.helpscout.beacon.internal.domain.model.*
import com.helpscout.beacon.ui.R
import java.util.concurrent.CancellationException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    private val clicks = mutableListOf<Any>()

    /**
     * The item callback records the clicked item and the footer callback records "footer", so one
     * list checks both the order and the kind of clicks.
     */
    private fun rows(vararg items: ArticleUI) = showArticles({ clicks += it }, { clicks += "footer" }, *items)

    @Test
    fun rowsShowTheirKindThenTheFooter() {
        // The preview " " is blank, so bindPreviewText hides that body and the third row shows
        // only its title.
        val rows = rows(ArticleDocUI("Doc", "Preview"), ArticleLinkUI("Link"), ArticleDocUI("Blank", " "))

        // The footer row comes last and shows its message text, then its button label.
        assertEquals(listOf(listOf("Doc", "Preview"), listOf("Link", "icon"), listOf("Blank"),
            listOf("No article answered your question.", "Get help")), rows.map { it.shown() })
        rows[3].findViewById<View>(R.id.cantFindAnswerButton).performClick()
        assertEquals(listOf("footer"), clicks)

        // The link row, recycled for a doc, keeps none of the link's state.
        ArticleAdapter.ArticleViewHolder(rows[1]).bind(ArticleDocUI("Doc", "Preview")) {}
        // Binding a doc onto the view that showed a link must hide the icon again and show the
        // body.
        assertEquals(listOf("Doc", "Preview"), rows[1].shown())
    }

    @Test
    fun secondTapInsideTheWindowIsIgnored() {
        val doc = ArticleDocUI("Doc", null)
        val row = rows(doc)[0]

        // The second tap comes at the same clock time, so 0 < 500 and it is dropped.
        row.performClick()
        row.performClick()
        SystemClock.sleep(500)
        // Exactly 500 ms later, now - lastRun is 500, and >= 500 accepts it, so two clicks are
        // recorded.
        row.performClick()
        assertEquals(listOf(doc, doc), clicks)
    }

    @Test
    fun forwardSlidesInFromTheRightAndBackwardReverses() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Reads the enter and exit animation ids that the shadow recorded for the last pending
        // transition.
        val pending = { shadowOf(activity).run { pendingTransitionEnterAnimationResourceId to pendingTransitionExitAnimationResourceId } }

        ActivityTransitions.pushForward(activity)
        assertEquals(R.anim.hs_beacon_ask_from_right_in to R.anim.hs_beacon_ask_from_left_out, pending())
        ActivityTransitions.pushBackward(activity)
        assertEquals(R.anim.hs_beacon_ask_from_left_in to R.anim.hs_beacon_ask_from_right_out, pending())
    }

    /**
     * Holds the parameter and the optional SavedStateHandle the factory received, so the test can
     * check both.
     */
    class NamedViewModel(val name: String, val handle: SavedStateHandle?) : ViewModel()

    private class StateOwner : ViewModelStoreOwner, SavedStateRegistryOwner {
        override val viewModelStore = ViewModelStore()
        override val lifecycle = LifecycleRegistry(this)
        /**
         * Restoring with no saved bundle makes the registry ready to read right after
         * construction.
         */
        private val controller = SavedStateRegistryController.create(this).apply { performRestore(null) }
        override val savedStateRegistry get() = controller.savedStateRegistry
    }

    private fun viewModelOf(owner: ViewModelStoreOwner): NamedViewModel {
        val scope = koinApplication {
            // The qualified factory takes "p" as its first parameter and a SavedStateHandle only
            // if one is passed.
            modules(module { factory(named("q")) { NamedViewModel(it.get(), it.getOrNull()) } })
        }.koin.createScope("test", named("test"))
        val extras = { Bundle().apply { putString("key", "value") } }
        // The extras bundle supplies "key" to any saved state the factory builds.
        val factory = createViewModel(owner, NamedViewModel::class, named("q"), { parametersOf("p") }, extras, scope)
        return ViewModelProvider(owner, factory)[NamedViewModel::class.java]
    }

    @Test
    fun viewModelComesFromTheScopeWithAHandleOnlyForAStateOwner() {
        // Only ViewModelStoreOwner is delegated, so this owner is not a SavedStateRegistryOwner
        // and should get no handle.
        val plain = viewModelOf(object : ViewModelStoreOwner by StateOwner() {})
        val saved = viewModelOf(StateOwner())

        assertEquals(listOf("p", "p"), listOf(plain.name, saved.name))
        assertNull(plain.handle)
        assertEquals("value", saved.handle!!.get<String>("key"))
    }

    @Test
    fun fromOrdinalFallsBackToAnswer() {
        // Ordinal 1 maps to ASK, while -1 and 2 fall back to ANSWER.
        assertEquals(listOf(HomeTab.ASK, HomeTab.ANSWER, HomeTab.ANSWER), listOf(1, -1, 2).map(HomeTab::fromOrdinal))
    }

    @Test
    fun homeExceptionIsNoExceptionAndTheOtherIsACancellation() {
        // Upcasting to Throwable keeps the compiler from deciding these type checks in advance.
        assertFalse(HomeException() as Throwable is Exception)
        assertTrue(HomeCancellationException() as Throwable is CancellationException)
    }
}
