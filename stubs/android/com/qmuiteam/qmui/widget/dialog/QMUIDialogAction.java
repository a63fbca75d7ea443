// Stand-in for QMUI 1.x (com.qmuiteam.qmui): holds the listener type of a dialog's action buttons.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public interface ActionListener {
        /**
         * index is the action's place among the actions added to the builder, from 0.
         */
        void onClick(QMUIDialog dialog, int index);
    }
}
