package unnamed

import kotlinx.coroutines.delay
import java.net.InetAddress

// Local control of Sonos speakers over the LAN through the UPnP AVTransport service.
object SonosControl {

    // Finds the target device by udn, or else by name, and checks that playback starts on it.
    suspend fun transferToDevice(udn: String, deviceName: String, hadPlayback: Boolean) {
        // A udn match wins; the name fallback needs a non-blank name; no match means nothing
        // happens.
        val root = UpnpClient.registry.snapshot().devices.firstOrNull { it.info.udn == udn }
            ?: UpnpClient.registry.snapshot().devices.firstOrNull { deviceName.isNotBlank() && it.info.name == deviceName }
            ?: return
        waitForPlayback(root, hadPlayback)
    }

    // Sends one SOAP action to the AVTransport service on port 1400 over its own connection.
    @Suppress("SameParameterValue")
    fun sendUpnpAction(address: InetAddress, action: String, innerXml: String): Pair<Int, String>? {
        val port = 1400
        val host = address.hostAddress ?: ""
        val service = "AVTransport"
        val path = "/MediaRenderer/$service/Control"
        val body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
            "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"" +
            " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" +
            "<u:$action xmlns:u=\"urn:schemas-upnp-org:service:$service:1\"><InstanceID>0</InstanceID>" +
            "$innerXml</u:$action></s:Body></s:Envelope>"
        // Content-Length counts bytes, so it comes from the encoded body, not the string length.
        val bodyBytes = body.toByteArray()
        val header = "POST $path HTTP/1.1\r\nHost: $host:$port\r\n" +
            "Content-Type: text/xml; charset=\"utf-8\"\r\n" +
            "SOAPACTION: \"urn:schemas-upnp-org:service:$service:1#$action\"\r\n" +
            "Content-Length: ${bodyBytes.size}\r\n" +
            "Connection: close\r\n\r\n"
        return UpnpClient.sendRequest(address, port, header.toByteArray() + bodyBytes, 4000)
    }

    fun logSonos(msg: String) {
        Log2.e("lan: sonos local: $msg")
    }

    private suspend fun waitForPlayback(root: UpnpDevice, wantPlay: Boolean) {
        // A device counts as Sonos by manufacturer, or by port 1400 with path /spotifyzc.
        val isSonos = root.info.manufacturer.equals("Sonos", ignoreCase = true) ||
            (root.port == 1400 && root.path.trimEnd('/') == "/spotifyzc")
        if (!isSonos || !wantPlay) return

        val address = root.address
        var second = 1
        var transport: String?
        // one second for the transfer itself to land before the first check
        delay(1000)

        while (true) {
            // No reply, or a state outside capitals and underscores, leaves transport null.
            transport = sendUpnpAction(address, "GetTransportInfo", "")?.second?.let {
                Regex("<CurrentTransportState>([A-Z_]+)</CurrentTransportState>").
                find(it)?.groupValues?.get(1)
            }

            if (transport == "PLAYING") {
                // second counts checks, so with one-second gaps it roughly matches seconds since
                // the transfer, not counting request time.
                logSonos("plays after the transfer (${second}s)")
                return
            }
            // a settled state other than TRANSITIONING ends the wait from the third check on,
            // otherwise it ends after six checks
            if (transport != null && transport != "TRANSITIONING" && second >= 3 || ++second >= 7) break
            delay(1000)
        }
        if (wantPlay && transport in setOf("PAUSED_PLAYBACK", "STOPPED")) {
            // sound is expected and nothing plays, so push play once
            val res = sendUpnpAction(address, "Play", "<Speed>1</Speed>")
            // A UPnP errorCode in the reply is added to the log; a missing or non-numeric code
            // gives null.
            val fault = res?.second?.let { Regex("<errorCode>(\\d+)</errorCode>").find(it)?.groupValues?.get(1)?.toIntOrNull() }
            val pressed: Any = res?.first ?: "no answer"
            logSonos("after the transfer: $transport, " +
                "play pressed: $pressed" + if (fault != null) " (UPnP error $fault)" else "")
            return
        }
        logSonos("after the transfer: ${transport ?: "no answer"}")
    }
}
