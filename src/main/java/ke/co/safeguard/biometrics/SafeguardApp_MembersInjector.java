/*
 * Fills SafeguardApp's workerFactory field. create wraps a Provider, and injectMembers takes one
 * HiltWorkerFactory from that Provider and assigns it through the static helper.
 */
package ke.co.safeguard.biometrics;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeguardApp_MembersInjector implements MembersInjector<SafeguardApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public SafeguardApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<SafeguardApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new SafeguardApp_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(SafeguardApp instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(SafeguardApp instance, HiltWorkerFactory workerFactory) {
    // This is a direct field write, so the field cannot be private, and it stays unset until this
    // helper runs.
    instance.workerFactory = workerFactory;
  }
}
