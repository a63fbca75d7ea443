/*
 * View callback receiving a RankListBean body, the same shape as IChooseCollegeView.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.RankListBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IRankView extends IBaseView
	{
		void initRankList(RankListBean body);
	}
