/*
 * Lists the languages from the server, lets the user pick one and, after a confirmation dialog,
 * saves the choice locally, sends it to the server, then calls LanguageUtil.setLanguageActivity.
 * mLastPos is the shared state: the first load sets it from the presenter's index and then from
 * the local language setting. Each item tap moves the mark to the tapped row, and the title's
 * right button reads mLastPos to choose the entry to switch to. When saving, only the remark "ZH"
 * is told apart; any other remark is stored as "EN".
 */
package com.selviro.transceiver.ui.slide.setting.view;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.slide.setting.contract.IChangeLanguageContract;
import com.selviro.transceiver.ui.slide.setting.model.LanguageDto;
import com.selviro.transceiver.ui.slide.setting.presenter.ChangeLanguagePresenter;
import com.selviro.transceiver.util.DialogUtil;
import com.selviro.transceiver.util.LanguageUtil;
import com.selviro.transceiver.util.RecyclerViewUtil;
import com.selviro.transceiver.view.TitleBar;

/**
 * 切换语言
 */
public class ChangeLanguageActivity extends BaseActivity<ChangeLanguagePresenter> implements IChangeLanguageContract.View {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private BaseQuickAdapter<LanguageDto, BaseViewHolder> mAdapter;

    /**
     * Row currently marked selected, or -1 before any load. A tap unmarks this row before marking
     * the new one, so the previous choice does not stay highlighted.
     */
    private int mLastPos = -1;

    /**
     * Copy of the presenter's index, taken when the list arrives; it starts at -2 before that.
     */
    private int mFirstIndex = -2;

    @Override
    protected ChangeLanguagePresenter createPresenter() {
        return new ChangeLanguagePresenter(this);
    }

    @Override
    protected void init() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(RecyclerViewUtil.getDividerItemDecoration(this));
        mRv.setHasFixedSize(true);
        (mAdapter = new BaseQuickAdapter<LanguageDto, BaseViewHolder>(R.layout.item_language) {
            @Override
            protected void convert(BaseViewHolder helper, LanguageDto item) {
                helper.setText(R.id.language_name, item.getName());
                Log.e(TAG, "convert: " + item.selected + "----" + getParentPosition(item));
                // The mark is shown through the row view's selected state, so the item layout's
                // selected-state styling is what makes it visible.
                helper.itemView.setSelected(item.selected);
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            Log.e(TAG, "init: mLastPos" + mLastPos);
            // Unmarks the previous row first; -1 means nothing was marked yet. Tapping the same
            // row again unmarks it and then marks it again, so it ends selected.
            if (mLastPos != -1) {
                LanguageDto o = (LanguageDto) adapter.getData().get(mLastPos);
                o.selected = false;
                adapter.notifyItemChanged(mLastPos);
            }

            LanguageDto o = (LanguageDto) adapter.getData().get(position);
            o.selected = true;

            adapter.notifyItemChanged(position);
            mLastPos = position;
        });

        mRv.setAdapter(mAdapter);

        // Only page 1 with 20 rows is requested; no further pages are loaded.
        mPresenter.queryLanguage(1, 20).manage(getManager()).subscribe(languageDtos -> {

            // getIndex is read inside this callback, after the presenter's map step has run for
            // this result, so it reflects this list.
            mFirstIndex = mPresenter.getIndex();
            mLastPos = mFirstIndex;
            Log.e(TAG, "initsssss: " + languageDtos.toString() + "--" + LanguageUtil.getLanguageSetting());
            try {
                // The local setting overrides the server match for the first two rows. Setting 0,
                // which a "ZH" choice stores below, marks row 1, and setting 1 marks row 0. Any
                // other setting keeps mLastPos at the presenter's index. With fewer than two rows,
                // get throws, the catch prints the error, and the list is still shown.
                if (LanguageUtil.getLanguageSetting() == 0) {
                    languageDtos.get(1).selected = true;
                    languageDtos.get(0).selected = false;
                    mLastPos = 1;
                } else if (LanguageUtil.getLanguageSetting() == 1) {
                    mLastPos = 0;
                    languageDtos.get(0).selected = true;
                    languageDtos.get(1).selected = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The data is handed over after the flags are set, so the first binding already shows
            // the right mark.
            mAdapter.setNewData(languageDtos);
        });
        title.setRightBtnClickable(true);
        title.setRightCallback(v -> {
            // Nothing to switch to before the list has loaded, or after its request failed.
            if (mLastPos < 0 || mLastPos >= mAdapter.getData().size()) {
                return;
            }
            LanguageDto languageDto = mAdapter.getData().get(mLastPos);
            // The dialog text fills the format placeholder with the chosen language's name.
            DialogUtil.showDialogTwo(this, String.format(getString(R.string.str_sure_2_switch_language), languageDto.getName()), (view, dialog) -> {
                dialog.dismiss();
                UserAccountBean user = UserAccountManager.getInstance().getUser();
                // Only the remark "ZH" maps to setting 0; every other remark is saved as "EN" with
                // setting 1.
                if (languageDto.getRemark().equals("ZH")) {
                    user.getUserSetting().setLan("ZH");
                    LanguageUtil.setLanguageSetting(0);
                } else {
                    user.getUserSetting().setLan("EN");
                    LanguageUtil.setLanguageSetting(1);
                }
                // Saves the updated user locally before the server request is made.
                UserAccountManager.getInstance().update(user);
                // The server keeps the choice too; the restart waits for its answer, which it would end.
                mPresenter.changeLanguage(languageDto.getId()).manage(getManager())
                        .doFinally(() -> LanguageUtil.setLanguageActivity(this)).subscribe(o -> {
                        });
            });
        });
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.change_language);
        // The right button confirms and the left button cancels; the left icon is hidden and
        // replaced by text.
        title.setRightBtnText(R.string.ok);
        title.setLeftImageVis(false);
        title.setLeftBtnText(R.string.cancel, true);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_language;
    }
}
