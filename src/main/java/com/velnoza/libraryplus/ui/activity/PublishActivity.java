/*
 * Opens the publish list screen. The caller picks one of the STATUS_ constants, which travels
 * under the "status" extra and is handed to PublisFragment inside R.id.container of
 * activity_mainframent.
 */
package com.velnoza.libraryplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseActivity;
import com.velnoza.libraryplus.ui.fragment.publish.PublisFragment;

public class PublishActivity extends BaseActivity {
    /**
     * Status values passed as the "status" extra; STATUS_ALL is also the default when the extra is
     * missing.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_DRRAGHT = 1;//草稿
    public static final int STATUS_VERIFYING = 2;//正在审核
    public static final int STATUS_PUBLISHFINISH = 3;
    public static final int STATUS_PUBLISHING = 4;//发布中的资源

    public static void startIntent(Context context, int staus) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("status", staus);
        context.startActivity(intent);
    }

    @Override
    protected boolean registerLogin() {
        return true;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // A start without the extra still builds the fragment, using STATUS_ALL; any int is passed
        // on unchecked.
        startFragment(PublisFragment.newInstenceFragment(getIntent().getIntExtra("status", STATUS_ALL)));
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_mainframent;
    }

    @Override
    protected int getContextViewId() {
        return R.id.container;
    }
}
