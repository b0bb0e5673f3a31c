/*
 * A Hilt module that supplies one app-wide ShiftClient, built by Retrofit on top of the injected
 * OkHttp client and Moshi converter factory.
 */
package ke.co.safeguard.biometrics.common.shift

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ShiftModule {
    @Provides
    @Singleton
    fun provideShiftClient(
            httpClient: OkHttpClient,
            converterFactory: MoshiConverterFactory,
    ): ShiftClient {
        // Retrofit rejects a base URL that does not end in a slash. The endpoint paths are
        // relative to this URL and start with the instance name.
        return Retrofit.Builder()
                .baseUrl("https://attendance-api.example/")
                .client(httpClient)
                .addConverterFactory(converterFactory)
                .build()
                .create(ShiftClient::class.java)
    }
}
