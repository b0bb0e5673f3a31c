// Stand-in for the NFC tag service behind android.nfc.tech.Ndef (a Robolectric shadow, registered in
// robolectric.properties; connect and close are Robolectric's ShadowBasicTagTechnology): a write
// reaches the card kept by NfcCards. Used by NFCUtils.
package ke.co.safeguard.stubs.nfc;

import android.nfc.NdefMessage;
import android.nfc.tech.Ndef;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBasicTagTechnology;

@Implements(Ndef.class)
public class ShadowNdef extends ShadowBasicTagTechnology {
    @RealObject
    private Ndef realNdef;

    @Implementation
    protected void writeNdefMessage(NdefMessage message) throws IOException {
        if (!realNdef.isConnected()) throw new IllegalStateException("Call connect() first!");
        if (!realNdef.isWritable()) throw new IOException("Tag is read-only");
        NfcCards.write(realNdef.getTag(), message, false);
    }

    @Resetter
    public static void reset() {
        NfcCards.reset();
    }
}
