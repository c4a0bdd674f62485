/*
 * Declares the app's backend HTTP calls as a Retrofit interface covering accounts, devices, talk
 * groups, friends, messages, FM channels, feedback and repair requests. Every response is wrapped
 * in BaseDTO and returned as either an RxJava Observable or an RxJavaHelper, so the Retrofit
 * instance needs a call adapter for each type. Most parameters are @Query values added to the URL
 * even on POST, while @FormUrlEncoded methods send their @Field values as a form body. Paths are
 * relative to the configured base URL, except wtupdateAvatar, whose leading slash resolves from
 * the host root.
 */
package com.selviro.transceiver.server;

import com.selviro.transceiver.account.FileItemDto;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.base.dto.BaseListDto;
import com.selviro.transceiver.bean.FMBean;
import com.selviro.transceiver.bean.ListWarpper;
import com.selviro.transceiver.bean.TalkGroupBean;
import com.selviro.transceiver.bean.device.DeviceDto;
import com.selviro.transceiver.bean.device.DeviceModelDto;
import com.selviro.transceiver.bean.wtgroup.WtRoot;
import com.selviro.transceiver.rxjava.RxJavaHelper;
import com.selviro.transceiver.ui.friend.model.FriendDetailDto;
import com.selviro.transceiver.ui.friend.model.FriendRequestDto;
import com.selviro.transceiver.ui.friend.model.SetFriendRemarkDto;
import com.selviro.transceiver.ui.home.model.BannerBean;
import com.selviro.transceiver.ui.home.model.ConectDto;
import com.selviro.transceiver.ui.home.model.FriendListDTO;
import com.selviro.transceiver.ui.home.model.FriendMessageListDto;
import com.selviro.transceiver.ui.home.model.MessageDetailDto;
import com.selviro.transceiver.ui.login.model.RegisterAgreementDto;
import com.selviro.transceiver.ui.slide.other.model.DeviceModelGuideListDTO;
import com.selviro.transceiver.ui.slide.other.model.GuidDto;
import com.selviro.transceiver.ui.slide.other.model.ModelDTO;
import com.selviro.transceiver.ui.slide.other.model.WantRepairListBean;
import com.selviro.transceiver.ui.slide.setting.model.AboutUsDto;
import com.selviro.transceiver.ui.slide.setting.model.LanguageDto;
import com.selviro.transceiver.ui.slide.setting.model.VersionDto;
import com.selviro.transceiver.ui.talkgroup.model.FaceBuildGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.GetGroupByIdDto;
import com.selviro.transceiver.ui.talkgroup.model.GetMemberListOfWtGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.JoinTalkGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.NewGroupDto;
import com.selviro.transceiver.ui.talkgroup.model.ReviseGroupNameDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 接口声明
 */
public interface ApiServer {

    /**
     * 获取轮播图列表
     */
    @GET("cus/appGuidance/getAppslideshow")
    Observable<BaseDTO<List<BannerBean>>> getBanner();

    /**
     * 获取us
     */
    @POST("cus/appGuidance/getAppGuidance")
    RxJavaHelper<BaseDTO<GuidDto>> getUs();
    /**
     * 获取设备型号列表
     */
    @POST("cus/device/getDeviceModelList")
    Observable<BaseDTO<ModelDTO>> getDeviceModelList(@Query("name") String name);

    /**
     * 关于我们
     */
    @POST("dev/aboutUs/getAboutUs")
    Observable<BaseDTO<AboutUsDto>> getAboutUs();

    /**
     * 检查设备
     */
    @POST("cus/device/checkDevice")
    Observable<BaseDTO<String>> checkDevice(@Query("imei") String imei);

    /**
     * 查询设备是否激活
     */
    @POST("cus/device/isactivate")
    Observable<BaseDTO<DeviceDto>> isactivate(@Query("imei") String imei);

    /**
     * 连接设备
     */
    @POST("cus/device/connectDevice.v2")
    Observable<BaseDTO<ConectDto>> connectTo(@Query("mark") String mark);

    /**
     * 设备断开连接
     */
    @POST("cus/device/disconnectDevice")
    Observable<BaseDTO<String>> disconnectTo();

    /**
     * 获取保修申请列表
     */
    @POST("cus/device/WarrantyListTwo")
    Observable<BaseDTO<List<WantRepairListBean>>> getWarrantyList();

    /**
     * 获取保修申报详情
     */
    @POST("cus/device/queryDeviceWarranty")
    Observable<BaseDTO<String>> queryDeviceWarranty(@Query("imei") String imei);

