/*
 * Base of every fragment built on QMUIFragment. onCreateView inflates the subclass layout and
 * binds its views with ButterKnife before it hands over to initPresenter, so subclasses build
 * their presenter against live views. It also gives subclasses the host activity typed as
 * BaseActivity, a string lookup and a customer-service call that needs a permission first.
 */
package com.velnoza.libraryplus.ui.ABase;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.velnoza.libraryplus.utils.promiss.RxPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;

import io.reactivex.functions.Consumer;

/**
 * Base of the fragments. It inflates getLayoutResId(), binds the @BindView fields, then calls
 * initPresenter(), so the bound views already exist there.
 */
public abstract class BaseFragment extends QMUIFragment {

	/**
	 * The bindings are never cleared: several subclasses still use bound views in onDestroy after
	 * super.onDestroy() (VideoDesFragment, VerifyFragment, SearchFragment).
	 */
	@Override
	protected View onCreateView() {
		// Inflated with a null root, so the layout's root is not attached to a parent here and its
		// own layout params are not applied against a container.
		View view = LayoutInflater.from(getActivity()).inflate(getLayoutResId(), null);
		ButterKnife.bind(this, view);
		initPresenter();
		return view;
	}

	protected abstract int getLayoutResId();

	protected abstract void initPresenter();

	/**
	 * The hosting activity. Fragments that need MainActivity's own members cast the result.
	 */
	public BaseActivity getBaseActivity() {
		// Returns null when the fragment is not attached, and throws ClassCastException if the
		// host is not a BaseActivity.
		return (BaseActivity) getActivity();
	}

	/**
	 * Calls customer service from a screen's help sheet. ACTION_CALL dials directly, so
	 * CALL_PHONE is asked for first; if it is denied, a toast is shown and nothing is dialled.
	 */
	protected void callService() {
		// The request is tied to this fragment, and the Consumer gets one boolean for the single
		// permission asked.
		new RxPermissions(this).request(
				Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean granted) throws Exception {
				if (granted) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:" + "4000000000"));
					startActivity(intent);
				} else {
					getBaseActivity().showTosast("请手动申请权限！");
				}
			}
		});
	}

	public String getStringRes(int resId) {
		return getResources().getString(resId);
	}
}
