/*
 * Points every SdkKoinComponent at one private, lazily built Koin container whose factory returns
 * a new ArticleFooterViewModel on each request.
 */
package app.di

import org.koin.core.component.KoinComponent
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import app.home.ArticleFooterViewModel

interface SdkKoinComponent : KoinComponent {
    override fun getKoin() = sdkKoin
}

private val sdkKoin by lazy {
    koinApplication { modules(module { factory { ArticleFooterViewModel() } }) }.koin
}
