/*
 * Drives the picture and video upload forms, topic search and the user's own publications through
 * the real screens, and checks the toasts, dialogs and navigation that local checks and server
 * refusals produce. Each test signs a member in, or stays a guest, opens MainActivity and taps
 * through the UI. Uploads and server answers finish asynchronously, so results are polled with
 * waitUntil rather than read at once. Server-side state such as topics, publications and reviews
 * is created through the API before the screen opens, so the first load already reflects it.
 * served and refusedUpload are shared by the picture and video tests.
 */
package com.velnoza.libraryplus;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnoza.libraryplus.module.CollectBean;
import com.velnoza.libraryplus.module.UploadMD5Bean;
import com.velnoza.libraryplus.module.UserBean;
import com.velnoza.libraryplus.ui.adapter.UploadPictureAdapater;
import com.velnoza.libraryplus.ui.adapter.UploadVideoAdapater;
import com.velnoza.libraryplus.ui.activity.LoaginActivity;
import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.fragment.main.MainFragment;
import com.velnoza.libraryplus.ui.fragment.WebViewFragment;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.ChooseCollegeFragment;
import com.velnoza.libraryplus.ui.fragment.publish.PublisFragment;
import com.velnoza.libraryplus.ui.fragment.upload.EventCreatFragment;
import com.velnoza.libraryplus.ui.fragment.upload.UploadPictureFragment;
import com.velnoza.libraryplus.ui.fragment.upload.UploadPictureItemFragment;
import com.velnoza.libraryplus.ui.fragment.upload.UploadVideoFragment;
import com.velnoza.libraryplus.ui.fragment.verify.VerifyStatusFragment;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.velnoza.libraryplus.PublishJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks the upload forms, the topic screen and my publications make, and refusals reaching the user. */
public class PublishRulesTest extends AppTestCase {

