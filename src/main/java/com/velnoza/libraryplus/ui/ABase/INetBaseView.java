/*
 * Adds three network-result callbacks to IBaseView; initNetDate receives a string id.
 */
package com.velnoza.libraryplus.ui.ABase;

public interface INetBaseView extends IBaseView {

	//	加载数据
	void initNetDate(String id);

	//	网络失败
	void initNetError();

	//	没数据
	void initEmpt();

}
