/*
 * View fed by five separate bodies: library, topic and type lists, plus two ClassifyListBean
 * callbacks, initExhibition and initClassifyList. Because both take the same bean type, the
 * implementer tells them apart by method, not by type.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.LibraryListBean;
import com.velnoza.libraryplus.module.TopicListBean;
import com.velnoza.libraryplus.module.TypeListBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IClassifyView extends IBaseView
	{
		void initLibraryListBean(LibraryListBean body);
		void initExhibition(ClassifyListBean body);

		void initClassifyList(ClassifyListBean body);

		void initTopicListBean(TopicListBean body);

		void initTypeListBean(TypeListBean body);
	}
