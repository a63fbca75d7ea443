// Stand-in for sdk3rd's ShareSDK (ezy.sdk3rd.social): WeChat is not reached; a share with WeChat set up
// succeeds at once, and its stages go to the default callback and the OnSucceed on the main thread.
package ezy.sdk3rd.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ezy.sdk3rd.social.sdk.OnCallback;
import ezy.sdk3rd.social.sdk.OnSucceed;
import ezy.sdk3rd.social.share.image.resource.UrlResource;
import ezy.sdk3rd.social.share.media.MoMini;

public class ShareSDK {

    private static OnCallback defaultCallback;

    private final Activity activity;
    private final MoMini media;
    /**
     * The title, description, URL and thumb are stored but never read here, whereas the sdk sends
     * them to WeChat with the card.
     */
    private String title;
    private String description;
    private String url;
    private UrlResource thumb;

    private ShareSDK(Activity activity, MoMini media) {
        this.activity = activity;
        this.media = media;
    }

    public static void setDefaultCallback(OnCallback callback) {
        defaultCallback = callback;
    }

    public static ShareSDK make(Activity activity, MoMini media) {
        return new ShareSDK(activity, media);
    }

    public ShareSDK withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareSDK withDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareSDK withUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareSDK withThumb(UrlResource thumb) {
        this.thumb = thumb;
        return this;
    }

    /** Reports started, then succeed (the result is the platform) or failed, then completed. */
    @SuppressWarnings("unchecked")
    public void share(final String platform, final OnSucceed<String> onSucceed) {
        final OnCallback callback = defaultCallback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onStarted(activity);
                String problem = PlatformConfig.checkWeixin(platform);
                if (problem == null && media == null) problem = "nothing to share";
                if (problem != null) {
                    if (callback != null) callback.onFailed(activity, -1, problem);
                } else {
                    if (callback != null) callback.onSucceed(activity, platform);
                    if (onSucceed != null) onSucceed.onSucceed(platform);
                }
                if (callback != null) callback.onCompleted(activity);
            }
        });
    }

    /** No outside app is opened by this stand-in, so no share result comes back through here. */
    public static void onHandleResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
