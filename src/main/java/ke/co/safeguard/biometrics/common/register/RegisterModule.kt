/*
 * Hilt supplies one RegisterClient for the whole app, built by Retrofit on the OkHttpClient and
 * Moshi converter provided elsewhere.
 */
package ke.co.safeguard.biometrics.common.register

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
object RegisterModule {

    @Provides
    @Singleton
    fun provideRegisterClient(httpClient: OkHttpClient, converterFactory: MoshiConverterFactory
    ): RegisterClient = Retrofit.Builder()
        .baseUrl("https://biometrics-api.example/")
        .client(httpClient)
        .addConverterFactory(converterFactory)

        .build().create(RegisterClient::class.java)
}
