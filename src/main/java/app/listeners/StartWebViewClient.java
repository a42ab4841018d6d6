/*
 * WebView client that loads every requested URL in the same WebView and returns true, so links are
 * never handed to another app; the activity passed in is not kept.
 */
package app.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_StartActivity;

public class StartWebViewClient extends WebViewClient {
    public StartWebViewClient(babe_StartActivity babeStartActivity) {
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }
}
