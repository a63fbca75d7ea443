/*
 * View callback receiving a RankListBean body, plus base widget setup.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.RankListBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IChooseCollegeView extends IBaseView
	{
		void initRankList(RankListBean body);
	}
