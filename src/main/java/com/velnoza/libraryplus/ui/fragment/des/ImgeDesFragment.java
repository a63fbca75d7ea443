/*
 * Full-screen swipe preview of a DescripBean's files, opening at a given position with a
 * "current/total" counter and the current file's description. newInstenceFragment packs the bean
 * and position into the arguments. initPresenter reads them, builds the pager adapter over the
 * file list, sets the start page and registers a listener that refreshes the counter and
 * description and calls ImageListenterUtils.soundUtils on each page change. onDestroy calls
 * closePage on the adapter if one was created.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.view.HackyViewPager;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.glide.ImagePreviewAdapter;
import com.velnoza.libraryplus.module.DescripBean;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseNetFragment;
import com.velnoza.libraryplus.utils.ImageListenterUtils;

/**
 * 展览图片预览
 */
public class ImgeDesFragment extends BaseNetFragment {

    @BindView(R.id.viewPager)
    HackyViewPager vpMainPreImage;
    @BindView(R.id.pictrue)
    TextView textView; // 图片

    @BindView(R.id.back)
    ImageButton back; // 返回
    @BindView(R.id.des)
    TextView des;
    private ImagePreviewAdapter mImagePreViewAdapter;
    /**
     * Starting page index, 0-based; it keeps its read value and is not updated as the user swipes.
     */
    private int mPosition = 0;
    private DescripBean descripBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_image;
    }

    public static ImgeDesFragment newInstenceFragment(DescripBean descripBean, int position) {
        Bundle bundle = new Bundle();
        // The key "postion" is spelled the same way where it is read; changing one without the
        // other makes the read fall back to 0.
        bundle.putInt("postion", position);
        bundle.putSerializable("descripBean", descripBean);
        ImgeDesFragment imgeDesFragment = new ImgeDesFragment();
        imgeDesFragment.setArguments(bundle);
        return imgeDesFragment;
    }

    @Override
    protected void initPresenter() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        // The bean must be present with a non-empty file list, since getFiles() on null and get on
        // an empty list both throw below.
        descripBean = (DescripBean) getArguments().getSerializable("descripBean");
        mPosition = getArguments().getInt("postion", 0);
        mImagePreViewAdapter = new ImagePreviewAdapter(getBaseActivity(), descripBean.getFiles());
        vpMainPreImage.setAdapter(mImagePreViewAdapter);
        vpMainPreImage.setCurrentItem(mPosition);
        // The listener is added after setCurrentItem, so the opening page never reaches
        // onPageSelected; that is why the counter and description are set directly after this
        // block.
        vpMainPreImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index is 0-based, so the second page of five files shows "2/5", and
                // position 2 shows "3/5".
                textView.setText(String.format("%d/%d", i + 1, descripBean.getFiles().size()));
                des.setText(descripBean.getFiles().get(i).getFileDescription());
                ImageListenterUtils.soundUtils(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        textView.setText(String.format("%d/%d", mPosition + 1, descripBean.getFiles().size()));
        des.setText(descripBean.getFiles().get(vpMainPreImage.getCurrentItem()).getFileDescription());
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected boolean canDragBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initPresenter built the adapter.
        if (mImagePreViewAdapter != null) {
            mImagePreViewAdapter.closePage();
        }
    }

}
