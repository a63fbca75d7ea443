/*
 * Gives a presenter the screen's view interface and a context. init drives the view's setup, and
 * release cuts the presenter loose from the view but keeps the context, so toasts still work
 * afterwards.
 */
package com.velnoza.libraryplus.ui.ABase;

import android.content.Context;
import android.widget.Toast;

/**
 * Base of the presenters. The screen creates its presenter, then calls init(); it calls
 * release() when it is destroyed.
 */
public abstract class BasePresenter<V extends IBaseView> {

	/**
	 * Null after release(). Callbacks that arrive later must check it before use.
	 */
	protected V iView;

	/**
	 * Kept after release(), so a late error can still show its toast.
	 */
	protected Context context;

	public BasePresenter(Context context, V iView) {
		this.context = context;
		this.iView = iView;
	}

	/**
	 * Sets up the view's widgets, then their click handlers.
	 */
	public void init() {
		// Throws NullPointerException if called after release(), because iView is then null.
		iView.initView();
		iView.initClick();
	}

	/**
	 * Drops the view only; the context stays.
	 */
	public void release() {
		iView = null;
	}

	public void showShortToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
