package com.solrivia.mobile.views

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.solrivia.TestSupport
import com.solrivia.backend.BackendServer
import com.solrivia.credentials.SdkLog
import com.solrivia.mobile.queuedLogs
import com.solrivia.serialization.json.defaultJson
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.builtins.ListSerializer
import org.mozilla.javascript.BaseFunction
import org.mozilla.javascript.Context
import org.mozilla.javascript.ContextFactory
import org.mozilla.javascript.Function
import org.mozilla.javascript.NativeJSON
import org.mozilla.javascript.RhinoException
import org.mozilla.javascript.Scriptable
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

/**
 * The renderer's part for video views: a player given a video opens it once it has a surface, that is once it is in a
 * window, and again after each move to a window, as Android's VideoView does; it then reports "prepared".
 */
@Implements(android.widget.VideoView::class)
open class PreparingVideoView : ShadowVideoView() {
    @RealObject
    private lateinit var real: android.widget.VideoView
    private var listening = false

    @Implementation
    override fun setVideoURI(uri: Uri?) {
        super.setVideoURI(uri)
        if (real.isAttachedToWindow) prepare()
        if (listening) return
        listening = true
        real.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = prepare()

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    private fun prepare() {
        Handler(Looper.getMainLooper()).post { onPreparedListener?.onPrepared(MediaPlayer()) }
    }
}

/** Records each player that is given a video, so a test can play it through its listeners. */
@Implements(android.widget.VideoView::class)
class RecordingVideoView : PreparingVideoView() {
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

/**
 * The renderer's script engine for web views: the scripts that a page loads by src, fetched through its
 * WebViewClient as the renderer fetches them, run in Rhino, and evaluateJavascript answers on the main thread with
 * the JSON of the expression's value ("null" when it has none or fails), as Android's WebView does. Scripts written
 * into the page and its document are not run.
 */
@Implements(WebView::class)
open class ScriptingWebView : ShadowWebView() {
    @RealObject
    private lateinit var view: WebView
    private var scope: Scriptable? = null

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        val page = runJs { it.initStandardObjects() }
        page.put("setTimeout", page, object : BaseFunction() {
            override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<out Any?>): Any? {
                val task = args[0] as Function
                main.postDelayed({ runJs { task.call(it, page, page, emptyArray()) } }, (args.getOrNull(1) as? Number)?.toLong() ?: 0L)
                return null
            }
        })
        scope = page
        for (src in SCRIPT_SRC.findAll(data.orEmpty()).map { it.groupValues[1] }) {
            val url = URI(baseUrl.orEmpty()).resolve(src).toString()
            val response = webViewClient?.shouldInterceptRequest(view, request(url)) ?: continue
            val text = response.data.reader().use { it.readText() }
            runJs { it.evaluateString(page, text, url, 1, null) }
        }
    }

    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        val page = scope
        val json = try {
            page?.let { runJs { cx -> NativeJSON.stringify(cx, it, cx.evaluateString(it, script, "evaluateJavascript", 1, null), null, null) } }
        } catch (e: RhinoException) {
            null
        }
        callback?.let { main.post { it.onReceiveValue(json as? String ?: "null") } }
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private companion object {
        val SCRIPT_SRC = Regex("""<script[^>]*\ssrc="([^"]+)"""")
        val main get() = Handler(Looper.getMainLooper())

        fun <T> runJs(action: (Context) -> T): T = ContextFactory.getGlobal().call { action(it) }
    }
}

/** Records each web view that is given a page, so a test can play its renderer through its WebViewClient. */
@Implements(WebView::class)
class RecordingWebView : ScriptingWebView() {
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
