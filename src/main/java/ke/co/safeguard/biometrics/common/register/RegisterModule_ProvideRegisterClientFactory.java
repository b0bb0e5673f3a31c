/*
 * Dagger Factory that builds a RegisterClient from an OkHttpClient and a MoshiConverterFactory.
 * get() resolves both dependencies from their providers on every call and passes them to the
 * static provideRegisterClient. That method delegates to the RegisterModule object and rejects a
 * null result.
 */
package ke.co.safeguard.biometrics.common.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.moshi.MoshiConverterFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterModule_ProvideRegisterClientFactory implements Factory<RegisterClient> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<MoshiConverterFactory> converterFactoryProvider;

  public RegisterModule_ProvideRegisterClientFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public RegisterClient get() {
    return provideRegisterClient(httpClientProvider.get(), converterFactoryProvider.get());
  }

  public static RegisterModule_ProvideRegisterClientFactory create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    return new RegisterModule_ProvideRegisterClientFactory(httpClientProvider, converterFactoryProvider);
  }

  public static RegisterClient provideRegisterClient(OkHttpClient httpClient,
      MoshiConverterFactory converterFactory) {
    // RegisterModule.INSTANCE is the singleton of a Kotlin object. checkNotNullFromProvides throws
    // NullPointerException if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(RegisterModule.INSTANCE.provideRegisterClient(httpClient, converterFactory));
  }
}
