/*
 * View callback receiving a TopicListBean body, plus base widget setup.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.TopicListBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface ITopicView extends IBaseView
	{
		void initTopicListBean(TopicListBean body);
	}
