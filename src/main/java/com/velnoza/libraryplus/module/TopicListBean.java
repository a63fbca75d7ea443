/*
 * Carries one page of topics from a paged list response, with the paging figures stored exactly as
 * received. Nothing here computes or checks them, and DataList stays null until it is set.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

/**
 * {"Data": {
 * "DataList": [...],
 * "PageIndex": 1,
 * "PageSize": 10,
 * "TotalPage": 4,
 * "TotalCount": 33,
 * "OrderStr": "Id Desc"
 * }}
 */
public class TopicListBean extends ABase {
	private int PageIndex;
	private int PageSize;
	/**
	 * Taken from the response, not derived here: in the sample, 33 records at 10 per page give 4
	 * pages.
	 */
	private int TotalPage;
	private int TotalCount;
	private String OrderStr;

	private List<TopicBean> DataList;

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

	public List<TopicBean> getDataList() {
		return DataList;
	}

	public void setDataList(List<TopicBean> dataList) {
		DataList = dataList;
	}
}