    /**
     * 根据名称获取设备型号
     */
    @POST("dev/deviceModel/getDeviceModelByName")
    Observable<BaseDTO<DeviceModelDto>> getDeviceModelByName(@Query("name") String name);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("cus/user/registerUser")
    Observable<BaseDTO<UserAccountBean>> register(@Field("email") String email, @Field("password") String password, @Field("vcode") String vcode);

    /**
     * 获取注册协议
     */
    @POST("cus/regAgreement/getRegAgreement")
    RxJavaHelper<BaseDTO<RegisterAgreementDto>> getRegAgreement();

    /**
     * 获取验证码
     */
    @POST("cus/user/sendSmsCode")
    Observable<BaseDTO<Object>> sendSmsCode(@Query("email") String email, @Query("type") String type);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("cus/user/login")
    RxJavaHelper<BaseDTO<UserAccountBean>> login(@Field("email") String email, @Field("password") String password);

    /**
     * 微信登录
     */

    @POST("cus/user/loginByWX")
    RxJavaHelper<BaseDTO<UserAccountBean>> loginByWX(@Query("wxCode") String code);

    /**
     * 第三方登录
     */
    @POST("cus/user/loginByThire")
    RxJavaHelper<BaseDTO<UserAccountBean>> loginByThire(@Query("thireID") String thireID, @Query("thireLoginType") String thireLoginType, @Query("thireLoginName") String thireLoginName);

    /**
     * 注销账号
     */
    @POST("cus/user/offAccount")
    Observable<BaseDTO<Object>> offAccount(@Query("email") String email, @Query("vcode") String vcode);

    /**
     * 检查更新
     */
    @POST("cus/appVersion/getLatestAppVersion?versionType=ANDROID")
    RxJavaHelper<BaseDTO<Object>> checkUpdate();

    /**
     * 获取最新版本
     */
    @POST("cus/appVersion/getLatestAppVersion")
    Observable<BaseDTO<VersionDto>> getLatestAppVersion(@Query("versionType") String versionType);

    /**
     * 更新头像
     */
    @POST("cus/user/updateAvatar")
    RxJavaHelper<BaseDTO<UserAccountBean>> updateAvatar(@Query("avatarId") String avatarId);
    /**
     * Sends a multipart POST where each map key becomes a part name and its RequestBody, with its
     * own media type, becomes that part's content. Retrofit rejects a null map, a null key or a
     * null value. The response holds one FileItemDto per uploaded item, and the path sits outside
     * the cus/ prefix that most other calls use.
     */
    @Multipart
    @POST("file/uploadFile")
    RxJavaHelper<BaseDTO<List<FileItemDto>>> uploadFile(@PartMap Map<String, RequestBody> params);

    /**
     * 更新用户名
     */
    @POST("cus/user/updateName")
    RxJavaHelper<BaseDTO<UserAccountBean>> updateUserName(@Query("name") String name);

    /**
     * 重置密码，不登陆状态
     */
    @FormUrlEncoded
    @POST("cus/user/updatePasswordByCode")
    Observable<BaseDTO<Object>> updatePwdByCode(@Field("email") String email, @Field("new_password") String password, @Field("vcode") String code);

    /**
     * 修改密码，登陆状态
     */
    @FormUrlEncoded
    @POST("cus/user/updatePassword")
    Observable<BaseDTO> updatePwd(@Field("email") String email, @Field("old_password") String oldPassword, @Field("new_password") String newPassword);

    /**
     * 修改邮件
     */
    @POST("cus/user/updateEmail")
    Observable<BaseDTO<UserAccountBean>> updateEmail(@Query("newEmail") String newEmail, @Query("bindVcode") String bindVcode, @Query("unBindVcode") String unBindVcode);

    /**
     * 查询用户列表
     */
    @POST("cus/friend/getUserList")
    RxJavaHelper<BaseDTO<ListWarpper<UserAccountBean>>> getUserList(@Query("email") String email, @Query("page") int page, @Query("size") int size);

    /**
     * 根据配对码获取群信息
     */
    @POST("cus/wtGroup/getWtGroupByPairCode")
    Observable<BaseDTO<JoinTalkGroupDto>> getWtGroupByPairCode(@Query("pairCode") String pairCode);

    /**
     * 获取群聊列表
     */
    @POST("cus/wtGroup/getWtGroupList")
    Observable<BaseDTO<BaseListDto<TalkGroupBean>>> getWtGroupList(@Query("page") int page, @Query("rows") int rows);

    /**
     * 根据群id获取群详情
     */
    @POST("cus/wtGroup/getWtGroupById")
    Observable<BaseDTO<GetGroupByIdDto>> getWtGroupById(@Query("wtGroupId") String wtGroupId);

    /**
     * 获取群成员列表
     */
    @POST("cus/wtGroup/getMemberListOfWtGroup")
    Observable<BaseDTO<GetMemberListOfWtGroupDto>> getMemberListOfWtGroup(@Query("wtGroupId") String wtGroupId, @Query("page") int page, @Query("rows") int rows);

