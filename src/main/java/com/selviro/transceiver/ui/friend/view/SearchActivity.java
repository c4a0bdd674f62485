/*
 * Searches users by a typed query and lets the user send a friend request to one of the results.
 * Pressing the keyboard's search action runs search(), which passes the trimmed text to the
 * presenter's getUserList. The returned users fill mAdapter, and an empty result shows the "not
 * found" label. Tapping a row's add button sends initiateFriendRequest for that user; on success
 * it shows a toast and closes the screen.
 */
package com.selviro.transceiver.ui.friend.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.helper.ResHelper;
import com.selviro.transceiver.ui.friend.contract.ISearchContract;
import com.selviro.transceiver.ui.friend.presenter.SearchPresenter;
import com.selviro.transceiver.util.RecyclerViewUtil;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseActivity<SearchPresenter> implements ISearchContract.View {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv_search)
    RecyclerView mRv;
    @BindView(R.id.user_not_found)
    TextView userNotFound;

    /**
     * Each row shows a user's email, and the row's add button is the child view wired to the
     * friend-request call.
     */
    private BaseQuickAdapter<UserAccountBean, BaseViewHolder> mAdapter;

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }


    @Override
    protected void init() {

        initRv();


        //搜索事件
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed and returns true; other actions return
                // false so the EditText keeps its default handling. After searching, the soft
                // keyboard is hidden using the focused view's window token.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    ((InputMethodManager) (searchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)))
                            .hideSoftInputFromWindow (getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

    }

    private void search() {
        // Blank or whitespace-only input returns early, so "   " sends no request and leaves the
        // current results on screen.
        if (TextUtils.isEmpty(searchContent.getText().toString().trim())) return;
        // The trimmed query is wrapped in a one-item stream tied to the activity lifecycle through
        // bindToLifecycle, then handed to the presenter. The results update the list and the label
        // only when those fields are set.
        Observable.just(searchContent.getText().toString().trim())
                .compose(bindToLifecycle())
                .debounce(600, TimeUnit.MILLISECONDS)
                .subscribe(s ->
                        mPresenter.getUserList(s)
                                .manage(getManager())
                                .subscribe(list -> {
                                    if (mAdapter != null) {
                                        mAdapter.setNewData(list);
                                    }
                                    if (userNotFound != null) {
                                        // The adapter gets the empty list too, which clears the
                                        // previous rows while the label appears.
                                        if (list.isEmpty()) {
                                            userNotFound.setVisibility(View.VISIBLE);
                                        } else {
                                            userNotFound.setVisibility(View.GONE);
                                        }
                                    }
                                }));

    }

    private void initRv() {
        mRv.setHasFixedSize(false);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(RecyclerViewUtil.getDividerItemDecoration(this));
        mAdapter = new BaseQuickAdapter<UserAccountBean, BaseViewHolder>(R.layout.item_search_friend) {
            @Override
            protected void convert(BaseViewHolder helper, UserAccountBean item) {
                // addOnClickListener registers R.id.add as a child view, so taps on it reach the
                // OnItemChildClickListener set below and not an item click.
                helper.setText(R.id.info, item.getEmail())
                        .addOnClickListener(R.id.add);

            }
        };

        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                mPresenter.initiateFriendRequest(mAdapter.getData().get(position))
                        .manage(getManager())
                        .subscribe(o -> {
                            toast(ResHelper.getString(this, R.string.str_invited));
                            finish();
                        }));

        mRv.setAdapter(mAdapter);


    }

    @OnClick({R.id.cancel, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.delete:
                // Clears only the text; the result rows stay until the next search.
                searchContent.setText("");
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }


}
