/*
 * Drives the app's publishing flows end to end under Robolectric against the test backend: the
 * release tab, picture and video uploads through the image picker, creating and picking a topic,
 * and managing the user's own publications. Each test signs in its own member, launches
 * MainActivity and moves between fragments by clicking views, then waits for the expected fragment
 * or text instead of asserting at once. The static helpers below turn user steps into calls: top
 * waits for a fragment type, row finds a form row by its title, pickInSheet drives bottom sheets,
 * and pick returns paths as the picker's result. Outcomes are checked on screen and also by
 * reading the stored resource straight from the backend over HTTP.
 */
package com.velnoza.libraryplus;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.manager.ConfigManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.module.AttributesBean;
import com.velnoza.libraryplus.module.CollectBean;
import com.velnoza.libraryplus.module.SplashBean;
import com.velnoza.libraryplus.module.TopicBean;
import com.velnoza.libraryplus.ui.adapter.SearchEventAdapter;
import com.velnoza.libraryplus.module.UploadBodyBean;
import com.velnoza.libraryplus.module.UploadMD5Bean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.fragment.publish.PublisFragment;
import com.velnoza.libraryplus.ui.fragment.upload.EventCreatFragment;
import com.velnoza.libraryplus.ui.fragment.upload.PublishSuccedFragment;
import com.velnoza.libraryplus.ui.fragment.upload.UploadPictureFragment;
import com.velnoza.libraryplus.ui.fragment.upload.UploadPictureItemFragment;
import com.velnoza.libraryplus.ui.fragment.upload.UploadVideoFragment;
import com.velnoza.libraryplus.ui.fragment.verify.VerifyStatusFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 34-38: the Release tab, picture and video uploads, topics, and my publications. */
public class PublishJobsTest extends AppTestCase {

    /**
     * Bytes decoded once with Base64.DEFAULT and used as the content of every picked picture file.
     */
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    @Test
    public void releaseTabShowsUploadStatisticsAndOpensBothUploads() {
        member("13830000001");
        MainActivity main = openMain();
        // The expected counts come from the same Begin(1) call the tab uses, so the test follows
        // whatever the backend currently holds instead of fixed numbers.
        SplashBean stats = api().Begin(1).blockingFirst().getData();
        // Tab position 2 is the release tab in every test here; position 4 is used for the user's
        // own tab further down.
        View release = selectTab(main, 2);
        waitUntil("the statistics", () -> text(release, "已有" + stats.getUserCount() + "人参与上传") != null
                && text(release, "博学笃行，记录青川") != null && text(release, String.valueOf(stats.getFileCount())) != null);
        release.findViewById(R.id.photo).performClick();
        UploadPictureFragment pictures = top(main, UploadPictureFragment.class);
        waitUntil("the picture form", () -> text(pictures.getView(), "标题") != null);
        // Going back must land on MainFragment again, so the release view found above is still the
        // one on screen for the second click.
        main.onBackPressed();
        top(main, MainFragment.class);
        release.findViewById(R.id.video).performClick();
        UploadVideoFragment video = top(main, UploadVideoFragment.class);
        waitUntil("the video form", () -> text(video.getView(), "主讲人") != null);
    }

    @Test
    public void picturesUploadInTwoStepsThenShowTheSuccessScreen() throws IOException {
        UserBean me = member("13830000002");
        MainActivity main = openMain();
        UploadPictureFragment form = openPictureForm(main);
        // Pictures allow up to 9 picks; only two are returned, each with its own file so their
        // contents differ.
        pick(main, form.recyclerView1, 9, file("street-1.png", PNG), file("street-2.png", PNG));
        waitUntil("both uploads", () -> uploaded(form.recyclerView1, 0) && uploaded(form.recyclerView1, 1));
        // A finished upload leaves the first tile's progress bar at 100.
        assertEquals(100, ((ProgressBar) row(form.recyclerView1, 0).findViewById(R.id.bottom_seek_progress)).getProgress());
        type(row(form.recyclerView2, "标题"), "青川老街");
        pickCategory(form.recyclerView2);
        pickInSheet(form.recyclerView2, "学科", R.id.classify_recycle, "历史学", "中国近现代史");
        pickInSheet(form.recyclerView2, "来源", R.id.values_recycler, "家庭收藏");
        row(form.recyclerView2, "拍摄日期").findViewById(R.id.adapter_please_input).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 means May and the row must read 1986-05-07.
        date.updateDate(1986, 4, 7);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        runFor(100);
        assertNotNull(text(row(form.recyclerView2, "拍摄日期"), "1986-05-07"));
        // Next leads to the second step, where fields are filled in per picture.
        form.next.performClick();

        UploadPictureItemFragment step2 = top(main, UploadPictureItemFragment.class);
        RecyclerView perPicture = (RecyclerView) step2.getView().findViewById(R.id.recyclerView3);
        // The person is typed first, tile 1 is then selected, and the place is typed after; both
        // values must reach the stored resource.
        type(row(perPicture, "人物"), "张老师");
        row(step2.recyclerView1, 1).performClick();
        type(row(perPicture, "地点"), "青川老街口");
        step2.next.performClick();
        waitUntil("the success screen", () -> main.getCurrentFragment() instanceof PublishSuccedFragment);
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());

