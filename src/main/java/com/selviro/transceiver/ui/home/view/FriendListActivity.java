/*
 * Shows the user's friends in a scrolling list with a search box that filters it locally, a letter
 * index bar that jumps to the first friend under the chosen letter and follows scrolling, and a
 * title-bar popup leading to the group, search and QR-code screens. The presenter reloads the list
 * on init, on every resume and when a push reports a deleted or answered friend. setFriendList
 * flattens the grouped result into the field list and reapplies the current search text. The
 * adapter shows either that list or a filtered copy, so item positions are read through
 * adapter.getList(). A badge shows the count of pending friend requests and is hidden at zero.
 */
package com.selviro.transceiver.ui.home.view;

import android.Manifest;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.FriendListAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.ble.IssuedData;
import com.selviro.transceiver.ble.NotifyOrWriteUtil;
import com.selviro.transceiver.helper.result.ActivityResultHelper;
import com.selviro.transceiver.ui.friend.view.FriendDetailActivity;
import com.selviro.transceiver.ui.friend.view.QRCodeActivity;
import com.selviro.transceiver.ui.friend.view.QueryNewFriendActivity;
import com.selviro.transceiver.ui.friend.view.SearchActivity;
import com.selviro.transceiver.ui.friend.view.StartGroupActivity;
import com.selviro.transceiver.ui.home.contract.IFriendListContract;
import com.selviro.transceiver.ui.home.model.FriendListDTO;
import com.selviro.transceiver.ui.home.presenter.FriendListPresenter;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.view.TopSmoothScroller;
import com.selviro.transceiver.widget.MyFriendListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友列表
 */
public class FriendListActivity extends BaseActivity<FriendListPresenter> implements IFriendListContract.View {


