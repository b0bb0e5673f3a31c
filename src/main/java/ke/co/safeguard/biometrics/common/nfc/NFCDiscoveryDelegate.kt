/*
 * Lets an Activity receive NFC tags through foreground dispatch and reports the first discovered
 * tag to a Callback. The host passes each new intent to newIntent, which stores it only while
 * discovery is active. resume enables dispatch and, if the stored intent is a tag or NDEF
 * discovery, stops discovery and calls onDiscovered. startDiscovery arms the delegate again, and
 * pause disables dispatch.
 */
package ke.co.safeguard.biometrics.common.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Parcelable

import okio.ByteString

class NFCDiscoveryDelegate private constructor(
    private val activity: Activity,
    private val callback: Callback
) {

    private var nfcAdapter: NfcAdapter
    private var pendingIntent: PendingIntent
    private var writeTagFilters: Array<IntentFilter>
    private var nfcIntent: Intent? = null
    /**
     * Once set, newIntent ignores intents and resume reports nothing until startDiscovery clears
     * it, so each tag is reported once.
     */
    private var nfcDiscoveryStopped = false

    init {
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
            ?: throw UnsupportedOperationException("This device doesn't support NFC")

        writeTagFilters = arrayOf(IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        })

        Intent(activity, activity.javaClass)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .run {
                // From Android S onward the intent must be mutable, because the system adds the
                // tag extras to it.
                val flags = (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    } else 0
                )
                    .or(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_MUTABLE
                        } else 0
                    )
                PendingIntent.getActivity(activity, 0, this, flags)
            }
            .also {
                pendingIntent = it
            }
    }

    fun resume() {
        nfcAdapter.enableForegroundDispatch(activity, pendingIntent, writeTagFilters, null)

        // stopDiscovery runs before the callback, so a later resume with the same stored intent
        // does not report the tag again.
        if (!nfcDiscoveryStopped && NFCUtils.isDiscoveredAction(nfcIntent?.action)) {
            nfcIntent?.let { intent ->
                stopDiscovery()

                val rawMessages =
                    intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
                val tag =
                    intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
                // The tag ID bytes become lowercase hex, for example 0x04 0xA1 gives "04a1". A
                // missing ID gives an empty string.
                val serial = intent
                    .getByteArrayExtra(NfcAdapter.EXTRA_ID)
                    ?.let { ByteString.of(*it) }
                    ?.hex()
                    ?: ""

                // Without a Tag extra nothing is reported, yet discovery stays stopped until
                // startDiscovery is called.
                if (tag != null) {
                    callback.onDiscovered(tag, serial, rawMessages ?: arrayOf())
                }
            }
        }
    }

    fun pause() {
        nfcAdapter.disableForegroundDispatch(activity)
    }

    fun newIntent(intent: Intent) {
        if (!nfcDiscoveryStopped) {
            this.nfcIntent = intent
        }
    }

    fun startDiscovery() {
        // Clearing the old intent stops a tag seen before rearming from being reported again.
        nfcIntent = null
        nfcDiscoveryStopped = false
    }

    fun stopDiscovery() {
        nfcDiscoveryStopped = true
    }

    interface Callback {
        fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>)
    }

    companion object {
        /**
         * Throws when the device has no NFC adapter.
         */
        @Throws(UnsupportedOperationException::class)
        fun create(activity: Activity, callback: Callback): NFCDiscoveryDelegate {
            return NFCDiscoveryDelegate(activity, callback)
        }
    }
}
