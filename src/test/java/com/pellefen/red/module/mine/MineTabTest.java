/*
 * Robolectric tests for the mine tab and the screens reached from it: the photo album, the photo
 * viewer MyPicGPActivity2, profile editing and the place and job pickers. A few tests also check
 * image compression, the birth date picker and JobBean parceling directly. Each test creates users
 * and their data in the test server's store through TestSupport, stores one user as logged in,
 * opens a screen and drives it with tap, which clicks and then settles pending work. Results are
 * read back from toasts, list row counts and the store, whose objects are touched inside
 * synchronized(store()) blocks. Server failures are switched on per path with outage and switched
 * off again in a finally block.
 */
package com.pellefen.red.module.mine;

import static com.pellefen.red.TestSupport.allowCameraAndStorage;
import static com.pellefen.red.TestSupport.open;
import static com.pellefen.red.TestSupport.photo;
import static com.pellefen.red.TestSupport.pick;
import static com.pellefen.red.TestSupport.row;
import static com.pellefen.red.TestSupport.store;
import static com.pellefen.red.TestSupport.text;
import static com.pellefen.red.TestSupport.user;
import static com.pellefen.red.module.mine.MineTestSupport.count;
import static com.pellefen.red.module.mine.MineTestSupport.mineTab;
import static com.pellefen.red.module.mine.MineTestSupport.next;
import static com.pellefen.red.module.mine.MineTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcel;
import android.util.Base64;
import android.view.View;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.google.gson.Gson;
import com.pellefen.red.api.bean.Constants;
import com.pellefen.red.api.bean.JobBean;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.module.dynamic.DynamicTestSupport;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.server.User;
import com.pellefen.red.utils.ImageUtilsZb;
import com.pellefen.red.utils.SelectorUtils;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.widget.MyPicGPActivity2;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** me's phone on the album of me's own photos. */
    private static MyPicActivity myAlbum(User me) throws Exception {
        // Stored before open creates the activity, so the album is loaded for me.
        TestSupport.storeLogin(me);
        // An empty userId with type 1 is the same pair MyPostsTest passes in mine() to open the
        // logged-in user's own lists.
        return open(MyPicActivity.class, new Intent().putExtra("userId", "").putExtra("title", "").putExtra("type", 1));
    }

    @Test
    public void tabShowsNameCountsPhotosAndGifts() throws Exception {
        User me = user("小美", "1");
        User a = user("阿强", "2");
        // Three follow calls through user/fuser: me follows a, and both a and a third user follow
        // me, so the tab should show 1 followed and 2 fans.
        DynamicTestSupport.call(me, "user/fuser", "user_id", a.user_id);
        DynamicTestSupport.call(a, "user/fuser", "user_id", me.user_id);
        DynamicTestSupport.call(user("阿伟", "2"), "user/fuser", "user_id", me.user_id);
        // The second photo gets show type "2", the private one in twoPhotosUploadedOnePrivate.
        // Rows follow the order the photos were added, so only row 1 should carry the fenshao_trip
        // marker.
        photo(me, "1");
        photo(me, "2");
        synchronized (store()) {
            // One giver with one gift id counted 3 must still give a single gift row. The
            // singleton map is copied into a LinkedHashMap because Collections.singletonMap cannot
            // be modified.
            me.giftsByGiver.put(a.user_id, new LinkedHashMap<>(Collections.singletonMap("1", 3)));
        }
        // mineTab stores the login, opens MainActivity and taps the mine tab before any check.
        MainActivity m = mineTab(me);
        assertEquals("小美", text(m, R.id.v_mine_nike_name));
        assertEquals("关注 1", text(m, R.id.v_mine_guanzhu));
        assertEquals("粉丝 2", text(m, R.id.v_mine_fans));
        assertEquals(2, count(m, R.id.v_mine_pic_rv));
        assertEquals(View.VISIBLE, row(m, R.id.v_mine_pic_rv, 1).findViewById(R.id.v_my_pic_item_fenshao_trip).getVisibility());
        assertEquals(1, count(m, R.id.v_gift_rv));
    }

    @Test
    public void tabBearsHttpErrorsAndBeingLeftBeforeItsReplies() throws Exception {
        User me = user("小敏", "1");
        // These four paths answer with status 500 while the tab loads and while the upload runs.
        String[] paths = {"gift/uginfo", "user/glist", "user/gtitle", "user/gu"};
        for (String path : paths) {
            TestSupport.server().outage(path, 500);
        }
        try {
            MainActivity m = mineTab(me);
            // The name is still expected to show with all four paths failing.
            assertEquals("小敏", text(m, R.id.v_mine_nike_name));
            allowCameraAndStorage();
            // Upload flow: open the picker, pick one file, then confirm in the preview; with the
            // outages the confirm must end in the upload-failed toast rather than a crash.
            tap(m.findViewById(R.id.v_mine_upload_pic));
            pick(m, "a.png");
            tap(next(m, MyPicGPActivity2.class).findViewById(R.id.v_my_gp_confirm));
            assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        } finally {
            for (String path : paths) {
                // Passing null clears the outage, so the steps that follow get normal replies.
                TestSupport.server().outage(path, null);
            }
        }
        // A second main screen, built by hand so its lifecycle can be driven through to destroy.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        synchronized (store()) {
            // The tab click and the destroy both happen while this thread holds the store's
            // monitor, so any server work that locks the store can only answer after the activity
            // is gone.
            TestSupport.click(c.get().findViewById(R.id.ll_tab_mine));
            c.pause().stop().destroy();
        }
        // This settle delivers those late replies to the destroyed screen; the test passes as long
        // as none of them throws.
        TestSupport.settle();
    }

    @Test
    public void newAvatarIsUploadedAndKept() throws Exception {
        User me = user("小云", "1");
        // The old head_url is kept so the test can prove the upload replaced it.
        String old = me.head_url;
        MainActivity m = mineTab(me);
        allowCameraAndStorage();
        tap(m.findViewById(R.id.v_mine_head));
        // Picking the image is enough: the success toast follows with no confirm step.
        pick(m, "head.png");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        synchronized (store()) {
            assertNotEquals(old, me.head_url);
            // The new URL must also reach the locally saved UserBean, which is the single row
            // querySingle returns, not only the server's copy.
            assertEquals(me.head_url, SQLite.select().from(UserBean.class).querySingle().head_url);
        }
    }

    @Test
    public void twoPhotosUploadedOnePrivate() throws Exception {
        User me = user("小雪", "1");
        MainActivity m = mineTab(me);
        allowCameraAndStorage();
        tap(m.findViewById(R.id.v_mine_upload_pic));
        pick(m, "a.png", "b.png");
        MyPicGPActivity2 preview = next(m, MyPicGPActivity2.class);
        // Tapping the bottom bar of the first preview page marks that photo private before
        // confirming. That is why the store then holds show type "2" first and "1" second, and why
        // row 0 shows the marker.
        tap(preview.getFragments().get(0).getView().findViewById(R.id.v_bottom_view));
        tap(preview.findViewById(R.id.v_my_gp_confirm));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        synchronized (store()) {
            assertEquals(2, me.photos.size());
            assertEquals("2", me.photos.get(0).show_type);
            assertEquals("1", me.photos.get(1).show_type);
        }
        assertEquals(2, count(m, R.id.v_mine_pic_rv));
        assertEquals(View.VISIBLE, row(m, R.id.v_mine_pic_rv, 0).findViewById(R.id.v_my_pic_item_fenshao_trip).getVisibility());
    }

    @Test
    public void aTenthPhotoIsRefused() throws Exception {
        User me = user("小满", "1");
        // Nine photos fill the limit, so the upload button must refuse with the at-most-nine
        // toast.
        for (int i = 0; i < 9; i++) {
            photo(me, "1");
        }
        MainActivity m = mineTab(me);
        allowCameraAndStorage();
        tap(m.findViewById(R.id.v_mine_upload_pic));
        assertEquals("最多只能传9张照片，请删除后再传", ShadowToast.getTextOfLatestToast());
        // No started activity means the picker never opened.
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void albumMakesOnePhotoPrivateAndDeletesAnother() throws Exception {
        User me = user("小青", "1");
        // kept is the first photo; it is made private here and must survive the deletion of the
        // second.
        User.Photo kept = photo(me, "1");
        photo(me, "1");
        MyPicActivity album = myAlbum(me);
        // Tapping row 0 at this point opens the viewer on that photo.
        tap(row(album, R.id.v_my_pic_rv, 0).findViewById(R.id.v_my_pic_item));
        MyPicGPActivity2 viewer = next(album, MyPicGPActivity2.class);
        tap(viewer.getFragments().get(0).getView().findViewById(R.id.v_bottom_view));
        // The viewer's bottom bar changes the photo's show type at once and toasts that the change
        // succeeded.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        viewer.onBackPressed();
        // Back closes the viewer; the album's row must then show the private marker without the
        // album being reopened.
        assertTrue(viewer.isFinishing());
        assertEquals(View.VISIBLE, row(album, R.id.v_my_pic_rv, 0).findViewById(R.id.v_my_pic_item_fenshao_trip).getVisibility());

        // The toolbar's right text is tapped once before and once after choosing row 1. That pair
        // removes the chosen photo, toasts success and leaves one row.
        tap(album.findViewById(R.id.v_toolbar_right_text));
        tap(row(album, R.id.v_my_pic_rv, 1).findViewById(R.id.v_my_pic_item));
        tap(album.findViewById(R.id.v_toolbar_right_text));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(album, R.id.v_my_pic_rv));
        synchronized (store()) {
            assertEquals(1, me.photos.size());
            // The remaining photo is the same object as kept, and it is now private.
            assertEquals(kept, me.photos.get(0));
            assertEquals("2", kept.show_type);
        }
    }

    @Test
    public void aFailedDeleteClosesTheLoadingDialog() throws Exception {
        User me = user("小芸", "1");
        User.Photo gone = photo(me, "1");
        photo(me, "1");
        MyPicActivity album = myAlbum(me);
        // The photo is removed from the store behind the album's back, so the album still lists
        // two rows but the server no longer has row 0's photo.
        synchronized (store()) {
            me.photos.remove(gone);
        }
        tap(album.findViewById(R.id.v_toolbar_right_text));
        tap(row(album, R.id.v_my_pic_rv, 0).findViewById(R.id.v_my_pic_item));
        // Deleting that photo returns the photo-not-found message, and the loading dialog opened
        // for the request must still be dismissed.
        tap(album.findViewById(R.id.v_toolbar_right_text));
        assertEquals("照片不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Both rows are tapped before the next deletion, which is made to fail at the network
        // level.
        tap(row(album, R.id.v_my_pic_rv, 0).findViewById(R.id.v_my_pic_item));
        tap(row(album, R.id.v_my_pic_rv, 1).findViewById(R.id.v_my_pic_item));
        // Status 0, unlike the 500 used above, ends in the generic network-error toast; the dialog
        // must close on this path too.
        TestSupport.server().outage("media/del2", 0);
        try {
            tap(album.findViewById(R.id.v_toolbar_right_text));
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            TestSupport.server().outage("media/del2", null);
        }
    }

    @Test
    public void editedNameCityAndJobAreKeptByTheServer() throws Exception {
        User me = user("小丽", "1");
        synchronized (store()) {
            // Set before storeLogin, so the saved UserBean carries the birthday into
            // MyInfoActivity.
            me.birthday = "788889600";
        }
        TestSupport.storeLogin(me);
        // The place picker takes its regions from this preference, so the store's region data is
        // written there first.
        SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).put(Constants.CITY_JSON_NEAR, store().regions.toString());
        MyInfoActivity info = open(MyInfoActivity.class, new Intent().putExtra("data", SQLite.select().from(UserBean.class).querySingle()));
        // The new name goes straight into the field and is only sent when the toolbar's save is
        // tapped.
        info.vMyInfoNikeName.setText("小丽丽");
        tap(info.findViewById(R.id.v_my_info_address));
        UserInfoSelectActivity place = next(info, UserInfoSelectActivity.class);
        // Address: group row 2 in the first list, then row 1 of its sub list, which the assertions
        // below expect to be 深圳市. Choosing in the second list closes the picker.
        tap(row(place, R.id.v_job_first, 2));
        tap(row(place, R.id.v_job_second, 1));
        assertTrue(place.isFinishing());
        tap(info.findViewById(R.id.v_my_info_work));
        // Work: the second list already has entries when the picker opens, and its row 0 is taken,
        // which the assertions expect to be 程序员.
        tap(row(next(info, UserInfoSelectActivity.class), R.id.v_job_second, 0));
        // Save sends the name, region and job together, and the server store must then hold all
        // three.
        tap(info.findViewById(R.id.v_toolbar_right_text));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        synchronized (store()) {
            assertEquals("小丽丽", me.user_name);
            assertEquals("深圳市", me.region_name);
            assertEquals("程序员", me.profession_name);
        }
    }

    @Test
    public void placeAndJobListsOpenWhenTheirFirstGroupHasNoSubList() throws Exception {
        TestSupport.storeLogin(user("小慧", "1"));
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication());
        // In this place data group "1" has no sub list and group "2" has one child, so the picker
        // opens on a first group with nothing under it.
        prefs.put(Constants.CITY_JSON_NEAR, "{\"1\":{\"region_id\":\"1\",\"name\":\"香港\"},"
                + "\"2\":{\"region_id\":\"2\",\"name\":\"广东省\",\"sub\":[{\"region_id\":\"21\",\"name\":\"深圳市\"}]}}");
        MyInfoActivity info = open(MyInfoActivity.class, new Intent().putExtra("data", SQLite.select().from(UserBean.class).querySingle()));
        // The job data is written after MyInfoActivity has opened, and the work picker started
        // later still finds it.
        prefs.put("job_json", "{\"1\":{\"job_id\":\"1\",\"name\":\"学生\"},"
                + "\"2\":{\"job_id\":\"2\",\"name\":\"IT互联网\",\"sub\":[{\"job_id\":\"21\",\"name\":\"程序员\"}]}}");
        for (int id : new int[] {R.id.v_my_info_address, R.id.v_my_info_work}) {
            tap(info.findViewById(id));
            UserInfoSelectActivity select = next(info, UserInfoSelectActivity.class);
            // With no sub list under the first group, the second list must open empty rather than
            // fail.
            assertEquals(0, count(select, R.id.v_job_second));
            // Row 1 is the group with a child; picking its only sub row closes the picker.
            tap(row(select, R.id.v_job_first, 1));
            tap(row(select, R.id.v_job_second, 0));
            assertTrue(select.isFinishing());
        }
        // Both choices come back to the info rows' right-hand texts.
        assertEquals("深圳市", info.vMyInfoAddress.getRightText());
        assertEquals("程序员", info.vMyInfoWork.getRightText());
    }

    /**
     * Runs with native graphics so the bitmaps are really encoded and decoded. A 200 KB file of
     * zero bytes named .jpg sits next to a genuine 60 by 40 PNG, and only the PNG should reach the
     * preview.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatFailsToCompressIsLeftOutOfTheUpload() throws Exception {
        MainActivity m = mineTab(user("小玉", "1"));
        allowCameraAndStorage();
        tap(m.findViewById(R.id.v_mine_upload_pic));
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (String name : new String[]{"broken.jpg", "fine.png"}) {
            File file = new File(m.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (name.equals("broken.jpg")) {
                    out.write(new byte[200 * 1024]);
                } else {
                    Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(file.getPath());
            files.add(albumFile);
        }
        // The list is handed to the album picker's static result callback, as a finished pick
        // would deliver it.
        AlbumActivity.sResult.onAction(files);
        TestSupport.settle();
        // One page in the preview means the unreadable file was dropped, not the whole upload.
        assertEquals(1, next(m, MyPicGPActivity2.class).getFragments().size());
    }

    @Test
    public void viewerWithoutPicturesClosesAndAReplyAfterItClosedIsKept() throws Exception {
        // A viewer started with no pictures closes itself during setup.
        assertTrue(Robolectric.buildActivity(MyPicGPActivity2.class, new Intent()).setup().get().isFinishing());
        User me = user("小芸", "1");
        User.Photo p = photo(me, "1");
        MyPicActivity album = myAlbum(me);
        tap(row(album, R.id.v_my_pic_rv, 0).findViewById(R.id.v_my_pic_item));
        // Built through a controller so the viewer can be destroyed before the server answers.
        ActivityController<MyPicGPActivity2> viewer = Robolectric.buildActivity(MyPicGPActivity2.class,
                TestSupport.delivered(shadowOf(album).getNextStartedActivity())).setup();
        TestSupport.settle();
        // performClick without a settle sends the privacy change and leaves its reply pending.
        viewer.get().getFragments().get(0).getView().findViewById(R.id.v_bottom_view).performClick();
        viewer.pause().stop().destroy();
        // The reply only arrives after destroy, yet the server's change is expected to stand and
        // the photo's show type becomes "2".
        TestSupport.settle();
        synchronized (store()) {
            assertEquals("2", p.show_type);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bigPicturesAreScaledWholeAndCompressedDownToQualityZero() throws Exception {
        // The image is 4400 by 4300 white with its rightmost 100 columns red. A red right edge
        // after scaling shows the picture was shrunk whole rather than cropped.
        Bitmap big = Bitmap.createBitmap(4400, 4300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(big);
        canvas.drawColor(Color.WHITE);
        canvas.clipRect(4300, 0, 4400, 4300);
        canvas.drawColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            big.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        big.recycle();
        // turnBase64 returns the compressed image as Base64, and decoding it gives bytes that
        // BitmapFactory can read.
        byte[] jpeg = Base64.decode(ImageUtilsZb.turnBase64(file.getPath()), Base64.DEFAULT);
        Bitmap scaled = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Red has green 0 and white has 255, so a value below 80 at the middle of the last column
        // means that pixel still lies in the red strip.
        assertTrue(Color.green(scaled.getPixel(scaled.getWidth() - 1, scaled.getHeight() / 2)) < 80);

        // Nine million opaque pixels of seeded random colour leave JPEG little to save, so
        // compression has to drop quality as far as it can.
        int[] noise = new int[3000 * 3000];
        Random random = new Random(1);
        for (int i = 0; i < noise.length; i++) {
            noise[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap busy = Bitmap.createBitmap(noise, 3000, 3000, Bitmap.Config.ARGB_8888);
        // However far the quality drops, compressImage keeps the width at 3000 rather than
        // resizing.
        assertEquals(3000, ImageUtilsZb.compressImage(busy).getWidth());
    }

    @Test
    public void birthPickerWithATimeFormatOpensWithoutADefault() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The format includes hours and minutes and the last argument gives no default date; the
        // picker must still show its dialog.
        new SelectorUtils().initTimePickerBirth(a, "yyyy-MM-dd  HH:mm", new boolean[]{true, true, true, true, true, false}, "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aJobWithSubJobsComesBackFromAParcel() {
        // Gson builds a job with one sub job named 自由职业.
        JobBean job = new Gson().fromJson("{\"job_id\":\"1\",\"sub\":[{\"job_id\":\"2\",\"name\":\"自由职业\"}]}", JobBean.class);
        Parcel parcel = Parcel.obtain();
        job.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is reset to 0 before reading
        // back.
        parcel.setDataPosition(0);
        // The nested sub list must survive the round trip through CREATOR.
        assertEquals("自由职业", JobBean.CREATOR.createFromParcel(parcel).sub.get(0).name);
        parcel.recycle();
    }
}
