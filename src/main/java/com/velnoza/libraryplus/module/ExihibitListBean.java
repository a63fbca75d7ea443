/*
 * Carries one page of exhibition results: paging counters, an ordering string and a list of
 * ExihibitBean items, each stored and returned as given. The counters are not checked against each
 * other or against the size of DataList. TotalPage is whatever was set and is not computed from
 * TotalCount and PageSize.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class ExihibitListBean extends ABase {

	private int PageIndex;
	private int PageSize;
	private int TotalPage;
	private int TotalCount;
	private String OrderStr;
	/**
	 * The getter returns the same list reference that was set, so a change made through either
	 * side is seen by both. It is null until set.
	 */
	private List<ExihibitBean> DataList;

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int PageIndex) {
		this.PageIndex = PageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int PageSize) {
		this.PageSize = PageSize;
	}

	public int getTotalPage() {
		return TotalPage;
	}

	public void setTotalPage(int TotalPage) {
		this.TotalPage = TotalPage;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int TotalCount) {
		this.TotalCount = TotalCount;
	}

	public String getOrderStr() {
		return OrderStr;
	}

	public void setOrderStr(String OrderStr) {
		this.OrderStr = OrderStr;
	}

	public List<ExihibitBean> getDataList() {
		return DataList;
	}

	public void setDataList(List<ExihibitBean> DataList) {
		this.DataList = DataList;
	}

}
