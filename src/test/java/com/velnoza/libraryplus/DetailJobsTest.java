/*
 * Drives the app's detail, search, profile and follow screens end to end on Robolectric against a
 * test backend. A @Before step uploads three works for one uploader once per JVM, has a reviewer
 * pass each, and keeps their ids and first file paths in static maps that later tests read. The
 * works are an image with three pictures, a video and an audio track. Each test signs in its own
 * phone number through as(), opens a work from Home with openFromHome or reaches search and
 * profile pages through the tabs, then checks texts, toasts and dialogs. The view helpers look
 * only into the current fragment's view tree, so they must run after the screen they read has
 * appeared.
 */
package com.velnoza.libraryplus;

import android.media.MediaPlayer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.JsonParser;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.module.AttributesBean;
import com.velnoza.libraryplus.module.UploadBodyBean;
import com.velnoza.libraryplus.module.UploadMD5Bean;
import com.velnoza.libraryplus.net.ApiService;
import com.velnoza.libraryplus.ui.adapter.UploadTypeAdapater;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.fragment.des.AuthorizationFragment;
import com.velnoza.libraryplus.ui.fragment.des.ImgeDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.MusicDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.PhotoDesFragment;
import com.velnoza.libraryplus.ui.fragment.des.VideoDesFragment;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.fragment.mine.MinePersonFragment;
import com.velnoza.libraryplus.ui.fragment.mine.PersonPageFragment;
import com.velnoza.libraryplus.ui.fragment.basefragment.RecycleFragment;
import com.velnoza.libraryplus.ui.fragment.search.SearchFragment;
import com.velnoza.libraryplus.ui.fragment.search.SpecialCollectFragment;
import com.velnoza.libraryplus.ui.fragment.search.UserSearchFragment;
import com.dueeeke.videoplayer.player.VideoView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailJobsTest extends AppTestCase {
    /**
     * KEY ends every title, the topic and the expected nickname, so a single search for it matches
     * resources, the topic and the uploader alike.
     */
    static final String KEY = "9371";
    /**
     * NICK is the nickname the tests expect the backend to give UPLOADER: the prefix plus the last
     * four digits of the phone. userSearchAppendsItsSecondPage relies on the same pattern with
     * 7319.
     */
    static final String UPLOADER = "13820009371", NICK = "用户9371", TOPIC = "话题" + KEY;
    static final String IMAGE = "城门旧影" + KEY, VIDEO = "老街纪录" + KEY, AUDIO = "评弹录音" + KEY;
    /**
     * Static so that the uploads survive across the test instances JUnit creates; maps each title
     * to the id of its passed resource, and its emptiness is the "already uploaded" flag.
     */
    static final Map<String, Integer> ids = new HashMap<>();
    /**
     * Maps each title to the saved path of its first file, which the media players use as their
     * data source.
     */
    static final Map<String, String> files = new HashMap<>();

    /** The uploader's image (3 pictures), video and audio, uploaded and passed by a reviewer once per backend. */
    @Before
    public void resources() throws Exception {
        // Robolectric resets ShadowMediaPlayer's registered media between tests, so every test
        // registers each stored path again as a 30000 ms clip. The audio tests wait for that exact
        // duration.
        for (String url : files.values()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        }
        // Only the first test of the run uploads; later ones return here after re-registering the
        // media.
        if (!ids.isEmpty()) return;
        ApiService api = api();
        int uploader = login(api, UPLOADER);
        // Two reviewers of library 1, tried in this order when passing each work below.
        int[] reviewers = {login(api, "13900000002"), login(api, "13900000001")};
        // The topic id is turned into text with + "" because attributes carry string values.
        String topic = api.topicAdd(TOPIC, 1).blockingFirst().getData().getId() + "";
        // Each row holds the title, the resource type, then the names of its files. A name is both
        // the backend picture fetched for the file and that file's Description, so the image gets
        // three files and the others one.
        String[][] made = {{IMAGE, "image", "城楼正面", "城楼侧面", "城楼远景"}, {VIDEO, "video", "街景片段"}, {AUDIO, "audio", "开篇弹词"}};
        for (String[] m : made) {
            UploadBodyBean body = new UploadBodyBean();
            body.setPlatform("android");
            body.setLibraryId(1);
            body.setUserId(uploader);
            body.setResourceType(m[1]);
            body.setAttributes(Arrays.asList(new AttributesBean("title", m[0]), new AttributesBean("description", m[0] + "的介绍"),
                    new AttributesBean("category", "102"), new AttributesBean("topic", topic), new AttributesBean("source", "家庭收藏")));
            List<UploadMD5Bean> parts = new ArrayList<>();
            // Starts at index 2 to skip title and type. The people attribute is "张" plus the row
            // index, so the first file of every work gets 张2, which viewTheCurrentFilesAttributes
            // looks for.
            for (int i = 2; i < m.length; i++) {
                UploadMD5Bean f = new UploadMD5Bean(m[i] + ".bin");
                f.setSavePath(upload(m[1], m[i]));
                f.setAttributes(Arrays.asList(new AttributesBean("Description", m[i]), new AttributesBean("people", "张" + i)));
                parts.add(f);
            }
            body.setFiles(parts);
            assertTrue(api.Create(body).blockingFirst().getSuccess());
            // Takes the newest entry of the uploader's first page as the work just created. This
            // holds only because Create has already returned successfully before the query.
            int id = api.MyResourceByPage(1, uploader, "").blockingFirst().getData().getDataList().get(0).getId();
            // Either reviewer of library 1 passes it (each has a daily limit shared with other test classes).
            assertTrue(api.Pass(id, reviewers[0]).blockingFirst().getSuccess() || api.Pass(id, reviewers[1]).blockingFirst().getSuccess());
            ids.put(m[0], id);
            // Only the first file is kept; for the image that is 城楼正面, the picture the banner
            // shows first.
            files.put(m[0], parts.get(0).getSavePath());
            // Registered here as well, since the loop at the top of this method ran while files
            // was still empty.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(parts.get(0).getSavePath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        }
    }

    /**
     * Requests a code, reads it back from the test backend and signs in with it. The returned user
     * id is used as the uploader or reviewer id in later calls.
     */
    static int login(ApiService api, String phone) {
        api.SendCode(phone).blockingFirst();
        return api.Login_Phone_Regist(1, phone, backend.lastCode(phone), "android").blockingFirst().getData().getId();
    }

    /** Uploads a picture of the backend's (any bytes do for the media players' stand-ins) as a file of that type. */
    static String upload(String type, String name) throws Exception {
        OkHttpClient http = new OkHttpClient();
        byte[] bytes;
        // Fetches the named picture from the backend's img path. Its bytes become the uploaded
        // file whatever the resource type.
        try (Response picture = http.newCall(new Request.Builder().url(backend.baseUrl() + "img/" + name + ".png").build()).execute()) {
            bytes = picture.body().bytes();
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "f.bin", RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build();
        Request request = new Request.Builder().url(backend.baseUrl() + "v1/Resource/UploadFile?FileType=" + type).post(body).build();
        try (Response response = http.newCall(request).execute()) {
            // The upload answer's Data field is the path the backend saved the file under. Callers
            // store it as the file's save path.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("Data").getAsString();
        }
    }

    /** A user who chose library 1 and signed in by phone, in the main tabs. */
    static MainActivity as(String phone) {
        // Library 1 is the library the works were created in, so Home lists them for this user.
        AppConfigUtil.setLibraryId(RuntimeEnvironment.getApplication(), 1);
        AppConfigUtil.setLibraryName(RuntimeEnvironment.getApplication(), "青川大学图书馆");
        signIn(phone, null, null);
        return startMain();
    }

    static View screen(MainActivity main) {
        return main.getCurrentFragment().getView();
    }

    /** Scrolls the list in view until a row shows the text, then taps that row. */
    static void tapRow(View root, String title) {
        // Each poll either taps the row or scrolls the first shown RecyclerView 200 px down and
        // tries again. A list already at its end stays put, so the wait keeps failing.
        waitUntil("a row " + title, () -> {
            TextView t = text(root, title);
            if (t == null) {
                RecyclerView list = find(root, RecyclerView.class);
                if (list != null) list.scrollBy(0, 200);
                return false;
            }
            click(t);
            return true;
        });
    }

    /** Opens a resource of the uploader from the Home list and waits for its detail. */
    static View openFromHome(MainActivity main, String title, Class<? extends Fragment> detail) {
        tapRow(screen(main), title);
        // Waits for the uploader's nickname too, not only the fragment type, because the detail
        // fills its content after its request returns.
        waitUntil("the detail", () -> detail.isInstance(main.getCurrentFragment()) && text(screen(main), NICK) != null);
        return screen(main);
    }

    /**
     * Depth-first; returns the first view of the type that is also shown, so views in hidden tabs
     * or pages are skipped. Returns null when none is found.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The text doubles as the assertion message, so a failed lookup names the missing label. The
     * 300 ms run lets the tap's reaction settle.
     */
    static void tap(View root, String text) {
        TextView view = text(root, text);
        assertNotNull(text, view);
        click(view);
        runFor(300);
    }

    /** A tap on the view goes to it or to the nearest view around it that takes taps. */
    static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // A label inside a row has no listener of its own, so the tap climbs to the row. If no
        // ancestor has one, the outermost view reached gets performClick.
        view.performClick();
    }

    static void toast(String text) {
        // Compares only the latest toast, so a toast shown after the expected one makes this wait
        // fail.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static View dialog() {
        // Text lookups in dialogs search the newest dialog's decor view, so each call sees
        // whichever dialog opened last.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void viewAnImageResourceWithItsBannerAndPager() {
        MainActivity main = as("13820000001");
        View des = openFromHome(main, IMAGE, PhotoDesFragment.class);
        // The library name set in as() shows on the detail, along with the description, topic and
        // source attributes given at upload.
        assertNotNull(text(des, "青川大学图书馆"));
        assertNotNull(text(des, IMAGE + "的介绍"));
        assertNotNull(text(des, TOPIC));
        assertNotNull(text(des, "家庭收藏"));
        assertNotNull(text(des, "城楼正面"));
        // BGABanner's ViewPager keeps neighbouring pages as children. The page whose left edge
        // equals the scroll offset is the one on screen; with none, page stays null.
        ViewPager banner = ((BGABanner) des.findViewById(R.id.public_banner)).getViewPager();
        View page = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) page = banner.getChildAt(i);
        }
        page.performClick();
        waitUntil("the pager", () -> main.getCurrentFragment() instanceof ImgeDesFragment);
        View pager = screen(main);
        // Three files make the pager count 1/3 on opening, 2/3 after one swipe.
        assertNotNull(text(pager, "1/3"));
        ((ViewPager) pager.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Lets the page change settle before the counter and caption are read.
        runFor(500);
        assertNotNull(text(pager, "2/3"));
        assertNotNull(text(pager, "城楼侧面"));
        pager.findViewById(R.id.back).performClick();
        waitUntil("the detail again", () -> main.getCurrentFragment() instanceof PhotoDesFragment);
        // Back on the detail, it shows the caption of the picture the pager ended on, the second
        // file.
        waitUntil("the second caption", () -> text(screen(main), "城楼侧面") != null);
    }

    @Test
    public void watchAVideoThatPlaysByTheSettingAndLeavesFullScreenOnBack() {
        // With play-only set to 1 the clip is expected to start on its own, which the wait below
        // checks before any tap.
        AppConfigUtil.setPlayOnly(RuntimeEnvironment.getApplication(), 1);
        MainActivity main = as("13820000002");
        View des = openFromHome(main, VIDEO, VideoDesFragment.class);
        assertNotNull(text(des, "共1个视频"));
        assertNotNull(text(des, "街景片段"));
        VideoView player = des.findViewById(R.id.videoplay);
        waitUntil("the clip playing", player::isPlaying);
        // Takes the last ImageView in the player's view tree, depth-first, as the full-screen
        // button. This depends on the controller's child order.
        List<ImageView> buttons = images(player);
        buttons.get(buttons.size() - 1).performClick();
        assertTrue(player.isFullScreen());
        // The first back only leaves full screen and keeps the detail; the second pops the detail
        // to the main tabs.
        main.onBackPressed();
        runFor(300);
        assertFalse(player.isFullScreen());
        assertTrue(main.getCurrentFragment() instanceof VideoDesFragment);
        main.onBackPressed();
        waitUntil("the main tabs", () -> main.getCurrentFragment() instanceof MainFragment);
    }

    /**
     * Unlike find, collects every ImageView depth-first, shown or not, in child order.
     */
    static List<ImageView> images(View view) {
        List<ImageView> out = new ArrayList<>();
        if (view instanceof ImageView) out.add((ImageView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(images(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void listenToAnAudioResourceWithPlayPauseAndSeek() {
        MainActivity main = as("13820000003");
        View des = openFromHome(main, AUDIO, MusicDesFragment.class);
        assertNotNull(text(des, "开篇弹词"));
        MusicDesFragment music = (MusicDesFragment) main.getCurrentFragment();
        // Reads the fragment's mediaPlayer field directly. 30000 is the duration registered for
        // the track in resources.
        waitUntil("the track prepared", () -> music.mediaPlayer != null && music.mediaPlayer.getDuration() == 30000);
        assertFalse("no autoplay off Wi-Fi by default", music.mediaPlayer.isPlaying());
        des.findViewById(R.id.public_start).performClick();
        // 00:30 is the registered 30000 ms duration shown as total time.
        waitUntil("playing", () -> text(des, "00:30") != null && music.mediaPlayer.isPlaying());
        SeekBar seek = des.findViewById(R.id.bottom_seek_progress);
        // A max of 30 shows the bar counts whole seconds: 30000 ms / 1000.
        assertEquals(30, seek.getMax());
        waitUntil("the time moving", () -> seek.getProgress() >= 1);
        seek.setProgress(12);
        // setProgress from code does not call onStopTrackingTouch, so the test calls the listener
        // itself. That is where the fragment seeks, and 12 then shows as 00:12.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertNotNull(text(des, "00:12"));
        // The same button pauses on a second tap, and the player reports not playing at once.
        des.findViewById(R.id.public_start).performClick();
        assertFalse(music.mediaPlayer.isPlaying());
    }

    @Test
    public void aTrackThatFailsToPlayTellsTheUser() {
        // Replaces, for this test only, the audio's registered media with one that raises an
        // unknown error 500 ms after playback starts.
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(30000, 0);
        broken.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files.get(AUDIO)), broken);
        MainActivity main = as("13820000015");
        View des = openFromHome(main, AUDIO, MusicDesFragment.class);
        MusicDesFragment music = (MusicDesFragment) main.getCurrentFragment();
        waitUntil("the track prepared", () -> music.mediaPlayer != null && music.mediaPlayer.getDuration() == 30000);
        des.findViewById(R.id.public_start).performClick();
        toast("播放失败");
        assertFalse(music.mediaPlayer.isPlaying());
    }

    static SearchFragment openSearch(MainActivity main) {
        // Tab 1 of the first shown TabLayout holds the search entry that opens SearchFragment.
        TabLayout tabs = find(screen(main), TabLayout.class);
        tabs.getTabAt(1).select();
        waitUntil("the search entry", () -> text(screen(main), "搜索资源、话题、用户") != null);
        tap(screen(main), "搜索资源、话题、用户");
        waitUntil("the search screen", () -> main.getCurrentFragment() instanceof SearchFragment);
        return (SearchFragment) main.getCurrentFragment();
    }

    @Test
    public void searchFindsResourcesTopicsUsersAndSharedOnesAndKeepsTheHistory() {
        MainActivity main = as("13820000004");
        View search = openSearch(main).getView();
        ((EditText) search.findViewById(R.id.search_eidt)).setText(KEY);
        search.findViewById(R.id.search).performClick();
        // The audio title shows on the resource tab; each tab tapped next is expected to list its
        // own kind of match for KEY.
        waitUntil("resources", () -> text(search, AUDIO) != null);
        tap(search, "话题");
        waitUntil("the topic", () -> text(search, TOPIC) != null);
        tap(search, "用户");
        waitUntil("the user", () -> text(search, NICK) != null);
        tap(search, "共享资源");
        waitUntil("the shared resource", () -> text(search, AUDIO) != null);
        main.onBackPressed();
        View again = openSearch(main).getView();
        // Tapping the KEY chip in the history flow layout refills the input with it and runs the
        // search again.
        tap(again.findViewById(R.id.bgaflowlayout), KEY);
        assertEquals(KEY, ((EditText) again.findViewById(R.id.search_eidt)).getText().toString());
        waitUntil("resources again", () -> text(again, AUDIO) != null);
        main.onBackPressed();
        View third = openSearch(main).getView();
        assertNotNull(text(third, KEY));
        // Clearing empties the chips and brings the stored history back to "search@member", the
        // same value as before any search in
        // theKeyboardSearchSkipsEmptyTextAndNobodyFollowsThemselves.
        third.findViewById(R.id.clear).performClick();
        assertNull(text(third, KEY));
        assertEquals("search@member", AppConfigUtil.getHistory(main));
    }

    @Test
    public void aSearchAddsOneHistoryChipForItsTerm() {
        MainActivity main = as("13820000018");
        View search = openSearch(main).getView();
        ViewGroup chips = search.findViewById(R.id.bgaflowlayout);
        ((EditText) search.findViewById(R.id.search_eidt)).setText(KEY);
        search.findViewById(R.id.search).performClick();
        // The chip is added as soon as the search is tapped, without waiting for results.
        assertEquals(1, chips.getChildCount());
        assertEquals(KEY, ((TextView) chips.getChildAt(0)).getText().toString());
        search.findViewById(R.id.search).performClick();
        // Searching the same term again leaves a single chip rather than adding a duplicate.
        assertEquals(1, chips.getChildCount());
    }

    @Test
    public void sharedSearchAppendsItsSecondPage() throws IOException {
        BrowseJobsTest.publishWorks(); // twelve shared works of library 1 whose titles or topic hold 浏览
        // Twelve matches fill a first page of ten; loading more appends the other two, so the list
        // holds 12.
        assertEquals(12, searchToTheEnd(as("13820000016"), "浏览", "共享资源", SpecialCollectFragment.class));
    }

    @Test
    public void userSearchAppendsItsSecondPage() {
        for (int i = 0; i < 11; i++) {
            // The format yields 1382, the two-digit index, then 07319, for example 13820007319 for
            // i = 0 and 13821007319 for i = 10. All eleven end in 7319.
            login(api(), String.format("1382%02d07319", i)); // eleven users named 用户7319
        }
        signIn("13820000017", null, null); // with no library chosen, users of every library are found
        // Ten on the first page plus one appended make 11.
        assertEquals(11, searchToTheEnd(startMain(), "用户7319", "用户", UserSearchFragment.class));
    }

    /** Searches the key, opens the tab, scrolls to the end of its first page and returns how many rows it then holds. */
    static int searchToTheEnd(MainActivity main, String key, String tab, Class<? extends RecycleFragment> type) {
        SearchFragment search = openSearch(main);
        ((EditText) search.getView().findViewById(R.id.search_eidt)).setText(key);
        search.getView().findViewById(R.id.search).performClick();
        tap(search.getView(), tab);
        // Takes the first fragment of the type among the activity's own fragments and reads its
        // lmrecy and smartfresh fields directly.
        RecycleFragment<?> page = (RecycleFragment<?>) main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        return toTheEnd(page.lmrecy, page.smartfresh);
    }

    /** Scrolls to the end of the list's first page and returns how many rows it then holds. */
    static int toTheEnd(RecyclerView list, SmartRefreshLayout refresh) {
        // Assumes a page size of ten, so the caller must expect more than ten results; with fewer
        // the count never reaches ten.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        // Any count other than ten counts as the next page having arrived.
        waitUntil("the next page", () -> list.getAdapter().getItemCount() != 10);
        return list.getAdapter().getItemCount();
    }

    /** Opens my own page from Mine > name. */
    static MinePersonFragment openMyPage(MainActivity main) {
        // Tab 4 of the main TabLayout is the Mine page holding mine_name.
        find(screen(main), TabLayout.class).getTabAt(4).select();
        waitUntil("Mine", () -> screen(main).findViewById(R.id.mine_name).isShown());
        screen(main).findViewById(R.id.mine_name).performClick();
        waitUntil("my page", () -> main.getCurrentFragment() instanceof MinePersonFragment);
        return (MinePersonFragment) main.getCurrentFragment();
    }

    @Test
    public void detailLeftBeforeItsRefusalComesStaysClosed() throws Exception {
        MainActivity main = as("13820000019");
        assertNoCrash(() -> {
            // Back is pressed before the server's answer to the missing id arrives. The test then
            // checks that the refusal's toast still shows and that nothing reopens the detail.
            main.startFragment(PhotoDesFragment.newInstenceFragment(999999, 0)); // a work no longer there
            main.onBackPressed();
            toast("作品不存在或未发布");
            runFor(200);
            return null;
        });
        assertTrue(main.getCurrentFragment() instanceof MainFragment);
    }

    @Test
    public void likeAndUnlike() {
        MainActivity main = as("13820000005");
        View des = openFromHome(main, IMAGE, PhotoDesFragment.class);
        TextView good = des.findViewById(R.id.good);
        // The counter must hold a plain integer; a like raises it by one and an unlike brings it
        // back, each with its own toast.
        int likes = Integer.parseInt(good.getText().toString());
        good.performClick();
        toast("点赞成功");
        assertEquals("" + (likes + 1), good.getText().toString());
        good.performClick();
        toast("已取消点赞");
        assertEquals("" + likes, good.getText().toString());
    }

    @Test
    public void collectAndUncollect() {
        MainActivity main = as("13820000006");
        View des = openFromHome(main, AUDIO, MusicDesFragment.class);
        TextView collect = des.findViewById(R.id.collect);
        // Same pattern as liking: collect adds one to the shown count, a second tap takes it away.
        int count = Integer.parseInt(collect.getText().toString());
        collect.performClick();
        toast("收藏成功");
        assertEquals("" + (count + 1), collect.getText().toString());
        collect.performClick();
        toast("已取消收藏");
        assertEquals("" + count, collect.getText().toString());
    }

    @Test
    public void shareCountsThenReachesTheWeChatShare() {
        MainActivity main = as("13820000007");
        View des = openFromHome(main, VIDEO, VideoDesFragment.class);
        TextView share = des.findViewById(R.id.share);
        int count = Integer.parseInt(share.getText().toString());
        share.performClick();
        // The count rises by one first; the share itself is seen only through the "share succeed"
        // entry logged under tag ezy.
        waitUntil("the count", () -> share.getText().toString().equals("" + (count + 1)));
        waitUntil("the WeChat share", () -> ShadowLog.getLogsForTag("ezy").stream().anyMatch(l -> l.msg.equals("share succeed")));
    }

    @Test
    public void reportWithAReason() {
        MainActivity main = as("13820000008");
        View des = openFromHome(main, IMAGE, PhotoDesFragment.class);
        des.findViewById(R.id.report).performClick();
        runFor(300);
        // The report button opens a dialog of reasons; tapping one submits the report.
        tap(dialog(), "内容与事实不符");
        toast("举报已提交，我们会尽快处理");
    }

    @Test
    public void followAndUnfollowFromTheDetailThePersonPageAndMyFollows() {
        MainActivity main = as("13820000009");
        View des = openFromHome(main, AUDIO, MusicDesFragment.class);
        // Following flips the button to the followed label. The person page, reached through the
        // uploader's name, shows the same state.
        tap(des, "关注");
        toast("关注成功");
        assertNotNull(text(des, "已关注"));
        des.findViewById(R.id.public_name).performClick();
        waitUntil("the person page", () -> main.getCurrentFragment() instanceof PersonPageFragment && text(screen(main), "已关注") != null);
        View page = screen(main);
        // On the person page, tapping while followed asks for confirmation before unfollowing.
        // Tapping again when unfollowed follows directly, with no dialog.
        page.findViewById(R.id.focuce_contain).performClick();
        runFor(300);
        assertNotNull(text(dialog(), "确定取消关注吗？"));
        tap(dialog(), "确定");
        waitUntil("unfollowed", () -> text(page, "关注") != null);
        page.findViewById(R.id.focuce_contain).performClick();
        waitUntil("followed again", () -> text(page, "已关注") != null);
        main.onBackPressed();
        // Two backs: one leaves the person page, the next leaves the detail.
        main.onBackPressed();
        waitUntil("the main tabs", () -> main.getCurrentFragment() instanceof MainFragment);
        find(screen(main), TabLayout.class).getTabAt(4).select();
        waitUntil("Mine", () -> screen(main).findViewById(R.id.mine_focuce).isShown());
        // Mine's follow entry lists followed users. Unfollowing there also asks for confirmation.
        screen(main).findViewById(R.id.mine_focuce).performClick();
        waitUntil("my follows", () -> text(screen(main), NICK) != null);
        View follows = screen(main);
        tap(follows, "已关注");
        tap(dialog(), "确定");
        waitUntil("unfollowed in my follows", () -> text(follows, "关注") != null);
    }

    @Test
    public void requestOfficialAuthorizationThroughTheForm() {
        MainActivity main = as("13820000010");
        View des = openFromHome(main, IMAGE, PhotoDesFragment.class);
        tap(des, "申请授权");
        waitUntil("the form", () -> main.getCurrentFragment() instanceof AuthorizationFragment && text(screen(main), "补充说明") != null);
        View form = screen(main);
        RecyclerView rows = form.findViewById(R.id.lmrecy);
        ((EditText) rows.getChildAt(0).findViewById(R.id.adapter_upload_input)).setText("李明");
        ((EditText) rows.getChildAt(1).findViewById(R.id.adapter_upload_input)).setText("13820000010");
        // Rows are taken by position among laid-out children: 0 applicant, 1 phone, 2 a picker
        // dialog, 3 a remark dialog.
        rows.getChildAt(2).findViewById(R.id.adapter_please_input).performClick();
        runFor(300);
        tap(dialog(), "出版");
        assertNotNull(text(form, "出版"));
        rows.getChildAt(3).findViewById(R.id.adapter_please_input).performClick();
        runFor(300);
        ((EditText) dialog().findViewById(R.id.upload_edit)).setText("用于城市史图录");
        dialog().findViewById(R.id.sure).performClick();
        runFor(300);
        // The remark typed in the dialog must be written back onto its own row, not onto another
        // one.
        assertNotNull("the remark stays on its row", text(form, "用于城市史图录"));
        PublishJobsTest.pickInSheet(rows, "分类", R.id.classify_recycle, "老照片", "城市街景");
        PublishJobsTest.pickInSheet(rows, "学科", R.id.classify_recycle, "历史学", "世界史");
        // The adapter's map holds what the form would send. The picked category and subject arrive
        // as codes, 103 and 12, not as their labels.
        Map<String, String> sent = ((UploadTypeAdapater) rows.getAdapter()).getResourse();
        assertEquals("103", sent.get("category"));
        assertEquals("12", sent.get("subject"));
        form.findViewById(R.id.next).performClick();
        toast("授权申请已提交，请等待专栏处理");
        // A successful submission shows its toast and pops the form back to the detail.
        waitUntil("back on the detail", () -> main.getCurrentFragment() instanceof PhotoDesFragment);
    }

    @Test
    public void viewTheCurrentFilesAttributes() {
        MainActivity main = as("13820000011");
        View des = openFromHome(main, IMAGE, PhotoDesFragment.class);
        des.findViewById(R.id.public_single_clip).performClick();
        runFor(300);
        // The clip dialog shows the current file's position among three and its people attribute,
        // 张2, set for the first file in resources.
        assertNotNull(text(dialog(), "1/3"));
        assertNotNull(text(dialog(), "张2"));
    }

    @Test
    public void profilePagesOfAnotherUserAndOfMyself() {
        MainActivity main = as("13820000012");
        View des = openFromHome(main, VIDEO, VideoDesFragment.class);
        des.findViewById(R.id.public_list_head).performClick();
        waitUntil("the uploader's page", () -> main.getCurrentFragment() instanceof PersonPageFragment && text(screen(main), AUDIO) != null);
        assertNotNull(text(screen(main), NICK));
        // 3 is expected on the uploader's page, who owns the three works uploaded in resources.
        assertNotNull(text(screen(main), "3"));
        // Finishes the first activity before signing in as the uploader in a fresh one.
        main.finish();

        MainActivity mine = as(UPLOADER);
        View own = openFromHome(mine, AUDIO, MusicDesFragment.class);
        // On the uploader's own work the follow button is hidden, and the name leads to
        // MinePersonFragment instead of PersonPageFragment.
        assertFalse("no follow button on my own resource", own.findViewById(R.id.public_focusing).isShown());
        own.findViewById(R.id.public_name).performClick();
        waitUntil("my own page", () -> mine.getCurrentFragment() instanceof MinePersonFragment && text(screen(mine), AUDIO) != null);
    }

    @Test
    public void myOwnPageAppendsItsSecondPage() throws IOException {
        BrowseJobsTest.publishWorks(); // eleven of the twelve shared works are 13810000001's
        MinePersonFragment page = openMyPage(as("13810000001"));
        // Ten on the first page plus one appended make 11.
        assertEquals(11, toTheEnd(page.lmrecy, page.smartfresh));
    }

    @Test
    public void aGuestIsAskedToSignInToLikeAndTheServerRefusesTheirReport() {
        // No sign-in: the first screen lists libraries, and tapping the library row enters the
        // main tabs as a guest.
        MainActivity main = launch(MainActivity.class, null);
        tapRow(main.getWindow().getDecorView(), "青川大学图书馆");
        waitUntil("the main tabs", () -> main.getCurrentFragment() instanceof MainFragment);
        View des = openFromHome(main, IMAGE, PhotoDesFragment.class);
        des.findViewById(R.id.good).performClick();
        runFor(300);
        assertNotNull(text(dialog(), "请先登录"));
        // A like by a guest is stopped on the device with a sign-in dialog, dismissed here.
        tap(dialog(), "随便看看");
        des.findViewById(R.id.report).performClick();
        runFor(300);
        // A guest's report is still sent, and the server's refusal comes back as the toast below.
        tap(dialog(), "其他");
        toast("请先登录");
    }

    @Test
    public void theAuthorizationFormChecksRequiredFieldsAndLengths() {
        MainActivity main = as("13820000013");
        View des = openFromHome(main, IMAGE, PhotoDesFragment.class);
        tap(des, "申请授权");
        waitUntil("the form", () -> text(screen(main), "补充说明") != null);
        View form = screen(main);
        // Validation runs in order: an empty applicant is reported first.
        form.findViewById(R.id.next).performClick();
        toast("申请人不能为空");
        RecyclerView rows = form.findViewById(R.id.lmrecy);
        ((EditText) rows.getChildAt(0).findViewById(R.id.adapter_upload_input)).setText("李");
        form.findViewById(R.id.next).performClick();
        // A one-character applicant then fails the 2 to 20 character length rule.
        toast("请输入2-20个字");
    }

    @Test
    public void theKeyboardSearchSkipsEmptyTextAndNobodyFollowsThemselves() {
        MainActivity main = as(UPLOADER);
        View search = openSearch(main).getView();
        EditText input = search.findViewById(R.id.search_eidt);
        // With empty text the keyboard search does nothing: the screen stays on search and the
        // stored history is unchanged.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runFor(300);
        assertNotNull("still the search title", text(search, "搜索"));
        assertEquals("search@member", AppConfigUtil.getHistory(main));
        input.setText(NICK);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(search, "用户");
        // Searching one's own nickname lists oneself with a follow button, and following is
        // refused with a toast.
        waitUntil("myself with a follow button", () -> text(search, "关注") != null);
        tap(search, "关注");
        toast("不能关注自己哦");
    }

    @Test
    public void myEmptyPageOffersToPublishBehindTheReaderCheck() {
        MainActivity main = as("13820000014");
        openMyPage(main);
        waitUntil("my empty page", () -> text(screen(main), "暂无发布内容") != null);
        // The empty view's detail text holds a link. The test calls the first ClickableSpan's
        // onClick directly, then expects the sign-in dialog.
        TextView detail = ((QMUIEmptyView) screen(main).findViewById(R.id.emptyView)).getmDetailTextView();
        Spanned spans = (Spanned) detail.getText();
        spans.getSpans(0, spans.length(), ClickableSpan.class)[0].onClick(detail);
        runFor(300);
        assertNotNull(text(dialog(), "请先登录"));
    }
}
