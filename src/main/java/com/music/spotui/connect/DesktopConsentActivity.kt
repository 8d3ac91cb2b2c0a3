package com.music.spotui.connect

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.ConsentBrowser
import unnamed.ConsentLifecycleCollector
import unnamed.ConsentState
import unnamed.consentEvents
import unnamed.consentRequest

/**
 * Shows the pending consent page (Spotify's PKCE authorize page for the desktop login a LAN speaker
 * needs). Its redirect goes to the app's loopback address, where ConsentBrowser waits for it; the
 * activity finishes once the pairing state moves on.
 */
class DesktopConsentActivity : ComponentActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = consentRequest.value
        if (request == null) {
            finish()
            return
        }
        val page = WebView(this)
        page.settings.javaScriptEnabled = true
        page.webViewClient = WebViewClient()
        page.loadUrl(request.url)
        setContentView(page)
        val state = consentEvents.value
        lifecycleScope.launch { ConsentLifecycleCollector(this@DesktopConsentActivity, state)() }
    }

    override fun onDestroy() {
        // Left (back) before the consent ended: the login waits for it no longer.
        if (isFinishing && consentEvents.value == ConsentState.WAITING) ConsentBrowser.abandon()
        super.onDestroy()
    }

    /** A pairing event: the consent ended (with a code or without) once it differs from [state]. */
    fun onPairingEvent(state: ConsentState, event: ConsentState) {
        if (event != state) finish()
    }
}
