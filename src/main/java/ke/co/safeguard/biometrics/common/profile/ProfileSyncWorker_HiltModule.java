/*
 * Registers ProfileSyncWorker's assisted factory in a map of worker factories, keyed by the
 * worker's fully qualified class name. Moving or renaming the class leaves this key pointing at
 * the old name.
 */
package ke.co.safeguard.biometrics.common.profile;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ProfileSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("ke.co.safeguard.biometrics.common.profile.ProfileSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ProfileSyncWorker_AssistedFactory factory);
}
