/*
 * Supplies a GateRecordDao by pulling a SafeStore from its Provider and passing it to GateModule's
 * provideGateRecordDao. The factory holds no instance itself; caching, if any, comes from how it
 * is wrapped.
 */
package ke.co.safeguard.biometrics.gatekeeper.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.store.SafeStore;
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecordDao;

public final class GateModule_ProvideGateRecordDaoFactory implements Factory<GateRecordDao> {
  private final Provider<SafeStore> storeProvider;

  public GateModule_ProvideGateRecordDaoFactory(Provider<SafeStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public GateRecordDao get() {
    // Fetches the store again on every call, then delegates to the static method below.
    return provideGateRecordDao(storeProvider.get());
  }

  public static GateModule_ProvideGateRecordDaoFactory create(Provider<SafeStore> storeProvider) {
    return new GateModule_ProvideGateRecordDaoFactory(storeProvider);
  }

  public static GateRecordDao provideGateRecordDao(SafeStore store) {
    // Throws a NullPointerException instead of returning null if the module method yields no DAO.
    return Preconditions.checkNotNullFromProvides(GateModule.INSTANCE.provideGateRecordDao(store));
  }
}
