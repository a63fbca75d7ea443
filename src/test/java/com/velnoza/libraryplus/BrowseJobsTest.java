/*
 * Drives the browsing screens end to end against the local backend. Each test signs a user in to
 * library 1, starts MainActivity and moves between fragments by clicking real views, waiting for
 * the texts the backend data produces. publishWorks seeds that data once, through the same API the
 * app uses: twelve works are uploaded, created and passed by a reviewer so they appear in lists.
 * Every helper polls through waitUntil, so a step fails only after its timeout, not on a race with
 * a network answer. Tests that change backend state restore it in finally.
 */
package com.velnoza.libraryplus;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.module.AttributesBean;
import com.velnoza.libraryplus.module.ExihibitBean;
import com.velnoza.libraryplus.module.UploadBodyBean;
import com.velnoza.libraryplus.module.UploadMD5Bean;
import com.velnoza.libraryplus.net.ApiService;
import com.velnoza.libraryplus.net.HttpManager;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.adapter.ExhibitAdapter;
import com.velnoza.libraryplus.ui.fragment.classify.ClassifyListFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ExhibitListFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ExibitUploadFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ExihibitSelectFragment;
import com.velnoza.libraryplus.ui.fragment.classify.ShareListFragment;
import com.velnoza.libraryplus.ui.fragment.des.ExibitDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.fragment.event.EventListFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.ChooseCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.main.ClassifyFragment;
import com.velnoza.libraryplus.ui.fragment.main.FirstFragment;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.fragment.set.SetFragment;
import com.velnoza.libraryplus.utils.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-21: Home, classification, topics, exhibitions and shared libraries. */
public class BrowseJobsTest extends AppTestCase {
    /**
     * The user signed in before each test, a second author for the one foreign work, and the topic
     * title that the seeded images carry.
     */
    private static final String ME = "13810000001", OTHER = "13810000002", TOPIC = "校园记忆浏览";
    /** Published once per backend: 0-9 my images 浏览图片01-10, 10 the other user's image, 11 my video. */
    private static int[] works;

    @Before
    public void signInToLibraryOne() throws IOException {
        // Runs before signIn because it logs its own users in through the API without storing
        // them; only its first call does any work.
        publishWorks();
        // A phone user without a reader card, who chose library 1 on the college list.
        signIn(ME, null, null);
        // The library id and name are written where the college list would store them; the home
        // header checked below shows this name.
        AppConfigUtil.setLibraryId(RuntimeEnvironment.getApplication(), 1);
        AppConfigUtil.setLibraryName(RuntimeEnvironment.getApplication(), "青川大学图书馆");
    }

    @Test
    public void homeFeedPagesRefreshesAndOpensEachType() {
        MainActivity main = startMain();
        FirstFragment home = (FirstFragment) tabs(main).getChannelViewPagerAdapter().getItem(0);
        waitText(home.getView(), "LibraryPlus 青川大学图书馆");
        // Found among the rows already loaded, because row only scrolls through the adapter's
        // current items.
        row(home.lmrecy, "浏览视频");
        assertEquals(11, home.lmrecy.getAdapter().getItemCount()); // the banner and one page
        home.smartfresh.autoLoadMore();
        waitUntil("page 2", () -> home.lmrecy.getAdapter().getItemCount() > 11);
        row(home.lmrecy, "浏览图片01");
        home.smartfresh.autoRefresh();
        // A refresh must replace the loaded rows rather than add to them, so the count drops back
        // to one page.
        waitUntil("page 1 again", () -> home.lmrecy.getAdapter().getItemCount() == 11);
        row(home.lmrecy, "浏览视频").performClick();
        open(main, VideoDesFragment.class);
        main.onBackPressed();
        // Each detail screen is left with back, and the tabs must be current again before the next
        // row is clicked.
        waitFor(main, MainFragment.class);
        row(home.lmrecy, "浏览图片10").performClick();
        open(main, PhotoDesFragment.class);
        main.onBackPressed();
        waitFor(main, MainFragment.class);
        // The category chip opens the category list once Classify has loaded the categories.
        row(home.lmrecy, "浏览图片10").findViewById(R.id.adapter_classify).performClick();
        // The category list opened from the chip must show another seeded image of the same
        // category.
        waitText(open(main, ClassifyListFragment.class), "浏览图片09");
    }

