package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.ResourseStatusBean;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IVerifyStatusView extends IBaseView
	{

		/**
		 * Single callback that receives the ResourseStatusBean body.
		 */
		void initResourseStatusBean(ResourseStatusBean body);
	}
