/*
 * Declares the factory that builds a ProfileSyncWorker from a runtime Context and
 * WorkerParameters.
 */
package ke.co.safeguard.biometrics.common.profile;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ProfileSyncWorker_AssistedFactory extends WorkerAssistedFactory<ProfileSyncWorker> {
}
