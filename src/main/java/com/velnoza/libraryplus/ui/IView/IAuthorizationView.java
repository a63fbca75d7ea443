/*
 * View callbacks that receive response bodies: a raw ApiResponse plus classify, subject and
 * create-begin lists, each through its own init method, on top of the base widget setup.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.ClassifyListBean;
import com.velnoza.libraryplus.module.CreateBeginListBean;
import com.velnoza.libraryplus.module.SubJectListBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IAuthorizationView extends IBaseView {

	void initApiResponse(ApiResponse body);

	void initClassifyListBean(ClassifyListBean body);

	void initSubjectListBean(SubJectListBean body);
	
	void initCreateBeginListBean(CreateBeginListBean body);
}
