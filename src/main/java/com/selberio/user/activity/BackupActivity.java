/*
 * Feedback form. A TextWatcher on the input keeps the character counter, the over-limit notice,
 * the counter colour and the confirm button in step with the shared canConfirm flag. backConfirm
 * sends the text through ApiRepository only while that flag is true. On success it shows a toast
 * and closes the screen; otherwise it shows the server or error message.
 */
package com.selberio.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.R;
import com.selberio.user.utils.FastLoadingObserver;

/**
 * @desc 意见反馈
 */

public class BackupActivity extends FastTitleActivity {

    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.count_number)
    TextView count_number;
    @BindView(R.id.more_notice)
    TextView more_notice;
    @BindView(R.id.confirm_button)
    Button confirm_button;

    /**
     * The counter text hard-codes "/300", so changing this limit also needs that string changed.
     */
    private final int maxNum = 300;
    /**
     * Recomputed on every text change and read by both the button state and backConfirm. It is
     * false when the text is empty or longer than maxNum.
     */
    private boolean canConfirm;


    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // A caller may pass its own title in the "title" extra. A missing or empty extra falls
        // back to the default.
        String playTitleIntent = getIntent().getStringExtra("title");
        titleBar.setTitleMainText(TextUtils.isEmpty(playTitleIntent) ? "反馈建议" : playTitleIntent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_backup;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 characters shows "12/300".
                count_number.setText(s.length() + "/300");

                // Exactly 300 characters is still allowed. At 301 the notice appears, the counter
                // takes the remind colour and sending is blocked.
                if (s.length() > maxNum) {
                    more_notice.setVisibility(View.VISIBLE);
                    count_number.setTextColor(ContextCompat.getColor(YLAppLication.getContext(), R.color.textcolorTextRemind));
                    canConfirm = false;
                } else {
                    more_notice.setVisibility(View.GONE);
                    count_number.setTextColor(ContextCompat.getColor(YLAppLication.getContext(), R.color.colorTextLight));
                    // Within the limit only a non-empty text can be sent, so clearing the box
                    // disables the button again.
                    canConfirm = s.length() > 0;
                }
                if (canConfirm) {
                    confirm_button.setEnabled(true);
                    confirm_button.setAlpha(1f);
                } else {
                    confirm_button.setEnabled(false);
                    // A disabled button is drawn at 0.49 alpha instead of being hidden.
                    confirm_button.setAlpha(0.49f);
                }
            }
        });

    }

    /**
     * Does nothing while canConfirm is false. bindUntilEvent(DESTROY) drops the subscription when
     * the activity is destroyed, so the callbacks below cannot touch a finished screen.
     */
    public void backConfirm(View view) {
        if (canConfirm) {
            ApiRepository.getInstance().submitFeedback(BaseRequestParamsEntity.getInstance().setFeedback(edit_content.getText().toString()))
                    .compose(this.<BaseResponseDataEntity<String>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FastLoadingObserver<BaseResponseDataEntity<String>>(R.string.submit_sending) {
                        @Override
                        public void _onNext(BaseResponseDataEntity<String> rs) {
                            // This default text is shown for a null response. A failed response
                            // replaces it with the server's errMsg.
                            String erm = "发送失败";
                            if (rs != null) {
                                if (rs.isSuccess()) {
                                    ToastUtil.show("反馈提交成功");
                                    finish();
                                    return;
                                } else {
                                    erm = rs.getErrMsg();
                                }
                            }
                            ToastUtil.show(erm);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handler runs first. A message toast is shown only for a
                            // non-null error.
                            super.onError(e);
                            if (e != null) {
                                ToastUtil.show(e.getMessage());
                            }
                        }
                    });
        }
    }
}