    /**
     * 通过配对码加入群
     */
    @POST("cus/wtGroup/addWtGroupByPairCode")
    Observable<BaseDTO<FaceBuildGroupDto>> faceBuildGroup(@Query("pairCode") String pairCode);

    /**
     * 新建通话群组
     */
    @POST("cus/wtGroup/createWtGroup")
    Observable<BaseDTO<TalkGroupBean>> startConnect(@Query("wtGroupName") String wtGroupName, @Query("actIdsStr") String actIdsStr);

    /**
     * 进入群聊
     */
    @POST("cus/wtGroup/enterWtGroup")
    Observable<BaseDTO<String>> enterWtGroup(@Query("wtGroupId") String wtGroupId);

    /**
     * 邀请好友加入群
     */
    @POST("cus/wtGroup/addMemberToWtGroup")
    Observable<BaseDTO<String>> addMemberToWtGroup(@Query("wtGroupId") String wtGroupId, @Query("actIdsStr") String actIdsStr);

    /**
     * 发送连接请求
     */
    @POST("cus/wtGroup/sendConnectionRequest")
    Observable<BaseDTO<String>> openTalking(@Query("wtGroupId") String wtGroupId, @Query("actIdsStr") String actIdsStr);

    /**
     * 修改群名称
     */
    @POST("cus/wtGroup/updateWtGroupName")
    Observable<BaseDTO<ReviseGroupNameDto>> updateWtGroupName(@Query("wtGroupId") String wtGroupId, @Query("name") String name);


    /**
     * 更新群头像
     */
    @POST("/WalkieTalkie/cus/wtGroup/updateAvatar")
    RxJavaHelper<BaseDTO<WtRoot>> wtupdateAvatar(@Query("wtGroupId") String wtGroupId, @Query("avatarId") String avatarId);

    /**
     * 删除群聊
     */
    @POST("cus/wtGroup/delWtGroup")
    Observable<BaseDTO<String>> delWtGroup(@Query("wtGroupId") String wtGroupId);

    /**
     * 移除成员
     */
    @POST("cus/wtGroup/delMemberFromWtGroup")
    Observable<BaseDTO<String>> delMemberFromWtGroup(@Query("wtGroupId") String wtGroupId, @Query("actIdsStr") String actIdsStr);

    /**
     * 退出群聊
     */
    @POST("cus/wtGroup/outWtGroup")
    Observable<BaseDTO<String>> outWtGroup(@Query("wtGroupId") String wtGroupId);

    /**
     * 获取好友列表
     */
    @POST("cus/friend/getFriendList")
    Observable<BaseDTO<FriendListDTO>> getFriendList(@Query("searchContent") String searchContent, @Query("page") int page, @Query("size") int size);

    /**
     * 更新推送ID
     */
    @POST("cus/user/updatePushId")
    Observable<BaseDTO<String>> bandlePushId(@Query("pushId") String pushId);

    /**
     * 获取消息列表
     */
    @POST("cus/information/getInformationList")
    Observable<BaseDTO<FriendMessageListDto>> getInformationList(@Query("page") int page, @Query("rows") int rows);

    /**
     * 查询好友信息
     */
    @POST("cus/friend/getFriendById")
    Observable<BaseDTO<FriendDetailDto>> getFriendById(@Query("actId") String actId);

    /**
     * 删除好友
     */
    @POST("cus/friend/delFriend")
    Observable<BaseDTO<String>> delFriend(@Query("actId") String actId);

    /**
     * 修改备注
     */
    @POST("cus/friend/setFriendRemark")
    Observable<BaseDTO<SetFriendRemarkDto>> setFriendRemark(@Query("actId") String actId, @Query("remark") String remark);

    /**
     * 获取消息详情
     */
    @POST("cus/information/getInformationById")
    Observable<BaseDTO<MessageDetailDto>> getInformationById(@Query("informationId") String informationId);

    /**
     * 删除好友消息
     */
    @POST("cus/friend/deleteFriendRequestMessage")
    Observable<BaseDTO> deleteFriendRequestMessage(@Query("informationId") String informationId);

    /**
     * 查询好友申请列表
     */
    @POST("cus/friend/getFriendRequestList")
    Observable<BaseDTO<ListWarpper<FriendRequestDto>>> getFriendRequestList(@Query("page") int page, @Query("size") int size);

    /**
     * 同意拒绝好友申请
     */
    @POST("cus/friend/replyFriendRequest")
    Observable<BaseDTO<Object>> replyFriendRequest(@Query("informationId") String informationId,@Query("zipm") String zipm);

