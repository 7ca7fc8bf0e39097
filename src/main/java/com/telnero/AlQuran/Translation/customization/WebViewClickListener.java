/*
 * Touch listener for a WebView inside a list row that turns a finished touch into a click on that
 * row, so the list's item click listener fires even though the WebView receives the touches.
 */
package com.telnero.AlQuran.Translation.customization;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

public class WebViewClickListener implements View.OnTouchListener {

    private ViewGroup viewGroup;
    private WebView webView;
    private int position;

    public WebViewClickListener(WebView webView, ViewGroup viewGroup, int position) {
        this.viewGroup = viewGroup;
        this.position = position;
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Cancel and up are consumed; down, move and other actions return false, so the WebView
        // still handles them itself.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                return true;
            case MotionEvent.ACTION_UP:
                sendClick();
                return true;
        }
        return false;
    }


    private void sendClick() {
        ((ListView)viewGroup).performItemClick(webView, position, 0);
    }

}
