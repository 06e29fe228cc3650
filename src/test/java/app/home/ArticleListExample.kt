/*
 * Prints each row's visible content, then clicks the first item and the footer button.
 * showArticles lays out a real RecyclerView in a Robolectric activity and returns its child views
 * in order. shown lists a row's visible texts and writes "icon" for the link icon.
 */
package app.home

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.helpscout.beacon.internal.domain.model.*
import com.helpscout.beacon.ui.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ArticleListExample {

    @Test
    fun run() {
        val rows = showArticles({ println("itemClick: $it") }, { println("footerClick") },
            ArticleDocUI("Getting started", "Set up your account."), ArticleLinkUI("Pricing"))
        rows.forEachIndexed { i, row -> println("row $i: ${row.shown()}") }
        rows[0].performClick()
        rows[2].findViewById<View>(R.id.cantFindAnswerButton).performClick()
    }
}

/** The host's part; returns the rows. */
fun showArticles(itemClick: (ArticleUI) -> Unit, footerClick: () -> Unit, vararg items: ArticleUI): List<View> {
    // setup() takes the activity through creation and resume, so the list is attached once content
    // is set.
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val list = RecyclerView(activity)
    list.layoutManager = LinearLayoutManager(activity)
    list.adapter = ArticleAdapter(itemClick, footerClick).apply { setItems(items.toList()) }
    activity.setContentView(list)
    // A forced layout creates and binds the row views without waiting for a frame.
    list.layout(0, 0, 1080, 1920)
    // Only views that were laid out are returned; a short list gives one per item, plus the footer
    // last.
    return List(list.childCount, list::getChildAt)
}

/** What a row shows: its texts, and "icon" for the link icon. */
fun View.shown() = listOf(R.id.articleTitle, R.id.articleBody, R.id.articleLinkIcon, R.id.cantFindAnswerText,
    R.id.cantFindAnswerButton).mapNotNull { findViewById<View>(it)?.takeIf(View::isShown) }
    .map { if (it is TextView) it.text.toString() else "icon" }
