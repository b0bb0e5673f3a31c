/*
 * Marks a factory type that builds a SyncRecordWorker from a Context and WorkerParameters under
 * the WorkerAssistedFactory contract.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncRecordWorker_AssistedFactory extends WorkerAssistedFactory<SyncRecordWorker> {
}
