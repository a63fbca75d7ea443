/*
 * Binds form-field beans (CreateBeginBean) into a RecyclerView and collects what the user enters
 * or picks into the resourse map, keyed by each bean's code. Beans whose attribute type is "text"
 * get an editable field, and every other type gets a text view whose taps go to the host's
 * item-child click listener. Each bind reconciles the bean, the map and the view, so the map only
 * holds codes of rows that have been bound at least once. The setData methods append beans
 * filtered by index type and required flag. Edits to the field coded "title" are forwarded to the
 * StringLisentUtils listener.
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

public class UploadTypeAdapater extends BGARecyclerViewAdapter<CreateBeginBean> {
    /**
     * Shared map from bean code to value. Text watchers write into whichever map the adapter holds
     * at the moment of the edit, and the host reads it through getResourse.
     */
    public HashMap<String, String> resourse = new HashMap<>();

    public UploadTypeAdapater(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Replaces the map reference without notifying the adapter, so rows already on screen keep
     * their text until they are bound again.
     */
    public void setResourse(HashMap<String, String> resourse) {
        this.resourse = resourse;
    }

    /**
     * Returns the adapter's own map, so changes the host makes to it are seen by the next bind.
     */
    public HashMap<String, String> getResourse() {
        return resourse;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registered for every view type, so taps on adapter_please_input in picker rows reach the
        // host's item-child click listener.
        helper.setItemChildClickListener(R.id.adapter_please_input);
    }

    @Override
    protected void fillData(final BGAViewHolderHelper helper, final int position, final CreateBeginBean model) {
        helper.setText(R.id.adapter_upload_title, model.getName());
        // The cannot_click view is shown only when isRequired is exactly 1; any other value hides
        // it.
        if (model.getIsRequired() == 1) {
            helper.setVisibility(R.id.cannot_click, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.cannot_click, View.GONE);
        }
        // Calls getItemViewType again, so the branch always matches the layout that was inflated
        // for this position.
        if (getItemViewType(position) == R.layout.adapter_upload_text) {
            EditText mEditText = helper.getView(R.id.adapter_upload_input);
            // A reused field first drops the watcher of the row it showed before, so that row's
            // model and key take no more text from it.
            mEditText.removeTextChangedListener((TextWatcher) mEditText.getTag());
            // An empty placeholder leaves the field's hint as it already was.
            if (!TextUtils.isEmpty(model.getPlaceHolder())) {
                mEditText.setHint(model.getPlaceHolder());
            }
            // The default only seeds a missing key, so a value already in the map wins: default
            // "A" with the map holding "B" keeps "B".
            if (!TextUtils.isEmpty(model.getDefaultValue())) {
                if (!resourse.containsKey(model.getCode())) {
                    resourse.put(model.getCode(), model.getDefaultValue());
                }
            }
            // These setText calls run while no watcher is attached, so they do not echo back into
            // the bean or the map. A non-empty writeString on the bean overrides whatever the map
            // held.
            if (!TextUtils.isEmpty(model.getWriteString())) {
                mEditText.setText(model.getWriteString());
                resourse.put(model.getCode(), model.getWriteString());
            }
            // By now the map is the single source. Copying it back keeps the model and the map in
            // step, and a field without an entry is blanked.
            if (resourse.containsKey(model.getCode())) {
                mEditText.setText(resourse.get(model.getCode()));
                model.setWriteString(resourse.get(model.getCode()));
            } else {
                mEditText.setText("");
            }
            mEditText.clearFocus();
            // The tag is the only reference to the watcher, and the next bind of this view reads
            // it back to detach it.
            mEditText.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every change is copied into the bean, so a later bind restores the text
                    // through writeString.
                    model.setWriteString(s.toString());
                    // Only the field whose code is "title", in any letter case, reports to the
                    // listener, and only when a listener is set.
                    if (stringLisentUtils != null) {
                        if (model.getCode().toLowerCase().equals("title"))
                            stringLisentUtils.initString(s.toString());
                    }
                    // An emptied field removes its key instead of storing "", so the map holds
                    // non-empty values only.
                    if (!TextUtils.isEmpty(s.toString()))
                        resourse.put(model.getCode(), s.toString());
                    else
                        resourse.remove(model.getCode());
                }
            });
            // Attached after the text was set, so only edits from here on reach the watcher.
            mEditText.addTextChangedListener((TextWatcher) mEditText.getTag());
        } else if (getItemViewType(position) == R.layout.adapter_upload_textarea) {
            // Category, subject and topic rows show a pick only when the map already has the code
            // and the bean carries a KeyValuesBean; the view then shows its name and the map gets
            // its id as a string, e.g. id 7 named "Maths" shows "Maths" and maps the code to "7".
            // Otherwise the text is blanked and the key dropped.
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
            } else if (model.getAttributeType().equals("topic")) {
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
                if (!TextUtils.isEmpty(model.getDefaultValue())) {
                    if (!resourse.containsKey(model.getCode())) {
                        resourse.put(model.getCode(), model.getDefaultValue());
                    }
                }
                if (!TextUtils.isEmpty(model.getWriteString())) {
                    helper.getTextView(R.id.adapter_please_input).setText(model.getWriteString());
                    resourse.put(model.getCode(), model.getWriteString());
                } else {
                    helper.getTextView(R.id.adapter_please_input).setText("");
                    resourse.remove(model.getCode());
                }
            } else {
                // Other types seed the default too, but text is shown only when the key exists and
                // writeString is non-empty; a non-empty writeString with no key and no default
                // leaves the row blank and the key absent.
                if (!TextUtils.isEmpty(model.getDefaultValue())) {
                    if (!resourse.containsKey(model.getCode())) {
                        resourse.put(model.getCode(), model.getDefaultValue());
                    }
                }
                if (!TextUtils.isEmpty(model.getPlaceHolder())) {
                    helper.getTextView(R.id.adapter_please_input).setHint(model.getPlaceHolder());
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
        // The layout resource id serves as the view type. "text" picks the editable layout and any
        // other type, unknown ones included, the textarea layout; a null attribute type throws
        // here.
        if (getItem(position).getAttributeType().equals("text")) {
            return R.layout.adapter_upload_text;

        } else {
            return R.layout.adapter_upload_textarea;
        }
    }

    /**
     * Each setData method appends matching beans in list order after the items already present,
     * without clearing them; this one takes beans whose index type is "resource".
     */
    public void setDataDes(List<CreateBeginBean> beans) {
        for (CreateBeginBean bean : beans) {
            if (bean.getIndexType().equals("resource")) addLastItem(bean);
        }
    }

    /**
     * Takes video beans whose isRequired is 0.
     */
    public void setDataVideoIsRequest(List<CreateBeginBean> beans) {
        for (CreateBeginBean bean : beans) {
            if (bean.getIndexType().equals("video") && bean.getIsRequired() == 0)
                addLastItem(bean);
        }
    }

    /**
     * Takes image beans whose isRequired is 1.
     */
    public void setDataImages(List<CreateBeginBean> beans) {
        for (CreateBeginBean bean : beans) {
            if (bean.getIndexType().equals("image") && bean.getIsRequired() == 1) addLastItem(bean);
        }

    }

    /**
     * Takes image beans whose isRequired is 0.
     */
    public void setDataImagesIsRequired(List<CreateBeginBean> beans) {
        for (CreateBeginBean bean : beans) {
            if (bean.getIndexType().equals("image") && bean.getIsRequired() == 0) addLastItem(bean);
        }

    }

    /**
     * Optional; while it is null, title edits are simply not forwarded.
     */
    public StringLisentUtils stringLisentUtils;

    public void setStringLisentUtils(StringLisentUtils stringLisentUtils) {
        this.stringLisentUtils = stringLisentUtils;
    }

    /**
     * Callback that receives the title field's full text after each change.
     */
    public interface StringLisentUtils {
        void initString(String des);
    }
}
