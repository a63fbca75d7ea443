/*
 * Fills the verify status screen for one resource. The base class wires two lists from adapter()
 * and adapter2(), initDate resolves highlight colors and starts the presenter, and initClick
 * starts the load by resource id through initWeb. The result arrives in initResourseStatusBean,
 * which stores the bean for the base tap handler and updates the preview, file count badge, log
 * list, reject reason and question text. The reject reason passes through SpannableString, which
 * turns each occurrence of a fixed bracketed phrase into a tappable span that opens an article.
 */
package com.velnoza.libraryplus.ui.fragment.verify;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImageLoaderManager;
import com.velnoza.libraryplus.module.ResourseStatusBean;
import com.velnoza.libraryplus.ui.IView.IVerifyStatusView;
import com.velnoza.libraryplus.ui.adapter.QustionVerifyAdapter;
import com.velnoza.libraryplus.ui.adapter.VerifyStatusAdapter;
import com.velnoza.libraryplus.ui.fragment.WebViewFragment;
import com.velnoza.libraryplus.ui.present.VerifyStatusPresent;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

/**
 * Status screen for one of the user's resources. It loads by the resource id passed in, then fills
 * the preview, the log list and the reject reason.
 */
public class VerifyStatusFragment extends ABaseVerifyStatusFragment<VerifyStatusPresent> implements IVerifyStatusView {

    /**
     * Text and background colors, normal and pressed, for the reject reason's tappable span;
     * initDate sets them, and SpannableString reads them. Both background colors come from the
     * same resource, so only the text color changes on press.
     */
    private int highlightTextNormalColor;

    private int highlightTextPressedColor;

    private int highlightBgNormalColor;


    private int highlightBgPressedColor;

    /**
     * Kept so initResourseStatusBean can push the log list into the first list; set when the base
     * class calls adapter().
     */
    private VerifyStatusAdapter verifyStatusAdapter;
    private QustionVerifyAdapter qustionVerifyAdapter;
    /**
     * Tapping it opens the question article; its text is replaced only when the bean carries
     * non-empty problems.
     */
    @BindView(R.id.questions)
    TextView questions;


    @Override
    public boolean isShowBack() {
        return true;
    }

