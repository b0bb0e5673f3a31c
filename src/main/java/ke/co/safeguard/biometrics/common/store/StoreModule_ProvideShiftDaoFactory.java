/*
 * Supplies a ShiftDao for injection. Each get() asks the stored provider for a SafeStore and
 * passes it to the static provideShiftDao, which delegates to StoreModule's single instance.
 */
package ke.co.safeguard.biometrics.common.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.shift.ShiftDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreModule_ProvideShiftDaoFactory implements Factory<ShiftDao> {
  private final Provider<SafeStore> storeProvider;

  public StoreModule_ProvideShiftDaoFactory(Provider<SafeStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ShiftDao get() {
    return provideShiftDao(storeProvider.get());
  }

  public static StoreModule_ProvideShiftDaoFactory create(Provider<SafeStore> storeProvider) {
    return new StoreModule_ProvideShiftDaoFactory(storeProvider);
  }

  public static ShiftDao provideShiftDao(SafeStore store) {
    // A null DAO from the module becomes an exception here, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideShiftDao(store));
  }
}
