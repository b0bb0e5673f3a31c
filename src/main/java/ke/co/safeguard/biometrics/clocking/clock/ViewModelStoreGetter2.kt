package ke.co.safeguard.biometrics.clocking.clock

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's own store, so view models share the activity's lifetime.
 */
class ViewModelStoreGetter2(private val activity: ComponentActivity) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
