package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/** One registration of ViewModelFactoryBuilder: the class it makes and how. */
class Initializer<T : ViewModel>(val clazz: Class<T>, val initializer: CreationExtras.() -> T)

/** Makes each registered view model class with its initializer. */
class ViewModelFactory(private vararg val initializers: Initializer<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val match = initializers.firstOrNull { it.clazz == modelClass }
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        @Suppress("UNCHECKED_CAST")
        return match.initializer(extras) as T
    }
}
