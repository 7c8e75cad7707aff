/*
 * Collects ViewModel initializers through register, and build turns them into a
 * ViewModelProvider.Factory. Call register before build: build copies the list into an array, so
 * later registrations never reach an already built factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    private val initializers = mutableListOf<Initializer<*>>()

    fun build(): ViewModelProvider.Factory = ViewModelFactory(*initializers.toTypedArray())

    fun <T : ViewModel> register(
        clazz: KClass<T>,
        initializer: CreationExtras.() -> T
    ) {
        initializers.add(Initializer(clazz.java, initializer))
    }
}
