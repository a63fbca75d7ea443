/*
 * Binds form-field beans into two row layouts, an editable field for attribute type "text" and a
 * text view for every other type, and keeps their values in the resourse map keyed by each bean's
 * code. Text rows read and write only the map, never the bean's writeString, and forward nothing
 * to a listener. Picker rows take their display text and stored value from the bean, and only
 * their adapter_please_input taps are routed to the host. Replacing the map rebinds every row. The
 * setData methods append beans filtered by index type and required flag.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.CreateBeginBean;

import java.util.HashMap;
import java.util.List;

public class UploadTypeItemAdapater extends BGARecyclerViewAdapter<CreateBeginBean> {
    /**
     * Shared map from code to value; text watchers write into whichever map the adapter holds when
     * the edit happens.
     */
    public HashMap<String, String> resourse = new HashMap<>();

    public UploadTypeItemAdapater(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setResourse(HashMap<String, String> resourse) {
        this.resourse = resourse;
        // Rebinding every row makes the views show the new map's values, and those binds also seed
        // defaults into it and drop keys of empty picker rows.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own map, so it reflects each edit as it happens.
     */
    public HashMap<String, String> getResourse() {
        return resourse;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Only textarea rows report taps on adapter_please_input; text rows register no child
        // click.
        if (viewType == R.layout.adapter_upload_textarea)
            helper.setItemChildClickListener(R.id.adapter_please_input);
    }

    @Override
    protected void fillData(final BGAViewHolderHelper helper, final int position, final CreateBeginBean model) {
        helper.setText(R.id.adapter_upload_title, model.getName());
        // The cannot_click view is shown only when isRequired is exactly 1.
        if (model.getIsRequired() == 1) {
            helper.setVisibility(R.id.cannot_click, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.cannot_click, View.GONE);
        }

        if (getItemViewType(position) == R.layout.adapter_upload_text) {
            EditText mEditText = helper.getView(R.id.adapter_upload_input);
            // A reused field first drops the watcher of the row it showed before, so that row's
            // model and key take no more text from it.
            mEditText.removeTextChangedListener((TextWatcher) mEditText.getTag());
            if (!TextUtils.isEmpty(model.getPlaceHolder())) {
                mEditText.setHint(model.getPlaceHolder());
            }
            // Seeds the default only for a missing key, so a typed value kept in the map survives
            // rebinding.
            if (!TextUtils.isEmpty(model.getDefaultValue())) {
                if (!resourse.containsKey(model.getCode())) {
                    resourse.put(model.getCode(), model.getDefaultValue());
                }
            }
            // The map alone decides the text, and it is set while no watcher is attached, so it
            // does not write back; with no entry the reused field is blanked instead of keeping
            // the previous row's value.
            if (resourse.containsKey(model.getCode())) {
                mEditText.setText(resourse.get(model.getCode()));
            }else{
                mEditText.setText("");
            }
            // The watcher is kept in the tag so the next bind of this view can detach it.
            mEditText.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An emptied field drops its key; on the next bind a non-empty default is
                    // seeded again and shown.
                    if (!TextUtils.isEmpty(s.toString()))
                        resourse.put(model.getCode(), s.toString());
                    else
                        resourse.remove(model.getCode());
                }
            });
            // Attached only after the text is set, so just the user's edits reach it.
            mEditText.addTextChangedListener((TextWatcher) mEditText.getTag());

        } else if (getItemViewType(position) == R.layout.adapter_upload_textarea) {
            // Category and subject rows show a pick only when the map has the code and the bean
            // carries a KeyValuesBean; the name is shown and the id stored as a string, e.g. id 12
            // stores "12". Otherwise the text is blanked and the key removed.
            if (model.getAttributeType().equals("category")) {
                if (!TextUtils.isEmpty(model.getPlaceHolder())) {
                    helper.getTextView(R.id.adapter_please_input).setHint(model.getPlaceHolder());
                }
                if (resourse.containsKey(model.getCode()) && model.getKeyValuesBean() != null) {
                    helper.getTextView(R.id.adapter_please_input).setText(model.getKeyValuesBean().getName());
                    resourse.put(model.getCode(), model.getKeyValuesBean().getId() + "");
                } else {
                    helper.getTextView(R.id.adapter_please_input).setText("");
                    resourse.remove(model.getCode());
                }
            } else if (model.getAttributeType().equals("subject")) {
                if (!TextUtils.isEmpty(model.getPlaceHolder())) {
                    helper.getTextView(R.id.adapter_please_input).setHint(model.getPlaceHolder());
                }
                if (resourse.containsKey(model.getCode()) && model.getKeyValuesBean() != null) {
                    helper.getTextView(R.id.adapter_please_input).setText(model.getKeyValuesBean().getName());
                    resourse.put(model.getCode(), model.getKeyValuesBean().getId() + "");
                } else {
                    helper.getTextView(R.id.adapter_please_input).setText("");
                    resourse.remove(model.getCode());
                }
            } else if (model.getAttributeType().equals("select")) {
                if (!TextUtils.isEmpty(model.getPlaceHolder())) {
                    helper.getTextView(R.id.adapter_please_input).setHint(model.getPlaceHolder());
                }
                // Select rows need both the key and a non-empty writeString; no default is seeded
                // here, so the key must already be in the map, from the host or an earlier bind.
                if (resourse.containsKey(model.getCode()) && !TextUtils.isEmpty(model.getWriteString())) {
                    helper.getTextView(R.id.adapter_please_input).setText(model.getWriteString());
                    resourse.put(model.getCode(), model.getWriteString());
                } else {
                    helper.getTextView(R.id.adapter_please_input).setText("");
                    resourse.remove(model.getCode());

                }
            } else if (model.getAttributeType().equals("topic")) {
                if (!TextUtils.isEmpty(model.getPlaceHolder())) {
                    helper.getTextView(R.id.adapter_please_input).setHint(model.getPlaceHolder());
                }
                // Topic rows seed the default before the check, so a default makes the key
                // present. A KeyValuesBean's id then replaces it; without one the seeded default
                // is removed again, e.g. default "3" and no KeyValuesBean leaves no key.
                if (!TextUtils.isEmpty(model.getDefaultValue())) {
                    if (!resourse.containsKey(model.getCode())) {
                        resourse.put(model.getCode(), model.getDefaultValue());
                    }
                }
                if (resourse.containsKey(model.getCode()) && model.getKeyValuesBean() != null) {
                    helper.getTextView(R.id.adapter_please_input).setText(model.getKeyValuesBean().getName());
                    resourse.put(model.getCode(), model.getKeyValuesBean().getId() + "");
                } else {
                    helper.getTextView(R.id.adapter_please_input).setText("");
                    resourse.remove(model.getCode());
                }
            } else {
                if (!TextUtils.isEmpty(model.getPlaceHolder())) {
                    helper.getTextView(R.id.adapter_please_input).setHint(model.getPlaceHolder());
                }
                // Other types likewise let the default make the key present, but only a non-empty
                // writeString is shown and stored, replacing it; otherwise the key is removed.
                if (!TextUtils.isEmpty(model.getDefaultValue())) {
                    if (!resourse.containsKey(model.getCode())) {
                        resourse.put(model.getCode(), model.getDefaultValue());
                    }
                }
                if (resourse.containsKey(model.getCode()) && !TextUtils.isEmpty(model.getWriteString())) {
                    helper.getTextView(R.id.adapter_please_input).setText(model.getWriteString());
                    resourse.put(model.getCode(), model.getWriteString());
                } else {
                    helper.getTextView(R.id.adapter_please_input).setText("");
                    resourse.remove(model.getCode());
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type; only "text" gets the editable layout.
        if (getItem(position).getAttributeType().equals("text")) {
            return R.layout.adapter_upload_text;

        } else {
            return R.layout.adapter_upload_textarea;
        }
    }

    /**
     * Appends beans whose index type is "resource" after the existing items, in list order,
     * without clearing.
     */
    public void setDataDes(List<CreateBeginBean> beans) {
        for (CreateBeginBean bean : beans) {
            if (bean.getIndexType().equals("resource")) {
                addLastItem(bean);
            }
        }
    }

    /**
     * Appends image beans whose isRequired is 1.
     */
    public void setDataImages(List<CreateBeginBean> beans) {
        for (CreateBeginBean bean : beans) {
            if (bean.getIndexType().equals("image") && bean.getIsRequired() == 1) {
                bean.getCode().toLowerCase().equals("description");
                addLastItem(bean);
            }
        }

    }
    /**
     * Appends image beans whose isRequired is 0.
     */
    public void setDataImagesIsRequired(List<CreateBeginBean> beans) {
        for (CreateBeginBean bean : beans) {
            if (bean.getIndexType().equals("image") && bean.getIsRequired() == 0) {
                addLastItem(bean);
            }
        }

    }
}
