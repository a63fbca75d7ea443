// Stand-in for QMUI 1.x (com.qmuiteam.qmui): dialog along the bottom of the screen, with a builder for a list of rows.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Full width at the bottom; the content keeps the height it was given.
     */
    @Override
    protected void onStart() {
        // This stub shows and dismisses the sheet at once, without the slide-up and slide-down
        // animation that QMUI plays on its content.
        super.onStart();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public static class BottomListSheetBuilder {

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
        }

        private final Context mContext;
        private final List<String> mTexts = new ArrayList<>();
        private final List<String> mTags = new ArrayList<>();
        private String mBottomText;
        private OnSheetItemClickListener mListener;

        public BottomListSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomListSheetBuilder addItem(String textAndTag) {
            return addItem(textAndTag, textAndTag);
        }

        public BottomListSheetBuilder addItem(String text, String tag) {
            mTexts.add(text);
            mTags.add(tag);
            return this;
        }

        /**
         * Adds a row set apart below the items (a cancel row); its tag is its text and its
         * position follows the items'.
         */
        public BottomListSheetBuilder setTitleBottom(String text) {
            mBottomText = text;
            return this;
        }

        /**
         * Called for every row; the listener dismisses the sheet itself.
         */
        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * The items scroll when there are more than the screen holds; the bottom row stays in
         * view.
         */
        public QMUIBottomSheet build() {
            QMUIBottomSheet sheet = new QMUIBottomSheet(mContext);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFEEEEEE);
            LinearLayout items = new LinearLayout(mContext);
            items.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mTexts.size(); i++) {
                if (i > 0) {
                    items.addView(new View(mContext), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                items.addView(row(sheet, mTexts.get(i), mTags.get(i), i));
            }
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(items);
            root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            if (mBottomText != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = QMUIDisplayHelper.dp2px(mContext, 8);
                root.addView(row(sheet, mBottomText, mBottomText, mTexts.size()), params);
            }
            sheet.setContentView(root);
            return sheet;
        }

        private View row(final QMUIBottomSheet sheet, String text, final String tag, final int position) {
            TextView row = new TextView(mContext);
            row.setText(text);
            row.setTag(tag);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(0xFF333333);
            row.setBackgroundColor(Color.WHITE);
            row.setMinHeight(QMUIDisplayHelper.dp2px(mContext, 56));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(sheet, v, position, tag);
                    } else {
                        sheet.dismiss();
                    }
                }
            });
            return row;
        }
    }
}
