package ke.co.safeguard.biometrics.common.nfc

import android.nfc.FormatException
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Parcelable

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale

import timber.log.Timber

object NFCUtils {

    /**
     * Determine if the supplied action is an NFC related
     * action: i.e a TAG has been discovered.
     * @param action The action to check for validity.
     * @return true is the action is an NFC action, false otherwise.
     */
    fun isDiscoveredAction(action: String?): Boolean {
        if (action.isNullOrEmpty()) {
            return false
        }
        return action == NfcAdapter.ACTION_TAG_DISCOVERED ||
            action == NfcAdapter.ACTION_NDEF_DISCOVERED
    }

    @Throws(IOException::class, FormatException::class, NotWritableException::class)
    fun clear(tag: Tag) {
        Timber.d("clear tag")
        // A single TNF_EMPTY record overwrites existing content, leaving the tag empty.
        val message = NdefMessage(arrayOf<NdefRecord>(NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)))
        write(tag, message)
        Timber.d("clear tag: done!")
    }

    @Throws(IOException::class, FormatException::class, NotWritableException::class)
    fun write(tag: Tag, enrollmentData: EnrollmentData) {
        Timber.d("write: %s", enrollmentData.toString())
        // With both fields null the tag is cleared rather than written with zero records.
        if (enrollmentData.fingerCode == null && enrollmentData.data == null) {
            clear(tag)
            return
        }

        // Record order is data first, then fingerCode; read() depends on this order.
        val message = NdefMessage(
            buildList {
                if (enrollmentData.data != null) {
                    add(createRecord(enrollmentData.data))
                }
                if (enrollmentData.fingerCode != null) {
                    add(createRecord(enrollmentData.fingerCode))
                }
            }.toTypedArray<NdefRecord>()
        )
        write(tag, message)
    }

    @Throws(IOException::class, FormatException::class, NotWritableException::class)
    private fun write(tag: Tag, message: NdefMessage) {
        tag.techList
            .also { Timber.d("tag tech list: ${it.joinToString()}") }

        var ndef = Ndef.get(tag)

        // A tag that is not yet NDEF is formatted with the message, which writes it in the same
        // step.
        if (ndef == null) {
            NdefFormatable.get(tag)?.let { ndefFormatable ->
                ndefFormatable.connect()
                try {
                    check(ndefFormatable.isConnected) { throw IOException() }
                    ndefFormatable.format(message)
                } finally {
                    ndefFormatable.close()
                }
            } ?: throw NdefFormatableEmptyException()
        } else {
            check(ndef.isWritable) { throw NotWritableException() }
            // Checked before connecting, so an oversized message fails without touching the tag.
            check(ndef.maxSize >= message.byteArrayLength) { throw InsufficientMemoryException() }
            ndef.connect()
            try {
                check(ndef.isConnected) { throw IOException() }
                ndef.writeNdefMessage(message)
            } finally {
                ndef.close()
            }
        }
    }

    @Throws(EmptyNFCTagException::class)
    fun read(rawMessages: Array<Parcelable>): EnrollmentData {
        Timber.d("Ndef messages: %d", rawMessages.size)
        if (rawMessages.isEmpty()) {
            throw EmptyNFCTagException()
        }

        // Only the first message is parsed; a non-NdefMessage element throws ClassCastException.
        val message = rawMessages[0] as NdefMessage
        // With two records, data is at 0 and the string at 1; otherwise each is shifted by one, as
        // if a leading record is present. An absent index yields null data or an empty string.
        val data: EnrollmentData = if (message.records.size == 2) {
            EnrollmentData(readString(message, 1), readData(message, 0))
        } else {
            EnrollmentData(readString(message, 2), readData(message, 1))
        }
        Timber.d("read: %s", data.toString())
        return data
    }

    private fun read(message: NdefMessage, index: Int): ByteArray? {
        return if (index >= message.records.size) {
            null
        } else {
            message.records[index].payload
        }
    }

    /** The bytes of a record written by createRecord(ByteArray), without its status byte and language code. */
    private fun readData(message: NdefMessage, index: Int): ByteArray? =
        read(message, index)?.let { it.copyOfRange(minOf(it.size, 1 + it[0].toInt().and(63)), it.size) }

    /**
     * See NFCForum-TS-RTD_Text_1.0.pdf for details.
     */
    private fun readString(message: NdefMessage, index: Int): String {
        val rawTextBytes = read(message, index) ?: return ""
        // A payload shorter than two bytes has no text after the status byte, so it reads as
        // empty.
        if (rawTextBytes.size < 2) {
            return ""
        }
        // bit_7 is the Status Byte's MBS. The text-encoding field will be stored in 8 bits.
        // If it will be '0' then it is UTF-8 else UTF-16.
        val isUtf8 = rawTextBytes[0].toInt().and(128) == 0
        // The rest of the Status Byte represents the size of the IANA language code
        val languageCodeSize: Int = rawTextBytes[0].toInt().and(63)
        // The language code is needed when your NDEF text data intend for various markets
        // but we are not going to use them.
        // So, we can directly jump to the data bytes array.
        // Bit_6 is reserved and must be set to '0'
        // Offset of the data
        val languageOffset: Int = 1 + languageCodeSize
        // Total number of bytes for data = Total bytes of NDEF record - All the above headers.
        // These bytes are valid.
        val dataByteLenght = rawTextBytes.size - 1 - languageCodeSize
        val languageCode = String(rawTextBytes, 1, languageCodeSize, StandardCharsets.US_ASCII)
        // For payload [2,'e','n','h','i'] the language is "en", the offset is 3 and the text is
        // "hi", two bytes.
        return String(rawTextBytes, languageOffset, dataByteLenght, if (isUtf8) StandardCharsets.UTF_8 else StandardCharsets.UTF_16)
    }

    /**
     * Builds a Text record from raw bytes with a fixed "en" code, so the status byte is 2 and bit
     * 7 is 0, which marks the payload as UTF-8.
     */
    private fun createRecord(data: ByteArray): NdefRecord {
        val lang = "en".toByteArray(StandardCharsets.US_ASCII)
        val langLen = lang.size
        val dataLen = data.size
        val payload = ByteArray(1 + langLen + dataLen)
        payload[0] = langLen.toByte()
        System.arraycopy(lang, 0, payload, 1, langLen)
        System.arraycopy(data, 0, payload, 1 + langLen, dataLen)
        return NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, ByteArray(0), payload)
    }

    /**
     * See NFCForum-TS-RTD_Text_1.0.pdf for details.
     */
    private fun createRecord(data: String): NdefRecord {
        val language = Locale.getDefault().language.toByteArray(StandardCharsets.US_ASCII)
        // Characters outside US-ASCII are replaced during encoding, so they do not survive a write
        // and read round trip.
        val textBytes = data.toByteArray(StandardCharsets.US_ASCII)
        val languageSize = language.size
        val textLength = textBytes.size
        // This "bit mask" will be used when BITWISE AND with the first byte of the payload
        // for language-code length
        val bitMask = 31
        val payload = ByteArrayOutputStream(1 + languageSize + textLength)
        // The status byte has to represent the size of the IANA language code here.
        // From NFCForum-TS-RTD_Text_1.0.pdf:
        // Bit_7 -- Since only 5 bits in byte will represent the size of the language-code,
        // then this bit will represent TextEncoding Type:
        // Meaning this bit here is '0' and this particular code is designed to
        // support ASCII (i.e. UTF-8) text only.
        // Bit_6 -- just reserved RFU and must be set to '0'.
        // To be as per the name, the size of the IANA language code has to aligned with data.
        payload.write(languageSize and bitMask)
        // The rule for forming human readable language only applies here.
        // Otherwise, resulting in unhumanly string if not properly formed.
        payload.write(language, 0, languageSize)
        // Write down the text payload.
        payload.write(textBytes, 0, textLength)
        return NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, ByteArray(0), payload.toByteArray())
    }
}
