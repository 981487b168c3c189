package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberio.tbs.tbsreviewlibrary.FileDisplayActivity;
import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.utils.GetFilePathFromUri;
import com.selberio.view.pictureviewer.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.util.ArrayList;
import java.util.List;

/**
 * The h2000dp qualifier makes the screen 2000dp high, so more rows of the list fit the window at
 * once; texts() only reads views that are shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FileUploadActivityTest extends BackendTest {

    /**
     * Rebuilt before every test by open(); every helper reads views from it.
     */
    private FileUploadActivity activity;


    @Before
    public void open() {
        // Logging in before the activity is built lets the documents it shows and the backend
        // lookups below both refer to student01.
        TestEnv.loginAs("student01");
        // 设备上总有一个外部存储（所有文件访问权限的检查要用）
        ShadowEnvironment.addExternalDir("emulated");
        // setup() drives the activity through create, start and resume.
        activity = Robolectric.buildActivity(FileUploadActivity.class).setup().get();
        // The passport row's label appearing shows that the type list has loaded, so tests can
        // start clicking rows.
        TestEnv.waitUntil(() -> texts().contains("护照首页"));
    }

    @Test
    public void listsDocumentsByType() {
        String texts = texts();
        assertTrue(texts, texts.contains("本科成绩单"));
        assertTrue(texts, texts.contains("transcript_2023.pdf"));
        assertTrue(texts, texts.contains("推荐信"));
    }

    @Test
    public void uploadsFilePickedFromFileManager() throws Exception {
        addButtonOf("推荐信").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_take_file).performClick();
        // Choosing a source must close the dialog before the permission prompt is answered.
        assertFalse(dialog.isShowing());
        // 系统权限弹窗中允许
        activity.onRequestPermissionsResult(FileUploadActivity.MY_ADD_CASE_CALL_FILE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The picker is only expected after the storage-permission callback runs with the
        // MY_ADD_CASE_CALL_FILE request code, which the test calls directly.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // 文件管理器返回 content:// 地址
        newFile("recommendation.pdf", "%PDF-1.4 letter");
        // The file is written before the provider is registered; the provider's openFile reads it
        // from the same external cache dir by its last path segment.
        Robolectric.setupContentProvider(FileManagerProvider.class, FileManagerProvider.AUTHORITY);
        Uri uri = Uri.parse("content://" + FileManagerProvider.AUTHORITY + "/recommendation.pdf");
        // The returned URI has only a display-name column and no _data path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        // Waits for the backend first and then for the list to redraw, and only then checks the
        // success toast.
        TestEnv.waitUntil(() -> TestEnv.backend.documentNames("student01").contains("recommendation.pdf"));
        TestEnv.waitUntil(() -> texts().contains("recommendation.pdf"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadsCompressedPhotoFromAlbum() throws Exception {
        // The photo path goes through tv_take_pic and the MY_ADD_CASE_CALL_PHONE2 request code,
        // which should open an ACTION_PICK album intent.
        addButtonOf("个人陈述 (PS)").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic).performClick();
        activity.onRequestPermissionsResult(FileUploadActivity.MY_ADD_CASE_CALL_PHONE2,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());

        File photo = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "statement.png");
        // A blank 64x48 RGB PNG, written with ImageIO on the test JVM, stands in for the album
        // photo.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // 压缩后的 jpg 上传到该类型
        TestEnv.waitUntil(() -> TestEnv.backend.documentNames("student01").stream().anyMatch(n -> n.endsWith(".jpg")));
        // texts() ends each TextView with a newline, so the type label followed by "（1）" on the
        // next line means that type now holds exactly one document.
        TestEnv.waitUntil(() -> texts().contains("个人陈述 (PS)\n（1）"));
    }

    @Test
    public void takingPhotoNeedsCameraPermissionToo() {
        addButtonOf("推荐信").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        // 允许存储，拒绝相机：不打开相机
        activity.onRequestPermissionsResult(FileUploadActivity.CAMERA_CASE_CALL_FILE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Drains every started intent, because the storage grant alone may start something; none
        // may be an image-capture intent.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
        }
        // With camera denied and storage granted, the outcome is this toast.
        assertEquals("您未授权相机权限，将无法拍照", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileManagerWithoutFileNameGivesNoPath() {
        Robolectric.setupContentProvider(NamelessProvider.class, NamelessProvider.AUTHORITY);
        // The provider's cursor has no display-name column and no rows, so no absolute path can be
        // derived and the result is null.
        assertNull(GetFilePathFromUri.getFileAbsolutePath(activity, Uri.parse("content://" + NamelessProvider.AUTHORITY + "/1")));
    }

    @Test
    public void rejectsUnsupportedFormatAndOversizedFile() throws Exception {
        // Granting storage up front means pickFromFileManager never has to answer a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Snapshot of the document list, used at the end to prove that only one of the three picks
        // was uploaded.
        List<String> before = TestEnv.backend.documentNames("student01");

        // A .txt file is rejected by format before any size check.
        pickFromFileManager("推荐信", newFile("notes.txt", "plain text"));
        assertEquals("上传文件格式错误，请重试", ShadowToast.getTextOfLatestToast());

        // Created empty and then stretched with setLength, so no large buffer is written: 26214400
        // is 25 × 1024 × 1024, and one byte over it is rejected.
        File big = newFile("scan.pdf", "");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(26214400 + 1);
        }
        pickFromFileManager("推荐信", big);
        assertEquals("文件大小超过限制，请重新选择", ShadowToast.getTextOfLatestToast());

        // 25M 整以内可以上传
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // Exactly 26214400 bytes is accepted, so the limit includes the boundary.
            raf.setLength(26214400);
        }
        pickFromFileManager("推荐信", big);
        // The count rises by exactly one: the txt and oversized picks added nothing.
        TestEnv.waitUntil(() -> TestEnv.backend.documentNames("student01").size() == before.size() + 1);
    }

    @Test
    public void deletesDocumentOnLongPress() {
        // 语言成绩：IELTS_7.0.png（图片格子）
        ViewGroup container = rowOf("语言成绩（雅思 / 托福）").findViewById(R.id.file_container_all);
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performLongClick();
        // The first cell of the first cell row is the IELTS image; a long press deletes it without
        // any confirmation step in between.
        TestEnv.waitUntil(() -> !TestEnv.backend.documentNames("student01").contains("IELTS_7.0.png"));
        TestEnv.waitUntil(() -> texts().contains("语言成绩（雅思 / 托福）\n（0）"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensImagesInPictureViewerAndOtherFilesInFileViewer() {
        // 本科成绩单：transcript_2023.pdf、transcript_page2.png
        ViewGroup cells = (ViewGroup) ((ViewGroup) rowOf("本科成绩单").findViewById(R.id.file_container_all)).getChildAt(0);
        cells.getChildAt(1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the stored file name (doc_503.png), not the display name
        // transcript_page2.png.
        assertTrue(viewer.getStringArrayListExtra("picture_list").get(0).endsWith("doc_503.png"));

        cells.getChildAt(0).performClick();
        // The file viewer starts asynchronously, so the test polls for it instead of reading the
        // next intent at once.
        TestEnv.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent display = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), display.getComponent().getClassName());
        // The "path" extra must name a file that already exists locally.
        assertTrue(new File(display.getStringExtra("path")).isFile());
        assertEquals("pdf", display.getStringExtra("type"));
        // The viewer is built from the very intent the upload screen sent, then its container is
        // checked for the file name.
        FileDisplayActivity fileViewer = Robolectric.buildActivity(FileDisplayActivity.class, display).setup().get();
        String shown = TestEnv.visibleTexts(fileViewer.findViewById(R.id.file_display_container));
        assertTrue(shown, shown.contains(new File(display.getStringExtra("path")).getName()));
    }

    // ---------------------------------------------------------------- helpers

    /** 文件管理器：以 content:// 地址提供外部缓存目录中的文件（没有 _data 列）。 */
    public static class FileManagerProvider extends ContentProvider {
        /**
         * Authority under which Robolectric.setupContentProvider registers this provider in the
         * test.
         */
        static final String AUTHORITY = "com.example.filemanager";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Returns one row whose only column is DISPLAY_NAME, set to the URI's last segment,
            // e.g. "recommendation.pdf"; the selection arguments are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Maps the last URI segment onto the external cache dir, where newFile writes, and
            // opens it read-only whatever mode is asked for.
            File file = new File(getContext().getExternalCacheDir(), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** 不提供文件名（也没有 _data 列）的文件管理器。 */
    public static class NamelessProvider extends FileManagerProvider {
        static final String AUTHORITY = "com.example.nameless";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // An empty cursor with only an _id column: no rows and no name for the caller to use.
            return new MatrixCursor(new String[]{"_id"});
        }
    }

    private void pickFromFileManager(String typeDesc, File file) {
        addButtonOf(typeDesc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_file).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** 文件列表中的文字，逐行。 */
    private String texts() {
        // Joins the text of each shown TextView under the list in depth-first order, one per line,
        // so a label and its count line appear next to each other.
        StringBuilder out = new StringBuilder();
        for (View v : all(activity.findViewById(R.id.rv_folder_upload))) {
            if (v instanceof TextView && v.isShown()) {
                out.append(((TextView) v).getText()).append('\n');
            }
        }
        return out.toString();
    }

    private static File newFile(String name, String content) throws Exception {
        // Files go into the external cache dir, which is also where FileManagerProvider.openFile
        // looks them up.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** 文件类型所在的一行（file_item_name 为该类型说明）。 */
    private View rowOf(String typeDesc) {
        // Searches the whole decor view for a file_item_name whose text equals the label exactly,
        // then climbs parents until one contains the row's cell container.
        for (View v : all(activity.getWindow().getDecorView())) {
            if (v.getId() == R.id.file_item_name && typeDesc.equals(((TextView) v).getText().toString())) {
                View row = (View) v.getParent();
                while (row.findViewById(R.id.file_container_all) == null) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        // Fails the test when no row has that exact label.
        throw new AssertionError("no row " + typeDesc);
    }

    /** 该类型的上传按钮：最后一个格子。 */
    private View addButtonOf(String typeDesc) {
        // The container holds rows of cells; its last child is the last cell row, and that row's
        // last child is the add button.
        ViewGroup container = rowOf(typeDesc).findViewById(R.id.file_container_all);
        ViewGroup lastRow = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        return lastRow.getChildAt(lastRow.getChildCount() - 1);
    }

    /**
     * Pre-order walk: the view itself comes first, then each child's subtree in index order.
     */
    private static List<View> all(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
