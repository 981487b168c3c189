/*
 * Checks the report-reason list and where a chosen reason leads. The list shows six reasons.
 * Clicking one starts BackupActivity with the reason's text as the "title" extra and finishes the
 * report screen. The started screen then shows that text as its title bar title. title reads it
 * from the view tree, not from any field.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.title.TitleBarView;
import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ReportTypeActivityTest extends BackendTest {

    /** 标题栏中间的标题。 */
    private static String title(Activity activity) {
        // It expects the content frame's first child to be the root layout and the TitleBarView to
        // be that root's first child; the centred text view holds the title.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TitleBarView) root.getChildAt(0)).getTextView(Gravity.CENTER).getText().toString();
    }

    @Test
    public void chosenReasonOpensFeedbackTitledWithIt() {
        TestEnv.loginAs("student01");
        ReportTypeActivity report = Robolectric.buildActivity(ReportTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportTypeActivity.class)).setup().get();
        RecyclerView reasons = report.findViewById(R.id.srt_rv_report_list);
        String texts = TestEnv.visibleTexts(reasons);
        // Six reasons are listed, starting with inappropriate content and including an "other
        // reason" entry.
        assertEquals(6, reasons.getAdapter().getItemCount());
        assertTrue(texts, texts.startsWith("arti_tv_text: 发布不适当内容\n"));
        assertTrue(texts, texts.contains("arti_tv_text: 其他原因\n"));

        // Position 1 is the fraud reason, which becomes the "title" extra; choosing a reason also
        // finishes the report screen.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent backup = shadowOf(report).getNextStartedActivity();
        assertEquals(BackupActivity.class.getName(), backup.getComponent().getClassName());
        assertEquals("存在欺诈骗钱行为", backup.getStringExtra("title"));
        assertTrue(report.isFinishing());
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class, backup).setup().get();
        // The title passed in the extra appears in BackupActivity's title bar.
        assertEquals("存在欺诈骗钱行为", title(activity));
    }
}
