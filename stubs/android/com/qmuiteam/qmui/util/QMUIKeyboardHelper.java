// Stand-in for QMUI 1.x (com.qmuiteam.qmui): shows, hides and detects the soft keyboard.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class QMUIKeyboardHelper {

    /**
     * Height, in dp, that the visible part of the window must lose before the keyboard counts as
     * shown.
     */
    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focuses the field and opens the keyboard for it; with delay, a moment later, once the
     * screen has settled.
     */
    public static void showKeyboard(final EditText editText, boolean delay) {
        editText.requestFocus();
        Runnable show = new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        if (delay) {
            editText.postDelayed(show, 200);
        } else {
            show.run();
        }
    }

    public static boolean isKeyboardVisible(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getHeight() - visible.height();
        return hidden > QMUIDisplayHelper.dp2px(activity, KEYBOARD_MIN_HEIGHT_DP);
    }
}
