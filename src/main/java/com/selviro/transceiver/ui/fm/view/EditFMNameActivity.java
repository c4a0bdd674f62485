/*
 * Screen for editing an FM station name: it inflates its layout, binds the title bar, the FM text
 * field and the confirm button, and sets the title text. Both init and the confirm click handler
 * have empty bodies.
 */
package com.selviro.transceiver.ui.fm.view;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.fm.contract.IEditFMNameContract;
import com.selviro.transceiver.ui.fm.presenter.EditFMNamePresenter;
import com.selviro.transceiver.view.TitleBar;

public class EditFMNameActivity extends BaseActivity<EditFMNamePresenter> implements IEditFMNameContract.View {

    @BindView(R.id.title)
    TitleBar title;
    /**
     * Text field bound from R.id.fm; nothing in this class reads its contents.
     */
    @BindView(R.id.fm)
    EditText fm;
    @BindView(R.id.sure)
    MaterialButton sure;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_fm_name;
    }

    @Override
    protected EditFMNamePresenter createPresenter() {
        return new EditFMNamePresenter(this);
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.edit);
    }

    @Override
    protected void init() {

    }


    @OnClick(R.id.sure)
    public void onViewClicked() {
    }
}
