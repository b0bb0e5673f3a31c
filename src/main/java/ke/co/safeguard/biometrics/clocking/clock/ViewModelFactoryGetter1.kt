package ke.co.safeguard.biometrics.clocking.clock

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default factory lazily, when a view model is first requested.
 */
class ViewModelFactoryGetter1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Read on each call, so the factory is looked up only after the activity is created.
    return activity.defaultViewModelProviderFactory
  }
}
