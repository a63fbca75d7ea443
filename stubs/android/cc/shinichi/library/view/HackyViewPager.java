// Stand-in for BigImageViewPager (cc.shinichi.library.view.HackyViewPager): a plain ViewPager for the image preview.
package cc.shinichi.library.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
