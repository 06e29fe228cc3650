package app.home

/**
 * Requests to dismiss, switch to a tab, or open an article by URL.
 */
internal sealed class HomeAction : HomeActionMarker {
    object Dismiss : HomeAction()
    data class SelectTab(val homeTab: HomeTab) : HomeAction()
    data class OpenArticle(val articleUrl: String) : HomeAction()
}
