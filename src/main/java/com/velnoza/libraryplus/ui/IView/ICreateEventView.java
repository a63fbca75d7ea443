/*
 * View receiving a topic list; initApiResponse here takes a single TopicBean, not an ApiResponse.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.TopicBean;
import com.velnoza.libraryplus.module.TopicListBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface ICreateEventView extends IBaseView
	{
		void initTopicListBean(TopicListBean body);

		void initApiResponse(TopicBean body);
	}
