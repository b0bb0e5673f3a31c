/*
 * Plays a looping beep through one shared AudioTrack that is built on the first play. The waveform
 * is made once, at construction: getTone produces 16-bit mono PCM, and concat joins the tone and
 * the silence. That sound goes into a static-mode track sized to hold exactly those bytes. play
 * loads the bytes, sets an endless loop and starts playback. stop halts playback and rewinds the
 * head to the start.
 */
package ke.co.safeguard.biometrics.utils.buzzer

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import kotlin.math.sin

class Buzzer private constructor() {
    companion object {
        val BUZZER by lazy { Buzzer() }
    }

    private var audioTrack: AudioTrack? = null

    private val sampleRate = 16000
    private val sound: ByteArray = concat(getTone(420.0, 0.5), getTone(0.0, 0.6)) // 500ms at 420Hz, then 600ms of silence

    private fun getAudioTrack(): AudioTrack {
        if (audioTrack == null) {
            audioTrack = AudioTrack(
                AudioManager.STREAM_SYSTEM,
                sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                sound.size,
                AudioTrack.MODE_STATIC
            )
        }
        return audioTrack!!
    }

    private fun concat(a: ByteArray, b: ByteArray): ByteArray {
        val aLen: Int = a.size
        val bLen: Int = b.size
        val c = ByteArray(aLen + bLen)
        System.arraycopy(a, 0, c, 0, aLen)
        System.arraycopy(b, 0, c, aLen, bLen)
        return c
    }

    private fun getTone(frequency: Double, interval: Double): ByteArray {
        // At 16000 Hz, 0.5 s gives 8000 samples (16000 bytes), and 0.6 s gives 9600 samples (19200
        // bytes), so the sound is 35200 bytes.
        val samples = (interval * sampleRate).toInt()
        val generatedSnd = ByteArray(2 * samples)
        val sample = DoubleArray(samples)
        for (i in 0 until samples) {
            // A frequency of 0 makes every sample sin(0) = 0, which produces the silent gap.
            sample[i] = sin(i * 2 * Math.PI * (frequency / sampleRate))
        }

        var idx = 0
        for (dVal in sample) {
            // Scale to maximum amplitude
            val `val` = (dVal * Short.MAX_VALUE).toInt().toShort()
            // In 16 bit wav PCM, first byte is the low order byte
            generatedSnd[idx++] = (`val`.toInt() and 0x00ff).toByte()
            generatedSnd[idx++] = ((`val`.toInt() and 0xff00) ushr 8).toByte()
        }
        return generatedSnd
    }

    /**
     * Loop points count two-byte frames: 35200 bytes give an end of (35200 - 1) / 2 = 17599, and a
     * count of -1 repeats until stop.
     */
    fun play() {
        val track = getAudioTrack()
        // Load the track
        track.write(sound, 0, sound.size)

        // Set the track to repeat forever
        track.setLoopPoints(0, (sound.size - 1) / 2, -1)
        track.play()
    }

    fun stop() {
        audioTrack?.stop()
        // Rewinding means the next play starts again from the first frame of the tone.
        audioTrack?.setPlaybackHeadPosition(0)
    }
}
