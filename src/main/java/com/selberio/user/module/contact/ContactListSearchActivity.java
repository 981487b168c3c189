/*
 * Lets the user filter their teacher contacts by name and open a one-to-one chat with the chosen
 * one. initView builds the adapter, wires the events, then fetches the full teacher list once into
 * contactInfoEntities. Each debounced change of the search text rebuilds newList, which backs the
 * adapter, from that cached list using a case-insensitive substring match. Tapping a row that has
 * an IM id starts ChatActivity with a C2C ChatInfo, and the screen finishes after any row tap.
 */
package com.selberio.user.module.contact;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.library.fast.basis.BasisActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.views.CustomerImageView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.entity.common.base.BaseResponseListDataEntity;
import com.selberio.entity.user.MyTeacherEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.R;
import com.selberio.user.activity.ChatActivity;
import com.selberio.user.utils.EmptyUtil;
import com.selberio.user.utils.FastLoadingObserver;
import com.selberio.utils.FindUtil;
import com.xw.repo.xedittext.XEditText;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContactListSearchActivity extends BasisActivity {
    @BindView(R.id.sacls_rv_contact_list)
    RecyclerView sacls_rv_contact_list;
    @BindView(R.id.sacls_tv_cancel)
    TextView sacls_tv_cancel;
    @BindView(R.id.sacls_et_search)
    XEditText sacls_et_search;
    @BindView(R.id.sacls_iv_empty)
    ImageView sacls_iv_empty;

    /**
     * Renders newList, the filtered rows, and never the full fetched list.
     */
    private BaseQuickAdapter adapter;
    /**
     * Full list from the server that every search filters; its contents are replaced in place on
     * each successful fetch.
     */
    private List<MyTeacherEntity> contactInfoEntities = new ArrayList<>();
    /**
     * Rows currently shown; getDataList clears and refills it, and item clicks index into it.
     */
    private List<MyTeacherEntity> newList = new ArrayList<>();
    /**
     * Subscription to search-text changes, kept so onDestroy can dispose it and stop later
     * debounced emissions.
     */
    private Disposable disposable;

    @Override
    public int getContentLayout() {
        return R.layout.activity_contact_list_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With the right marker removed, sacls_iv_empty is the control that clears the text.
        sacls_et_search.setRightMarkerDrawable(null);
        // Must run before initEvent, which registers the click listener on the adapter this
        // creates.
        initAdapter();

        initEvent();
        initData();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<MyTeacherEntity, BaseViewHolder>(R.layout.adapter_contact_item, newList) {
            @Override
            protected void convert(BaseViewHolder holder, MyTeacherEntity response) {
                // The search text is read at bind time, so rows rebound after a query change are
                // passed the new keyword.
                holder.setText(R.id.aci_tv_username,
                        FindUtil.matcherSearchTitle(Color.parseColor("#FEC43A"),
                                EmptyUtil.returnEmptyText(response.getUserName()),
                                sacls_et_search.getText().toString()))
                        .setText(R.id.aci_tv_dept_name, EmptyUtil.returnEmptyText(response.getUser_role()))
                        .setGone(R.id.aci_tv_dept_name, false);

                CustomerImageView avatarView = ((CustomerImageView) holder.getView(R.id.aci_civ_avatar)).setType(1).setRoundRadius(30);

                // Shows the default photo while loading and on failure; DiskCacheStrategy.ALL
                // caches both the source and the resized image.
                Glide.with(ContactListSearchActivity.this.mContext)
                        .load(response.getAvatar()).error(R.drawable.ic_default_user_photo).placeholder(R.drawable.ic_default_user_photo)
                        .fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarView);
            }
        };
        sacls_rv_contact_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        sacls_rv_contact_list.setAdapter(adapter);
    }

    private void initData() {
        // bindUntilEvent(DESTROY) drops the response if the activity is destroyed before it
        // arrives.
        ApiRepository.getInstance()
                .getMyTeachersList(BaseRequestParamsEntity.getInstance())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseResponseDataEntity<BaseResponseListDataEntity<MyTeacherEntity>>>() {
                    @Override
                    public void _onNext(BaseResponseDataEntity<BaseResponseListDataEntity<MyTeacherEntity>> baseResponseDataEntity) {
                        // Kept only when the response itself is null.
                        String contentStr = "请求错误，请重试！";
                        if (baseResponseDataEntity != null) {
                            // getCode is checked for null before the comparison so the unboxing in
                            // 200 == getCode() cannot throw.
                            if (baseResponseDataEntity.getCode() != null && 200 == baseResponseDataEntity.getCode() && baseResponseDataEntity.getData() != null) {
                                List<MyTeacherEntity> teacherListResponse = baseResponseDataEntity.getData().getList();
                                if (teacherListResponse != null) {
                                    if (contactInfoEntities == null) {
                                        contactInfoEntities = new ArrayList<>();
                                    }
                                    contactInfoEntities.clear();
                                    if (teacherListResponse.size() > 0) {
                                        contactInfoEntities.addAll(teacherListResponse);
                                    }

                                    // newList, which the adapter shows, is not touched here; the
                                    // fetched data reaches the screen when getDataList next runs.
                                    adapter.notifyDataSetChanged();

                                    // Returns so the failure toast below is skipped on success.
                                    return;
                                }
                            }
                            // Reached for a non-200 code, null data or a null list; for example,
                            // code 500 shows this message.
                            contentStr = "数据请求失败，请重试！";
                        }
                        ToastUtil.show(contentStr);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets FastLoadingObserver run its own error handling first, then toasts
                        // the message when there is one.
                        super.onError(e);
                        if (e != null) {
                            ToastUtil.show(e.getMessage());
                        }
                    }
                });
    }

    private void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds check, because newList may have been refiltered since the row was drawn.
            if (newList != null && newList.size() > position) {
                MyTeacherEntity contactInfoEntity = newList.get(position);
                if (contactInfoEntity != null) {
                    String user_im_id = contactInfoEntity.getUser_im_id();
                    // Contacts without an IM id start no chat.
                    if (!TextUtils.isEmpty(user_im_id)) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                        chatInfo.setId(user_im_id);
                        chatInfo.setChatName(contactInfoEntity.getUserName());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chatInfo", chatInfo);
                        FastUtil.startActivity(mContext, ChatActivity.class, bundle);
                    }
                }
            }
            // Runs after every tap, whether or not a chat was started, so the search screen always
            // closes.
            finish();
        });

        // Only the text that stays unchanged for 500 ms is searched: typing "a" then "ab" quickly
        // runs one search for "ab". RxTextView emits the current text on subscribe, so an empty
        // query runs first. debounce emits on RxJava's computation scheduler, so observeOn moves
        // the work back to the main thread before getDataList touches views.
        disposable = RxTextView.textChanges(sacls_et_search).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(CharSequence::toString).subscribe(keyWord -> getDataList(keyWord));

        sacls_iv_empty.setOnClickListener(v -> {
            // Clearing the text emits an empty query, which after the debounce empties the list
            // and hides this icon.
            sacls_et_search.getText().clear();
        });
        sacls_tv_cancel.setOnClickListener(v -> {
            ContactListSearchActivity.this.finish();
        });
    }


    private void getDataList(String keyWord) {
        // Cleared first so an empty keyword leaves no rows at all.
        newList.clear();
        if (!TextUtils.isEmpty(keyWord)) {
            sacls_iv_empty.setVisibility(View.VISIBLE);
            if (contactInfoEntities != null && contactInfoEntities.size() > 0) {
                for (MyTeacherEntity contactInfoEntity : contactInfoEntities) {
                    if (contactInfoEntity != null) {
                        String titleStr = contactInfoEntity.getUserName();
                        // Both sides are lowercased: keyword "AN" matches "Anna". Null or empty
                        // names never match.
                        if (!TextUtils.isEmpty(titleStr) && titleStr.toLowerCase().contains(keyWord.toLowerCase())) {
                            newList.add(contactInfoEntity);
                        }
                    }
                }
            }
        } else {
            sacls_iv_empty.setVisibility(View.GONE);
        }
        // Refreshes after every run, including when the result is empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
