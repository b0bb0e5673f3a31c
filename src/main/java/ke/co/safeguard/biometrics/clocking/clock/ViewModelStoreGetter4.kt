package ke.co.safeguard.biometrics.clocking.clock

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Same store lookup as ViewModelStoreGetter2, for a second view model.
 */
class ViewModelStoreGetter4(private val activity: ComponentActivity) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
