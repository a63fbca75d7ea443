/*
 * Hosts the login flow. It places a LoginReadFragment in the container of the shared
 * activity_public layout, closes itself once a login is reported, and passes every activity result
 * on to the third-party authorize and share SDKs.
 */
package com.velnoza.libraryplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.ABase.BaseActivity;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.LoginReadFragment;

import ezy.sdk3rd.social.AuthorizeSDK;
import ezy.sdk3rd.social.ShareSDK;

public class LoaginActivity extends BaseActivity{
    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, LoaginActivity.class));
    }

    @Override
    protected boolean registerLogin() {
        return true;
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
       startFragment(new LoginReadFragment());
    }

    @Override
    public void onLogout() {
        super.onLogout();

    }

    @Override
    public void onLogin(UserBean userBean) {
        super.onLogin(userBean);
        // Finishing after the base class has handled the new user returns to whatever activity
        // started this one.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDKs get every result after the base class, whatever its request code.
        AuthorizeSDK.onHandleResult(this, requestCode, resultCode, data);
        ShareSDK.onHandleResult(this, requestCode, resultCode, data);
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_public;
    }

    @Override
    protected int getContextViewId() {
        return R.id.container;
    }




}
