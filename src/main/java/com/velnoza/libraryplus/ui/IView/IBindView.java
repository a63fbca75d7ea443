/*
 * View callback receiving a UserBean body, plus base widget setup.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IBindView extends IBaseView
	{
		void initLogin(UserBean body);
	}
