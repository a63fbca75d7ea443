/*
 * View receiving a raw ApiResponse, a MessageBean and a MessageDesBean, each through its own
 * callback, alongside the base widget setup methods.
 */
package com.velnoza.libraryplus.ui.IView;

import com.velnoza.libraryplus.module.MessageBean;
import com.velnoza.libraryplus.module.MessageDesBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.ABase.IBaseView;

public interface IInfornView extends IBaseView {
    void initApiResponse(ApiResponse body);

    void initMessageBean(MessageBean body);

    void initMessageDesBean(MessageDesBean body);
}
