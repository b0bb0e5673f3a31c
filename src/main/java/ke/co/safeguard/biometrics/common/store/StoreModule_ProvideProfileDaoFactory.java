/*
 * Supplies ProfileDao to the dependency graph by taking a SafeStore from its provider and passing
 * it to StoreModule.INSTANCE.provideProfileDao, with a null check on the result.
 */
package ke.co.safeguard.biometrics.common.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreModule_ProvideProfileDaoFactory implements Factory<ProfileDao> {
  // The database the DAO is taken from, resolved on each get() call.
  private final Provider<SafeStore> storeProvider;

  public StoreModule_ProvideProfileDaoFactory(Provider<SafeStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ProfileDao get() {
    // Whether callers share one DAO depends on the store provider and the module, not on this
    // class.
    return provideProfileDao(storeProvider.get());
  }

  public static StoreModule_ProvideProfileDaoFactory create(Provider<SafeStore> storeProvider) {
    return new StoreModule_ProvideProfileDaoFactory(storeProvider);
  }

  // A null from the module throws here rather than being injected.
  public static ProfileDao provideProfileDao(SafeStore store) {
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideProfileDao(store));
  }
}
