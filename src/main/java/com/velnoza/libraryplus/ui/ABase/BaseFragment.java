package com.velnoza.libraryplus.ui.ABase;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;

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
		return (BaseActivity) getActivity();
	}

	public String getStringRes(int resId) {
		return getResources().getString(resId);
	}
}
