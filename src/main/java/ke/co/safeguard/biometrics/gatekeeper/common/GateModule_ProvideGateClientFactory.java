/*
 * Supplies GateClient instances by pulling an OkHttpClient and a Moshi converter factory from
 * their Providers and passing them to GateModule's provideGateClient. The factory keeps no
 * instance of its own, so every get() calls the module method again unless a scoping wrapper
 * caches the result. The static provideGateClient lets callers that already hold both dependencies
 * build a client directly.
 */
package ke.co.safeguard.biometrics.gatekeeper.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class GateModule_ProvideGateClientFactory implements Factory<GateClient> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<MoshiConverterFactory> converterFactoryProvider;

  public GateModule_ProvideGateClientFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public GateClient get() {
    // Both Providers are asked on every call, so a new GateClient is built each time this factory
    // is used unscoped.
    return provideGateClient(httpClientProvider.get(), converterFactoryProvider.get());
  }

  public static GateModule_ProvideGateClientFactory create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    return new GateModule_ProvideGateClientFactory(httpClientProvider, converterFactoryProvider);
  }

  public static GateClient provideGateClient(OkHttpClient httpClient,
      MoshiConverterFactory converterFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out a null GateClient.
    return Preconditions.checkNotNullFromProvides(GateModule.INSTANCE.provideGateClient(httpClient, converterFactory));
  }
}
