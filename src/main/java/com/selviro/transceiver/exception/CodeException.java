/*
 * Carries a server-defined error code plus a flag telling shared handling code whether it may deal
 * with the error itself. The message supplies the text to show. Static factories fix the code and
 * flag for common cases: a token error, a JSON parse failure and generic default errors. The DTO
 * constructor looks up the message text from the DTO's code.
 */
package com.selviro.transceiver.exception;

import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.net.NetConfig;
import com.selviro.transceiver.net.NetErrorInfo;

/**
 * 表示这个code是云端定义的, 而不是系统和网络层错误。
 * 有时候仍然需要业务层判断code, 因为有些code定义非常通用要跳转到对应页面并给出提示语.
 */

public class CodeException extends RuntimeException {
    //错误码
    private String code;
    //是否可以由基本类自己处理(如果自己不处理，则统一交由对应页面处理 页面有对应的判断)
    private boolean canHandleBySelf;

    /**
     * Reads dto twice to get both the message and the code, so a null dto throws
     * NullPointerException.
     */
    public CodeException(BaseDTO dto) {
        this(NetErrorInfo.getError(dto.getCode()), dto.getCode(), true);
    }

    public static CodeException getTokenException(String msg) {
        return new CodeException(msg, NetConfig.Code.TOKEN_ERROR, true);
    }

    public static CodeException getJsonParseException() {
        // The only factory that sets canHandleBySelf to false, so parse failures are left to the
        // page rather than the base class.
        return new CodeException("Json解析异常", NetConfig.Code.DEF, false);
    }

    public static CodeException getCanHandleException(String message) {
        return getCanHandleException(message, null);
    }

    public static CodeException getCanHandleException(String message, Throwable throwable) {
        return new CodeException(message, throwable, NetConfig.Code.DEF, true);
    }

    public CodeException(String message, String code, boolean canHandleBySelf) {
        super(message);
        this.code = code;
        this.canHandleBySelf = canHandleBySelf;
    }

    public static CodeException getDef(String message) {
        return new CodeException(message, NetConfig.Code.DEF, true);
    }

    public CodeException(String message, Throwable cause, String code, boolean canHandleBySelf) {
        super(message, cause);
        this.code = code;
        this.canHandleBySelf = canHandleBySelf;
    }


    public String getCode() {
        return code;
    }

    public boolean isCanHandleBySelf() {
        return canHandleBySelf;
    }

    /**
     * Both fields stay mutable, so a handler can change the code or hand the error on after
     * construction.
     */
    public void setCanHandleBySelf(boolean canHandleBySelf) {
        this.canHandleBySelf = canHandleBySelf;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
