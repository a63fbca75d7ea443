/*
 * Shows one web page, whose URL is passed through newInstance, inside a WebView under a top bar
 * with a back button and a progress bar. initPresenter runs initView, which reads the URL from the
 * arguments and installs the settings and clients, then initClick, which loads the page. The
 * chrome client copies each page title into the top bar and hides the progress bar once loading
 * reaches 100. DemoWebViewClient replaces failed main-frame loads, and HTTP 404 or 500 responses,
 * with about:blank, and it keeps http and https links inside this WebView.
 */
package com.velnoza.libraryplus.ui.fragment;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseFragment;
import com.velnoza.libraryplus.ui.ABase.IBaseView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WebViewFragment extends BaseFragment implements IBaseView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Null until initView reads it from the arguments; initClick later loads it.
     */
    private String url;
    private WebChromeClient webChromeClient;

    @Override
    protected void initPresenter() {
        initView();
        initClick();
    }

    /**
     * The "url" key must match the key read back in initView.
     */
    public static WebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        WebViewFragment webViewFragment = new WebViewFragment();
        bundle.putString("url", url);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Without arguments, initView stops before the top bar and WebView are set up, and url
        // stays null when initClick runs.
        if (bundle == null) {
            return;
        }
        topbar.addLeftImageButton(R.mipmap.back, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getBaseActivity().onBackPressed();
                    }
                });
        topbar.setBackgroundDividerEnabled(false);
        url = bundle.getString("url");
        // An empty URL stops here, before any client is installed, so no error handling or
        // progress updates exist for that WebView.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webView.setWebViewClient(new DemoWebViewClient());
        webView.getSettings().setBlockNetworkImage(false);
        // Mixed-content modes exist only from API 21. Compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is switched on only when the app itself is built
            // debuggable.
            WebView.setWebContentsDebuggingEnabled(
                    (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // JavaScript and file access are enabled for every page this fragment loads, since the
        // settings are not changed per URL.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //判断标题 title 中是否包含有“error”字段，然后进行相应页面的跳转
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error")
                            || title.contains("找不到网页") || title.contains("网页无法打开")) {
                        view.loadUrl("about:blank");// 避免出现默认的错误界面
                    }
                }
                topbar.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar is hidden at 100, and shouldOverrideUrlLoading makes it visible again
                // when a link is followed.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void initClick() {
        // On the first call the WebView has no URL yet, so the passed URL is loaded. If a page is
        // already present, the current page is reloaded, which may be a followed link rather than
        // the original URL.
        if (TextUtils.isEmpty(webView.getUrl())) {
            webView.loadUrl(url);
        } else {
            webView.reload();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_webview;
    }

    /**
     * Error handling and link routing for the WebView; it uses the fragment's progressBar.
     */
    class DemoWebViewClient extends WebViewClient {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A failed subresource, such as an image, leaves the page as it is; only failures of
            // the page itself blank it.
            if (request.isForMainFrame()) {
                // 避免出现默认的错误界面
                view.loadUrl("about:blank");
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();//获取服务请求时失败的返回码
            // Only these two codes blank the page; other error codes, such as 403, leave the
            // server's own response showing.
            if (404 == statusCode || 500 == statusCode) {
                view.loadUrl("about:blank");// 避免出现默认的错误界面
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every http or https link opens in this WebView rather than an outside app; links to
            // other schemes, such as local files, are not followed. Returning true marks the load
            // as handled here.
            if (URLUtil.isNetworkUrl(url)) {
                webView.loadUrl(url);
                // The progress bar was hidden when the previous page reached 100, so it is shown
                // again for the new load.
                progressBar.setVisibility(View.VISIBLE);
            }
            return true;
        }
    }
}