    @Test
    public void bannerOpensTheExhibitionOpenForSignUp() {
        MainActivity main = startMain();
        // bannerOf waits for a click listener as well as for the view, so the click is not lost on
        // a banner whose data has not arrived.
        View banner = bannerOf(main);
        banner.performClick();
        View upload = open(main, ExibitUploadFragment.class);
        waitText(upload, "征集反映青川大学校园变迁的老照片，入选作品将在图书馆展出。");
        // (?s) lets .* cross line breaks, so the three labelled times may sit on separate lines.
        // Only the sign-up time's year is checked, as four digits.
        assertTrue(((TextView) upload.findViewById(R.id.time_des)).getText().toString().matches("(?s)报名时间：\\d{4}-.*审核时间：.*展览时间：.*"));
    }

    @Test
    public void newerVersionOffersTheUpdateAtStartAndInSettings() throws IOException {
        // A higher version makes the update offer appear at start; the bytes are what the download
        // must save.
        backend.setAppVersion("9.9.9", "修复了上传的问题", "new app".getBytes());
        try {
            MainActivity main = startMain();
            // Passing null excludes nothing, so the first dialog shown that is not a tip dialog is
            // the update offer.
            Dialog atStart = waitDialog(null);
            waitText(atStart.getWindow().getDecorView(), "修复了上传的问题");
            // Closes the start dialog through R.id.cansle; waitDialog(atStart) below then skips it
            // among the shown dialogs.
            atStart.findViewById(R.id.cansle).performClick();
            tabs(main).tabLayout.getTabAt(4).select();
            // A short run lets the tab switch settle before its fragment's view is used.
            runFor(200);
            tabs(main).getChannelViewPagerAdapter().getItem(4).getView().findViewById(R.id.mine_set).performClick();
            open(main, SetFragment.class).findViewById(R.id.check_update).performClick();
            Dialog inSettings = waitDialog(atStart);
            waitText(inSettings.getWindow().getDecorView(), "9.9.9");
            // Granted before the click so the download goes ahead, unlike the refusal in the next
            // test.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            inSettings.findViewById(R.id.upload).performClick();
            Intent[] install = new Intent[1];
            // getNextStartedActivity consumes the intent, so the lambda keeps it in the array and
            // the assertions use that copy.
            waitUntil("the installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
            // The saved file must hold exactly the bytes the backend served.
            assertEquals("new app", new String(Files.readAllBytes(apk.toPath())));
        } finally {
            // Restores the seeded version so that later tests start without the update dialog.
            backend.setAppVersion("1.0.0", "首个版本^支持图片与视频上传", null);
        }
    }

    @Test
    public void updateWithoutStoragePermissionIsRefused() {
        backend.setAppVersion("9.9.9", "修复了上传的问题", "new app".getBytes());
        try {
            MainActivity main = startMain();
            // The storage permissions are not granted here, so the click makes the app ask for
            // them.
            waitDialog(null).findViewById(R.id.upload).performClick();
            runFor(200);
            PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            // Robolectric records the request but never answers it, so the test delivers a denial
            // for both permissions itself.
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            waitUntil("the toast", () -> "请手动申请权限！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            backend.setAppVersion("1.0.0", "首个版本^支持图片与视频上传", null);
        }
    }

    @Test
    public void classifyShowsTheFourTypesAndTheFilteredCategoryList() {
        MainActivity main = startMain();
        View classify = classifyTab(main);
        // first_classify holds the four types, and second_classify holds the categories of the
        // selected type.
        RecyclerView types = classify.findViewById(R.id.first_classify), grid = classify.findViewById(R.id.second_classify);
        waitText(grid, "校园旧影");
        row(types, "专题展").performClick();
        waitText(grid, "校史征集");
        row(types, "共享").performClick();
        waitText(grid, "临江市图书馆");
        row(types, "话题").performClick();
        waitText(grid, "#" + TOPIC);
        row(types, "资源").performClick();
        row(grid, "老照片").performClick();
        ClassifyListFragment list = (ClassifyListFragment) waitFor(main, ClassifyListFragment.class);
        waitText(list.thirdClassify, "城市街景");
        waitText(list.yearClassify, "不限");
        row(list.lmrecy, "他人的老照片");
        // Ten rows is one page; loading more must bring in the rest of the seeded images.
        assertEquals(10, list.lmrecy.getAdapter().getItemCount());
        list.smartfresh.autoLoadMore();
        waitUntil("page 2", () -> list.lmrecy.getAdapter().getItemCount() > 10);
        row(list.lmrecy, "浏览图片01");
        // Choosing another second-level category must reload both the third level and the works.
        row(list.secondClassify, "影音记忆").performClick();
        waitText(list.thirdClassify, "口述历史");
        waitUntil("the video", () -> text(list.lmrecy, "浏览视频") != null);
    }

    @Test
    public void categoryListOpenedWithoutCategoriesLoadsThemAndFilters() {
        MainActivity main = startMain();
        // Null arguments make the list fetch its own categories instead of receiving them from
        // Classify.
        main.startFragment(ClassifyListFragment.newInstenceFragment(null, null));
        ClassifyListFragment list = (ClassifyListFragment) waitFor(main, ClassifyListFragment.class);
        waitUntil("the first page", () -> list.lmrecy.getAdapter().getItemCount() == 10);
        row(list.secondClassify, "影音记忆").performClick();
        waitText(list.thirdClassify, "口述历史");
        // Fewer than ten rows shows that the filtered answer replaced the unfiltered first page.
        waitUntil("the video", () -> list.lmrecy.getAdapter().getItemCount() < 10 && text(list.lmrecy, "浏览视频") != null);
    }

    @Test
    public void topicsOfALibraryWithoutAnyEmptyTheGrid() {
        AppConfigUtil.setLibraryId(RuntimeEnvironment.getApplication(), 2); // 临江市图书馆 has no topics
        View classify = classifyTab(startMain());
        RecyclerView types = classify.findViewById(R.id.first_classify), grid = classify.findViewById(R.id.second_classify);
        row(types, "专题展").performClick();
        waitText(grid, "城市记忆");
        row(types, "话题").performClick();
        // The grid must end empty instead of keeping the 专题展 categories shown just before.
        waitUntil("the empty grid", () -> grid.getAdapter().getItemCount() == 0);
    }

    @Test
    public void topicChipListsTheTopicsResources() {
        MainActivity main = startMain();
        EventListFragment topic = topicToPageTwo(main);
        row(topic.lmrecy, "浏览图片01").performClick();
        open(main, PhotoDesFragment.class);
    }

    @Test
    public void topicListShowsItsFirstPageAgainAfterASignIn() {
        EventListFragment topic = topicToPageTwo(startMain());
        signIn(OTHER, null, null);
        // Signing in again must make the topic list reload page 1 alone, which is 11 rows, the
        // same count topicToPageTwo had to exceed.
        waitUntil("page 1 alone", () -> topic.lmrecy.getAdapter().getItemCount() == 11);
    }

    @Test
    public void exhibitionListFiltersByTypeAndOpensByStage() {
        MainActivity main = startMain();
        ExhibitListFragment list = exhibitions(main, "主题征集");
        // Titles come from the adapter data, and posters returns an empty string until the
        // laid-out rows match that data.
        waitUntil("both exhibitions", () -> posters(list).equals("[毕业季影像展, 青川记忆·校史影像征集]"));
        // The trailing space is part of the chip's text and must match exactly.
        row(list.typeClassify, "图片 ").performClick();
        waitUntil("the image one", () -> posters(list).equals("[青川记忆·校史影像征集]"));
        // Which screen opens depends on the exhibition's stage: the one open for sign-up opens the
        // upload screen, and the closed one opens its description.
        list.lmrecy.getChildAt(0).performClick();
        waitText(open(main, ExibitUploadFragment.class), "征集反映青川大学校园变迁的老照片，入选作品将在图书馆展出。");
        main.onBackPressed();
        waitFor(main, ExhibitListFragment.class);
        row(list.typeClassify, "多种 ").performClick();
        waitUntil("the closed one", () -> posters(list).equals("[毕业季影像展]"));
        list.lmrecy.getChildAt(0).performClick();
        waitText(open(main, ExibitDesFragment.class), "历届毕业生的影像与声音。");
    }

    @Test
    public void exhibitionListOpenedWithoutCategoriesLoadsThemAndFilters() {
        MainActivity main = startMain();
        main.startFragment(ExhibitListFragment.newInstenceFragment(null, null));
        ExhibitListFragment list = (ExhibitListFragment) waitFor(main, ExhibitListFragment.class);
        waitUntil("both exhibitions", () -> posters(list).equals("[毕业季影像展, 青川记忆·校史影像征集]"));
        // Kept so the wait below can compare by reference: any new data list shows the category's
        // page has arrived, whatever it contains.
        List<ExihibitBean> all = ((ExhibitAdapter) list.lmrecy.getAdapter()).getData();
        row(list.secondClassify, "主题征集").performClick();
        waitUntil("the category's page", () -> ((ExhibitAdapter) list.lmrecy.getAdapter()).getData() != all);
        row(list.thirdClassify, "毕业季").performClick();
        waitUntil("the graduation one", () -> posters(list).equals("[毕业季影像展]"));
    }

    @Test
    public void closedExhibitionShowsItsWorks() {
        // Joins the first two seeded works to exhibition 1 while its sign-up is open. Then
        // moveSignUp shifts the window by 400 so the works show as exhibited, and the finally
        // block shifts it back by -400.
        assertTrue(HttpManager.getInstance().getApiService().exhibitionJoin(1, works[0] + "," + works[1]).blockingFirst().getSuccess());
        backend.moveSignUp(1, 400);
        try {
            MainActivity main = startMain();
            ExhibitListFragment list = exhibitions(main, "校史征集");
            waitUntil("the exhibition", () -> posters(list).equals("[青川记忆·校史影像征集]"));
            list.lmrecy.getChildAt(0).performClick();
            View des = open(main, ExibitDesFragment.class);
            waitText(des, "征集反映青川大学校园变迁的老照片，入选作品将在图书馆展出。");
            RecyclerView grid = des.findViewById(R.id.lmrecy);
            row(grid, "浏览图片02");
            row(grid, "浏览图片01").performClick();
            open(main, PhotoDesFragment.class);
        } finally {
            backend.moveSignUp(1, -400);
        }
    }

    @Test
    public void joinExhibitionWithTickedWorks() {
        MainActivity main = startMain();
        ExihibitSelectFragment select = selectWorks(main);
        select.getView().findViewById(R.id.next).performClick();
        // With nothing ticked, the toast appears without any network call, so no wait is needed.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        row(select.lmrecy, "浏览图片10").findViewById(R.id.select).performClick();
        select.getView().findViewById(R.id.next).performClick();
        waitUntil("the joined toast", () -> "参加成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(main, ExibitUploadFragment.class);
    }

    @Test
    public void joinRefusedOnceSignUpHasClosed() {
        MainActivity main = startMain();
        ExihibitSelectFragment select = selectWorks(main);
        row(select.lmrecy, "浏览图片09").findViewById(R.id.select).performClick();
        // The window is closed only after the work is ticked, so the refusal comes from the
        // backend's answer to the join.
        backend.moveSignUp(1, 400);
        try {
            select.getView().findViewById(R.id.next).performClick();
            waitUntil("the refusal", () -> "不在报名时间内".equals(ShadowToast.getTextOfLatestToast()));
            runFor(200);
            // After the refusal the app must stay on the selection screen.
            assertTrue(main.getCurrentFragment() instanceof ExihibitSelectFragment);
        } finally {
            backend.moveSignUp(1, -400);
        }
    }

    @Test
    public void sharedLibraryOpensViewableWorksAndAsksForTheRest() {
        MainActivity main = startMain();
        View classify = classifyTab(main);
        RecyclerView grid = classify.findViewById(R.id.second_classify);
        row(classify.findViewById(R.id.first_classify), "共享").performClick();
        row(grid, "青川大学图书馆").performClick();
        ShareListFragment share = (ShareListFragment) waitFor(main, ShareListFragment.class);
        waitText(share.typeClassify, "音频 ");
        View mine = row(share.lmrecy, "浏览视频"), others = row(share.lmrecy, "他人的老照片");
        // The row's action reads differently for the user's own work and for another user's.
        assertEquals("查看", ((TextView) mine.findViewById(R.id.adapter_line_focusing)).getText().toString());
        assertEquals("申请查看", ((TextView) others.findViewById(R.id.adapter_line_focusing)).getText().toString());
        mine.findViewById(R.id.adapter_line_focusing).performClick();
        open(main, VideoDesFragment.class);
        main.onBackPressed();
        waitFor(main, ShareListFragment.class);
        row(share.lmrecy, "他人的老照片").findViewById(R.id.adapter_line_focusing).performClick();
        // Asking to view another user's work opens a dialog of reasons, and picking one submits
        // the request.
        Dialog reasons = waitDialog(null);
        row(reasons.findViewById(R.id.values_recycler), "学术研究需要").performClick();
        waitUntil("the request toast", () -> "查看申请已提交，请等待专栏处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestOfAnEmptyLibrarySeesNoDataAndMustSignInForTopics() {
        // With no stored user, the app shows the college list instead of the tabs.
        AccountUtils.removeAll(RuntimeEnvironment.getApplication());
        MainActivity main = launch(MainActivity.class, null);
        ChooseCollegeFragment colleges = (ChooseCollegeFragment) waitFor(main, ChooseCollegeFragment.class);
        row(colleges.lmrecy, "白石镇文化站").performClick();
        FirstFragment home = (FirstFragment) tabs(main).getChannelViewPagerAdapter().getItem(0);
        waitText(home.getView(), "暂无数据");
        // The chosen library has no data, so the list holds nothing, not even a banner.
        waitUntil("no banner, no works", () -> home.lmrecy.getAdapter().getItemCount() == 0);
        View classify = classifyTab(main);
        row(classify.findViewById(R.id.first_classify), "话题").performClick();
        // Topics require a signed-in user, so a dialog asks for a login while the grid still shows
        // the library's categories.
        waitText(waitDialog(null).getWindow().getDecorView(), "请先登录");
        waitText(classify.findViewById(R.id.second_classify), "乡土记忆");
    }

    // ------------------------------------------------------------------ screens

    private static MainFragment tabs(MainActivity main) {
        // Waits for MainFragment to be current, so a call made while another screen is on top
        // fails after the timeout.
        return (MainFragment) waitFor(main, MainFragment.class);
    }

    /** Opens the topic of 浏览图片10 from its chip on the home list, sees its header and loads its second page. */
    private static EventListFragment topicToPageTwo(MainActivity main) {
        FirstFragment home = (FirstFragment) tabs(main).getChannelViewPagerAdapter().getItem(0);
        row(home.lmrecy, "浏览图片10").findViewById(R.id.adapter_sport).performClick();
        EventListFragment topic = (EventListFragment) waitFor(main, EventListFragment.class);
        waitText(topic.lmrecy, "#" + TOPIC);
        row(topic.lmrecy, "他人的老照片");
        topic.smartfresh.autoLoadMore();
        // More than 11 rows means the second page has added at least one work.
        waitUntil("page 2", () -> topic.lmrecy.getAdapter().getItemCount() > 11);
        return topic;
    }

    private static View bannerOf(MainActivity main) {
        FirstFragment home = (FirstFragment) tabs(main).getChannelViewPagerAdapter().getItem(0);
        waitUntil("the banner", () -> home.lmrecy.findViewById(R.id.image_banner) != null
                && home.lmrecy.findViewById(R.id.image_banner).hasOnClickListeners());
        return home.lmrecy.findViewById(R.id.image_banner);
    }

    private static View classifyTab(MainActivity main) {
        MainFragment tabs = tabs(main);
        // Selecting tab 1 and then waiting for its type list's text makes sure the types have
        // loaded before callers click in them.
        tabs.tabLayout.getTabAt(1).select();
        View classify = ((ClassifyFragment) tabs.getChannelViewPagerAdapter().getItem(1)).getView();
        waitText(classify, "话题");
        return classify;
    }

    /** Classify → 专题展 → the given exhibition category. */
    private static ExhibitListFragment exhibitions(MainActivity main, String category) {
        View classify = classifyTab(main);
        row(classify.findViewById(R.id.first_classify), "专题展").performClick();
        row(classify.findViewById(R.id.second_classify), category).performClick();
        return (ExhibitListFragment) waitFor(main, ExhibitListFragment.class);
    }

    /** Home banner → the exhibition open for sign-up → join → my works. */
    private static ExihibitSelectFragment selectWorks(MainActivity main) {
        bannerOf(main).performClick();
        open(main, ExibitUploadFragment.class).findViewById(R.id.jion).performClick();
        ExihibitSelectFragment select = (ExihibitSelectFragment) waitFor(main, ExihibitSelectFragment.class);
        row(select.lmrecy, "浏览图片10");
        return select;
    }

    /** The exhibitions whose posters the list shows (the rows carry no text). */
    private static String posters(ExhibitListFragment list) {
        List<String> titles = new ArrayList<>();
        for (ExihibitBean e : ((ExhibitAdapter) list.lmrecy.getAdapter()).getData()) {
            titles.add(e.getTitle());
        }
        // An empty string until the list has laid out one child per data item, so a half-finished
        // layout never matches.
        return list.lmrecy.getChildCount() == titles.size() ? titles.toString() : "";
    }

    private static QMUIFragment waitFor(MainActivity main, Class<? extends QMUIFragment> screen) {
        // Requires both the fragment's class and its view, then runs 100 ms more so that its first
        // posts and loads can begin.
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(main.getCurrentFragment()) && main.getCurrentFragment().getView() != null);
        runFor(100);
        return main.getCurrentFragment();
    }

    private static View open(MainActivity main, Class<? extends QMUIFragment> screen) {
        return waitFor(main, screen).getView();
    }

    private static TextView waitText(View root, String text) {
        waitUntil(text, () -> text(root, text) != null);
        return text(root, text);
    }

    /** The latest showing dialog other than the given one (the list's progress tips come and go). */
    private static Dialog waitDialog(Dialog not) {
        Dialog[] shown = new Dialog[1];
        waitUntil("a dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Tip dialogs are skipped, and the loop keeps overwriting, so the last matching
                // dialog in the shown list wins.
                if (d != not && d.isShowing() && !(d instanceof QMUITipDialog)) {
                    shown[0] = d;
                }
            }
            return shown[0] != null;
        });
        runFor(100);
        return shown[0];
    }

    /** The list row showing the text, scrolling the list to it as a user would. */
    private static View row(RecyclerView list, String text) {
        long end = System.currentTimeMillis() + 15000;
        // Scrolls to positions 0, 1, 2 and so on, wrapping at the item count, which is read afresh
        // on each step so newly loaded pages are reached. With 3 items, i runs 0, 1, 2, 0.
        // Math.max(1, ...) keeps the modulo from dividing by zero on an empty list.
        for (int i = 0; System.currentTimeMillis() < end; i = (i + 1) % Math.max(1, list.getAdapter().getItemCount())) {
            TextView found = text(list, text);
            if (found != null) {
                View row = found;
                // Walks up from the matching text to the list's direct child, which is the row
                // view callers click or search.
                while (row.getParent() != list) {
                    row = (View) row.getParent();
                }
                return row;
            }
            list.scrollToPosition(i);
            // Gives the scrolled list time to lay out new rows before the next search.
            runFor(30);
        }
        throw new AssertionError("no row " + text);
    }

    // ------------------------------------------------------------------ data, through the API

    static void publishWorks() throws IOException {
        // The static array keeps its value across tests, so the seeding runs only on the first
        // call.
        if (works != null) {
            return;
        }
        ApiService api = api();
        int me = login(api, ME), other = login(api, OTHER);
        int[] reviewers = {login(api, "13900000002"), login(api, "13900000001")}; // the second first, the first if it is spent
        int topic = api.topicAdd(TOPIC, 1).blockingFirst().getData().getId();
        // The image works upload the bytes the backend serves at img/browse.png.
        byte[] png = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "img/browse.png").build()).execute().body().bytes();
        int[] ids = new int[12];
        for (int i = 0; i < 12; i++) {
            // Categories are 102 for the user's images, 103 for the other user's image and 105 for
            // the video. Only the video is given topic 0.
            String title = i == 10 ? "他人的老照片" : i == 11 ? "浏览视频" : String.format("浏览图片%02d", i + 1);
            ids[i] = publish(api, i == 10 ? other : me, i == 11 ? "video" : "image", i == 11 ? "video".getBytes() : png,
                    title, i == 10 ? 103 : i == 11 ? 105 : 102, i == 11 ? 0 : topic, reviewers);
        }
        works = ids;
    }

    private static int login(ApiService api, String phone) {
        api.SendCode(phone).blockingFirst();
        return api.Login_Phone_Regist(1, phone, backend.lastCode(phone), "android").blockingFirst().getData().getId();
    }

    /** Uploads the file, creates the work and has a reviewer pass it; returns its id. */
    private static int publish(ApiService api, int author, String type, byte[] bytes, String title, int category, int topic, int[] reviewers) throws IOException {
        // The file name gets its extension from the type, and the Data string of the upload answer
        // becomes the save path.
        UploadMD5Bean file = new UploadMD5Bean(title + (type.equals("video") ? ".mp4" : ".png"));
        RequestBody part = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getSourceFileName(), RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        // Uploaded with a plain OkHttp client as a multipart form with a single file part.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "v1/Resource/UploadFile?FileType=" + type).post(part).build()).execute()) {
            file.setSavePath(new com.google.gson.JsonParser().parse(r.body().string()).getAsJsonObject().get("Data").getAsString());
        }
        UploadBodyBean body = new UploadBodyBean();
        body.setPlatform("android");
        body.setLibraryId(1);
        body.setUserId(author);
        body.setResourceType(type);
        body.setFiles(Collections.singletonList(file));
        body.setAttributes(Arrays.asList(new AttributesBean("title", title), new AttributesBean("category", "" + category),
                new AttributesBean("topic", topic == 0 ? "" : "" + topic)));
        assertTrue(api.Create(body).blockingFirst().getSuccess());
        // The new work's id is the first entry of the author's first page, so this relies on the
        // backend listing the newest work first.
        int id = api.MyResourceByPage(1, author, "").blockingFirst().getData().getDataList().get(0).getId();
        // Reviewers are tried in order, and the first successful Pass returns the id; if every
        // reviewer fails, the assertion below ends the seeding.
        for (int reviewer : reviewers) {
            if (api.Pass(id, reviewer).blockingFirst().getSuccess()) {
                return id;
            }
        }
        throw new AssertionError("no reviewer passed " + title);
    }
}
