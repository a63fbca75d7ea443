/*
 * Shows a paged list of resources for the locally stored user and library, and opens detail
 * screens when entries are tapped. initDate creates the presenter, and initClick wires the adapter
 * listeners before calling initWeb for the current page. Results come back through
 * initResourseListBean, which fills or extends the adapter and advances the inherited page counter
 * index. When the first page is empty, an empty view appears whose detail text holds clickable
 * spans built by SpannableString, using the colors set in initView.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.ClassifyBean;
import com.velnoza.libraryplus.module.FocuseBean;
import com.velnoza.libraryplus.module.ResourseBean;
import com.velnoza.libraryplus.module.ResourseListBean;
import com.velnoza.libraryplus.net.api.ApiResponse;
import com.velnoza.libraryplus.ui.IView.IUserDesView;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.adapter.ResourseAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ClassifyListFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.fragment.event.EventListFragment;
import com.velnoza.libraryplus.ui.present.UserDesPresent;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import java.util.Iterator;

/**
 * 类描述：我的主页  /个人主页
 */

public class MinePersonFragment extends ToobarRecycleFragment<UserDesPresent> implements IUserDesView {
    /**
     * Created in adapter(); initClick and initResourseListBean both use it, so they need adapter()
     * to have run first.
     */
    private ResourseAdapter resourseAdapter;
    @Override
    public void initDate() {
        // The presenter must exist before initWeb, which calls resourceByPage on it.
        present=new UserDesPresent(getBaseActivity(),this);
        present.init();
    }

    @Override
    public RecyclerView.Adapter adapter() {
        resourseAdapter=new ResourseAdapter(lmrecy);

        return resourseAdapter;
    }

