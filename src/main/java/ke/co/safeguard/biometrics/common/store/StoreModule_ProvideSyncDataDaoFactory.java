/*
 * Supplies a SyncDataDao for injection in the same way as the other DAO. Each get() fetches a
 * SafeStore from the provider, and the static provideSyncDataDao asks StoreModule's single
 * instance to build the DAO from it.
 */
package ke.co.safeguard.biometrics.common.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.SyncDataDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreModule_ProvideSyncDataDaoFactory implements Factory<SyncDataDao> {
  private final Provider<SafeStore> storeProvider;

  public StoreModule_ProvideSyncDataDaoFactory(Provider<SafeStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public SyncDataDao get() {
    return provideSyncDataDao(storeProvider.get());
  }

  public static StoreModule_ProvideSyncDataDaoFactory create(Provider<SafeStore> storeProvider) {
    return new StoreModule_ProvideSyncDataDaoFactory(storeProvider);
  }

  public static SyncDataDao provideSyncDataDao(SafeStore store) {
    // Rejects a null DAO from the module with an exception, so callers of get() never receive
    // null.
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideSyncDataDao(store));
  }
}
