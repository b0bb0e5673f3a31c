/*
 * Supplies an AuthClient to the dependency graph by passing the work to the provideLoginClient
 * method of the AuthModule singleton. The constructor only stores the two providers. get()
 * resolves them and hands the HTTP client and the Moshi converter to the module. The static create
 * and provideLoginClient let callers build the factory or call the module directly.
 */
package ke.co.safeguard.biometrics.common.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.moshi.MoshiConverterFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthModule_ProvideLoginClientFactory implements Factory<AuthClient> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<MoshiConverterFactory> converterFactoryProvider;

  public AuthModule_ProvideLoginClientFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public AuthClient get() {
    // Each call resolves both providers again and builds a new client, since this class caches
    // nothing itself.
    return provideLoginClient(httpClientProvider.get(), converterFactoryProvider.get());
  }

  public static AuthModule_ProvideLoginClientFactory create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    return new AuthModule_ProvideLoginClientFactory(httpClientProvider, converterFactoryProvider);
  }

  public static AuthClient provideLoginClient(OkHttpClient httpClient,
      MoshiConverterFactory converterFactory) {
    // If the module method returns null, Dagger's precondition check throws, so no null AuthClient
    // enters the graph.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideLoginClient(httpClient, converterFactory));
  }
}
