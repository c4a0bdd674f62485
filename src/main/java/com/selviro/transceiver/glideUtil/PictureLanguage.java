package com.selviro.transceiver.glideUtil;

import com.luck.picture.lib.language.LanguageConfig;
import com.selviro.transceiver.util.LanguageUtil;

public class PictureLanguage {
    public static int getPictureLanguage(){
        int languagePosition;
        // Any non-zero language setting maps to English; only setting 0 maps to Chinese.
        if(LanguageUtil.getLanguageSetting()!=0){
            languagePosition=LanguageConfig.ENGLISH;
        }else {
            languagePosition=LanguageConfig.CHINESE;
        }
        return languagePosition;
    }

}
