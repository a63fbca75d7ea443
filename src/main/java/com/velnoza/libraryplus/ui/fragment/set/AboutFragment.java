/*
 * Shows the app's about page under a toolbar with a back arrow, and fills the version label from
 * the installed package once the views are bound.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment;
import com.qmuiteam.qmui.util.QMUIPackageHelper;

public class AboutFragment extends BaseToobarFragment {

    @BindView(R.id.logo12)
    ImageView logo12;
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.version)
    TextView version;

    @Override
    public String setTitle() {
        return getStringRes(R.string.mine_about);
    }

    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initDate() {
        // Puts the word Version directly before the package's version name, with no space between
        // them.
        version.setText("Version" + QMUIPackageHelper.getAppVersion(getBaseActivity()));
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_set_about;
    }
}
