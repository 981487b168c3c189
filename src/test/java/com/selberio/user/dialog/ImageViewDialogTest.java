/*
 * Checks that the image dialog spans the display width, hands the given path to Glide as its load
 * target, and closes when the image itself is tapped.
 */
package com.selberio.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.SingleRequest;
import com.selberio.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ImageViewDialogTest {

    @Test
    public void showsImageFullScreenAndClosesOnTap() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The test never creates this file, so only the requested path is checked, not decoded
        // pixels.
        String path = new File(activity.getCacheDir(), "card.png").getPath();

        ImageViewDialog dialog = new ImageViewDialog(activity, path);
        dialog.show();
        // The dialog window must equal the default display width, not wrap its content.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), dialog.getWindow().getAttributes().width);
        ImageView view = dialog.findViewById(R.id.image_view);
        // 图片交给 Glide 异步加载：只查加载的地址
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // SingleRequest keeps its load target in a private field named model, so reflection opens
        // it; the lookup depends on that exact field name.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(path, model.get(request));

        // A tap on the image, not on a separate button, must dismiss the dialog.
        view.performClick();
        assertFalse(dialog.isShowing());
    }
}
