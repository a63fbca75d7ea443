// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the refresh layout type handed to the listeners.
package com.scwang.smartrefresh.layout.api;

/**
 * This stub is empty, whereas the library's RefreshLayout declares the layout's methods, such as
 * finishRefresh.
 */
public interface RefreshLayout {
}
