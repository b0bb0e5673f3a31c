package ke.co.safeguard.biometrics.clocking.clock

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Same lazy factory lookup as ViewModelFactoryGetter1, for a second view model.
 */
class ViewModelFactoryGetter3(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
