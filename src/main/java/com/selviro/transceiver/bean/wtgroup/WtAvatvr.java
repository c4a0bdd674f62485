/*
 * Plain holder with public String fields, no accessors and no BaseBean parent, describing a stored
 * avatar file and where it is served from.
 */
package com.selviro.transceiver.bean.wtgroup;

public class WtAvatvr {


        public String id;
        public String fileUrl;
        public String wcp;
        public String folder;
        public String ext;
        public String accessPort;
        public String localPath;
        public String ip;
        public String fileName;
        public String fileIds;
        public String createTime;
        public String delFlag;
        public String createBy;
        public String lan;

}
