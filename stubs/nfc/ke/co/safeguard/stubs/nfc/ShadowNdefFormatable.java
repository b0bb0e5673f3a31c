// Stand-in for the NFC tag service behind android.nfc.tech.NdefFormatable (a Robolectric shadow,
// registered in robolectric.properties; connect and close are Robolectric's ShadowBasicTagTechnology):
// format writes the first message to the blank card kept by NfcCards. Used by NFCUtils.
package ke.co.safeguard.stubs.nfc;

import android.nfc.NdefMessage;
import android.nfc.tech.NdefFormatable;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

@Implements(NdefFormatable.class)
public class ShadowNdefFormatable extends ShadowBasicTagTechnology {
    @RealObject
    private NdefFormatable realFormatable;

    @Implementation
    protected void format(NdefMessage firstMessage) throws IOException {
        if (!realFormatable.isConnected()) throw new IllegalStateException("Call connect() first!");
        NfcCards.write(realFormatable.getTag(), firstMessage, true);
    }
}
