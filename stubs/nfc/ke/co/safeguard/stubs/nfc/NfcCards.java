// Stand-in for NFC cards under Robolectric, which has no tag service: keeps each
// card's NDEF message by tag id behind ShadowNdef and ShadowNdefFormatable, and makes the
// tag-discovered intents that the screens' foreground dispatch (NFCDiscoveryDelegate) receives.
// Used by the start and the tests.
package ke.co.safeguard.stubs.nfc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.IOException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public final class NfcCards {
    /** NDEF capacity of a card, in bytes (an NTAG216). */
    public static final int MAX_SIZE = 868;
    private static final Map<String, Card> cards = new HashMap<>();

    private static final class Card {
        boolean formatted;
        NdefMessage message;
    }

    private NfcCards() {
    }

    /** Gives the app an NFC adapter (NfcAdapter.getDefaultAdapter needs FEATURE_NFC); call before a screen starts. */
    public static void setUp() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /** Forgets all cards (each test calls it first: Robolectric does not reset shadows listed in robolectric.properties). */
    public static synchronized void reset() {
        cards.clear();
    }

    /** What the card holds; null while it is blank (never formatted). */
    public static synchronized NdefMessage message(String id) {
        return card(id).message;
    }

    /** The card as a tag in the field: NDEF once formatted, NdefFormatable while blank. A new id is a blank card. */
    public static synchronized Tag tag(String id) {
        Card card = card(id);
        Bundle ndef = new Bundle();
        if (card.formatted) {
            ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, card.message);
            ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, MAX_SIZE);
            ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
            ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        }
        int tech = card.formatted ? TagTechnology.NDEF : TagTechnology.NDEF_FORMATABLE;
        // Unlike a tag from the NFC service, this one carries no tag service (null), so only calls
        // the shadows cover can act on it.
        return new Tag(bytes(id), new int[] {TagTechnology.NFC_A, tech}, new Bundle[] {new Bundle(), ndef}, 0, 0, null);
    }

    /** The intent that foreground dispatch delivers when the card is tapped. */
    public static synchronized Intent discovered(String id) {
        Intent intent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag(id))
                .putExtra(NfcAdapter.EXTRA_ID, bytes(id));
        NdefMessage message = card(id).message;
        if (message != null) intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {message});
        return intent;
    }

    /** Taps the card on a resumed activity as foreground dispatch does: pause, onNewIntent, resume. */
    public static void tap(ActivityController<?> controller, String id) {
        controller.pause().newIntent(discovered(id)).resume();
    }

    static synchronized void write(Tag tag, NdefMessage message, boolean format) throws IOException {
        if (message.getByteArrayLength() > MAX_SIZE) throw new IOException("Message is too large for the card");
        Card card = card(HexFormat.of().formatHex(tag.getId()));
        if (format == card.formatted) throw new IOException(format ? "Card is already formatted" : "Card is not formatted");
        card.formatted = true;
        card.message = message;
    }

    private static Card card(String id) {
        return cards.computeIfAbsent(id.toLowerCase(Locale.ROOT), key -> new Card());
    }

    private static byte[] bytes(String id) {
        return HexFormat.of().parseHex(id);
    }
}
