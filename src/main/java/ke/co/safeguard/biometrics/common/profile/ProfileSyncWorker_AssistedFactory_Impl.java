/*
 * Implements the assisted worker factory by forwarding each create call, with its Context and
 * WorkerParameters, to ProfileSyncWorker_Factory, which adds the repository.
 */
package ke.co.safeguard.biometrics.common.profile;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProfileSyncWorker_AssistedFactory_Impl implements ProfileSyncWorker_AssistedFactory {
  private final ProfileSyncWorker_Factory delegateFactory;

  ProfileSyncWorker_AssistedFactory_Impl(ProfileSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileSyncWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * InstanceFactory wraps this one object, so every get() on the returned provider hands back the
   * same factory.
   */
  public static Provider<ProfileSyncWorker_AssistedFactory> create(
      ProfileSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