    @BindView(R.id.new_friend)
    RelativeLayout newFriend;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.right_letter)
    MyFriendListView rightLetter;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.et_sc)
    EditText etsearch;
    @BindView(R.id.count)
    TextView count;


    /**
     * The full, unfiltered friends; the adapter is given this same instance when the search text
     * is empty, and setFriendList clears and refills it in place.
     */
    List<FriendBean> list;
    FriendListAdapter adapter;
    LinearLayoutManager linearLayoutManager;


    @Override
    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        adapter = new FriendListAdapter(this, list);
        // The row callback's boolean becomes 1 for true and 0 for false in the talk setting, which
        // is written over BLE only when isConnect(true) reports a connection.
        adapter.setClickConnect((type, data) -> {
            if (isConnect(true)) {
                NotifyOrWriteUtil.writeData(IssuedData.talkSetting(type ? 1 : 0, 0, data));
            }

        });
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        initListener();
        // The first load uses an empty query string.
        mPresenter.getFriendList("");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.str_my_friend);
        title.setBottomGone();
        title.setRightImage(R.drawable.title_right_add);

    }

    /**
     * Null until the first text change; search treats null like empty text, so a reload before any
     * typing shows every friend.
     */
    String searchContent = null;
    private void initListener() {
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the search key hides the keyboard and consumes the event; other actions
                // return false and keep their default handling. Filtering itself happens in the
                // TextWatcher below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) etsearch
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(FriendListActivity.this
                                            .getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        title.setRightCallback(s -> {
            showPopuwindow();
        });

        // Scans the shown list for the first friend whose header word equals the touched letter
        // and smooth-scrolls it to the top. With header words A, A, B, touching "B" targets
        // position 2; a letter with no friends does nothing.
        rightLetter.setOnWordsChangeListener(s -> {
            for (int i = 0; i < adapter.getList().size(); i++) {
                if (adapter.getList().get(i).getHeaderWord().equals(s)) {
                    TopSmoothScroller topSmoothScroller = new TopSmoothScroller(this);
                    topSmoothScroller.setTargetPosition(i);
                    linearLayoutManager.startSmoothScroll(topSmoothScroller);
                    return;
                }
            }
        });

        //监听滚动事件，同步更新右边<字母>的被选状态
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Nothing to read when the list is empty.
                if (adapter.getList() == null || adapter.getList().isEmpty()) {
                    return;
                }

                // Positions refer to the adapter's current list, which after a search differs from list.
                int netPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // Highlights the letter of the first visible friend once scrolling changes state.
                rightLetter.setTouchIndex(adapter.getList().get(netPosition).getHeaderWord());

            }
        });

        // The position indexes the adapter's current list, so after a search the id comes from the
        // filtered entry.
        adapter.setOnItemClickListener((view, view1, i) -> {
            showActivity(FriendDetailActivity.class, adapter.getList().get(i).getId());
        });


        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so text of only spaces counts as empty and restores the full list.
                searchContent = etsearch.getText().toString().trim();

                search(searchContent);
            }
        });

    }

    /**
     * FriendBean.search decides each match, and matches keep their order in a new list. With empty
     * or null content the adapter gets list itself rather than a copy.
     */
    private void search(String content) {
        List<FriendBean> list1 = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            adapter.setList(list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).search(content)) {
                    list1.add(list.get(i));
                }
            }
            adapter.setList(list1);

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the screens opened from here, and the
        // request count is refreshed with it.
        mPresenter.getFriendList("");

        mPresenter.getFriendRequestNum();

    }


    @Override
    public void setFriendList(FriendListDTO friendListDTO) {
        list.clear();
        // Each group in getRuler() has its own list of friends, and they are appended group by
        // group. Groups A with 2 friends and B with 1 give a 3-entry list in that order.
        for (int i = 0; i < friendListDTO.getRuler().size(); i++) {
            for (int i1 = 0; i1 < friendListDTO.getRuler().get(i).getList().size(); i1++) {
                list.add(friendListDTO.getRuler().get(i).getList().get(i1));
            }
        }
        // The search box's text, if any, filters the new list as it did the old one.
        search(searchContent);

    }

    @Override
    public void setFriendRequestNum(int number) {

        // Zero hides the badge; any other number is shown as text.
        if (number == 0) {
            count.setVisibility(View.GONE);
        } else {
            count.setVisibility(View.VISIBLE);
            count.setText(number + "");
        }


    }


    @OnClick({R.id.new_friend})
    public void onViewClicked() {
        // The result callback is empty; the list and badge refresh through onResume when this
        // screen returns.
        ActivityResultHelper.init(this).startActivityForResult(QueryNewFriendActivity.class, (resultCode, data) -> {
        });

    }


    public void showPopuwindow() {
        // 设置一个 PopupWindow 的 View
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(R.layout.popuwindow_friend_list_title_left, null, false);
        // 创建 PopupWindow 对象 参数3 焦点
        PopupWindow window = new PopupWindow(layoutView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //创建popup layout 传入布局


        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_friend_list, null);

        //设置popup window进出动画
        window.setAnimationStyle(R.style.PopupWindowTitleRightAnimation);


        //设置popup内部控件的点击事件
        TextView group = layoutView.findViewById(R.id.group);
        TextView search = layoutView.findViewById(R.id.search);
        TextView two_code = layoutView.findViewById(R.id.two_code);


        group.setOnClickListener(v -> {
            window.dismiss();
            showActivity(StartGroupActivity.class);

        });

        search.setOnClickListener(v -> {
            window.dismiss();
            showActivity(SearchActivity.class);

        });


        two_code.setOnClickListener(v -> {
            window.dismiss();
            // The QR screen opens only after camera permission is granted; a refusal does nothing.
            requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionsCall() {
                @Override
                public void okPermissions() {
                    showActivity(QRCodeActivity.class);
                }

                @Override
                public void notPermissions(ArrayList<String> permissionList) {

                }
            });


        });


        //计算弹出窗口的位置
        int offsetY = mTitleHeight;
        // Offsets come from the title bar height, measured from the top-end corner: a height of
        // 150 gives x 30 and y 150. mTitleHeight is 0 until the window first gains or loses focus.
        int offsetX = mTitleHeight / 5;
        window.showAtLocation(rootview, Gravity.END | Gravity.TOP, offsetX, offsetY);

    }

    private int mTitleHeight;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        // The title bar's measured height is read here, once the window's focus changes, rather
        // than in init.
        mTitleHeight = title.getMeasuredHeight();

    }


    private void initTextClick() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void talkStatus() {
        // Redraws are posted to the UI thread, since these callbacks may arrive on another thread.
        runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void connectStauts() {
        runOnUiThread(()->{
            adapter.notifyDataSetChanged();
        });

    }


    @Override
    public void push(String messageType, String messa, Object object) {
        super.push(messageType, messa, object);

        // DELETE_FRIEND and FriendRequestReply reload the friend list; FriendRequest refreshes
        // only the request badge. Other types are ignored here after the base class handles them.
        switch (messageType) {

            case "DELETE_FRIEND":
            case "FriendRequestReply": {//好友状态发生改变 刷新好友列表
                mPresenter.getFriendList(null);
                break;
            }
            case "FriendRequest": {// 好友申请
                mPresenter.getFriendRequestNum();
                break;
            }
            default:
                break;
        }

    }
}
