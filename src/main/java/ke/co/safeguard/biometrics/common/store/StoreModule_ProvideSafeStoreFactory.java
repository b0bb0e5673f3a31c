/*
 * Supplies SafeStore to the dependency graph by passing the application Context to
 * StoreModule.INSTANCE.provideSafeStore and checking that the result is not null.
 */
package ke.co.safeguard.biometrics.common.store;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreModule_ProvideSafeStoreFactory implements Factory<SafeStore> {
  // The Context passed to the module for building the database.
  private final Provider<Context> appContextProvider;

  public StoreModule_ProvideSafeStoreFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SafeStore get() {
    // Each call hands the module a Context and returns whatever it builds; no instance is kept
    // here.
    return provideSafeStore(appContextProvider.get());
  }

  public static StoreModule_ProvideSafeStoreFactory create(Provider<Context> appContextProvider) {
    return new StoreModule_ProvideSafeStoreFactory(appContextProvider);
  }

  // Callers can also use this static form directly with a Context they already hold. A null result
  // throws.
  public static SafeStore provideSafeStore(Context appContext) {
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideSafeStore(appContext));
  }
}
