/*
 * View receiving a CollectBeanList and a raw ApiResponse, the latter a result without a typed
 * payload.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.CollectBeanList;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface ICollectView extends IBaseView{
    void initCollectBeanList(CollectBeanList data);

    void initApiResponse(ApiResponse body);
}
