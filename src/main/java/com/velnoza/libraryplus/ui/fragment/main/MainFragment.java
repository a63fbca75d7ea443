/*
 * Hosts the app's five bottom tabs. initFragment supplies the pages in a fixed order, and three
 * parallel arrays give each position its title, normal icon and active icon, so every position
 * number used here assumes that order. Selecting a tab swaps its icon and colour and drives
 * specific pages: it starts the release page, restores the verify page, reloads the mine page, and
 * pauses the verify page's video when another tab is chosen or this fragment pauses. During
 * presenter setup it asks the server for the latest version and, if the check passes, shows an
 * update dialog that requests storage permissions before handing off to UpDateManager.
 */
package com.velnoza.libraryplus.ui.fragment.main;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.module.VersionModel;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.net.callback.SubscriberOnNextListener;
import com.velnoza.libraryplus.net.subscriber.HttpSubscriber;
import com.velnoza.libraryplus.ui.adapter.ChannelViewPagerAdapter;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseMainFrament;
import com.velnoza.libraryplus.utils.UpDateManager;
import com.velnoza.libraryplus.utils.promiss.RxPermissions;
import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseMainFrament {

    /**
     * Indexed by tab position in the same order as initFragment, so adding or moving a tab means
     * editing these arrays and that list together.
     */
    int[] itemString = new int[]{R.string.home_page, R.string.classify_page,R.string.release_page, R.string.verify_page,R.string.mine_page};
    int[] itemImage = new int[]{R.mipmap.nav1, R.mipmap.nav2,R.mipmap.nav3,R.mipmap.nav4,R.mipmap.nav5};
    int[] itemImageAct = new int[]{R.mipmap.nav1_act, R.mipmap.nav2_act,R.mipmap.nav3_act,R.mipmap.nav4_act,R.mipmap.nav5_act};

    @Override
    public ChannelViewPagerAdapter initPageAdapter() {
        return new ChannelViewPagerAdapter(getBaseActivity().getSupportFragmentManager());
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Sends the installed version to the server; errors are ignored, so a failed check shows
        // nothing.
        HttpManager.getInstance().GetNewVersion(new HttpSubscriber<VersionModel>(new SubscriberOnNextListener<VersionModel>() {
            @Override
            public void onSuccess(VersionModel versionModel) {
                // The null check skips the dialog when getBaseActivity returns null by the time
                // the response arrives.
                if (getBaseActivity() != null && QMUIPackageHelper.getCheckVersion(getBaseActivity(), versionModel.getVersion())) {
                    showDialogNewVersion(versionModel);
                }
            }

            @Override
            public void onError(String msg) {

            }
        }), QMUIPackageHelper.getAppVersion(getBaseActivity()));
    }

    @Override
    public void onTabReselectedItem(TabLayout.Tab tab) {
        // Reselecting the home tab scrolls its list to the top; the cast relies on FirstFragment
        // being item 0.
        if(tab.getPosition()==0)
        ((FirstFragment) channelViewPagerAdapter.getItem(0)).setCroPosition();
    }

    @Override
    public List<Fragment> initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FirstFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new ReleaseFragment());
        fragments.add(new VerifyFragment());
        fragments.add(new MineFragment());
        return fragments;
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

    /**
     * Built on first use and reused afterwards, so later calls show the texts bound from the first
     * versionModel.
     */
    private QMUIDialog qmuiDialog;

    public void showDialogNewVersion(final VersionModel versionModel){
        if(qmuiDialog==null) {
            View view = getLayoutInflater().inflate(R.layout.item_update_version, null);
            qmuiDialog=new QMUIDialog(getBaseActivity());
            qmuiDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            TextView upload_content = (TextView) view.findViewById(R.id.upload_version_content);
            TextView upload_version = (TextView) view.findViewById(R.id.version);
            upload_version.setText(versionModel.getVersion());
            // With no update notes, the body falls back to the version_app string formatted with
            // the version number.
            upload_content.setText(TextUtils.isEmpty(versionModel.getUpdateContent())?String.format(getString(R.string.version_app),versionModel.getVersion()):versionModel.getUpdateContent());
            TextView calcle = (TextView) view.findViewById(R.id.cansle);
            TextView upload = (TextView) view.findViewById(R.id.upload);
            calcle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    qmuiDialog.dismiss();
                }
            });
            upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes before the permission prompt. UpDateManager starts only
                    // when the storage permissions are granted; otherwise a toast is shown.
                    qmuiDialog.dismiss();
                    RxPermissions rxPermissions = new RxPermissions(MainFragment.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>(){
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if(aBoolean)
                                        UpDateManager.newInstance(getBaseActivity()).initUpdate(versionModel);
                                    else
                                        getBaseActivity().showTosast("请手动申请权限！");
                                }
                            });
                }
            });
        }
        qmuiDialog.show();
    }


    @Override
    public void onSelectItem(TabLayout.Tab tab) {
        ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.table_img);
        TextView titleText = (TextView) tab.getCustomView().findViewById(R.id.table_title);
        // Besides the icon, the branches below drive pages: release starts via initBegin, verify
        // restores via initState, mine reloads via initWeb, and every tab except verify pauses the
        // verify page's video.
        imageView.setImageResource(itemImageAct[tab.getPosition()]);
        if(tab.getPosition()==2){
            ((ReleaseFragment)getChannelViewPagerAdapter().getItem(2)).initBegin();
            ((VerifyFragment) getChannelViewPagerAdapter().getItem(3)).videoPause();
        }else if(tab.getPosition()==3){
            ((VerifyFragment) getChannelViewPagerAdapter().getItem(3)).initState();
        }else if(tab.getPosition()==4){
            ((MineFragment) getChannelViewPagerAdapter().getItem(4)).initWeb();
            ((VerifyFragment) getChannelViewPagerAdapter().getItem(3)).videoPause();
        }else if(tab.getPosition()==1){
            ((VerifyFragment) getChannelViewPagerAdapter().getItem(3)).videoPause();
        }
        else{
            ((VerifyFragment) getChannelViewPagerAdapter().getItem(3)).videoPause();
        }
        titleText.setTextColor(getResources().getColor(R.color.app_color_red));
        // The release tab keeps its title hidden in every state, matching getTableCustomView.
        if(titleText.getText().toString().equals(getString(R.string.release_page))){
            titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnSelectItem(TabLayout.Tab tab) {
        ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.table_img);
        TextView titleText = (TextView) tab.getCustomView().findViewById(R.id.table_title);
        // Restores the normal icon and the black title for the tab being left.
        imageView.setImageResource(itemImage[tab.getPosition()]);
        titleText.setTextColor(getResources().getColor(R.color.app_color_black));
        if(titleText.getText().toString().equals(getString(R.string.release_page))){
            titleText.setVisibility(View.GONE);
        }

    }

    @Override
    public View getTableCustomView(int position) {
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.item_table_main, null);
        TextView title = (TextView) view.findViewById(R.id.table_title);
        ImageView img = (ImageView) view.findViewById(R.id.table_img);
        title.setText(itemString[position]);
        // Tab 0 starts with the active icon and red title, the same look that onSelectItem
        // applies.
        if(position==0){
            img.setImageResource(itemImageAct[0]);
            title.setTextColor(getResources().getColor(R.color.app_color_red));
        }else{
            // The release tab shows only its icon.
            if(position==2){
                title.setVisibility(View.GONE);
            }
           img.setImageResource(itemImage[position]);
            title.setTextColor(getResources().getColor(R.color.app_color_black));
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The count check keeps the cast of position 3 to VerifyFragment from running when fewer
        // pages exist; leaving this screen pauses that page's video.
        if(channelViewPagerAdapter.getCount()>3)
        ((VerifyFragment) channelViewPagerAdapter.getItem(3)).videoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setCurrentItemPostion(int postion){
        // Moves the pager to position 2, the release page in initFragment's order.
        viewpager.setCurrentItem(2);
    }
}
