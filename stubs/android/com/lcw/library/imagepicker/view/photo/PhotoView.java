// Stand-in for ImagePicker (com.lcw.library.imagepicker): the preview image view; here a plain ImageView fitting the picture.
package com.lcw.library.imagepicker.view.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * No pinch zoom or panning here, unlike PhotoView.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
