/*
 * Base for the app's screens. It tracks connectivity while the screen is started, shows an offline
 * snackbar on the view from getLayout(), builds SweetAlert dialogs, opens the pending-sync screen
 * and maps Up to back. onStart reports the current state once, then registers a callback for every
 * network; onStop unregisters it.
 */
package ke.co.safeguard.biometrics.common

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.snackbar.Snackbar
import ke.co.safeguard.biometrics.clocking.clock.PendingSyncDataActivity

/**
 * The base of every screen: its content view, alert dialogs, the network state and Up navigation.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The screen's content view; the offline notice is shown on it. */
    abstract fun getLayout(): View?

    private val connectivityManager by lazy {
        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * True only when the active network reports connected; with no active network the null-safe
     * call yields null, which compares false.
     */
    val isNetworkConnected: Boolean
        get() = connectivityManager.activeNetworkInfo?.isConnected == true

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = notifyConnectionState()

        // Re-reads the active network rather than assuming offline: losing one of several networks
        // can leave another connected, which then reports true.
        override fun onLost(network: Network) = notifyConnectionState()
    }

    /**
     * Network callbacks arrive off the main thread, so the report goes through runOnUiThread
     * before touching views.
     */
    private fun notifyConnectionState() = runOnUiThread { onConnectionStateChanged(isNetworkConnected) }

    override fun onStart() {
        super.onStart()
        // Reports the state right away on the main thread, so a screen opened while offline shows
        // the notice at once.
        onConnectionStateChanged(isNetworkConnected)
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
    }

    override fun onStop() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onStop()
    }

    open fun onConnectionStateChanged(isConnected: Boolean) {
        // Nothing shows when connected or when getLayout() returns null, since a snackbar needs a
        // view to attach to.
        if (!isConnected) getLayout()?.let {
            Snackbar.make(it, "No internet connection", Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * content defaults to null, leaving a title-only dialog; the dialog is returned unshown for
     * the caller to show.
     */
    fun createDialog(type: Int, title: String?, content: String? = null): SweetAlertDialog =
        SweetAlertDialog(this, type).setTitleText(title).setContentText(content)

    fun gotoPendingSyncActivity() {
        startActivity(Intent(this, PendingSyncDataActivity::class.java))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Returning true tells the toolbar that Up was handled by going back.
        return true
    }
}
