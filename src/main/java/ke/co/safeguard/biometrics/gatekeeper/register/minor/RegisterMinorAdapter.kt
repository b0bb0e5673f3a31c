/*
 * Supplies the registration pager with a single FragmentMinorDetails page. The same fixed title is
 * returned for any position, and the activity uses it as the action bar title.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.minor

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RegisterMinorAdapter(activity: AppCompatActivity)
    : FragmentStateAdapter(activity) {

    fun getItemTitle(position: Int): String {
        return "Minor + Custodian Details"
    }

    override fun createFragment(position: Int): Fragment {
        return FragmentMinorDetails()
    }

    override fun getItemCount(): Int {
        return 1
    }

}
