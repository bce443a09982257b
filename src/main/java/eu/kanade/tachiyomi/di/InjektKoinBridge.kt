package eu.kanade.tachiyomi.di

import org.koin.core.Koin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.koinApplication
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.InjektScope
import uy.kohesive.injekt.registry.default.DefaultRegistrar
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The app's one registry. Koin holds the definitions (the factories of this package are Koin
 * definitions), and Injekt, which the app's code resolves through (`Injekt.get()`, `injectLazy()`),
 * answers every lookup from it.
 */
class InjektKoinBridge(private val koin: Koin) : InjektScope(DefaultRegistrar()) {

    override fun <R : Any> getInstance(forType: Type): R = koin.get(forType.rawClass().kotlin)

    override fun <R : Any> getInstanceOrNull(forType: Type): R? = koin.getOrNull(forType.rawClass().kotlin)

    companion object {
        /** Builds the registry from [modules] and points Injekt at it; App calls this at start. */
        fun start(vararg modules: Module) {
            Injekt = InjektKoinBridge(koinApplication {
                logger(KoinLogcatLogger(Level.ERROR))
                modules(*modules)
            }.koin)
        }
    }
}

private fun Type.rawClass(): Class<*> = if (this is ParameterizedType) rawType as Class<*> else this as Class<*>

/** Defines [T] as one shared instance that [factory] builds on first use. */
inline fun <reified T : Any> Module.singleFrom(noinline factory: (Scope, ParametersHolder) -> Any) {
    single<T> { factory(this, it) as T }
}
