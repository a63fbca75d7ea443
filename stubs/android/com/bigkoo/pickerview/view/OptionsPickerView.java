// Stand-in for Android-PickerView (com.bigkoo.pickerview): a one-column options picker shown as a dialog list;
// tapping an option closes it and reports the option's index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final int mTextColor;
    private final int mTextSize;
    private final List<String> mLabels = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int textColor, int textSize) {
        mContext = context;
        mListener = listener;
        mTextColor = textColor;
        mTextSize = textSize;
    }

    /** The options; each is labelled by getPickerViewText() if it is IPickerViewData, else by toString(). */
    public void setPicker(List<T> options) {
        mLabels.clear();
        if (options != null) {
            for (T option : options) {
                mLabels.add(option instanceof IPickerViewData
                        ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option));
            }
        }
    }

    public void show() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mLabels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Every label gets the centre colour, whereas the library's wheel uses it only for
                // the selected row and gives the other rows the outer colour.
                view.setTextColor(mTextColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                return view;
            }
        };
        new AlertDialog.Builder(mContext)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onOptionsSelect(which, 0, 0, null);
                        }
                    }
                })
                .show();
    }
}
