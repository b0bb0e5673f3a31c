/*
 * Builds one app-wide AuthClient through Retrofit from the shared OkHttp client and Moshi
 * converter.
 */
package ke.co.safeguard.biometrics.common.auth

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
object AuthModule {
    @Singleton
    @Provides
    fun provideLoginClient(
        httpClient: OkHttpClient,
        converterFactory: MoshiConverterFactory
    ): AuthClient {
        // The base URL is fixed here, so each AuthClient path resolves under it with the instance
        // name as its first segment.
        return Retrofit.Builder()
            .baseUrl("https://api.example/")
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(AuthClient::class.java)
    }
}
