package ke.co.safeguard.biometrics.common.http

import dagger.BindsOptionalOf
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import okhttp3.OkHttpClient

/**
 * A debug build may bind its own client under "debug"; without one HttpModule builds a plain one.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DebugHttpBindModule {
    /**
     * With no binding required, an Optional<OkHttpClient> under "debug" is always injectable. It
     * is empty when no module supplies one.
     */
    @BindsOptionalOf
    @Named("debug")
    abstract fun debugOkHttpClient(): OkHttpClient
}
