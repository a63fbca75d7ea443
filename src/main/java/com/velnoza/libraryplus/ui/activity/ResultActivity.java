/*
 * Hosts the search screen: started with no extras, it places a SearchFragment in R.id.container of
 * the activity_mainframent layout.
 */
package com.velnoza.libraryplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.ABase.BaseActivity;
import com.velnoza.libraryplus.ui.fragment.search.SearchFragment;

public class ResultActivity extends BaseActivity {
    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, ResultActivity.class));
    }

    @Override
    protected boolean registerLogin() {
        return true;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // A new SearchFragment is created each time this activity initialises its presenter.
        startFragment(new SearchFragment());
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
