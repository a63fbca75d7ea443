/*
 * Holds one page of resource cards together with the paging figures of the query that produced it.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

/**
 * One page of ResourseBean results.
 */
public class ResourseListBean extends ABase {

    /**
     * PageIndex and PageSize describe this page. TotalPage and TotalCount describe the whole
     * result. All four are 0 until set.
     */
    private int PageIndex;
    private int PageSize;
    private int TotalPage;
    private int TotalCount;
    /**
     * OrderStr is kept as the text that was sent, and nothing in this class reads it.
     */
    private String OrderStr;
    private List<ResourseBean> DataList;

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

    /**
     * Returns the held list itself, or null when it was never set.
     */
    public List<ResourseBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<ResourseBean> DataList) {
        this.DataList = DataList;
    }

}
