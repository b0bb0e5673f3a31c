/*
 * Builds the ProfileClient binding: each get() resolves an OkHttpClient and a
 * MoshiConverterFactory from their providers and passes both to
 * ProfileModule.INSTANCE.provideProfileClient. A null result from the module throws
 * NullPointerException instead of reaching callers.
 */
package ke.co.safeguard.biometrics.common.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.moshi.MoshiConverterFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileModule_ProvideProfileClientFactory implements Factory<ProfileClient> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<MoshiConverterFactory> converterFactoryProvider;

  public ProfileModule_ProvideProfileClientFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public ProfileClient get() {
    // Both providers are resolved in argument order, HTTP client first, every time get() runs.
    // This factory keeps no client of its own.
    return provideProfileClient(httpClientProvider.get(), converterFactoryProvider.get());
  }

  public static ProfileModule_ProvideProfileClientFactory create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    return new ProfileModule_ProvideProfileClientFactory(httpClientProvider, converterFactoryProvider);
  }

  // The static form lets callers that already hold both dependencies build a client without
  // providers.
  public static ProfileClient provideProfileClient(OkHttpClient httpClient,
      MoshiConverterFactory converterFactory) {
    return Preconditions.checkNotNullFromProvides(ProfileModule.INSTANCE.provideProfileClient(httpClient, converterFactory));
  }
}