    /**
     * The form's checks fire in a fixed order: no picture, an upload still running, empty title,
     * title length, then description length. A per-picture field is refused only on step two.
     */
    @Test
    public void pictureFormChecksPicturesRequiredFieldsAndLengthsThenShowsTheServerRefusal() throws IOException {
        member("13830000011");
        MainActivity main = openMain();
        UploadPictureFragment form = openPictureForm(main);
        // With nothing picked, Next stops at the first check.
        form.next.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // An empty file is refused and its tile removed, so the grid is left with a single tile.
        refusedUpload(main, form.recyclerView1, 9, "empty.png");
        assertEquals(1, form.recyclerView1.getAdapter().getItemCount());

        // "Next" is tapped as soon as the picture is listed, before its upload can have finished.
        RecyclerView.AdapterDataObserver tapNext = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so only full data-set notifications tap Next. The
                // tap lands while the new tile's upload is still pending.
                form.next.performClick();
            }
        };
        // The observer is registered just around this pick and removed once the toast is seen.
        // Otherwise every later refresh of the grid would tap Next again.
        form.recyclerView1.getAdapter().registerAdapterDataObserver(tapNext);
        pick(main, form.recyclerView1, 9, file("gate.png", PNG));
        waitUntil("the tap", () -> "请等待上传完成".equals(ShadowToast.getTextOfLatestToast()));
        form.recyclerView1.getAdapter().unregisterAdapterDataObserver(tapNext);
        // The picture must have finished uploading before Next is tapped, or the form would stop
        // at the pending-upload check again.
        waitUntil("the upload", () -> uploaded(form.recyclerView1, 0));
        form.next.performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // One character is below the 2-50 range, so this Next reaches the length check instead of
        // the empty-title one.
        type(row(form.recyclerView2, "标题"), "街");
        form.next.performClick();
        assertEquals("请输入2-50个字", ShadowToast.getTextOfLatestToast());

        // The description is not typed into the row. Its row opens an edit dialog, and sure
        // validates the text there.
        row(form.recyclerView2, "作品简介").findViewById(R.id.adapter_please_input).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.upload_edit)).setText(new String(new char[501]).replace('\0', '旧'));
        edit.findViewById(R.id.sure).performClick();
        assertEquals("请输入0-500个字", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.upload_edit)).setText("城门口的老照片");
        edit.findViewById(R.id.sure).performClick();
        // The accepted text appears in the row, and reopening shows it prefilled. Its seven
        // characters give the "7/500" counter.
        assertNotNull(text(row(form.recyclerView2, "作品简介"), "城门口的老照片"));
        row(form.recyclerView2, "作品简介").findViewById(R.id.adapter_please_input).performClick();
        assertEquals("城门口的老照片", ((EditText) edit.findViewById(R.id.upload_edit)).getText().toString());
        assertEquals("7/500", ((TextView) edit.findViewById(R.id.size_to_size)).getText().toString());
        edit.dismiss();

        // Four characters sit inside 2-50, and with a category chosen, Next moves on to step two.
        type(row(form.recyclerView2, "标题"), "城门旧影");
        pickCategory(form.recyclerView2);
        form.next.performClick();
        UploadPictureItemFragment step2 = top(main, UploadPictureItemFragment.class);
        // 51 characters, one over the 50 allowed for this per-picture field.
        type(row((RecyclerView) step2.getView().findViewById(R.id.recyclerView3), "人物"),
                new String(new char[51]).replace('\0', '人'));
        step2.next.performClick();
        // The refusal names the file by its 1-based position. It arrives asynchronously, and the
        // form stays on step two.
        waitUntil("the refusal", () -> "第1个文件的人物最多50个字".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.getCurrentFragment() instanceof UploadPictureItemFragment);
    }

    /**
     * The grid shows at most nine tiles. Deleting one must also remove its file on the server,
     * leave the others served, and show the add tile again.
     */
    @Test
    public void ninePicturesFillTheGridAndRemovingOneDeletesItsFileAndBringsTheAddTileBack() throws IOException {
        member("13830000017");
        MainActivity main = openMain();
        UploadPictureFragment form = openPictureForm(main);
        String[] nine = new String[9];
        for (int i = 0; i < 9; i++) {
            nine[i] = file("nine-" + i + ".png", PNG);
        }
        pick(main, form.recyclerView1, 9, nine);
        waitUntil("nine pictures", () -> form.recyclerView1.getAdapter().getItemCount() == 9);
        // A RecyclerView only has views for laid-out positions, so the last tile is scrolled into
        // place before its row is read.
        form.recyclerView1.scrollToPosition(8);
        waitUntil("the last upload", () -> uploaded(form.recyclerView1, 8));
        // The list is copied so that removing a tile later cannot change the beans being checked.
        List<UploadMD5Bean> picked = new ArrayList<>(((UploadPictureAdapater) form.recyclerView1.getAdapter()).getData());
        waitUntil("the other uploads", () -> picked.stream().allMatch(p -> p.getSavePath() != null));
        // Deletes the ninth picture, the only tile at position 8 while the grid is full.
        row(form.recyclerView1, 8).findViewById(R.id.delete).performClick();
        waitUntil("the removed file's deletion", () -> served(picked.get(8)).equals("no such file"));
        for (UploadMD5Bean kept : picked.subList(0, 8)) {
            // The server's answer for each kept file ends with its source file's name.
            assertTrue(served(kept).endsWith(new File(kept.getSourceFileName()).getName()));
        }
        // Lets any delayed grid update land before counting.
        runFor(300);
        // Still nine tiles: eight pictures plus the add tile in the freed slot, which has no
        // visible delete button.
        assertEquals(9, form.recyclerView1.getAdapter().getItemCount());
        form.recyclerView1.scrollToPosition(8);
        waitUntil("the add tile", () -> row(form.recyclerView1, 8) != null
                && row(form.recyclerView1, 8).findViewById(R.id.delete).getVisibility() == View.GONE);
    }

    @Test
    public void aGuestIsAskedToSignInBeforeUploading() {
        // A guest picks a college and reaches the main tabs. The video entry on tab 2 then asks to
        // sign in rather than opening a form.
        MainActivity main = openMain(ChooseCollegeFragment.class);
        waitUntil("the colleges", () -> text(main.getCurrentFragment().getView(), "青川大学图书馆") != null);
        listRow(main.getCurrentFragment().getView(), "青川大学图书馆").performClick();
        top(main, MainFragment.class);
        selectTab(main, 2).findViewById(R.id.video).performClick();
        dialogClick("请先登录", "去登录");
        // Tapping the dialog's sign-in button starts LoaginActivity while MainActivity stays on
        // its tabs.
        assertEquals(LoaginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.getCurrentFragment() instanceof MainFragment);
    }

    @Test
    public void withoutALibraryTheFormDoesNotLoadAndNextDoesNothing() {
        // Signs in with both extra arguments null.
        signIn("13830000012", null, null);
        MainActivity main = openMain();
        selectTab(main, 2).findViewById(R.id.photo).performClick();
        UploadPictureFragment form = top(main, UploadPictureFragment.class);
        // Gives the form time to load, so that an empty grid afterwards means nothing loaded
        // rather than a slow answer.
        runFor(1000);
        form.next.performClick();
        assertEquals(0, form.recyclerView1.getChildCount());
        // Next gives no toast at all, so no check ran.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoFormAsksForTheVideoThenForTheDescription() throws IOException {
        member("13830000013");
        MainActivity main = openMain();
        UploadVideoFragment form = videoForm(main);
        form.next.performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        // With a max of one video, after the refusal the only tile is the add tile, and its add
        // view is visible.
        refusedUpload(main, form.recyclerView1, 1, "empty.mp4");
        assertEquals(1, form.recyclerView1.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(form.recyclerView1, 0).findViewById(R.id.add).getVisibility());
        pick(main, form.recyclerView1, 1, file("clip.mp4", "clip".getBytes(StandardCharsets.UTF_8)));
        waitUntil("the upload", () -> uploaded(form.recyclerView1, 0));
        type(row(form.recyclerView2, "标题"), "操场旧事");
        pickCategory(form.recyclerView2);
        ((EditText) form.getView().findViewById(R.id.upload_input)).setText("");
        form.next.performClick();
        assertEquals("请填写说明", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedVideoPickedAgainIsUploadedAnew() throws IOException {
        member("13830000018");
        MainActivity main = openMain();
        UploadVideoFragment form = videoForm(main);
        // The refused file keeps its name, and writing content to the same path overwrites it. The
        // second pick is the same path, now non-empty.
        refusedUpload(main, form.recyclerView1, 1, "refused.mp4");
        File video = new File(main.getFilesDir(), "refused.mp4");
        Files.write(video.toPath(), "a clip at last".getBytes(StandardCharsets.UTF_8));
        pick(main, form.recyclerView1, 1, video.getAbsolutePath());
        UploadVideoAdapater tiles = (UploadVideoAdapater) form.recyclerView1.getAdapter();
        waitUntil("the new upload", () -> tiles.getItem(0).getSavePath() != null);
        // The new tile's server copy holds the new content, so the file was uploaded again rather
        // than reused from the refused attempt.
        assertEquals("a clip at last", served(tiles.getItem(0)));
    }

    @Test
    public void aRemovedVideoPickedAgainIsUploadedAnew() throws IOException {
        member("13830000019");
        MainActivity main = openMain();
        UploadVideoFragment form = videoForm(main);
        String clip = file("again.mp4", "a clip".getBytes(StandardCharsets.UTF_8));
        pick(main, form.recyclerView1, 1, clip);
        UploadVideoAdapater tiles = (UploadVideoAdapater) form.recyclerView1.getAdapter();
        waitUntil("the upload", () -> tiles.getItem(0).getSavePath() != null);
        // The bean is kept by reference, and a new upload must produce a different bean object.
        UploadMD5Bean removed = tiles.getItem(0);
        row(form.recyclerView1, 0).findViewById(R.id.delete).performClick();
        waitUntil("the removed file's deletion", () -> served(removed).equals("no such file"));
        // Picks the identical path again after its upload was removed. The wait requires a fresh
        // bean with its own save path.
        pick(main, form.recyclerView1, 1, clip);
        waitUntil("the new upload", () -> tiles.getItem(0) != removed && tiles.getItem(0).getSavePath() != null);
        assertTrue(served(tiles.getItem(0)).endsWith("again.mp4"));
    }

    @Test
    public void topicSearchOffersCreationOnlyForTextAndNoCreateClearsTheTopic() {
        member("13830000014");
        // blockingFirst waits for the server's answer, so the topic exists before the screen
        // searches.
        api().topicAdd("街巷旧影13830000014", 1).blockingFirst();
        MainActivity main = openMain();
        UploadPictureFragment form = openPictureForm(main);
        row(form.recyclerView2, "话题").findViewById(R.id.adapter_please_input).performClick();
        // An empty search offers no creation, only the no_create option.
        searchTopic(main, "");
        View screen = main.getCurrentFragment().getView();
        assertEquals(View.GONE, screen.findViewById(R.id.create).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_create).getVisibility());

        String name = "操场13830000014";
        searchTopic(main, name);
        // A non-empty search shows create. Confirming the dialog returns to the form with the new
        // topic in its row.
        screen.findViewById(R.id.create).performClick();
        dialogClick("确定创建该话题吗？", "确定");
        top(main, UploadPictureFragment.class);
        waitUntil("the topic", () -> text(row(form.recyclerView2, "话题"), name) != null);

        row(form.recyclerView2, "话题").findViewById(R.id.adapter_please_input).performClick();
        // no_create on the topic screen returns to the form and empties the topic row.
        top(main, EventCreatFragment.class).getView().findViewById(R.id.no_create).performClick();
        top(main, UploadPictureFragment.class);
        assertEquals("", ((TextView) row(form.recyclerView2, "话题").findViewById(R.id.adapter_please_input)).getText().toString());
    }

    @Test
    public void topicListLoadsItsNextPageAtTheEnd() {
        member("13830000016");
        // Eleven topics are made one blocking call at a time. That is one more than the first page
        // shows.
        for (int i = 1; i <= 11; i++) {
            api().topicAdd("翻页话题16-" + i, 1).blockingFirst();
        }
        MainActivity main = openMain();
        UploadPictureFragment form = openPictureForm(main);
        row(form.recyclerView2, "话题").findViewById(R.id.adapter_please_input).performClick();
        RecyclerView list = searchTopic(main, "翻页话题16-");
        waitUntil("the first page", () -> found(list, "翻页话题16-") == 10);
        // Scrolling by a very large distance reaches the end of the list, which triggers the next
        // page.
        list.scrollBy(0, 100000);
        waitUntil("the second page", () -> found(list, "翻页话题16-") == 11);
        // A second scroll at the end must not add rows: the count stays at 11, with no repeated
        // page.
        list.scrollBy(0, 100000);
        runFor(500);
        assertEquals(11, found(list, "翻页话题16-"));
    }

    @Test
    public void publicationsRefuseAStaleDeleteAskForAReasonAndShowWhyOneWasRefused() throws IOException {
        UserBean me = member("13830000015");
        // Two publications are made on the server, and one is refused with a reason before the
        // list is opened.
        CollectBean stale = publish(me, "刚被通过的旧照");
        CollectBean refused = publish(me, "被退回的旧照");
        review(refused.getId(), "图片或视频不清晰");
        MainActivity main = openMain();
        selectTab(main, 4).findViewById(R.id.all).performClick();
        PublisFragment publications = top(main, PublisFragment.class);
        // Page 0 of PublisFragment is the "all" list, reached through the tab-4 all button.
        View all = page(publications, 0);
        waitUntil("my publications", () -> text(all, "刚被通过的旧照") != null);

        // Approved only after the list has loaded, so the row on screen still offers a plain
        // delete. The server refuses it, and the row stays.
        review(stale.getId(), null);
        listRow(all, "刚被通过的旧照").findViewById(R.id.adapter_publish_delete).performClick();
        dialogClick("确定删除吗？", "确定");
        waitUntil("the refusal", () -> "已发布的作品请申请下架".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(text(all, "刚被通过的旧照"));

        // Going back and reopening reloads the list. The row now shows its published state, and
        // delete asks for a reason instead.
        main.onBackPressed();
        selectTab(main, 4).findViewById(R.id.all).performClick();
        View fresh = page(top(main, PublisFragment.class), 0);
        waitUntil("the published row", () -> text(fresh, "已发布") != null);
        listRow(fresh, "刚被通过的旧照").findViewById(R.id.adapter_publish_delete).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // Confirming with no reason is refused by the 1-120 character check, and the dialog stays
        // open.
        reason.findViewById(R.id.sure).performClick();
        assertEquals("请输入1-120字的原因", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());
        reason.dismiss();

        main.onBackPressed();
        selectTab(main, 4).findViewById(R.id.nopass).performClick();
        // The nopass button opens PublisFragment on page 4, the list holding the refused
        // publication.
        View nopass = page(top(main, PublisFragment.class), 4);
        waitUntil("the refused row", () -> text(nopass, "被退回的旧照") != null);
        listRow(nopass, "被退回的旧照").performClick();
        VerifyStatusFragment status = top(main, VerifyStatusFragment.class);
        String because = "未通过原因：图片或视频不清晰，详见《志愿者服务与审核标准》";
        // Waits for both the reason text and the status line, since they may fill in separately.
        waitUntil("the reason", () -> text(status.getView(), because) != null && text(status.getView(), "未通过") != null);
        TextView link = text(status.getView(), because);
        // The character just after the opening bracket lies inside the clickable title span.
        // Tapping it opens WebViewFragment with a url argument.
        clickSpan(link, because.indexOf("《") + 1);
        WebViewFragment web = top(main, WebViewFragment.class);
        assertEquals("https://api.vendor.example/V1/Article/Index?type=check", web.getArguments().getString("url"));
        main.onBackPressed();
        // The questions button opens a second web page, checked by its url argument.
        top(main, VerifyStatusFragment.class).getView().findViewById(R.id.questions).performClick();
        assertEquals("https://api.vendor.example/V1/Article/Index?type=question",
                top(main, WebViewFragment.class).getArguments().getString("url"));
    }

    /** What the server serves at an uploaded file's address. */
    static String served(UploadMD5Bean file) {
        try {
            // Strips the backend base url from the save path and fetches the rest. The save path
            // must be non-null and start with that base. The IOException is rethrown unchecked, so
            // lambdas passed to waitUntil can call this.
            return get(file.getSavePath().substring(backend.baseUrl().length()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks an empty file, which the server refuses to take, and waits for the refusal to take its tile away. */
    @SuppressWarnings("unchecked")
    static void refusedUpload(MainActivity main, RecyclerView tiles, int max, String name) throws IOException {
        // createNewFile must return true, so each caller passes a name not yet in the files dir.
        File empty = new File(main.getFilesDir(), name);
        assertTrue(empty.createNewFile());
        BGARecyclerViewAdapter<UploadMD5Bean> adapter = (BGARecyclerViewAdapter<UploadMD5Bean>) tiles.getAdapter();
        // Tile 0 is remembered before picking. The refusal is done only when tile 0 is a different
        // object and no tile points at the empty file.
        UploadMD5Bean first = adapter.getItem(0);
        pick(main, tiles, max, empty.getAbsolutePath());
        waitUntil("the refused upload", () -> adapter.getItem(0) != first
                && adapter.getData().stream().noneMatch(tile -> tile.getSourceFileName().equals(empty.getAbsolutePath())));
        // Lets the last adapter updates after the refusal settle before the caller counts tiles.
        runFor(200);
    }

    /** Taps the clickable span at that character of the text. */
    static void clickSpan(TextView view, int at) {
        // The cast fails if the view holds plain text rather than spanned text.
        android.text.Spanned spanned = (android.text.Spanned) view.getText();
        // getSpans with equal start and end returns the spans covering that one position. Exactly
        // one is required, so the tap is unambiguous.
        android.text.style.ClickableSpan[] spans = spanned.getSpans(at, at, android.text.style.ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }
}
