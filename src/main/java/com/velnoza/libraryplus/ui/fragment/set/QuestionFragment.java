/*
 * Shows the question screen with back navigation and one row. Tapping that row opens a
 * WebViewFragment on a fixed article address for the question type.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.WebViewFragment;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment;

public class QuestionFragment extends BaseToobarFragment {


    @BindView(R.id.look_more)
    LinearLayout lookMore;

    @Override
    public String setTitle() {
        return getStringRes(R.string.mine_question);
    }

    @Override
    public void initDate() {
        // Each tap creates a new WebViewFragment and passes it to startFragment, so repeated taps
        // each push a page.
        lookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(WebViewFragment.newInstance("https://api.example/V1/Article/Index?type=question"));
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_set_question;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }
}
