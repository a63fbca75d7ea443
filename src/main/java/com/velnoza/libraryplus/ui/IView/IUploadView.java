/*
 * View receiving the raw ApiResponse from initCreateUpload plus classify, subject and create-begin
 * lists. Apart from that first callback, its methods match those of IAuthorizationView.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.CreateBeginListBean;
import com.velnoza.libraryplus.module.SubJectListBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IUploadView  extends IBaseView
	{
		void initCreateUpload(ApiResponse body);

		void initClassifyListBean(ClassifyListBean body);
		void initSubjectListBean(SubJectListBean body);
		void initCreateBeginListBean(CreateBeginListBean body);
	}