        main.getCurrentFragment().getView().findViewById(R.id.mine_publish).performClick();
        View all = page(top(main, PublisFragment.class), 0);
        waitUntil("the new publication", () -> text(all, "青川老街") != null && text(all, "2张图") != null && text(all, "待审核") != null);
        String stored = get("v1/Resource/Detail?Id=" + mine(me, "青川老街").getId() + "&LoginId=" + me.getId());
        // The per-picture titles with -1 and -2 are never typed; the form derives them from the
        // title, and the check expects them in the stored detail.
        for (String value : new String[]{"青川老街-1", "青川老街-2", "张老师", "青川老街口", "城市街景", "中国近现代史", "家庭收藏", "1986-05-07"}) {
            assertTrue(value, stored.contains(value));
        }
    }

    @Test
    public void aVideoUploadsWithItsDescription() throws IOException {
        UserBean me = member("13830000003");
        MainActivity main = openMain();
        UploadVideoFragment form = videoForm(main);
        pick(main, form.recyclerView1, 1, file("talk.mp4", "a short talk".getBytes(StandardCharsets.UTF_8)));
        // The video picker is set up differently from the picture picker; here image display must
        // be off.
        assertFalse(ConfigManager.getInstance().isShowImage());
        waitUntil("the upload", () -> uploaded(form.recyclerView1, 0));
        type(row(form.recyclerView2, "标题"), "校史讲座");
        type(row(form.recyclerView3, "主讲人"), "王老师");
        EditText description = form.getView().findViewById(R.id.upload_input);
        // The description is prefilled from the title with the suffix -1 as soon as the title is
        // typed.
        assertEquals("校史讲座-1", description.getText().toString());
        pickCategory(form.recyclerView2);
        form.next.performClick();
        waitUntil("the success screen", () -> main.getCurrentFragment() instanceof PublishSuccedFragment);
        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
        CollectBean mine = mine(me, "校史讲座");
        assertEquals("video", mine.getResourceType());
        String stored = get("v1/Resource/Detail?Id=" + mine.getId() + "&LoginId=" + me.getId());
        assertTrue(stored, stored.contains("校史讲座-1") && stored.contains("王老师"));
        // back_first on the success screen must return to the main tabs.
        main.getCurrentFragment().getView().findViewById(R.id.back_first).performClick();
        top(main, MainFragment.class);
    }

    @Test
    public void aTopicIsCreatedForTheUploadThenPickedFromTheList() {
        member("13830000004");
        MainActivity main = openMain();
        UploadPictureFragment form = openPictureForm(main);
        String name = "老街探访13830000004";
        // A second topic is created through the API so the topic list's first unfiltered page is
        // never empty, which searchTopic waits for.
        api().topicAdd("老街旧影13830000004", 1).blockingFirst();

        row(form.recyclerView2, "话题").findViewById(R.id.adapter_please_input).performClick();
        searchTopic(main, name);
        View create = main.getCurrentFragment().getView().findViewById(R.id.create);
        // When the search finds no matching topic, the create button offers the typed name
        // prefixed with #.
        assertEquals("创建话题：#" + name, ((TextView) create).getText().toString());
        create.performClick();
        dialogClick("确定创建该话题吗？", "确定");
        top(main, UploadPictureFragment.class);
        waitUntil("the created topic", () -> text(row(form.recyclerView2, "话题"), name) != null);
        // Checks on the backend that the topic exists under exactly the typed name.
        TopicBean created = api().ListByPage(1, 1, name, false).blockingFirst().getData().getDataList().get(0);
        assertEquals(name, created.getName());

        row(form.recyclerView2, "话题").findViewById(R.id.adapter_please_input).performClick();
        RecyclerView list = searchTopic(main, name);
        // Searching the full name must list exactly one row; the topic made earlier has a
        // different name and must not appear.
        waitUntil("the topic in the list", () -> list.getChildCount() == 1 && text(list, name) != null);
        list.getChildAt(0).performClick();
        top(main, UploadPictureFragment.class);
        waitUntil("the picked topic", () -> text(row(form.recyclerView2, "话题"), name) != null);
    }

    @Test
    public void myPublicationsAreDeletedOrAskedToBeTakenDownAndShowTheirReviewLog() throws IOException {
        UserBean me = member("13830000005");
        // Two resources are created through the API; only the second one passes review, so the two
        // rows offer different actions for the same delete button.
        publish(me, "待删的旧照");
        CollectBean published = publish(me, "已发布的旧照");
        review(published.getId(), null);
        MainActivity main = openMain();
        View mine = selectTab(main, 4);
        mine.findViewById(R.id.all).performClick();
        View all = page(top(main, PublisFragment.class), 0);
        waitUntil("my publications", () -> text(all, "待删的旧照") != null && text(all, "已发布的旧照") != null);

        // On a resource still waiting for review, the delete button asks for confirmation and
        // removes it.
        listRow(all, "待删的旧照").findViewById(R.id.adapter_publish_delete).performClick();
        dialogClick("确定删除吗？", "确定");
        waitUntil("the deletion", () -> "已删除".equals(ShadowToast.getTextOfLatestToast()) && text(all, "待删的旧照") == null);

        // On a published resource the same button opens a reason dialog and submits a take-down
        // request instead.
        listRow(all, "已发布的旧照").findViewById(R.id.adapter_publish_delete).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.upload_edit)).setText("照片里有他人肖像");
        reason.findViewById(R.id.sure).performClick();
        waitUntil("the take-down request", () -> "下架申请已提交".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the published row opens its review log; the status block then leads to the
        // resource's detail.
        listRow(all, "已发布的旧照").performClick();
        VerifyStatusFragment status = top(main, VerifyStatusFragment.class);
        waitUntil("the review log", () -> text(status.getView(), "已发布") != null
                && text(status.getView(), "已发布的旧照") != null && text(status.getView(), "审核通过，作品已发布") != null);
        status.statusCons.performClick();
        top(main, PhotoDesFragment.class);
    }

    // ---------------------------------------------------------------- steps shared by the jobs

    /** MainActivity started as the splash starts it. */
    static MainActivity openMain() {
        return openMain(MainFragment.class);
    }

    /**
     * Returns only once the given fragment is current, so callers can start clicking at once.
     */
    static MainActivity openMain(Class<?> firstScreen) {
        MainActivity main = launch(MainActivity.class, null);
        top(main, firstScreen);
        return main;
    }

    /** A phone user who chose library 1 (青川大学图书馆), stored as the app stores both. */
    static UserBean member(String phone) {
        // The library id and name are stored before signing in, so the app starts already bound to
        // library 1.
        AppConfigUtil.setLibraryId(RuntimeEnvironment.getApplication(), 1);
        AppConfigUtil.setLibraryName(RuntimeEnvironment.getApplication(), "青川大学图书馆");
        return signIn(phone, null, null);
    }

    /** Taps a main tab as the user does and returns that tab's view. */
    /** Opens the video form from the release tab and waits for its video tile. */
    static UploadVideoFragment videoForm(MainActivity main) {
        selectTab(main, 2).findViewById(R.id.video).performClick();
        UploadVideoFragment form = top(main, UploadVideoFragment.class);
        waitUntil("the video tile", () -> form.recyclerView1.getChildCount() == 1);
        return form;
    }

    /**
     * Clicks the parent of the tab's custom view, as a finger would, waits 100 ms for the page
     * switch, then returns the view of the page fragment at that position.
     */
    static View selectTab(MainActivity main, int position) {
        MainFragment tabs = (MainFragment) main.getCurrentFragment();
        ((View) tabs.tabLayout.getTabAt(position).getCustomView().getParent()).performClick();
        runFor(100);
        return tabs.getChannelViewPagerAdapter().getItem(position).getView();
    }

    static <T> T top(MainActivity main, Class<T> type) {
        // Waits until the current fragment has the requested type, then lets the UI run for 100 ms
        // so the fragment finishes its setup before the cast.
        waitUntil(type.getSimpleName(), () -> type.isInstance(main.getCurrentFragment()));
        runFor(100);
        return type.cast(main.getCurrentFragment());
    }

    static UploadPictureFragment openPictureForm(MainActivity main) {
        selectTab(main, 2).findViewById(R.id.photo).performClick();
        UploadPictureFragment form = top(main, UploadPictureFragment.class);
        // A single child in the picture list means only the add tile is showing, so the next click
        // in pick opens the picker.
        waitUntil("the add tile and the form", () -> form.recyclerView1.getChildCount() == 1 && text(form.getView(), "标题") != null);
        return form;
    }

    /** A small file in the app's storage, as the picker would return it. */
    static String file(String name, byte[] bytes) throws IOException {
        // The nanoTime prefix keeps names unique across calls and tests.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), System.nanoTime() + "-" + name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
            // Appending the file's own name after the bytes gives each file different content even
            // when the same bytes are passed in.
            out.write(f.getName().getBytes(StandardCharsets.UTF_8));
        }
        return f.getAbsolutePath();
    }

    /** Taps the add tile, checks the picker the app starts, and hands the paths back as its result. */
    static void pick(MainActivity main, RecyclerView tiles, int max, String... paths) {
        // The add tile is always the last child, after any picked files.
        tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        // Besides the picker activity, the picker settings are asserted: the max count passed in,
        // no camera, and a single media type.
        assertEquals(max, ConfigManager.getInstance().getMaxCount());
        assertFalse(ConfigManager.getInstance().isShowCamera());
        assertTrue(ConfigManager.getInstance().isSingleType());
        // The paths go back under the selectItems extra, the key the form reads from the picker's
        // result.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(paths))));
        // Waits until at least as many tiles as paths are shown; the add tile may follow them.
        waitUntil("the picked files", () -> tiles.getChildCount() >= paths.length);
    }

    static boolean uploaded(RecyclerView tiles, int position) {
        View row = row(tiles, position);
        // A visible carry view on a tile marks that its upload has finished; a row not yet bound
        // counts as not uploaded.
        return row != null && row.findViewById(R.id.carry).getVisibility() == View.VISIBLE;
    }

    static View row(RecyclerView list, int position) {
        // Returns null when that position has no bound view holder, for example when it is
        // scrolled out of view.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The form row whose title is the given text. */
    static View row(RecyclerView form, String title) {
        // Scrolls to each position in turn and waits 20 ms so RecyclerView binds it; rows off
        // screen would otherwise never be found.
        for (int p = 0; p < form.getAdapter().getItemCount(); p++) {
            form.scrollToPosition(p);
            runFor(20);
            View row = row(form, p);
            if (row != null && text(row, title) != null) {
                return row;
            }
        }
        // Fails the test when no row has the title, instead of returning null.
        throw new AssertionError("no row " + title);
    }

    static void type(View row, String value) {
        ((EditText) row.findViewById(R.id.adapter_upload_input)).setText(value);
    }

    /** Opens the category sheet from its row and picks 老照片 › 城市街景. */
    static void pickCategory(RecyclerView form) {
        pickInSheet(form, "分类", R.id.classify_recycle, "老照片", "城市街景");
    }

    /** Opens a field's bottom sheet from its row, taps the given entries in its list and checks the row shows the last. */
    static void pickInSheet(RecyclerView form, String field, int listId, String... path) {
        // The previous latest dialog is remembered so the wait below only accepts a new, showing
        // QMUI bottom sheet, not one left from an earlier pick.
        Dialog before = ShadowDialog.getLatestDialog();
        row(form, field).findViewById(R.id.adapter_please_input).performClick();
        waitUntil("the sheet of " + field, () -> ShadowDialog.getLatestDialog() instanceof QMUIBottomSheet
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(listId);
        // Each entry is one level of the sheet, for example 历史学 then 中国近现代史; every tap waits 100
        // ms for the next level to load.
        for (String entry : path) {
            waitUntil(entry, () -> text(list, entry) != null);
            listRow(list, entry).performClick();
            runFor(100);
        }
        // After the last tap the sheet must close by itself and the form row must show the last
        // entry.
        assertFalse(sheet.isShowing());
        assertNotNull(text(row(form, field), path[path.length - 1]));
    }

    /**
     * Searches the topic screen once its first, unfiltered page has come (a test makes sure that
     * the library has a topic), as a user sees it before typing; a search of some text waits for
     * its answer to replace that page.
     */
    static RecyclerView searchTopic(MainActivity main, String name) {
        EventCreatFragment topics = top(main, EventCreatFragment.class);
        RecyclerView list = topics.getView().findViewById(R.id.lmrecy);
        waitUntil("the topics", () -> list.getAdapter().getItemCount() > 0);
        ((EditText) topics.getView().findViewById(R.id.search_eidt)).setText(name);
        // Keeps the adapter's current list object so the wait below can tell when a search answer
        // has replaced it.
        List<TopicBean> shown = ((SearchEventAdapter) list.getAdapter()).getData();
        topics.getView().findViewById(R.id.search).performClick();
        if (name.isEmpty()) {
            runFor(300);
        } else {
            // Compares by identity: any new list from the search counts as the answer, even one
            // with the same topics.
            waitUntil("the search's answer", () -> ((SearchEventAdapter) list.getAdapter()).getData() != shown);
        }
        return list;
    }

    /** How many topics the list holds, or -1 while it holds one without the key. */
    static int found(RecyclerView list, String key) {
        List<TopicBean> topics = ((SearchEventAdapter) list.getAdapter()).getData();
        for (TopicBean topic : topics) {
            if (!topic.getName().contains(key)) {
                return -1;
            }
        }
        return topics.size();
    }

    /** The shown row of a list that holds the given text. */
    static View listRow(View list, String text) {
        // Accepts either the list itself or a page view holding its list under lmrecy; only
        // attached children are searched, nothing is scrolled into view.
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : (RecyclerView) list.findViewById(R.id.lmrecy);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static View page(PublisFragment publications, int position) {
        // Takes the page fragment from the pager's adapter and waits until its view exists before
        // returning it.
        Fragment page = ((android.support.v4.app.FragmentStatePagerAdapter) publications.viewpager.getAdapter()).getItem(position);
        waitUntil("the page", () -> page.getView() != null);
        return page.getView();
    }

    static void dialogClick(String message, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserts the message is on the latest dialog before clicking the button found by its
        // text.
        assertNotNull(text(dialog.getWindow().getDecorView(), message));
        text(dialog.getWindow().getDecorView(), button).performClick();
    }

    static String get(String path) throws IOException {
        // A plain GET against the test backend's base URL that returns the whole body as text.
        return new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + path).build()).execute().body().string();
    }

    /** A picture resource of library 1 made through the API: one uploaded file, a title and a category. */
    static CollectBean publish(UserBean user, String title) throws IOException {
        // The file content is the title plus nanoTime, so every upload sends different bytes.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "old.png",
                RequestBody.create(MediaType.parse("image/png"), (title + System.nanoTime()).getBytes(StandardCharsets.UTF_8))).build();
        String json = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "v1/Resource/UploadFile?FileType=image")
                .post(body).build()).execute().body().string();
        UploadMD5Bean file = new UploadMD5Bean("old.png");
        // The Data field of the upload answer is used as the file's save path in the resource.
        file.setSavePath(new com.google.gson.JsonParser().parse(json).getAsJsonObject().get("Data").getAsString());
        UploadBodyBean resource = new UploadBodyBean();
        resource.setResourceType("image");
        resource.setLibraryId(1);
        resource.setUserId(user.getId());
        resource.setPlatform("android");
        resource.setFiles(Arrays.asList(file));
        resource.setAttributes(Arrays.asList(new AttributesBean("title", title), new AttributesBean("category", "102")));
        assertTrue(api().Create(resource).blockingFirst().getSuccess());
        // The created resource is read back through the user's own list to get its id and state.
        return mine(user, title);
    }

    static CollectBean mine(UserBean user, String title) {
        // Only the first page of the user's resources under "all" is searched, matched by exact
        // title.
        for (CollectBean bean : api().MyResourceByPage(1, user.getId(), "all").blockingFirst().getData().getDataList()) {
            if (bean.getTitle().equals(title)) {
                return bean;
            }
        }
        throw new AssertionError("not published: " + title);
    }

    /**
     * The reviewer 13900000001 passes the resource, or refuses it with the given reason; 13900000002 does it when the
     * first has used up the day's reviews (the other test classes review too).
     */
    static void review(int resourceId, String refusal) {
        // Reviewers are tried in order; each signs in with the code the backend last sent to its
        // phone.
        for (String phone : new String[]{"13900000001", "13900000002"}) {
            api().SendCode(phone).blockingFirst();
            int reviewer = api().Login_Phone_Regist(1, phone, backend.lastCode(phone), "android").blockingFirst().getData().getId();
            // Pass when no refusal is given, otherwise NoPass with that reason; the first success
            // ends the loop.
            if ((refusal == null ? api().Pass(resourceId, reviewer) : api().NoPass(resourceId, reviewer, refusal)).blockingFirst().getSuccess()) {
                return;
            }
        }
        // Reached only when neither reviewer's call succeeded.
        throw new AssertionError("no reviewer could review " + resourceId);
    }
}
