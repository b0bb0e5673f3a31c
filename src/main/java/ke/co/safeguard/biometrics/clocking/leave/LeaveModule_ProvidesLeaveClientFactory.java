/*
 * Builds a LeaveClient by taking an OkHttpClient and a Moshi converter factory from two providers.
 * It passes them to the providesLeaveClient method of the LeaveModule singleton. get draws both
 * inputs on each call. Whether each call yields a new client depends on LeaveModule and the
 * providers, not on this class.
 */
package ke.co.safeguard.biometrics.clocking.leave;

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
public final class LeaveModule_ProvidesLeaveClientFactory implements Factory<LeaveClient> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<MoshiConverterFactory> converterFactoryProvider;

  public LeaveModule_ProvidesLeaveClientFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public LeaveClient get() {
    return providesLeaveClient(httpClientProvider.get(), converterFactoryProvider.get());
  }

  public static LeaveModule_ProvidesLeaveClientFactory create(
      Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    return new LeaveModule_ProvidesLeaveClientFactory(httpClientProvider, converterFactoryProvider);
  }

  public static LeaveClient providesLeaveClient(OkHttpClient httpClient,
      MoshiConverterFactory converterFactory) {
    // checkNotNullFromProvides throws a NullPointerException if LeaveModule returns null. Callers
    // of get and of this static method therefore always receive a non-null client.
    return Preconditions.checkNotNullFromProvides(LeaveModule.INSTANCE.providesLeaveClient(httpClient, converterFactory));
  }
}