    @Override
    public void initDate() {
        highlightTextNormalColor = ContextCompat.getColor(getContext(), R.color.app_color_gray);
        highlightTextPressedColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        highlightBgNormalColor = ContextCompat.getColor(getContext(), R.color.wihte);
        highlightBgPressedColor = ContextCompat.getColor(getContext(), R.color.wihte);
        // The presenter is created after the colors; initWeb relies on it being set, and the base
        // onDestroy releases it.
        present = new VerifyStatusPresent(getBaseActivity(), this);
        present.init();
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.context_release);
    }

    @Override
    public RecyclerView.Adapter adapter() {
        verifyStatusAdapter = new VerifyStatusAdapter(recyclerView1);
        return verifyStatusAdapter;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public RecyclerView.Adapter adapter2() {
        qustionVerifyAdapter = new QustionVerifyAdapter(recyclerView2);
        return qustionVerifyAdapter;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager2() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public void initView() {

    }

    /**
     * The resource id is kept under the key "status" and read back in initWeb. A fragment built
     * without this method has no arguments, and initWeb would fail.
     */
    public static VerifyStatusFragment newInstenceFragment(int resourceId){
        Bundle bundle=new Bundle();
        bundle.putInt("status",resourceId);
        VerifyStatusFragment verifyStatusFragment=new VerifyStatusFragment();
        verifyStatusFragment.setArguments(bundle);
        return verifyStatusFragment;
    }

    @Override
    public void initWeb() {
        // Reads the id stored by newInstenceFragment; getInt yields 0 when the key is absent from
        // a non-null bundle.
        int resourceId=getArguments().getInt("status");
        present.MyResourceStatus(resourceId);
    }

    @Override
    public void initClick() {
        questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(WebViewFragment.newInstance("https://api.vendor.example/V1/Article/Index?type=question"));
            }
        });
        // The load starts only after the click listener is attached, once per initClick call.
        initWeb();
    }

    @Override
    public void initResourseStatusBean(ResourseStatusBean resourseStatusBean) {
        // A null bean is ignored, and the screen keeps what it showed before, including a bean
        // stored earlier.
        if (resourseStatusBean != null) {
            // Stored so the base initStart can open the matching detail screen when the status
            // area is tapped.
            this.resourseStatusBean=resourseStatusBean;
            if (resourseStatusBean.getResourceType().equals("image")) {
                ImageLoaderManager.loadImage(this, resourseStatusBean.getPreview(), R.mipmap.default_map, verifyImage);
                // The badge is hidden only for exactly one file. Any other count shows the number
                // followed by the type's unit, e.g. 3 images gives "3张图".
                if (resourseStatusBean.getFileCount() == 1) {
                    verifyImageNum.setVisibility(View.GONE);
                } else {
                    verifyImageNum.setVisibility(View.VISIBLE);
                    verifyImageNum.setText(resourseStatusBean.getFileCount()+"张图");
                }
                videoNum.setVisibility(View.GONE);
            } else if (resourseStatusBean.getResourceType().equals("video")){
                ImageLoaderManager.loadImage(this, resourseStatusBean.getPreview(), R.mipmap.default_map, verifyImage);
                if (resourseStatusBean.getFileCount() == 1) {
                    verifyImageNum.setVisibility(View.GONE);
                } else {
                    verifyImageNum.setVisibility(View.VISIBLE);
                    verifyImageNum.setText(resourseStatusBean.getFileCount()+"个视频");
                }
                // Only video shows this marker; image and audio hide it.
                videoNum.setVisibility(View.VISIBLE);
            }
            else if (resourseStatusBean.getResourceType().equals("audio")){
                // Audio loads no preview image and shows this frame instead. A type other than
                // image, video or audio leaves the preview and badges untouched, while the steps
                // after this chain still run.
                collegeImage.setVisibility(View.VISIBLE);
                if (resourseStatusBean.getFileCount() == 1) {
                    verifyImageNum.setVisibility(View.GONE);
                } else {
                    verifyImageNum.setVisibility(View.VISIBLE);
                    verifyImageNum.setText(resourseStatusBean.getFileCount()+"个音频");
                }
                videoNum.setVisibility(View.GONE);
            }
            // The log list is replaced for every non-null bean, whatever its type.
            verifyStatusAdapter.setData(resourseStatusBean.getLogs());
            if (!TextUtils.isEmpty(resourseStatusBean.getNoPassReason())) {
                nopassResonLin.setVisibility(View.VISIBLE);
                // Gives the text view a movement method so the span built by SpannableString
                // receives taps.
                nopassReson.setMovementMethodDefault();
                // The reason is put into the no_pass_reson format string before the phrase search,
                // so the phrase gets a span whether it comes from the template or from the reason.
                nopassReson.setText(SpannableString(String.format(getResources().getString(R.string.no_pass_reson), resourseStatusBean.getNoPassReason())));
            } else {
                nopassResonLin.setVisibility(View.GONE);
            }
            // Empty or null problems keep the text the view already has.
            if (!TextUtils.isEmpty(resourseStatusBean.getProblems())){
                questions.setText(resourseStatusBean.getProblems());
            }
            verifyStatus.setText(resourseStatusBean.getStatusName());
            resonTitile.setText(resourseStatusBean.getTitle());
        }
    }


    /**
     * Searches from index for the phrase. Each hit is spanned from start to start + 12, the
     * phrase's length, and the search resumes at that end, so hits never overlap. For example, a
     * hit at 5 spans 5 to 17 and the next search starts at 17. When indexOf returns -1 the
     * spannable is returned, unchanged if nothing matched.
     */
    public SpannableString SpannableString(String string) {
        SpannableString spannable = new SpannableString(string);
        int index = 0;
        while (true) {
            int start = string.indexOf("《志愿者服务与审核标准》", index);
            if (start > -1) {
                index = start + 12;
                spannable.setSpan(new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor,
                        highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        // Every span opens the check article in WebViewFragment.
                        startFragment(WebViewFragment.newInstance("https://api.vendor.example/V1/Article/Index?type=check"));
                    }
                }, start, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                return spannable;
            }
        }
    }

}
