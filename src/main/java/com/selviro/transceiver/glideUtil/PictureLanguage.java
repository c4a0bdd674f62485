package com.selviro.transceiver.glideUtil;

import com.selviro.transceiver.util.LanguageUtil;

public class PictureLanguage {
    public static int getPictureLanguage(){
        int languagePosition;
        // Any non-zero language setting maps to position 2; only setting 0 maps to 0.
        if(LanguageUtil.getLanguageSetting()!=0){
            languagePosition=2;
        }else {
            languagePosition=0;
        }
        return languagePosition;
    }

}
