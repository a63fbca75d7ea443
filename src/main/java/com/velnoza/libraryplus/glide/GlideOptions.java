package com.velnoza.libraryplus.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide Options
 * The option type that GlideRequests stores. It adds nothing to RequestOptions; a plain
 * RequestOptions is merged into a new GlideOptions by apply.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
