/*
 * Registers the DeleteRecordWorker assisted factory in a string-keyed map of worker factories.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public interface DeleteRecordWorker_HiltModule {
  // The map key is the worker's fully qualified class name. @Binds exposes the given factory under
  // the wider WorkerAssistedFactory type without creating a new object.
  @Binds
  @IntoMap
  @StringKey("ke.co.safeguard.biometrics.gatekeeper.record.DeleteRecordWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DeleteRecordWorker_AssistedFactory factory);
}
