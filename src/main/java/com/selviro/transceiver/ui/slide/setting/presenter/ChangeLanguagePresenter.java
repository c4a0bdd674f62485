/*
 * Loads the server's language list, marks the entry that matches the user's saved language, and
 * sends a language change to the server. queryLanguage records the position of that match in index
 * as a side effect. getIndex is therefore meaningful only after a queryLanguage result has been
 * emitted, which is the order ChangeLanguageActivity uses.
 */
package com.selviro.transceiver.ui.slide.setting.presenter;

import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.bean.ListWarpper;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.slide.setting.contract.IChangeLanguageContract;
import com.selviro.transceiver.ui.slide.setting.model.LanguageDto;

import java.util.List;

public class ChangeLanguagePresenter extends BasePresenter<IChangeLanguageContract.View> implements IChangeLanguageContract.Presenter {

    /**
     * Position of the entry whose remark matches the user's language. When nothing matches, it
     * ends equal to the list size, for example 2 for a two-item list.
     */
    private int index = 0;

    public ChangeLanguagePresenter(IChangeLanguageContract.View _view) {
        super(_view);
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public RxJavaHelper<Object> changeLanguage(String lang) {
        // lang is passed straight to setLanguage; ChangeLanguageActivity supplies the entry's id
        // here, not a language code.
        return getServer().setLanguage(lang).compose(commonDto());
    }

    @Override
    public RxJavaHelper<List<LanguageDto>> queryLanguage(int page, int rows) {
        RxJavaHelper<ListWarpper<LanguageDto>> listRxJavaHelper = getServer().getLanguageList(page, rows).compose(commonDto());
        return listRxJavaHelper
                .toIo()
                .map(listWarpper -> {
                    List<LanguageDto> list = listWarpper.getList();
                    String lan = UserAccountManager.getInstance().getUser().getUserSetting().getLan();

                    // Reset before each scan so that a repeated query does not keep counting from
                    // the previous result.
                    index = 0;
                    for (LanguageDto dto : list) {
                        // getRemark never returns null, so this call cannot throw; if lan is null,
                        // nothing matches.
                        if (dto.getRemark().equals(lan)) {
                            dto.selected = true;
                            // Stops at the first match, so only that entry is marked and index
                            // points at it. For remarks ["EN","ZH"] and lan "ZH", index ends at 1.
                            break;
                        }
                        index++;
                    }
                    return list;
                });
    }
}
