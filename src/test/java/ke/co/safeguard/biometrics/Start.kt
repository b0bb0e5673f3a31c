package ke.co.safeguard.biometrics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import ke.co.safeguard.biometrics.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start: the backend replacement runs, the app points at it, the host launches the
 * manifest's launcher activity; the screen's texts are printed and its picture is written to
 * target/start.png. Run with `mvn -B -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        // The returned value is what the app reads as its server, so it is set before the launcher
        // activity is built.
        System.setProperty("safeguard.server", StubServer.start(0))
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        val root = activity.window.decorView
        texts(root).forEach(::println)
        // The decor view has a size only after setup() laid it out; a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/start.png")
        StubServer.stop()
    }

    /**
     * Depth-first in child order; a hidden view hides its whole subtree, and TextView subclasses
     * such as buttons count as text.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
