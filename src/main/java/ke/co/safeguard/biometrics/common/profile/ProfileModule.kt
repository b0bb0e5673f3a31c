/*
 * Provides, once for the app-wide singleton component, the Retrofit-generated ProfileClient,
 * reusing the injected OkHttpClient and Moshi converter factory.
 */
package ke.co.safeguard.biometrics.common.profile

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
object ProfileModule {

    /**
     * Retrofit requires the base URL to end with a slash, so that relative endpoint paths resolve
     * beneath it.
     */
    @Provides
    @Singleton
    fun provideProfileClient(httpClient: OkHttpClient, converterFactory: MoshiConverterFactory): ProfileClient =
        Retrofit.Builder().baseUrl("https://biometrics.example/")
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(ProfileClient::class.java)
}
