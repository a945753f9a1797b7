/*
 * A WebView that can hold one optional listener, stored by setListener and dropped by
 * clearListener; the listener interface declares no methods, and both constructors only pass their
 * arguments to WebView.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ListenerWebView extends WebView {
    public interface WebViewListener {
    }

    private WebViewListener listener;

    public ListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    public ListenerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
