/*
 * A closed set of rows: a doc with an optional preview, or a link with only a title.
 */
package com.helpscout.beacon.internal.domain.model

sealed class ArticleUI

data class ArticleDocUI(val title: String, val preview: String?) : ArticleUI()

data class ArticleLinkUI(val title: String) : ArticleUI()