    /**
     * 添加好友
     */
    @POST("cus/friend/initiateFriendRequest")
    Observable<BaseDTO<Object>> addFriend(@Query("actId") String actId);

    /**
     * 发起好友申请
     */
    @POST("cus/friend/initiateFriendRequest")
    RxJavaHelper<BaseDTO<Object>> initiateFriendRequest(@Query("actId") String actId);

    /**
     * 删除邀请进群的消息
     */
    @POST("cus/wtGroup/deleteInviteIntoGroupMessage")
    Observable<BaseDTO> deleteInviteIntoGroupMessage(@Query("informationId") String informationId);

    /**
     * 查询新好友申请数
     */
    @POST("cus/friend/getNewFriendRequestCount")
    Observable<BaseDTO<Integer>> getNewFriendRequestCount();

    /**
     * 查询邀请的群列表
     */
    @POST("cus/wtGroup/getInviteIntoGroupList")
    Observable<BaseDTO<ListWarpper<NewGroupDto>>> getInviteIntoGroupList(@Query("page") int page, @Query("rows") int rows);

    /**
     * 邀请进群处理
     */
    @POST("cus/wtGroup/processingJoinInvitation")
    Observable<BaseDTO<ListWarpper<NewGroupDto>>> processingJoinInvitation(@Query("informationId") String informationId, @Query("wtGroupId") String wtGroupId, @Query("ipm") String ipm);

    /**
     * 退出语音群
     */
    @POST("cus/wtGroup/quitWtGroup")
    Observable<BaseDTO> quitWtGroup();

    /**
     * 查询语言列表
     */
    @POST("cus/language/getLanguageList")
    RxJavaHelper<BaseDTO<ListWarpper<LanguageDto>>> getLanguageList(@Query("page") int page, @Query("rows") int rows);

    /**
     * 获取用户信息
     */
    @GET("cus/user/getUserInfor")
    RxJavaHelper<BaseDTO<UserAccountBean>> getUserInfo();

    /**
     * 设置语言
     */
    @POST("cus/language/setLanguage")
    RxJavaHelper<BaseDTO<Object>> setLanguage(@Query("languageId") String languageId);

    /**
     * 获取后台意见反馈二维码
     */
    @POST("cus/user/getAfQRCodeInfor")
    RxJavaHelper<BaseDTO<String>> getgetAfQRCodeInfor();

    /**
     * 显示设备使用指南
     */
    @POST("cus/appGuidance/getAppGuidance")
    Observable<BaseDTO<GuidDto>> getAppGuidance();

    /**
     * 获取设备型号使用说明列表
     */
    @POST("back/guidance/getExplainList")
    Observable<BaseDTO<DeviceModelGuideListDTO>> getExplainList(@Query("deviceModelId") String deviceModelId);

    /**
     * 常用频道列表
     */
    @POST("cus/fmbc/getCommonlyFmbcList")
    RxJavaHelper<BaseDTO<ListWarpper<FMBean>>> getCommonlyFmbcList();

    /**
     * 获取正在播放
     */
    @POST("cus/fmbc/getPlayingFmbc")
    RxJavaHelper<BaseDTO<Object>> getPlayingFmbc();

    /**
     * 播放-按频道
     */
    @POST("cus/fmbc/playFmbc")
    Observable<BaseDTO<String>> playFmbc(@Query("channel") double fmbc);

    /**
     * 播放-直接播放
     */
    @POST("cus/fmbc/playFmbc")
    RxJavaHelper<BaseDTO<Object>> playFmbc(@Query("fmbcId") String fmbcId);

    /**
     * 收藏
     */
    @POST("cus/fmbc/collectFmbc")
    RxJavaHelper<BaseDTO<Object>> collectFmbc(@Query("channel") String channel);

    /**
     * 取消收藏
     */
    @POST("cus/fmbc/cancelCollectFmbc")
    RxJavaHelper<BaseDTO<Object>> cancelCollectFmbc(@Query("channel") String channel);

    /**
     * 收藏频道列表
     */
    @POST("cus/fmbc/getCollectFmbcList")
    RxJavaHelper<BaseDTO<ListWarpper<FMBean>>> getCollectFmbcList(@Query("page") int page, @Query("size") int size);

    /**
     * 申请维修
     */
    @POST("cus/device/applicationRepair")
    Observable<BaseDTO> applicationRepair(@Query("dmId") String dmId, @Query("imei") String imei, @Query("contact") String contact, @Query("contactInformation") String contactInformation, @Query("coi") String coi, @Query("voucher") String voucher);

    /**
     * 添加意见反馈
     */
    @POST("cus/suggestion/addSuggestion")
    RxJavaHelper<BaseDTO<Object>> addSuggestion(@Query("content") String content, @Query("contact") String contact);
}
