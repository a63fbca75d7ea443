/*
 * Creates each RequestManager that Glide asks for as a GlideRequests. Glide's own instance,
 * lifecycle, tree node and context are passed on unchanged, so the casts in GlideApp.with succeed.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.velnoza.libraryplus.glide.GlideRequests;

/**
 * Builds the app's GlideRequests in place of plain RequestManagers. GlideApp.with casts what
 * Glide.with returns, and that cast holds only because Glide builds its managers here.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Each call builds a new object. Reusing one manager per screen is left to Glide's
        // RequestManagerRetriever.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
