/*
 * Lets the user pick friends and name a new talk group before moving on to StartConnectActivity.
 * The presenter's friend list arrives in setChooseList, which flattens its letter sections into
 * list. Tapping a row toggles its select flag and mirrors the change in listSelect, which is shown
 * in a horizontal strip and counted on the title's confirm button. A letter sidebar scrolls to the
 * first friend under the chosen letter, and scrolling updates the sidebar in return. Confirming
 * needs a non-empty name and at least one friend, and a 200 result from the next screen closes
 * this one too.
 */
package com.selviro.transceiver.ui.friend.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.AlreadySelectAdapter;
import com.selviro.transceiver.adapter.ChooseFriendAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.bean.RulerBean;
import com.selviro.transceiver.helper.ToastHelper;
import com.selviro.transceiver.ui.friend.contract.IStartGroupContract;
import com.selviro.transceiver.ui.friend.presenter.StartGroupPresenter;
import com.selviro.transceiver.ui.home.model.FriendListDTO;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.view.TopSmoothScroller;
import com.selviro.transceiver.widget.MyFriendListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StartGroupActivity extends BaseActivity<StartGroupPresenter> implements IStartGroupContract.View {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * adapter and list hold the full friend list, while adapterSelect and listSelect hold the
     * chosen friends. Selection state lives both in each FriendBean's select flag and in
     * listSelect, and initListener keeps the two in step.
     */
    ChooseFriendAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    List<FriendBean> list;
    @BindView(R.id.right_letter)
    MyFriendListView rightLetter;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.select_recycler_view)
    RecyclerView selectRecyclerView;
    AlreadySelectAdapter adapterSelect;
    List<FriendBean> listSelect;

    @Override
    protected StartGroupPresenter createPresenter() {
        return new StartGroupPresenter(this);
    }

    @Override
    protected void init() {
        initRecyc();
        initListener();
        // The result comes back through setChooseList.
        mPresenter.getFriendList(null, null);
    }

    /**
     * 初始化recyclerview
     * 好友选择recyclerview
     * 按好友字母为分类
     */
    private void initRecyc() {
        list = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new ChooseFriendAdapter(this, list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        listSelect = new ArrayList<>();
        adapterSelect = new AlreadySelectAdapter(this, listSelect);
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectRecyclerView.setAdapter(adapterSelect);

    }


    @Override
    protected void initTitle() {
        title.setTitle(R.string.create_chat);
        title.setBottomGone();
        title.setRightBtnColor(R.color.light_blue);
        // The confirm button starts disabled; setTitleRight enables it once a friend is chosen.
        title.setRightBtnClickable(false);
        title.setLeftBtnText(R.string.cancel, true);
        title.setRightBtnText(R.string.ok);


        title.setRightCallback(view -> {
            // The callback still checks both inputs, so an empty name or an empty selection shows
            // a toast and stays on this screen. The name is trimmed, so " " counts as empty.
            if (TextUtils.isEmpty(name.getText().toString().trim())) {
                ToastHelper.show(this, R.string.input_group_name_text);
                return;
            }
            if (listSelect.size() == 0) {
                ToastHelper.show(this, R.string.select_group_userinfo_text);
                return;
            }
            Intent intent = new Intent(this, StartConnectActivity.class);
            intent.putExtra("name", name.getText().toString().trim());
            // listSelect is an ArrayList, so it can travel as a Serializable extra, and
            // StartConnectActivity reads it back as List<FriendBean>. Request code 100 pairs with
            // the check in onActivityResult.
            intent.putExtra("value", ((Serializable) listSelect));
            startActivityForResult(intent, 100);
        });

    }

    private void initListener() {
        adapter.setOnItemClickListener((view, view1, position) -> {
            // Deselecting removes the entry with a matching id from listSelect, and selecting
            // appends the same FriendBean object, so listSelect keeps tap order. For example,
            // tapping A and then B gives [A, B], and tapping A again leaves [B].
            if (list.get(position).getSelect()) {//如果已经选中就取消选中
                list.get(position).setSelect(false);
                for (int i = 0; i < listSelect.size(); i++) {
                    if (list.get(position).getId() == listSelect.get(i).getId()) {
                        listSelect.remove(i);
                    }
                }
            } else {//没选择就选中
                list.get(position).setSelect(true);
                listSelect.add(list.get(position));

            }
            // The button label, colour and clickability are refreshed before both lists redraw.
            // For example, two chosen friends show the ok text followed by "(2)".
            setTitleRight();
            adapter.notifyItemChanged(position);
            adapterSelect.setList(listSelect);
        });

        rightLetter.setOnWordsChangeListener(s -> {//点击查找联系人的事件
            // Finds the first row whose header word equals the tapped letter and scrolls to it; a
            // letter with no friends leaves the list where it is.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getHeaderWord().equals(s)) {
                    TopSmoothScroller topSmoothScroller = new TopSmoothScroller(this);
                    topSmoothScroller.setTargetPosition(i);
                    linearLayoutManager.startSmoothScroll(topSmoothScroller);
                    return;
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only fully visible rows count, and the -1 returned when none is fully visible is
                // skipped. The sidebar then highlights the letter of the top row.
                int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= 0) {
                    rightLetter.setTouchIndex(list.get(position).getHeaderWord());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }


    /**
     * With zero selected, the button shows the plain label in light blue and is disabled;
     * otherwise it shows the label with the count in tv_blue and is enabled.
     */
    private void setTitleRight() {
        if (listSelect.size() == 0) {
            title.setRightBtnText(R.string.ok);
            title.setRightBtnColor(R.color.light_blue);
            title.setRightBtnClickable(false);
        } else {
            title.setRightBtnText(getString(R.string.ok) + "(" + listSelect.size() + ")");
            title.setRightBtnColor(R.color.tv_blue);
            title.setRightBtnClickable(true);
        }

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_start_group;
    }

    @Override
    public void setChooseList(FriendListDTO dto) {
        adapter.setList(list);
        // list is rebuilt in place by flattening each ruler section in order. For example,
        // sections with 2 and 3 friends give 5 rows, with the first section's rows first.
        list.clear();
        for (int i = 0; i < dto.getRuler().size(); i++) {
            for (int j = 0; j < dto.getRuler().get(i).getList().size(); j++) {
                list.add(dto.getRuler().get(i).getList().get(j));
            }
        }
        adapter.setList(list);

    }

    /**
     * 讲话状态改变
     */
    @Override
    public void talkStatus() {
        // Both status callbacks post their redraw with runOnUiThread, so they can be called from
        // any thread.
        runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void connectStauts() {
        runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the code StartConnectActivity sets after opening the talk group, so this screen
        // closes as well.
        if (requestCode == 100 && resultCode == 200) {
            finish();

        }
    }
}