    @Override
    public RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getBaseActivity());
    }

    @Override
    public boolean enableRefresh() {
        // Pull-to-refresh is off and load-more is on, so index only moves forward and nothing here
        // resets it to 1.
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return true;
    }

    @Override
    public void initWeb() {
        // Requests page index, passing the local user id as both the first and last argument with
        // the local library id between them.
        present.resourceByPage(index, getBaseActivity().getLocalUserId(), getBaseActivity().getLocalLibraryId(),getBaseActivity().getLocalUserId());
    }

    @Override
    public String setTitle() {
        return getStringRes(R.string.mine_main_page);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toobar_refresha_recy;
    }

    @Override
    public void initView() {
        // These four colors are read when the spans are built in SpannableString, so initView has
        // to run before an empty first page arrives or the spans get zero colors.
        highlightTextNormalColor = ContextCompat.getColor(getContext(), R.color.app_color_black_333);
        highlightTextPressedColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        highlightBgNormalColor = ContextCompat.getColor(getContext(), R.color.wihte);
        highlightBgPressedColor = ContextCompat.getColor(getContext(), R.color.wihte);
    }
    private int highlightTextNormalColor,highlightTextPressedColor,highlightBgNormalColor,highlightBgPressedColor;

    @Override
    public void initClick() {
        resourseAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Chooses the detail screen by the row's resource type string; any type other than
                // image, video or audio makes the tap do nothing.
                switch (resourseAdapter.getItem(position).getResourceType()){
                    case "image":
                        // A tap on an image row opens the photo detail at picture position 0.
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),0,true));
                        break;
                    case "video":
                        startFragment(VideoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),true));
                        break;
                    case "audio":
                        startFragment(MusicDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),true));
                        break;
                }

            }
        });

        resourseAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Child views are told apart by id; each photo id maps to a picture position from
                // 0 to 8, so adapter_third_photo opens position 2.
                switch (childView.getId()){
                    case R.id.adapter_sport:
                        // Opens the event list for the row's topic, using its topic id and name.
                        startFragment(EventListFragment.newInstenceFragment(resourseAdapter.getItem(position).getTopicId(),resourseAdapter.getItem(position).getTopicName()));

                        break;
                    case R.id.adapter_first_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),0,true));

                        break;
                    case R.id.adapter_second_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),1,true));

                        break;
                    case R.id.adapter_third_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),2,true));

                        break;
                    case R.id.adapter_four_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),3,true));

                        break;
                    case R.id.adapter_five_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),4,true));

                        break;
                    case R.id.adapter_six_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),5,true));

                        break;
                    case R.id.adapter_seven_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),6,true));

                        break;
                    case R.id.adapter_eight_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),7,true));

                        break;
                    case R.id.adapter_nine_photo:
                        startFragment(PhotoDesFragment.newInstenceFragment(resourseAdapter.getItem(position).getResourceId(),8,true));

                        break;
                    case R.id.adapter_classify:
                        // Looks up the row's cateId in the classify list held by MainActivity; if
                        // the list is null or no id matches, nothing opens.
                        if (((MainActivity)getBaseActivity()).getClassifyListBean()!=null){
                            for (ClassifyBean classifyBean:((MainActivity)getBaseActivity()).getClassifyListBean().getData()){
                                if (classifyBean.getId()==resourseAdapter.getItem(position).getCateId()){
                                    startFragment(ClassifyListFragment.newInstenceFragment(classifyBean,((MainActivity)getBaseActivity()).getClassifyListBean()));
                                    // Leaves only the for loop after the first match; the break
                                    // below then ends the switch.
                                    break;
                                }
                            }

                        }
                        break;
                }
            }
        });

        // Loads the first page once the listeners are in place.
        initWeb();
    }

    @Override
    public void initResourseListBean(ResourseListBean resourseListBean) {
        // Stops the load-more indicator first, whether the page holds data or not.
        smartfresh.finishLoadMore();

        // A null bean or an empty list is treated as no data.
        if (resourseListBean!=null&&resourseListBean.getDataList().size()>0){
            // Page 1 replaces the adapter contents and hides the empty view, and later pages are
            // appended.
            if (index==1){
                emptyView.hide();
                resourseAdapter.setData(resourseListBean.getDataList());
            }else {
                resourseAdapter.addMoreData(resourseListBean.getDataList());
            }
            // Advances only after a non-empty page, so an empty or null later page leaves index
            // unchanged and the next load-more asks for the same page again.
            index++;
        }else {
            // Only an empty first page shows the empty view; an empty later page just ends the
            // load-more.
            if (index==1){
                initEmpty(getStringRes(R.string.your_no_publis));
                // Sets the detail text view's movement method so the touchable spans below can
                // react to taps.
                emptyView.getmDetailTextView().setMovementMethodDefault();
                // The detail text comes from a string resource and gets clickable spans from
                // SpannableString.
                emptyView.getmDetailTextView().setText(SpannableString(getResources().getString(R.string.this_empty_library)));
            }
        }
    }

    /**
     * Finds every occurrence of the literal marker text in content and puts a touchable,
     * underlined span over each one; text without the marker comes back with no spans.
     */
    public SpannableString SpannableString(String content) {
        SpannableString ss = new SpannableString(content);
        int fromIndex = 0;
        int index = -1;
        while (true) {
            // Searches from fromIndex, so each match is found only once.
            index = content.indexOf("去发布", fromIndex);
            if (index > -1) {
                // Moves past the match. For a match at 5, the three-character marker gives a span
                // from 5 to 8, and the search resumes at 8.
                fromIndex = index + "去发布".length();
                QMUITouchableSpan span = new QMUITouchableSpan(highlightTextNormalColor, highlightTextPressedColor, highlightBgNormalColor, highlightBgPressedColor) {
                    @Override
                    public void onSpanClick(View view) {
                        // Does nothing when no user is loaded.
                        if(getBaseActivity().userBean==null){
                            return;
                        }

                        // A user whose status is 0 is sent to initAttestation; any other status
                        // calls initCurrentItem, but only when the host is a MainActivity.
                        if (getBaseActivity().userBean.getStatus()==0){
                            getBaseActivity().initAttestation();
                        }else {
                            if (getBaseActivity() instanceof MainActivity){
                                ((MainActivity)getBaseActivity()).initCurrentItem();
                            }
                        }
                    }
                };
                span.setIsNeedUnderline(true);
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span is included in
                // it and text inserted at the end is not.
                ss.setSpan(span, index, fromIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return ss;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }


    /**
     * Part of IUserDesView; this screen takes no action on it.
     */
    @Override
    public void initVerifyBean(FocuseBean focuseBean) {

    }

    /**
     * Part of IUserDesView and has no body here, so API responses delivered through it are
     * ignored.
     */
    @Override
    public void initApiResponse(ApiResponse apiResponse) {

    }
}
