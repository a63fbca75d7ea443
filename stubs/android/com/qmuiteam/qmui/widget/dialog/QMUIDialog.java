// Stand-in for QMUI 1.x (com.qmuiteam.qmui): dialog without a frame of its own, with builders for a message with actions and for a custom layout.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    /**
     * Width of the builders' dialogs; 0 leaves the window as wide as its content.
     */
    private int mWidth;

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mWidth > 0) {
            window.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The white rounded panel the builders put their content in.
     */
    private static LinearLayout panel(Context context, QMUIDialog dialog) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(QMUIDisplayHelper.dp2px(context, 8));
        panel.setBackground(background);
        // This stub sets the width to the screen width less 80dp and reads no attributes, unlike
        // QMUI, which takes the dialog's width and margins from the theme.
        dialog.mWidth = context.getResources().getDisplayMetrics().widthPixels - QMUIDisplayHelper.dp2px(context, 80);
        return panel;
    }

    public static class MessageDialogBuilder {
        private final Context mContext;
        private String mTitle;
        private CharSequence mMessage;
        private final List<CharSequence> mActionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> mActionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            mContext = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            mActionTexts.add(text);
            mActionListeners.add(listener);
            return this;
        }

        /**
         * The icon and the prop (style) of the action are not drawn by this stand-in.
         */
        public MessageDialogBuilder addAction(int iconResId, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
            return addAction(text, listener);
        }

        /**
         * Title and message above, the actions in a row at the bottom right, in the order added.
         */
        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(mContext);
            LinearLayout panel = panel(mContext, dialog);
            int gap = QMUIDisplayHelper.dp2px(mContext, 20);
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setTextColor(Color.BLACK);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setPadding(gap, gap, gap, 0);
                panel.addView(title);
            }
            if (mMessage != null) {
                TextView message = new TextView(mContext);
                message.setText(mMessage);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                message.setTextColor(0xFF666666);
                message.setPadding(gap, gap, gap, 0);
                panel.addView(message);
            }
            LinearLayout actions = new LinearLayout(mContext);
            actions.setGravity(Gravity.END);
            actions.setPadding(gap / 2, gap / 2, gap / 2, gap / 2);
            for (int i = 0; i < mActionTexts.size(); i++) {
                final int index = i;
                final QMUIDialogAction.ActionListener listener = mActionListeners.get(i);
                TextView action = new TextView(mContext);
                action.setText(mActionTexts.get(i));
                action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                action.setTextColor(0xFF2E6BD3);
                action.setPadding(gap / 2, gap / 2, gap / 2, gap / 2);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        }
                    }
                });
                actions.addView(action);
            }
            panel.addView(actions);
            dialog.setContentView(panel);
            return dialog;
        }
    }

    public static class CustomDialogBuilder {
        private final Context mContext;
        private int mLayoutResId;

        public CustomDialogBuilder(Context context) {
            mContext = context;
        }

        public CustomDialogBuilder setLayout(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        /**
         * The layout is inflated into the dialog here, so its views can be found at once.
         */
        public QMUIDialog create() {
            QMUIDialog dialog = new QMUIDialog(mContext);
            LinearLayout panel = panel(mContext, dialog);
            LayoutInflater.from(mContext).inflate(mLayoutResId, panel, true);
            dialog.setContentView(panel);
            return dialog;
        }
    }
}
