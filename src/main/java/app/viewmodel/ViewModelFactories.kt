@file:JvmName("ViewModelFactories")
@file:OptIn(KoinInternalApi::class)
@file:Suppress("DEPRECATION")

package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass
import org.koin.core.scope.Scope
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Builds a view model factory that resolves view models from the given scope.
 * The owner is passed on for state only when extras are supplied.
 */
fun <T : ViewModel> createViewModel(
    owner: ViewModelStoreOwner,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
    extras: (() -> Bundle)?,
    scope: Scope
): ViewModelProvider.Factory {
    // The owner becomes registryOwner only when extras are present and it also implements
    // SavedStateRegistryOwner. Any other owner gets null even when extras are given.
    val registryOwner: SavedStateRegistryOwner? = if (extras != null && owner is SavedStateRegistryOwner) {
        owner
    } else {
        null
    }

    // The owner is passed twice: always as owner, and as registryOwner only under the condition
    // above.
    val vmRequest = ViewModelParameter(
        clazz = clazz,
        qualifier = qualifier,
        state = extras,
        parameters = parameters,
        viewModelStoreOwner = owner,
        registryOwner = registryOwner
    )

    return scope.pickFactory(
        vmRequest
    )
}
