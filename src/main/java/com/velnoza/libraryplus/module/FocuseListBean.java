/*
 * One page of FocuseBean results with paging counters and an ordering string, laid out the same
 * way as ExihibitListBean and MessageDesBean. As in those, nothing here recomputes TotalPage or
 * checks PageIndex against it.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class FocuseListBean  extends ABase{

	private int PageIndex;
	private int PageSize;
	private int TotalPage;
	private int TotalCount;
	private String OrderStr;
	/**
	 * Stores the caller's list reference directly. It is null until set, so readers must guard
	 * against null before iterating.
	 */
	private List<FocuseBean> DataList;

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public int getTotalPage() {
		return TotalPage;
	}

	public void setTotalPage(int totalPage) {
		TotalPage = totalPage;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	public String getOrderStr() {
		return OrderStr;
	}

	public void setOrderStr(String orderStr) {
		OrderStr = orderStr;
	}

	public List<FocuseBean> getDataList() {
		return DataList;
	}

	public void setDataList(List<FocuseBean> dataList) {
		DataList = dataList;
	}


}
