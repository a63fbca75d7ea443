/*
 * One page of collected items: page index and size, total page and item counts, an order string
 * and the CollectBean entries of this page. Nothing here computes or checks the counts against
 * each other. For example, TotalPage is not derived from TotalCount and PageSize, so all four hold
 * whatever was set, 0 by default.
 */
package com.velnoza.libraryplus.module;

import java.util.List;

public class CollectBeanList extends ABase {

    private int PageIndex;
    private int PageSize;
    private int TotalPage;
    private int TotalCount;
    private String OrderStr;
    /**
     * DataList is stored and returned by reference and stays null until set.
     */
    private List<CollectBean> DataList;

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

    public List<CollectBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<CollectBean> DataList) {
        this.DataList = DataList;
    }


}
