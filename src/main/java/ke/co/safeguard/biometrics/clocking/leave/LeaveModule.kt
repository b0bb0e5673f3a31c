/*
 * Hilt module that gives the whole app one shared LeaveClient, built on the injected OkHttpClient
 * and Moshi converter.
 */
package ke.co.safeguard.biometrics.clocking.leave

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
object LeaveModule {
    @Provides
    @Singleton
    fun providesLeaveClient(
        httpClient: OkHttpClient,
        converterFactory: MoshiConverterFactory
    ): LeaveClient {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://biometrics.example/")
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
        return retrofit.create(LeaveClient::class.java)
    }
}
