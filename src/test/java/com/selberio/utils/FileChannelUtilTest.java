/*
 * Checks that FileChannelUtil.copyFile copies a file into the KEY_FOLDER_FILE subfolder of the
 * app's external Downloads dir. The copy must keep its bytes and be named from the source name
 * plus an underscore and digits.
 */
package com.selberio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileChannelUtilTest {

    /** 没有扩展名的文件（点只在目录名中）也能复制，复制件名为原名加随机码 */
    @Test
    public void copiesFileWithoutExtension() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The directory name contains a dot while the file name has none. The copy name must
        // therefore be built from the last path segment alone, giving README_ and digits.
        File dir = new File(context.getCacheDir(), "v1.2");
        dir.mkdirs();
        File source = new File(dir, "README");
        Files.write(source.toPath(), "notes".getBytes("UTF-8"));

        assertTrue(FileChannelUtil.copyFile(context, source.getPath()));
        File[] copies = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FileChannelUtil.KEY_FOLDER_FILE).listFiles();
        // Exactly one entry is expected, which assumes the Downloads subfolder holds nothing else
        // when the test runs.
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName(), copies[0].getName().matches("README_\\d+"));
        assertEquals("notes", new String(Files.readAllBytes(copies[0].toPath()), "UTF-8"));
    }
}
