/*
 * Marker view that adds nothing to IBaseView; implementers only set up widgets and clicks.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IReleaseView  extends IBaseView
	{
	}
