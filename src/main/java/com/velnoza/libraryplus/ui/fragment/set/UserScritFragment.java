/*
 * Shows two agreement rows with back navigation. Each tap opens a WebViewFragment on a fixed
 * article address, one for the privacy type and one for the user type.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.WebViewFragment;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment;

public class UserScritFragment extends BaseToobarFragment {


    @BindView(R.id.user_agree)
    LinearLayout userAgree;
    @BindView(R.id.scret_agree)
    LinearLayout scretAgree;

    @Override
    public String setTitle() {
        return getStringRes(R.string.user_and_scrit);
    }

    @Override
    public void initDate() {
        // scretAgree opens the privacy article and userAgree opens the user article. Each tap
        // builds a new WebViewFragment and passes it to startFragment.
        scretAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(WebViewFragment.newInstance("https://api.example/V1/Article/Index?type=privacy"));

            }
        });
        userAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(WebViewFragment.newInstance("https://api.example/V1/Article/Index?type=user"));
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_set_userscret;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }
}
