/*
 * Base view contract: every screen view sets up its widgets and their click handlers.
 */
package com.velnoza.libraryplus.ui.ABase;

public interface IBaseView {


	void initView();	//初始化控件
	void initClick();		//初始化控件事件

}
