/*
 * Supplies a ShiftClient to the dependency graph by passing an OkHttpClient and a
 * MoshiConverterFactory to ShiftModule.INSTANCE.provideShiftClient. The graph can call get(),
 * which takes both inputs from providers. Callers that already hold the inputs can call the static
 * provideShiftClient directly.
 */
package ke.co.safeguard.biometrics.common.shift;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.moshi.MoshiConverterFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShiftModule_ProvideShiftClientFactory implements Factory<ShiftClient> {
  // Yields the HTTP client that is handed to the module; it is resolved afresh on each get() call.
  private final Provider<OkHttpClient> httpClientProvider;

  // Yields the Moshi converter factory given to the module alongside the HTTP client.
  private final Provider<MoshiConverterFactory> converterFactoryProvider;

  public ShiftModule_ProvideShiftClientFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public ShiftClient get() {
    // Nothing is cached here, so each call asks both providers again and calls the module again.
    return provideShiftClient(httpClientProvider.get(), converterFactoryProvider.get());
  }

  public static ShiftModule_ProvideShiftClientFactory create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    // Each call builds a new factory around the two providers it is given.
    return new ShiftModule_ProvideShiftClientFactory(httpClientProvider, converterFactoryProvider);
  }

  public static ShiftClient provideShiftClient(OkHttpClient httpClient,
      MoshiConverterFactory converterFactory) {
    // A null return from the module fails here with an exception rather than reaching a
    // ShiftClient consumer.
    return Preconditions.checkNotNullFromProvides(ShiftModule.INSTANCE.provideShiftClient(httpClient, converterFactory));
  }
}
