/*
 * View callback receiving a MineDetailBean body, plus base widget setup.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.MineDetailBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IMineView  extends IBaseView
	{
		void initMineDetailBean(MineDetailBean body);
	}
