/*
 * Factory that builds a new Screen on every get() call, taking the cache, config and user from the
 * injected providers and casting each to its concrete type.
 */
package app.provider

import app.cache.Cache
import app.cache.CacheProvider
import app.data.Config
import app.data.ConfigProvider
import app.data.User
import app.data.UserProvider
import app.di.ServiceLocator
import app.inject.InstanceFactory

class ScreenProvider(
    val cacheProvider: CacheProvider,
    val configProvider: ConfigProvider,
    val userProvider: UserProvider,
) : InstanceFactory {
    /**
     * Each cast throws ClassCastException if a provider returns some other type.
     */
    override fun get(): Screen {
        return Screen(
            kotlin.jvm.internal.i_2(),
            ServiceLocator(4),
            cacheProvider.get() as Cache,
            configProvider.get() as Config,
            userProvider.get() as User,
        )
    }
}
