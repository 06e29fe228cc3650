/*
 * Renders articles and a footer through BaseListAdapter. Each article row binds either a document
 * with its preview text or a link with an icon. The footer shows a prompt and a button whose texts
 * come from an injected view model. Row taps reach the itemClick callback handed to the base
 * class, and footer button taps call footerClick.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import org.koin.core.component.inject
import com.helpscout.beacon.internal.domain.model.ArticleDocUI
import com.helpscout.beacon.internal.domain.model.ArticleLinkUI
import com.helpscout.beacon.internal.domain.model.ArticleUI
import com.helpscout.beacon.internal.presentation.extensions.bindPreviewText
import com.helpscout.beacon.ui.R
import com.helpscout.beacon.internal.presentation.extensions.hide
import com.helpscout.beacon.internal.presentation.extensions.setOnDebouncedClickListener
import com.helpscout.beacon.internal.presentation.extensions.show
import app.di.SdkKoinComponent
import app.list.BaseListAdapter

class ArticleAdapter(
    itemClick: (ArticleUI) -> Unit,
    private val footerClick: () -> Unit
) : BaseListAdapter<ArticleUI>(itemClick) {

    override fun getItemLayout() = R.layout.hs_beacon_item_article

    override fun getFooterLayout() = R.layout.hs_beacon_item_article_cant_find

    override fun createItemViewHolder(parent: ViewGroup): BaseListAdapter.ItemHolder<ArticleUI> {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(getItemLayout(), parent, false)
        return ArticleViewHolder(view)
    }

    override fun createFooterViewHolder(parent: ViewGroup): BaseListAdapter.FooterHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(getFooterLayout(), parent, false)
        return FooterViewHolder(view, footerClick)
    }

    class FooterViewHolder(
        view: View,
        footerClick: () -> Unit
    ) : BaseListAdapter.FooterHolder(view), SdkKoinComponent {

        /**
         * Koin resolves this lazily, on first access in bind.
         */
        private val viewModel by inject<ArticleFooterViewModel>()

        private val answerText: TextView = view.findViewById(R.id.cantFindAnswerText)
        private val answerButton: Button = view.findViewById(R.id.cantFindAnswerButton)

        init {
            // Set once when the holder is created, so rebinding never stacks listeners.
            answerButton.setOnClickListener { onAnswerClick(footerClick, it) }
        }

        private fun onAnswerClick(
            footerClick: () -> Unit,
            view: View
        ) {
            footerClick()
        }

        override fun bind() {
            answerButton.setText(viewModel.buttonLabel())
            answerText.setText(viewModel.answerMessage())
        }
    }

    class ArticleViewHolder(
        val containerView: View
    ) : BaseListAdapter.ItemHolder<ArticleUI>(containerView) {

        /**
         * Maps view IDs to views so each lookup runs once per holder; a null is looked up again,
         * because getOrPut treats a null value as absent.
         */
        private val viewCache = mutableMapOf<Int, View?>()

        override fun bind(bindItem: ArticleUI, itemClick: (ArticleUI) -> Unit) {
            containerView.apply {
                // Each branch sets the title, icon and body visibility, so a recycled row keeps
                // nothing from a previous item of the other kind.
                when (bindItem) {
                    is ArticleDocUI -> bindDocItem(bindItem.title, bindItem.preview)
                    is ArticleLinkUI -> bindLinkItem(bindItem.title)
                }
                // Replaced on every bind, so a tap reports the item now shown rather than one
                // bound earlier.
                findCachedView<ConstraintLayout>(R.id.articleContainer)
                    .setOnDebouncedClickListener { itemClick(bindItem) }
            }
        }

        /**
         * Hides an icon that a recycled link row may have left visible; the preview and the body
         * view both go to bindPreviewText.
         */
        private fun bindDocItem(title: String, preview: String?) {
            findCachedView<TextView>(R.id.articleTitle).text = title
            findCachedView<ImageView>(R.id.articleLinkIcon).hide()
            findCachedView<TextView>(R.id.articleBody).apply {
                bindPreviewText(preview, this)
            }
        }

        /**
         * Links have no preview, so the body is hidden and the icon shown, the reverse of a
         * document row.
         */
        private fun bindLinkItem(title: String) {
            findCachedView<TextView>(R.id.articleTitle).text = title
            findCachedView<ImageView>(R.id.articleLinkIcon).show()
            findCachedView<TextView>(R.id.articleBody).hide()
        }

        /**
         * Return a view with the given ID, that has been cached if
         * it has been previously retrieved.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T : View> findCachedView(
            @IdRes viewId: Int
        ): T {
            // The cast is unchecked: asking for the wrong view type fails where the caller uses
            // the result, not here.
            return viewCache.getOrPut(viewId) {
                containerView.findViewById(viewId)
            } as T
        }
    }
}
