/*
 * Shows a music control screen whose buttons send commands to a connected device through
 * NotifyOrWriteUtil.writeData and IssuedData.musicSetting. The play button's selected look mirrors
 * mMusicState, which initMusic sets from the shared DataParsing.stateInfoBean at startup and again
 * whenever stateInfo is called. Pressing play flips that state locally right after the write, so
 * the button can differ from the device until the next stateInfo call resyncs it. The previous,
 * next and volume buttons write fixed commands and keep no state.
 */
package com.selviro.transceiver.ui.music.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.ble.IssuedData;
import com.selviro.transceiver.ble.NotifyOrWriteUtil;
import com.selviro.transceiver.ble.StateInfoBean;
import com.selviro.transceiver.ui.music.contract.IMusicPlayerContract;
import com.selviro.transceiver.ui.music.presenter.MusicPlayerPresenter;
import com.selviro.transceiver.view.TitleBar;

public class MusicPlayerActivity extends BaseActivity<MusicPlayerPresenter> implements IMusicPlayerContract.View {


    @BindView(R.id.play)
    ImageView play;

    @BindView(R.id.title)
    TitleBar title;

    @Override
    protected MusicPlayerPresenter createPresenter() {
        return new MusicPlayerPresenter(this);
    }

    @Override
    protected void init() {

        initMusic();
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.music);
    }

    /**
     * Holds 1 when the screen treats music as playing and 0 otherwise; play() reads it to choose
     * which command to send.
     */
    private int mMusicState;

    private void initMusic() {
        // A missing state bean, or any music state other than 1 (for example 2), falls back to 0
        // with the play button unselected.
        if (DataParsing.stateInfoBean != null) {
            if (DataParsing.stateInfoBean.getMusicState() == 1) {
                mMusicState = 1;
                play.setSelected(true);
            } else {
                mMusicState = 0;
                play.setSelected(false);
            }
        } else {
            mMusicState = 0;
            play.setSelected(false);
        }
    }

    @OnClick({R.id.last, R.id.next, R.id.voice_higher, R.id.voice_lower, R.id.play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last:
                NotifyOrWriteUtil.writeData(IssuedData.musicSetting(255, 2, 255));

                break;
            case R.id.next:
                NotifyOrWriteUtil.writeData(IssuedData.musicSetting(255, 1, 255));

                break;
            case R.id.voice_higher:
                NotifyOrWriteUtil.writeData(IssuedData.musicSetting(255, 255, 1));
                break;
            case R.id.voice_lower:
                NotifyOrWriteUtil.writeData(IssuedData.musicSetting(255, 255, 2));
                break;
            case R.id.play:
                play();

                break;
        }
    }


    /**
     * 播放音乐 播放状态是播放时 点击 ：发送 音乐停止播放指令
     * 播放状态是不播放时 点击 ：发送 播放音乐指令
     */
    public void play() {
        // For example, from state 1 this writes musicSetting(0, 0, 255), unselects the button and
        // sets the state to 0, without waiting for any reply from the device.
        if (mMusicState == 1) {
            NotifyOrWriteUtil.writeData(IssuedData.musicSetting(0, 0, 255));
            play.setSelected(false);
            mMusicState = 0;

        } else {
            NotifyOrWriteUtil.writeData(IssuedData.musicSetting(1, 0, 255));
            play.setSelected(true);
            mMusicState = 1;
        }
    }

    @Override
    public void stateInfo(StateInfoBean bean) {

        // View changes must run on the UI thread; initMusic then reads the shared
        // DataParsing.stateInfoBean rather than the bean passed in here.
        runOnUiThread(() -> {

            initMusic();
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_music_player;
    }
}
