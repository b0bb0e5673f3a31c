/*
 * Supplies the OkHttpClient binding: each get() asks its provider for an optional debug client and
 * passes it to HttpModule.INSTANCE.provideOkHttpClient. It fails with NullPointerException if the
 * module returns null.
 */
package ke.co.safeguard.biometrics.common.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Optional;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Optional<OkHttpClient>> debugOkHttpClientProvider;

  public HttpModule_ProvideOkHttpClientFactory(
      Provider<Optional<OkHttpClient>> debugOkHttpClientProvider) {
    this.debugOkHttpClientProvider = debugOkHttpClientProvider;
  }

  @Override
  public OkHttpClient get() {
    // The optional is fetched again on every call, so whether the same value is reused is up to
    // the provider.
    return provideOkHttpClient(debugOkHttpClientProvider.get());
  }

  public static HttpModule_ProvideOkHttpClientFactory create(
      Provider<Optional<OkHttpClient>> debugOkHttpClientProvider) {
    return new HttpModule_ProvideOkHttpClientFactory(debugOkHttpClientProvider);
  }

  public static OkHttpClient provideOkHttpClient(Optional<OkHttpClient> debugOkHttpClient) {
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.provideOkHttpClient(debugOkHttpClient));
  }
}
