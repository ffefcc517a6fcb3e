/*
 * Shows a web page inside a dialog with no title and a transparent background. The caller sets the
 * URL with setUrl, which stores it in the fragment arguments; onCreateView reads it back, inflates
 * the layout and asks DialogHelper to show a progress dialog. The WebView is set up and the page
 * loaded only when that progress callback fires, and the progress dialog is dismissed once the
 * page finishes.
 */
package com.zalmenia.happtvlive.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.util.helper.DialogHelper;

public class WebViewDialog extends DialogFragment {

    private static final String URL = "url";

    private String mUrl;


    /**
     * Returns this so it can be chained onto construction. The URL is kept in the arguments too,
     * so a dialog that the system recreates loads the same page.
     */
    public WebViewDialog setUrl(String url) {
        mUrl = url;
        Bundle arguments = new Bundle();
        arguments.putString(URL, url);
        setArguments(arguments);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content, so this comes
        // before anything is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Requires setUrl to have run first, since the URL is read only from the arguments.
        mUrl = getArguments().getString(URL);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View view = inflater.inflate(R.layout.fragment_webview, container);

        DialogHelper.showProgress(getFragmentManager(), new DialogHelper.OnProgressEndListener() {
            @Override
            public void progressEnd(ProgressDialog progressDialog) {
                // The inflated view is captured as final so this later callback can find the
                // WebView inside it.
                WebView webView = view.findViewById(R.id.webView);

                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient() {
                    // Links open in an external app instead of inside the dialog
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        // Returning true tells the WebView not to load the link itself once the
                        // external app has been started.
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The progress dialog handed to this callback closes only here, so it
                        // stays up until the page finishes loading.
                        progressDialog.dismiss();
                    }
                });
                webView.setWebChromeClient(new WebChromeClient());
                webView.loadUrl(mUrl);

            }
        });




        return view;
    }
}
