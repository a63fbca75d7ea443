/*
 * Backs a horizontal strip of selectable text chips built from ClassifyBean entries. The setData
 * methods build the list either by filtering a category list under one parent, by expanding a list
 * of years, or by appending fixed type or sort options, and each call ends with
 * notifyDataSetChanged. fillData highlights the chip at the base adapter's checked position in red
 * bold, setCheckItem moves that position by item id, and getItemViewType gives the first and last
 * chips their own edge layouts.
 */
package com.velnoza.libraryplus.ui.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ClassifyBean;

import java.util.List;

/**
 * 精选界面分类
 */

public class ResourseClassifyAdapter extends BGARecyclerViewAdapter<ClassifyBean> {

    /**
     * Holds the entry built most recently by the setData methods. The fillData parameter with the
     * same name hides it inside that method.
     */
    ClassifyBean classifyBean;

    public ResourseClassifyAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Every bind resets both the colour and the typeface, so a recycled chip that was once
     * selected does not stay red or bold.
     */
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ClassifyBean classifyBean) {

        if (mCheckedPosition == position) {
            helper.setTextColorRes(R.id.clip_text, R.color.app_color_red);
            helper.getTextView(R.id.clip_text).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            helper.setTextColorRes(R.id.clip_text, R.color.app_color_black);
            helper.getTextView(R.id.clip_text).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        helper.setText(R.id.clip_text, classifyBean.getCateName());
    }


    /**
     * A list with a single item gets the left layout, because the position 0 check comes first.
     */
    @Override
    public int getItemViewType(int position) {
        int cartype;
        if (position == 0) {
            cartype = R.layout.adapater_clip_text_left;
        } else if (position == getData().size() - 1) {
            cartype = R.layout.adapater_clip_text_right;
        } else {
            cartype = R.layout.adapater_clip_text;
        }
        return cartype;
    }


    /**
     * 设置选中
     */
    public void setCheckItem(int id) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == id) {
                setCheckedPosition(i);
                return;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 设置全部分类
     */
    public void setDataDes(List<ClassifyBean> classifyBeanList, int pId) {
        this.getData().clear();
        for (ClassifyBean classifyBean : classifyBeanList) {
            if (classifyBean.getParentId() == pId) {
                this.getData().add(classifyBean);
            }
        }
        if (getData().size() > 0) {
            classifyBean = new ClassifyBean("全部", pId, "无用");
            this.getData().add(0, classifyBean);
        } else {
            setData(null);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置年份
     */
    public void setDataYear(ClassifyBean yearsBean) {
        this.getData().clear();
        for (Integer year : yearsBean.getYears()) {
            ClassifyBean yearBean = new ClassifyBean(year + "", year, "无用");
            this.getData().add(yearBean);
        }
        if (getData().size() > 0) {
            ClassifyBean yearBean = new ClassifyBean("不限", 0, "无用");
            this.getData().add(0, yearBean);
        } else {
            setData(null);
        }
        notifyDataSetChanged();
    }


    /**
     * 设置资源类型
     */
    public void setDataType() {

        classifyBean = new ClassifyBean("全部 ", 0, "");
        this.getData().add(classifyBean);

        classifyBean = new ClassifyBean("图片 ", 0, "image");
        this.getData().add(classifyBean);

        classifyBean = new ClassifyBean("视频 ", 0, "video");
        this.getData().add(classifyBean);

        classifyBean = new ClassifyBean("音频 ", 0, "audio");
        this.getData().add(classifyBean);

        notifyDataSetChanged();
    }

    /**
     * 设置资源类型
     */
    public void setDataTypeAll() {

        classifyBean = new ClassifyBean("全部 ", 0, "");
        this.getData().add(classifyBean);

        classifyBean = new ClassifyBean("图片 ", 0, "image");
        this.getData().add(classifyBean);

        classifyBean = new ClassifyBean("视频 ", 0, "video");
        this.getData().add(classifyBean);

        classifyBean = new ClassifyBean("音频 ", 0, "audio");
        this.getData().add(classifyBean);

        classifyBean = new ClassifyBean("多种 ", 0, "all");
        this.getData().add(classifyBean);

        notifyDataSetChanged();
    }

    /**
     * 设置资源排序
     */
    public void setDataOrderBy() {

        classifyBean = new ClassifyBean("智能 ", 0, "default");
        this.getData().add(classifyBean);

        classifyBean = new ClassifyBean("人气 ", 0, "popular");
        this.getData().add(classifyBean);

        classifyBean = new ClassifyBean("热门 ", 0, "hot");
        this.getData().add(classifyBean);

        classifyBean = new ClassifyBean("最新 ", 0, "newest");
        this.getData().add(classifyBean);

        notifyDataSetChanged();
    }

}
