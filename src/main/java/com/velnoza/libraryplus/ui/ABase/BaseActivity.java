/*
 * Abstract base for QMUI fragment activities that share a presenter, the logged-in user and the
 * configured library. onCreate sets a light status bar and, when registerLogin() returns true,
 * listens for account events and loads the stored user. It then reads the library id and name from
 * config, sets the subclass layout, binds views and lets the subclass build its presenter.
 * onDestroy releases the presenter and removes the listener, and the getters choose between user
 * and config values.
 */
package com.velnoza.libraryplus.ui.ABase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.activity.LoaginActivity;
import com.velnoza.libraryplus.utils.AccountUtils;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public abstract class BaseActivity<T extends BasePresenter>
		extends QMUIFragmentActivity
		implements AccountUtils.OnAccountListener
{

	/**
	 * onDestroy releases this only when it is non-null, so a subclass may leave it unset.
	 */
	public T present;

	/**
	 * Stays null unless registerLogin() returns true; onLogin and onLogout replace it after that.
	 */
	public UserBean userBean = null;

	/**
	 * Library read from app config, used as the fallback when there is no user or the user's
	 * status is 0.
	 */
	public int libraryId = 0;
	public String libraryName = "";


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
//		スタトステフルをセット設定して
		QMUIStatusBarHelper.setStatusBarLightMode(this);
//		ログインステータス確認
		if(registerLogin()){
//			ログインスタートス登録し、Listener確認
			AccountUtils.registerAccountListener(this);
//			ログインユーザ読み込み
			userBean = AccountUtils.readLoginMember(this);
		}

		libraryId = AppConfigUtil.getLibraryId(this);
		libraryName = AppConfigUtil.getLibraryName(this);

		// The layout must be set before ButterKnife.bind so the bound views exist, and the
		// presenter is created last so it can use them.
		setContentView(getContextView());
		ButterKnife.bind(this);
		initPresenter(savedInstanceState);
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected abstract int getContextView();

	protected abstract void initPresenter(Bundle savedInstanceState);


	@Override
	protected void onPause() {
		super.onPause();
	}


//    上のActivityのライブクル関数
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and is skipped when no presenter was assigned.
		if (present != null) present.release();

//		ログインステイトス解除し、何のEventもなくなる
		if(registerLogin()){
			// Reached only when registerLogin() returns true, so it must give the same answer here
			// as in onCreate for registration and removal to pair up.
			AccountUtils.unregisterAccountListener(this);
		}

	}

	/**
	 * Subclasses return true to receive login and logout events and load the stored user; it is
	 * checked in both onCreate and onDestroy.
	 */
	protected abstract boolean registerLogin();

//	ネット失敗stateの時、MessageBoxをpop出す
	public void showNeterror() {

		// Dialog with one button, which only dismisses it.
		new QMUIDialog.MessageDialogBuilder(this)
				.setTitle("提示")
				.setMessage("连接网络错误或网络不可用！")
				.addAction("确定", new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
					}
				})
				.create()
				.show();
	}

//	tosistメッセージをpop出す
	public void showTosast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showToaskBig(String message) {

	}

//	ログアウト時
	@Override
	public void onLogout() {
		userBean = null;
	}
//	ログイン時
	@Override
	public void onLogin(UserBean userBean) {
		this.userBean = userBean;
	}

//	back button back
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Returns 0 when logged out.
	 */
	public int getLocalUserId(){
		return userBean==null?0:userBean.getId();
	}

	/**
	 * Status 0 falls back to the config library: with config 3 and a user whose library is 7,
	 * status 0 gives 3 and status 1 gives 7; no user also gives 3.
	 */
	public int getLocalLibraryId(){
		return userBean==null||userBean.getStatus()==0?
				libraryId:userBean.getLibraryId();
	}

	/**
	 * Unlike getLocalLibraryId, this ignores status and the config value and returns 0 when logged
	 * out.
	 */
	public int getLibraryId(){
		return userBean==null? 0:userBean.getLibraryId();
	}

	/**
	 * Uses the same rule as getLocalLibraryId, so the returned name matches that id.
	 */
	public String getLocalLibraryName(){
		return userBean==null || userBean.getStatus()==0
				?libraryName
				:userBean.getLibraryName();
	}

	/**
	 * The first button only dismisses; the second dismisses and then opens the login screen.
	 */
	public void initAttestation() {
		QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
		builder.setMessage(getString(R.string.please_goto_login))
				.addAction(getString(R.string.look_look), new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
					}
				})
				.addAction(0,getString(R.string.goto_login), 0, new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
						LoaginActivity.startIntent(BaseActivity.this);
					}
				});
		builder.create().show();
	}
}
