// Stand-in for HighLight (zhy.com.highlight): callback types of the guide overlay.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {
    /** Called after each click on the overlay, once the overlay has advanced or been removed. */
    interface OnClickCallback {
        void onClick();
    }
}
