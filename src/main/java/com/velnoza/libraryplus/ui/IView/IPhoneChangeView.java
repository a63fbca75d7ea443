/*
 * View callback receiving the raw ApiResponse through initChangePhone.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IPhoneChangeView extends IBaseView
	{
		void initChangePhone(ApiResponse body);
	}
