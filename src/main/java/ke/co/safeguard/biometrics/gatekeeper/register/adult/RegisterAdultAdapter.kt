/*
 * Supplies a ViewPager2 with exactly one page. createFragment ignores the position and returns a
 * new FragmentAdultDetails each time.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RegisterAdultAdapter(activity: AppCompatActivity) :
    FragmentStateAdapter(activity) {

  override fun createFragment(position: Int): Fragment {

    return FragmentAdultDetails()

  }

  override fun getItemCount(): Int {

    return 1

  }

}
