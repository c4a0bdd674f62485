/*
 * Screen for inviting friends into an existing talk group. It reads the current member ids and the
 * group id from the intent, then fetches friends and shows only those who are not yet members.
 * Tapping a row toggles it in and out of listSelect, and the letter bar jumps to a header letter.
 * The title's confirm button sends the picked ids to the presenter as one comma-joined string, and
 * addSuccess shows a toast and closes the screen.
 */
package com.selviro.transceiver.ui.talkgroup.view;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.AlreadySelectAdapter;
import com.selviro.transceiver.adapter.ChooseFriendAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.helper.ToastHelper;
import com.selviro.transceiver.ui.home.model.FriendListDTO;
import com.selviro.transceiver.ui.talkgroup.contract.IAddFriendGroupContract;
import com.selviro.transceiver.ui.talkgroup.presenter.AddFriendGroupPresenter;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.view.TopSmoothScroller;
import com.selviro.transceiver.widget.MyFriendListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 添加群成员
 */
public class AddFriendGroupActivity extends BaseActivity<AddFriendGroupPresenter> implements IAddFriendGroupContract.View {


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.right_letter)
    MyFriendListView rightLetter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.select_recycler_view)
    RecyclerView selectRecyclerView;

    ChooseFriendAdapter adapter;
    AlreadySelectAdapter adapterSelect;
    LinearLayoutManager linearLayoutManager;
    /**
     * Candidate friends in the main list; the adapter is built over this same instance, so it is
     * refilled in place.
     */
    List<FriendBean> list;
    /**
     * Friends picked so far, in tap order; it drives the confirm label and the horizontal selected
     * strip.
     */
    List<FriendBean> listSelect;
    /**
     * Current member ids from the "value" extra, used to keep existing members out of the
     * candidates.
     */
    ArrayList<String> groupIds;
    Set<String> groupMemberIds = new HashSet<>();
    String groupId;

    @Override
    protected AddFriendGroupPresenter createPresenter() {
        return new AddFriendGroupPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_friend_group;
    }

    @Override
    protected void init() {
        initRecyc();
        initListener();
        groupIds = getIntent().getStringArrayListExtra("value");
        groupId = getIntent().getStringExtra("groupId");
        // The extras are read before this request because setChooseList needs groupIds to filter
        // the result.
        mPresenter.getFriendList(null,null);
    }


    @Override
    protected void initTitle() {
        title.setTitle(R.string.invite_talk_info);
        title.setBottomGone();
        title.setRightBtnColor(R.color.light_blue);
        title.setRightBtnClickable(false);
        title.setLeftBtnText(R.string.cancel, true);
        title.setRightBtnText(R.string.ok);
        title.setRightCallback(v->{
            if (listSelect.size()==0){
                ToastHelper.show(AddFriendGroupActivity.this,R.string.select_group_userinfo_text);
                return;
            }
            if (listSelect!=null){
                // A comma goes before every id and the first character is then dropped, so ids 7
                // and 9 give ",7,9" and then "7,9"; the size check above ensures there is a
                // character to drop.
                StringBuffer stringBuffer=new StringBuffer();
                for (int i=0;i<listSelect.size();i++){
                    stringBuffer.append(","+listSelect.get(i).getId());
                }
                mPresenter.addMemberToWtGroup(groupId,stringBuffer.toString().substring(1));
            }
        });

    }

    private void initRecyc() {
        list = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(AddFriendGroupActivity.this);
        adapter = new ChooseFriendAdapter(AddFriendGroupActivity.this, list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        listSelect = new ArrayList<>();
        adapterSelect = new AlreadySelectAdapter(this, listSelect);
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectRecyclerView.setAdapter(adapterSelect);
    }

    private void initListener() {
        // A tap flips the row's select flag and mirrors the change in listSelect: selecting
        // appends the friend, and unselecting removes entries whose id matches.
        adapter.setOnItemClickListener((parent, view, position) -> {
            if (list.get(position).getSelect()){
                list.get(position).setSelect(false);
                for (int i=0;i<listSelect.size();i++){
                    if (list.get(position).getId() == listSelect.get(i).getId()){
                        listSelect.remove(i);
                    }
                }
            }else {
                list.get(position).setSelect(true);
                listSelect.add(list.get(position));
            }

            // Refreshing after every toggle keeps the count in the title and the strip in step
            // with listSelect.
            setTitleRight();

            adapter.notifyItemChanged(position);
            adapterSelect.setList(listSelect);
        });
        rightLetter.setOnWordsChangeListener(s -> {
            // Scrolls to the first friend, in list order, whose header letter equals the touched
            // one, bringing that row to the top; if no friend matches, a toast is shown.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getHeaderWord().equals(s)) {
                    TopSmoothScroller topSmoothScroller = new TopSmoothScroller(AddFriendGroupActivity.this);
                    topSmoothScroller.setTargetPosition(i);
                    linearLayoutManager.startSmoothScroll(topSmoothScroller);
                    return;
                }
            }
            makeToast(R.string.eliible_friends);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 滚动状态改变时调用
             * 当滑动状态有 3 种 SCROLL_STATE_DRAGGING(被拖拽-手指在屏幕上拖动屏幕), SCROLL_STATE_SETTLING(滑动终止-停泊,手指离开屏幕时 也会造成停泊),SCROLL_STATE_IDLE(静止的态状)
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On each scroll-state change, the letter bar marks the header of the first fully
                // visible row; the position is -1 when no row is fully visible, hence the guard.
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItemPosition >= 0) {
                    rightLetter.setTouchIndex(list.get(firstVisibleItemPosition).getHeaderWord());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

    }

    //更改标题文字
    private void setTitleRight() {
        // With no picks the button shows plain text in light blue and is disabled; three picks
        // show the ok text plus "(3)" in the darker blue and enable it.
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
    public void setChooseList(FriendListDTO friendListDto) {
        adapter.setList(list);
        list.clear();
        StringBuffer stringBuffer=new StringBuffer();
        // Every current member id goes into groupMemberIds; the comma-joined copy feeds the log
        // line alone.
        for (String groupid:groupIds){
            this.groupMemberIds.add(groupid);
            stringBuffer.append(groupid+",");
        }
        Log.e("AddFriend:",stringBuffer.toString());

        // Flattens the letter-grouped ruler into one list and keeps friends whose id is not a
        // member, so members {a,b} and friends a, c leave only c.
        for (int i=0;i<friendListDto.getRuler().size();i++){
            for (int index=0;index<friendListDto.getRuler().get(i).getList().size();index++){
                if(!groupMemberIds.contains(friendListDto.getRuler().get(i).getList().get(index).getId())){
                    list.add(friendListDto.getRuler().get(i).getList().get(index));
                }
                Log.e("AddFriend:",friendListDto.getRuler().get(i).getList().get(index).getId());
            }
        }
        adapter.setList(list);
    }

    @Override
    public void addSuccess() {
        ToastHelper.show(AddFriendGroupActivity.this,R.string.invite_success_text);
        finish();
    }
}
