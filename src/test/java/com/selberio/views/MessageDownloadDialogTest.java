package com.selberio.views;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aries.library.fast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MessageDownloadDialogTest {

    @Test
    public void showsTitleAndMessageAtHalfScreenWidth() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageDownloadDialog dialog = new MessageDownloadDialog(activity).setTitle("文件下载").setMessage("下载中，请稍后…");
        dialog.show();
        assertEquals("文件下载", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("下载中，请稍后…", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2,
                dialog.findViewById(R.id.dssc_fl_root).getLayoutParams().width);
    }
}
