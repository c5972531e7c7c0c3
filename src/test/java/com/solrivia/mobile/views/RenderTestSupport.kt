package com.solrivia.mobile.views

import android.net.Uri
import android.webkit.WebView
import com.solrivia.TestSupport
import com.solrivia.backend.BackendServer
import com.solrivia.credentials.SdkLog
import com.solrivia.mobile.queuedLogs
import com.solrivia.serialization.json.defaultJson
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.builtins.ListSerializer
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.ShadowWebView

/** Shared by the rendering tests: the SDK logs sent, and the players and web views the SDK renders into. */
object RenderTestSupport {

    /** The SDK logs sent so far: those the backend got on its stats PUT and those still queued. */
    fun logs(backend: BackendServer): List<SdkLog> =
        (backend.requests.filter { it.method == "PUT" && it.path == "/sdk/v4/stat" }
            .flatMap { defaultJson.decodeFromString(ListSerializer(SdkLog.serializer()), it.body) } +
            queuedLogs(RuntimeEnvironment.getApplication())).distinct()

    /** Waits until the logs (of the bid [bidId] when given) hold every event named, and returns them. */
    fun awaitLogs(backend: BackendServer, bidId: String?, vararg events: String): List<SdkLog> {
        var found = emptyList<SdkLog>()
        TestSupport.idleUntil {
            found = logs(backend).filter { bidId == null || it.bidid == bidId }
            events.all { e -> found.any { it.eventName == e } }
        }
        return found
    }
}

/** Records each player that is given a video, so a test can play it through its listeners. */
@Implements(android.widget.VideoView::class)
class RecordingVideoView : ShadowVideoView() {
    @RealObject
    private lateinit var real: android.widget.VideoView

    @Implementation
    override fun setVideoURI(uri: Uri?) {
        super.setVideoURI(uri)
        loaded += real
    }

    companion object {
        val loaded = CopyOnWriteArrayList<android.widget.VideoView>()
    }
}

/** Records each web view that is given a page, so a test can play its renderer through its WebViewClient. */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    @RealObject
    private lateinit var real: WebView

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        loaded += real
    }

    companion object {
        val loaded = CopyOnWriteArrayList<WebView>()
    }
}
