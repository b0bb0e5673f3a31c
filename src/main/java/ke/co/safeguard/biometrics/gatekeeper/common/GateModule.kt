/*
 * Supplies a single shared `GateClient`, built on the injected `OkHttpClient` and Moshi converter,
 * and the `GateRecordDao` taken from `SafeStore`.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ke.co.safeguard.biometrics.common.store.SafeStore
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecordDao

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object GateModule {

    @Singleton
    @Provides
    fun provideGateClient(
        httpClient: OkHttpClient,
        converterFactory: MoshiConverterFactory,
    ): GateClient {
        // The base URL ends with a slash, so each relative path such as
        // "{instanceName}/web/GateControl/enroll" is appended after it.
        return Retrofit.Builder()
            .baseUrl("https://gate-api.example/")
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build().create(GateClient::class.java)
    }

    @Provides
    @Singleton
    fun provideGateRecordDao(store: SafeStore): GateRecordDao = store.gateRecordDao()

}
