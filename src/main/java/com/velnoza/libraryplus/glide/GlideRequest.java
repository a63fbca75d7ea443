/*
 * A typed subclass of RequestBuilder, so requests built through GlideRequests keep the app's own
 * type. All loading logic is inherited unchanged.
 */
package com.velnoza.libraryplus.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide Request
 * The typed builder that GlideRequests.as() creates. Load, options and into are RequestBuilder's
 * own; they return this same object or a clone of it, so the casts in GlideRequests hold.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only classes in this package, such as GlideRequests, can create it.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
