/*
 * Main screen with five bottom tabs, each backed by one fragment. It supplies the base activity
 * with the pager adapter, the fragment list, a custom view per tab position, and the styling for
 * select and unselect. Tab views are built by position from itemString, but the handlers find a
 * tab by comparing its title text with the same strings, so labels must stay unique. Selecting a
 * tab turns its title red, or for the release tab swaps its icon; unselecting reverses this.
 * startIntent opens this screen from any context.
 */
package com.velnoza.libraryplus.ui.activity.baseActitiy;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.adapter.ChannelViewPagerAdapter;
import com.velnoza.libraryplus.ui.fragment.main.ClassifyFragment;
import com.velnoza.libraryplus.ui.fragment.main.FirstFragment;
import com.velnoza.libraryplus.ui.fragment.main.MineFragment;
import com.velnoza.libraryplus.ui.fragment.main.ReleaseFragment;
import com.velnoza.libraryplus.ui.fragment.main.VerifyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 * 包含 底部试图:首页,发现,发布,审核,我的
 */
public class MainActivity extends BaseMainActivity {


    /**
     * Label for each tab by position. Its order and length must match initFragment, since
     * getTableCustomView indexes it with the tab position and five tabs need five entries.
     */
    int[] itemString = new int[]{R.string.home_page, R.string.classify_page, R.string.release_page, R.string.verify_page, R.string.mine_page};

    @Override
    public ChannelViewPagerAdapter initPageAdapter() {
        return new ChannelViewPagerAdapter(getSupportFragmentManager());
    }

    @Override
    public List<Fragment> initFragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(new FirstFragment());
        list.add(new ClassifyFragment());
        list.add(new ReleaseFragment());
        list.add(new VerifyFragment());
        list.add(new MineFragment());
        return list;
    }

    @Override
    public void onSelectItem(TabLayout.Tab tab) {
        ImageView tabImage = ((ImageView) tab.getCustomView().findViewById(R.id.table_img));
        TextView tabTitle = ((TextView) tab.getCustomView().findViewById(R.id.table_title));
        // The tab is found by its label text, not its index. The release tab's label is hidden but
        // still holds its text, so it is matched too.
        if (tabTitle.getText().toString().equals(getString(R.string.home_page))) {

            tabTitle.setTextColor(getResources().getColor(R.color.app_color_red));

        } else if (tabTitle.getText().toString().equals(getString(R.string.release_page))) {

            // The release tab shows no title, so its selected state is shown by the icon instead
            // of a text color.
            tabImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_actionbar_back));
        } else if (tabTitle.getText().toString().equals(getString(R.string.classify_page))) {

            tabTitle.setTextColor(getResources().getColor(R.color.app_color_red));

        } else if (tabTitle.getText().toString().equals(getString(R.string.verify_page))) {

            tabTitle.setTextColor(getResources().getColor(R.color.app_color_red));

        } else if (tabTitle.getText().toString().equals(getString(R.string.mine_page))) {

            tabTitle.setTextColor(getResources().getColor(R.color.app_color_red));

        }
    }

    @Override
    public void onUnSelectItem(TabLayout.Tab tab) {
        ImageView tabImage = ((ImageView) tab.getCustomView().findViewById(R.id.table_img));
        TextView tabTitle = ((TextView) tab.getCustomView().findViewById(R.id.table_title));
        if (tabTitle.getText().toString().equals(getString(R.string.home_page))) {

            tabTitle.setTextColor(getResources().getColor(R.color.app_color_black));

        } else if (tabTitle.getText().toString().equals(getString(R.string.release_page))) {

            // Sets the release tab's icon back to the camera image when another tab is chosen.
            tabImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_image_camera));
        } else if (tabTitle.getText().toString().equals(getString(R.string.classify_page))) {

            tabTitle.setTextColor(getResources().getColor(R.color.app_color_black));

        } else if (tabTitle.getText().toString().equals(getString(R.string.verify_page))) {

            tabTitle.setTextColor(getResources().getColor(R.color.app_color_black));

        } else if (tabTitle.getText().toString().equals(getString(R.string.mine_page))) {

            tabTitle.setTextColor(getResources().getColor(R.color.app_color_black));

        }
    }

    @Override
    public View getTableCustomView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_table_main, null);

        TextView table_title = (TextView) view.findViewById(R.id.table_title);
        ImageView table_img = (ImageView) view.findViewById(R.id.table_img);
        table_title.setText(itemString[position]);

        // Tab 0 starts red to match the first page the pager shows. The other tabs start in
        // app_color_black_pressed, while onUnSelectItem later uses app_color_black.
        if (position == 0)
            table_title.setTextColor(getResources().getColor(R.color.app_color_red));
        else {
            // The middle tab (position 2) shows only its icon; its text is still set so the
            // handlers can recognise it.
            if (position == 2)
                table_title.setVisibility(View.GONE);
            table_title.setTextColor(getResources().getColor(R.color.app_color_black_pressed));
        }

        return view;
    }

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
}
