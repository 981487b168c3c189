/*
 * Opens ImagePagerActivity through its startActivity helper with a one-item list from the test
 * backend and downloading enabled, then saves through the long-press menu. With no download path
 * configured, the file must land in the app's external files dir as avatar_student01.png. The
 * success toast must also carry that full path.
 */
package com.selberio.view.pictureviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.selberio.user.BackendTest;
import com.selberio.user.R;
import com.selberio.user.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest extends BackendTest {

    /** 没有设置下载目录时，长按保存到应用外部文件目录 */
    @Test
    public void savesImageWithoutDownloadPath() {
        Context context = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImagePagerActivity.startActivity(host, new PictureConfig.Builder()
                .setListData(new ArrayList<>(List.of(TestEnv.backend.avatarUrl("student01")))).needDownload(true).build());
        // Robolectric records started activities instead of launching them, so the intent captured
        // from the host is replayed into a newly built ImagePagerActivity.
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        ((ViewPager) viewer.findViewById(R.id.image_pager_view_pager)).getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Saving completes asynchronously, so the test waits for any toast before comparing its
        // text.
        TestEnv.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        File saved = new File(context.getExternalFilesDir(null), "avatar_student01.png");
        assertEquals(context.getString(R.string.picture_viewer_save_success, saved.getPath()), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.isFile());
    }
}
