package com.music.spotui.cli

import android.content.Intent
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CliFailure

/** J58 the command-line bridge: 1.0.6 is not a beta build, so the receiver answers nothing. */
@RunWith(RobolectricTestRunner::class)
class CliReceiverTest {
    @Test
    fun aBroadcastIsIgnoredOutsideBetaBuilds() {
        val app = RuntimeEnvironment.getApplication()
        // Outside a broadcast goAsync would fail: the gate returns before it.
        CliReceiver().onReceive(app, Intent().putExtra("cmd", "snapshot").putExtra("req", "r1"))
        assertFalse(File(app.getExternalFilesDir(null), "cli/r1.json").exists())
    }

    @Test
    fun aCommandOnAnExtensionThatIsNotInstalledFails() {
        // The app has loaded its (empty) extension registry at start.
        try {
            CliReceiver.requireInstalled("lyrics-plus")
            fail()
        } catch (e: CliFailure) {
            assertEquals("lyrics-plus is not installed", e.message)
        }
    }
}
