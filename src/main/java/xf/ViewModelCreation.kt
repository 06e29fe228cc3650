package xf

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner as StateOwner
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelRequest<T : ViewModel>(
    val clazz: KClass<T>,
    val qualifier: Qualifier?,
    val extras: (() -> Bundle)?,
    val parameters: (() -> ParametersHolder)?,
    val owner: ViewModelStoreOwner,
    val defaultArgs: StateOwner?
)

@Suppress("UNCHECKED_CAST")
object ViewModelCreation {

    fun <T : ViewModel> create(scope: Scope, request: ViewModelRequest<T>): ViewModelProvider.Factory {
        val owner = request.defaultArgs ?: return object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>) =
                scope.get<T>(request.clazz, request.qualifier, request.parameters) as VM
        }
        return object : AbstractSavedStateViewModelFactory(owner, request.extras?.invoke()) {
            override fun <VM : ViewModel> create(key: String, modelClass: Class<VM>, handle: SavedStateHandle) =
                scope.get<T>(request.clazz, request.qualifier) {
                    (request.parameters?.invoke() ?: parametersOf()).insert(0, handle)
                } as VM
        }
    }
}
