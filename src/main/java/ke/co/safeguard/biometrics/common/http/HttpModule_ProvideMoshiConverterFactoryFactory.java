/*
 * Builds the Moshi converter factory for Dagger by taking Moshi from a provider and calling
 * HttpModule. get makes a new factory on each call; any single-instance caching happens in the
 * component that wraps this factory.
 */
package ke.co.safeguard.biometrics.common.http;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpModule_ProvideMoshiConverterFactoryFactory implements Factory<MoshiConverterFactory> {
  private final Provider<Moshi> moshiProvider;

  public HttpModule_ProvideMoshiConverterFactoryFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiConverterFactory get() {
    return provideMoshiConverterFactory(moshiProvider.get());
  }

  public static HttpModule_ProvideMoshiConverterFactoryFactory create(Provider<Moshi> moshiProvider) {
    return new HttpModule_ProvideMoshiConverterFactoryFactory(moshiProvider);
  }

  public static MoshiConverterFactory provideMoshiConverterFactory(Moshi moshi) {
    // A null from the module method throws NullPointerException here, so consumers never receive a
    // null factory.
    return Preconditions.checkNotNullFromProvides(HttpModule.INSTANCE.provideMoshiConverterFactory(moshi));
  }
}
